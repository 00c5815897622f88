/*
 * Drives the fingerprint screen under Robolectric with animation frames paused, so time moves only
 * through Flow.idle. The first test comes from Home and holds both fingers. It then checks the
 * timed status text, the vibration, the finger image and the counted-up score, and after that both
 * ways back to Home with the interstitial count. The second test shows that lifting a finger early
 * cancels that finger's scan. It also shows that the result appears only once both scans have
 * ended.
 */
package com.talsaria.lsldm.ceafge.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.love.tester.android.R;
import com.talsaria.lsldm.ceafge.android.activity.FingerActivity;
import com.talsaria.lsldm.ceafge.android.activity.HomeActivity;
import com.talsaria.lsldm.ceafge.android.ui.FingerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FingerTest {

    /**
     * Animation frames wait for the clock, so the scan and count-up take their real time.
     */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Sends one synthetic event at (10, 10) with down and event time 0 and returns whether the
     * view handled it. The second test relies on this return value to see a finished finger refuse
     * a new press.
     */
    private static boolean touch(View view, int action) {
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    @Test
    public void bothFingersScannedVibrateAndCountUpTheResult() {
        FingerActivity screen = Flow.fromHome(R.id.fingerprint_layout, FingerActivity.class);
        FingerView first = screen.findViewById(R.id.finger1);
        FingerView second = screen.findViewById(R.id.finger2);
        TextView status = screen.findViewById(R.id.scanning_status);
        touch(first, MotionEvent.ACTION_DOWN);
        touch(second, MotionEvent.ACTION_DOWN);
        // The status must still be hidden 400 ms after the presses and shown by 600 ms, which pins
        // its appearance between the two.
        Flow.idle(400);
        assertEquals(View.GONE, status.getVisibility());
        Flow.idle(200);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(screen.getString(R.string.scanning), status.getText().toString());
        // At 3600 ms in all, the scan is expected to be over: the status is hidden again, the
        // vibrator ran for 500 ms and the result layout shows.
        Flow.idle(3000);
        assertEquals(View.GONE, status.getVisibility());
        assertEquals(500, shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.reslut_layout).getVisibility());
        // The drawable's source resource is read from its shadow; it may be any of the four finger
        // mipmaps.
        int image = shadowOf(((ImageView) first.findViewById(R.id.iv_finger)).getDrawable()).getCreatedFromResId();
        assertTrue(List.of(R.mipmap.finger_1, R.mipmap.finger_2, R.mipmap.finger_3, R.mipmap.finger_4).contains(image));

        // COUNT_UP covers the longest count-up, so the number shown is final; it must lie in 94 to
        // 100, and its text must follow textFor.
        Flow.idle(NameResultTest.COUNT_UP);
        int score = Integer.parseInt(((TextView) screen.findViewById(R.id.reslut_tv)).getText().toString());
        assertTrue(score >= 94 && score <= 100);
        assertEquals(screen.getString(NameResultTest.textFor(score)),
                ((TextView) screen.findViewById(R.id.reslut_text)).getText().toString());

        // Interstitial events are posted, so the count is taken before the click and compared
        // after 100 ms of idling.
        int before = Flow.interstitials();
        screen.findViewById(R.id.new_test).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Flow.idle(100);
        assertEquals(before + 1, Flow.interstitials());
        // Back also returns to Home and finishes the screen.
        screen.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void earlyReleaseCancelsAndNoResultUntilBothFingersHaveEnded() {
        // Built directly without Home, so there is no splash to wait for.
        FingerActivity screen = Robolectric.buildActivity(FingerActivity.class).setup().get();
        FingerView first = screen.findViewById(R.id.finger1);
        FingerView second = screen.findViewById(R.id.finger2);
        TextView status = screen.findViewById(R.id.scanning_status);
        View result = screen.findViewById(R.id.reslut_layout);

        touch(first, MotionEvent.ACTION_DOWN);
        Flow.idle(1000);
        // Lifted after 1000 ms, before the scan can finish.
        touch(first, MotionEvent.ACTION_UP);
        assertEquals(FingerView.ScanState.SCAN_CANCEL, first.getState());
        assertEquals(screen.getString(com.android.go.R.string.cancel), status.getText().toString());
        assertEquals(View.VISIBLE, status.getVisibility());
        // The cancel text hides again within 500 ms.
        Flow.idle(500);
        assertEquals(View.GONE, status.getVisibility());

        touch(second, MotionEvent.ACTION_DOWN);
        // 3600 ms is enough for a full scan, yet with only the second finger done the result must
        // stay hidden.
        Flow.idle(3600);
        assertEquals(FingerView.ScanState.SCAN_END, second.getState());
        assertEquals(View.GONE, result.getVisibility());
        // A finger whose scan has ended does not handle a new press.
        assertFalse(touch(second, MotionEvent.ACTION_DOWN));

        // The cancelled first finger can scan again, and its end is what finally shows the result.
        touch(first, MotionEvent.ACTION_DOWN);
        Flow.idle(3600);
        assertEquals(FingerView.ScanState.SCAN_END, first.getState());
        assertEquals(View.VISIBLE, result.getVisibility());
    }
}
