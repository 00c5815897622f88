/*
 * Covers the name entry screen. A blank name shows a toast and starts nothing, while two names
 * start the result screen with both as extras. The start button's alpha follows the trimmed
 * inputs, and InputUtils.isAnyBlank's edge cases are checked directly. Another test counts the
 * banner and interstitials shown on opening and on going back, and checks that a tap on
 * null_layout hides the keyboard.
 */
package com.talsaria.lsldm.ceafge.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.love.tester.android.R;
import com.talsaria.lsldm.ceafge.android.activity.NameActivity;
import com.talsaria.lsldm.ceafge.android.activity.NameResultActivity;
import com.talsaria.lsldm.ceafge.android.comment.InputUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NameTest {

    @Test
    public void blankNameToastsAndBothNamesOpenTheResult() {
        NameActivity screen = Flow.fromHome(R.id.name_layout, NameActivity.class);
        EditText yours = screen.findViewById(R.id.your_name_et);
        EditText hers = screen.findViewById(R.id.her_name_et);
        yours.setText("Romeo");
        // A name of only spaces counts as blank, so this press must toast and start no activity.
        hers.setText("  ");
        screen.findViewById(R.id.start_test).performClick();
        assertEquals(screen.getString(R.string.your_name_null), ShadowToast.getTextOfLatestToast());
        // Null means no intent was recorded, so the later check sees only the second press's
        // intent.
        assertNull(shadowOf(screen).getNextStartedActivity());

        hers.setText("Juliet");
        screen.findViewById(R.id.start_test).performClick();
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(NameResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("Romeo", result.getStringExtra("your_name"));
        assertEquals("Juliet", result.getStringExtra("his_name"));
    }

    @Test
    public void bannerInterstitialsAndTheKeyboard() {
        NameActivity screen = Flow.fromHome(R.id.name_layout, NameActivity.class);
        // 100 ms lets the posted ad loads answer; by then the banner is in the container and one
        // interstitial has closed.
        Flow.idle(100);
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.ad_container)).getChildCount());
        assertEquals(1, Flow.interstitials());

        EditText yours = screen.findViewById(R.id.your_name_et);
        yours.requestFocus();
        // The shadow's current focus is set as well, so the activity sees yours as its focused
        // view.
        shadowOf(screen).setCurrentFocus(yours);
        InputMethodManager keyboard = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(yours, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // Tapping null_layout must close the soft input that was shown just before.
        screen.findViewById(R.id.null_layout).performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        // Going back finishes the screen and brings a second interstitial, which has closed once
        // the 100 ms pass.
        screen.onBackPressed();
        Flow.idle(100);
        assertTrue(screen.isFinishing());
        assertEquals(2, Flow.interstitials());
    }

    @Test
    public void startButtonIsBrightOnlyWhileBothTrimmedNamesAreSet() {
        NameActivity screen = Robolectric.buildActivity(NameActivity.class).setup().get();
        View start = screen.findViewById(R.id.start_test);
        EditText yours = screen.findViewById(R.id.your_name_et);
        EditText hers = screen.findViewById(R.id.her_name_et);
        // 0.5 is the dim alpha and 1 the bright one; each text change takes effect at once,
        // without idling.
        assertEquals(0.5f, start.getAlpha(), 0);
        yours.setText("A");
        assertEquals(0.5f, start.getAlpha(), 0);
        hers.setText(" ");
        assertEquals(0.5f, start.getAlpha(), 0);
        // " B" trims to "B", so both names are set and the button turns bright; "   " for yours
        // then dims it again.
        hers.setText(" B");
        assertEquals(1f, start.getAlpha(), 0);
        yours.setText("   ");
        assertEquals(0.5f, start.getAlpha(), 0);
    }

    @Test
    public void anyBlankCountsNullWhitespaceAndNoArguments() {
        // A call with no arguments counts as blank, as does a null or whitespace-only entry; " b "
        // is not blank because it holds a non-space character.
        assertTrue(InputUtils.isAnyBlank());
        assertTrue(InputUtils.isAnyBlank("a", null));
        assertTrue(InputUtils.isAnyBlank("a", " \t"));
        assertFalse(InputUtils.isAnyBlank("a", " b "));
    }
}
