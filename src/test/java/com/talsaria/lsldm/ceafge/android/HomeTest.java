/*
 * Launches Home from the launcher intent and checks that the splash covers it until some point
 * between 1900 and 2100 ms. At that point the native ad's view is added. It then checks that each
 * of three taps starts its own screen.
 */
package com.talsaria.lsldm.ceafge.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.love.tester.android.R;
import com.talsaria.lsldm.ceafge.android.activity.FingerActivity;
import com.talsaria.lsldm.ceafge.android.activity.HomeActivity;
import com.talsaria.lsldm.ceafge.android.activity.NameActivity;
import com.talsaria.lsldm.ceafge.android.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void splashCoversHomeThenNativeAdAndTapsOpenEachScreen() {
        HomeActivity home = Flow.launch();
        View splash = home.findViewById(R.id.splash_layout);
        ViewGroup ad = home.findViewById(R.id.ad_container);
        Flow.idle(1900);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals(0, ad.getChildCount());
        Flow.idle(200);
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(1, ad.getChildCount());

        int[] taps = {R.id.name_layout, R.id.fingerprint_layout, R.id.setting_btn};
        Class<?>[] opened = {NameActivity.class, FingerActivity.class, SettingActivity.class};
        // getNextStartedActivity consumes each tap's intent before the next tap, so each check
        // sees only its own start.
        for (int i = 0; i < taps.length; i++) {
            home.findViewById(taps[i]).performClick();
            assertEquals(opened[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
