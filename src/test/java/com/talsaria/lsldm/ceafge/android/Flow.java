/*
 * fromHome chains launch, a 2000 ms idle and next, so each screen test starts from the launcher
 * intent as a user would. idle is the only way the tests move time, since FingerTest and
 * NameResultTest pause frames. The ad counters read Robolectric's captured log, so callers compare
 * counts taken before and after an action.
 */
package com.talsaria.lsldm.ceafge.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.ads.internal.pub.mediation.AdTracking;
import com.talsaria.lsldm.ceafge.android.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts screens the way the app does, moves the paused main looper on, and counts the ad events
 * that AdTracking logged.
 */
final class Flow {

    /**
     * Moves the clock on in steps shorter than a frame, so that animations get their frames.
     */
    static void idle(long millis) {
        // For example, idle(25) advances 10 ms, 10 ms, then 5 ms; a zero or negative value
        // advances nothing.
        for (long left = millis; left > 0; left -= 10) {
            ShadowLooper.idleMainLooper(Math.min(10, left), TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The activity of the manifest's MAIN/LAUNCHER intent, created and resumed.
     */
    static HomeActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /**
     * The activity that `from` started last, created and resumed with its intent.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call removes the intent it returns from the shadow's record of started activities.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Launches the app, lets the splash pass, and taps the view on Home that opens `type`.
     */
    static <T extends Activity> T fromHome(int viewId, Class<T> type) {
        HomeActivity home = launch();
        // 2000 ms lets the splash pass; HomeTest shows the splash gone somewhere between 1900 and
        // 2100 ms.
        idle(2000);
        home.findViewById(viewId).performClick();
        return next(home, type);
    }

    /**
     * Counts log lines under AdTracking.TAG that begin with the event, " slot=", the slot id and a
     * space. The trailing space keeps a shorter id such as 71000 from matching the lines of
     * 710001.
     */
    static int events(String event, String slotId) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdTracking.TAG)) {
            if (item.msg.startsWith(event + " slot=" + slotId + " ")) {
                count++;
            }
        }
        return count;
    }

    /**
     * Interstitials shown and closed.
     */
    static int interstitials() {
        // Only close events of slot 710001 count, so an interstitial that opened but never closed
        // adds nothing.
        return events("close", "710001");
    }
}
