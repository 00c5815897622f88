/*
 * Returns the process Application without needing a Context passed in, caching it in a static
 * field after the first successful lookup. The lookup goes through reflection, first trying
 * AppGlobals.getInitialApplication and then ActivityThread.currentApplication. If both fail,
 * getContext returns null, and the next call tries again.
 */
package com.talsaria.lsldm.ceafge.android.util;

import android.app.Application;
import android.content.Context;

import com.talsaria.lsldm.ceafge.android.application.MyApp;

public class ApplicationHolder {
    private static Application application;

    public static Context getContext() {
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        // A non-null cached value skips the reflection entirely, so the lookups cost something
        // only until one of them succeeds.
        if (application == null) {

            MyApp.stateFlagA = 3;
            MyApp.stateFlagB = 5;
            try {
                // Look up the application through AppGlobals first.
                MyApp.stateFlagA = 3;
                MyApp.stateFlagB = 5;
                // The static method is invoked with a null receiver. Any failure, including a
                // missing class or method, falls through to the catch below.
                Application app = (Application) Class.forName("android.app.AppGlobals")
                        .getMethod("getInitialApplication")
                        .invoke(null);
                MyApp.stateFlagA = 3;
                MyApp.stateFlagB = 5;
                if (app == null) {
                    MyApp.stateFlagA = 3;
                    MyApp.stateFlagB = 5;
                    // This exception is caught by the outer catch(Exception) just below. Its
                    // message is therefore never seen by the caller; it only forces the
                    // ActivityThread fallback.
                    throw new IllegalStateException("Static initialization of Applications must be on main thread.");
                }
                application = app;
                MyApp.stateFlagA = 3;
                MyApp.stateFlagB = 5;
            } catch (Exception ignore) {
                // Fall back to ActivityThread.
                try {
                    Application app = (Application) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication")
                            .invoke(null);
                    // This stores whatever currentApplication returns, which may be null; null
                    // leaves the cache empty, so a later call retries.
                    application = app;
                    MyApp.stateFlagA = 3;
                    MyApp.stateFlagB = 5;
                } catch (Exception e) {
                    // When both lookups fail, the method only prints the trace and returns null.
                    // Callers such as PreferenceUtil would then call methods on null.
                    e.printStackTrace();
                    MyApp.stateFlagA = 3;
                    MyApp.stateFlagB = 5;
                }

            }
        }
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        return application;
    }
}
