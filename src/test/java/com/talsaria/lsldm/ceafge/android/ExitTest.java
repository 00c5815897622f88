/*
 * Covers the two exit flows. From HomeActivity, back opens NewExistActivity: its yes finishes
 * home, other open screens and itself only after one more interstitial, while no or any key closes
 * only that screen. The ExitActivity and ExitConfirmActivity pair returns RESULT_OK through both
 * screens only when exit is confirmed, and RESULT_CANCELED for every other way out.
 */
package com.talsaria.lsldm.ceafge.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.love.tester.android.R;
import com.talsaria.lsldm.ceafge.android.activity.ExitActivity;
import com.talsaria.lsldm.ceafge.android.activity.ExitConfirmActivity;
import com.talsaria.lsldm.ceafge.android.activity.HomeActivity;
import com.talsaria.lsldm.ceafge.android.activity.NameActivity;
import com.talsaria.lsldm.ceafge.android.activity.NewExistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    /**
     * Idles 2000 ms before pressing back on home, takes the NewExistActivity that home started,
     * and idles 100 ms more; the first test then expects one view in its ad_layout.
     */
    private static NewExistActivity exitFromHome(HomeActivity home) {
        Flow.idle(2000);
        home.onBackPressed();
        NewExistActivity exit = Flow.next(home, NewExistActivity.class);
        Flow.idle(100);
        return exit;
    }

    @Test
    public void backOnHomeOpensExitScreenWhoseYesFinishesEveryScreenAfterTheAd() {
        HomeActivity home = Flow.launch();
        // Built directly rather than started from home, yet it must still be finishing once yes
        // has run.
        NameActivity name = Robolectric.buildActivity(NameActivity.class).setup().get();
        NewExistActivity exit = exitFromHome(home);
        assertFalse(home.isFinishing());
        assertEquals(1, ((ViewGroup) exit.findViewById(R.id.ad_layout)).getChildCount());
        // At least one interstitial is already counted before yes; the click must add exactly one
        // more.
        int before = Flow.interstitials();
        assertTrue(before >= 1);

        exit.findViewById(R.id.yes).performClick();
        // The click alone finishes nothing. Only after 100 ms of idling, with the new interstitial
        // counted, are home, name and the exit screen all finishing.
        assertFalse(home.isFinishing());
        Flow.idle(100);
        assertEquals(before + 1, Flow.interstitials());
        assertTrue(home.isFinishing());
        assertTrue(name.isFinishing());
        assertTrue(exit.isFinishing());
    }

    /**
     * No, and then any key at all (here volume up), each finish only the exit screen. Home stays
     * open, so a second exit screen opens from the same home.
     */
    @Test
    public void noOrAnyKeyFinishesOnlyTheExitScreen() {
        HomeActivity home = Flow.launch();
        NewExistActivity exit = exitFromHome(home);
        exit.findViewById(R.id.no).performClick();
        Flow.idle(100);
        assertTrue(exit.isFinishing());

        NewExistActivity again = exitFromHome(home);
        again.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        Flow.idle(100);
        assertTrue(again.isFinishing());
        assertFalse(home.isFinishing());
    }

    /**
     * One confirmed exit traced: startExitActivity starts ExitActivity for result with the
     * caller's request code 7, and yes starts ExitConfirmActivity with REQUEST_CODE_COMPLETE. The
     * confirm button finishes with RESULT_OK, and ExitActivity, given that result, finishes with
     * RESULT_OK too.
     */
    @Test
    public void exitForResultPassesOnTheConfirmScreensExit() {
        HomeActivity caller = Flow.launch();
        ExitActivity.startExitActivity(caller, 7);
        ShadowActivity.IntentForResult exitIntent = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(7, exitIntent.requestCode);
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, exitIntent.intent).setup().get();

        exit.findViewById(R.id.yes).performClick();
        ShadowActivity.IntentForResult confirmIntent = shadowOf(exit).getNextStartedActivityForResult();
        assertEquals(ExitActivity.REQUEST_CODE_COMPLETE, confirmIntent.requestCode);
        ExitConfirmActivity confirm =
                Robolectric.buildActivity(ExitConfirmActivity.class, confirmIntent.intent).setup().get();
        confirm.findViewById(R.id.exit).performClick();
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());

        // The two screens were built separately, so the confirm result is handed to exit with
        // receiveResult.
        shadowOf(exit).receiveResult(confirmIntent.intent, Activity.RESULT_OK, null);
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
    }

    /**
     * Every case sets RESULT_OK first, so RESULT_CANCELED afterwards shows the way out replaced
     * it. The cases are cancel and back on the confirm screen, a canceled confirm result passed on
     * by ExitActivity, no on ExitActivity (which also starts HomeActivity), and back on
     * ExitActivity.
     */
    @Test
    public void everyOtherWayOutGivesCanceled() {
        ExitConfirmActivity cancel = Robolectric.buildActivity(ExitConfirmActivity.class).setup().get();
        cancel.setResult(Activity.RESULT_OK);
        cancel.findViewById(R.id.cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());

        ExitConfirmActivity back = Robolectric.buildActivity(ExitConfirmActivity.class).setup().get();
        back.setResult(Activity.RESULT_OK);
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());

        ExitActivity passOn = Robolectric.buildActivity(ExitActivity.class).setup().get();
        passOn.setResult(Activity.RESULT_OK);
        passOn.findViewById(R.id.yes).performClick();
        // The intent yes started comes back with RESULT_CANCELED, and passOn must finish, passing
        // that result on.
        shadowOf(passOn).receiveResult(shadowOf(passOn).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(passOn.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(passOn).getResultCode());

        ExitActivity no = Robolectric.buildActivity(ExitActivity.class).setup().get();
        no.setResult(Activity.RESULT_OK);
        no.findViewById(R.id.no).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(no).getResultCode());
        assertEquals(HomeActivity.class.getName(), shadowOf(no).getNextStartedActivity().getComponent().getClassName());

        ExitActivity exitBack = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exitBack.setResult(Activity.RESULT_OK);
        exitBack.onBackPressed();
        assertTrue(exitBack.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exitBack).getResultCode());
    }
}
