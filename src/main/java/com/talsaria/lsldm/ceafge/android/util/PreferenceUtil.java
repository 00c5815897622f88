/*
 * Reads and writes int values in the "appconfig" SharedPreferences file. The static helpers get
 * their Context from ApplicationHolder, so callers pass only a key and a value.
 */
package com.talsaria.lsldm.ceafge.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talsaria.lsldm.ceafge.android.application.MyApp;

public class PreferenceUtil {


    public PreferenceUtil() {
    }

    public static SharedPreferences getPrefs(Context context) {
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        // Every helper opens the same file with MODE_MULTI_PROCESS, so all of them share one
        // store.
        return context.getSharedPreferences("appconfig", Context.MODE_MULTI_PROCESS);
    }


    public static int getInt(String key, int defValue) {
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        return getPrefs(ApplicationHolder.getContext()).getInt(key, defValue);
    }


    public static void putInt(String key, int value) {
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getInt right after this call already sees the new value.
        getPrefs(ApplicationHolder.getContext()).edit().putInt(key, value).apply();

        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
    }
}
