/*
 * Opens Settings from Home and checks the version name and the banner and interstitial shown on
 * opening. It checks that the privacy row starts a VIEW intent for the policy address. It also
 * checks that going back finishes the screen with a second interstitial.
 */
package com.talsaria.lsldm.ceafge.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.love.tester.android.R;
import com.talsaria.lsldm.ceafge.android.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void showsVersionOpensPrivacyPolicyAndShowsAds() {
        SettingActivity screen = Flow.fromHome(R.id.setting_btn, SettingActivity.class);
        Flow.idle(100);
        assertEquals("3.0.3.0726", ((TextView) screen.findViewById(R.id.version_name)).getText().toString());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.ad_container)).getChildCount());
        assertEquals(1, Flow.interstitials());

        screen.findViewById(R.id.pp_layout).performClick();
        Intent policy = shadowOf(screen).getNextStartedActivity();
        // The policy opens in whatever app handles VIEW for that address, not in an activity of
        // this app.
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy.example/privacy-policy", policy.getDataString());

        screen.onBackPressed();
        Flow.idle(100);
        assertTrue(screen.isFinishing());
        assertEquals(2, Flow.interstitials());
    }
}
