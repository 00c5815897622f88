/*
 * For each of four secondary screens, checks that tapping the back arrow both finishes the screen
 * and starts exactly one more load of the interstitial slot 710001.
 */
package com.talsaria.lsldm.ceafge.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.love.tester.android.R;
import com.talsaria.lsldm.ceafge.android.activity.FingerActivity;
import com.talsaria.lsldm.ceafge.android.activity.NameActivity;
import com.talsaria.lsldm.ceafge.android.activity.NameResultActivity;
import com.talsaria.lsldm.ceafge.android.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackArrowTest {

    @Test
    public void backArrowFinishesTheScreenAndRequestsTheExitInterstitial() {
        for (Class<? extends Activity> type : List.of(NameActivity.class, NameResultActivity.class,
                FingerActivity.class, SettingActivity.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            // The baseline is taken after idling, so loads the screen started on its own are
            // already counted in it.
            Flow.idle(100);
            int before = Flow.events("load start", "710001");
            screen.findViewById(R.id.back_iv).performClick();
            assertTrue(type.getSimpleName(), screen.isFinishing());
            // A difference against the baseline, so the assertion holds however many loads of
            // 710001 earlier screens in the loop caused.
            assertEquals(type.getSimpleName(), before + 1, Flow.events("load start", "710001"));
        }
    }
}
