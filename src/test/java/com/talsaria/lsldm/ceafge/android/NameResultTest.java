/*
 * Checks the name result screen and ScoreAnimator: the score stored under the two names joined by
 * a hyphen, its count-up, and the text chosen for its range. It also checks the random ranges over
 * 300 draws. Frames are paused before each test so that only Flow.idle moves the count-up.
 * COUNT_UP and textFor are shared with FingerTest, which shows the same result views.
 */
package com.talsaria.lsldm.ceafge.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.love.tester.android.R;
import com.talsaria.lsldm.ceafge.android.activity.HomeActivity;
import com.talsaria.lsldm.ceafge.android.activity.NameActivity;
import com.talsaria.lsldm.ceafge.android.activity.NameResultActivity;
import com.talsaria.lsldm.ceafge.android.util.PreferenceUtil;
import com.talsaria.lsldm.ceafge.android.util.ScoreAnimator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NameResultTest {

    /**
     * Animation frames wait for the clock, so the scan and count-up take their real time.
     */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Long enough for the count to 81 (3000 ms) and on to any score (at most 20 steps of 150 ms).
     */
    static final long COUNT_UP = 6500;

    /**
     * Maps a score to its expected text: 94 to 96 give result_text_1, 97 to 99 give reslut_text_2,
     * and 100 gives reslut_text_3. For example, 97 fails the first test and passes the second.
     */
    static int textFor(int score) {
        return score <= 96 ? R.string.result_text_1 : score <= 99 ? R.string.reslut_text_2 : R.string.reslut_text_3;
    }

    @Test
    public void showsNamesAndCountsUpToTheStoredScoreWithItsText() {
        NameActivity names = Flow.fromHome(R.id.name_layout, NameActivity.class);
        ((EditText) names.findViewById(R.id.your_name_et)).setText("Romeo");
        ((EditText) names.findViewById(R.id.her_name_et)).setText("Juliet");
        names.findViewById(R.id.start_test).performClick();
        // The names typed on the name screen reach the result through the intent that next takes.
        NameResultActivity result = Flow.next(names, NameResultActivity.class);

        assertEquals("Romeo", ((TextView) result.findViewById(R.id.your_name)).getText().toString());
        assertEquals("Juliet", ((TextView) result.findViewById(R.id.his_name)).getText().toString());
        // The screen is expected to have stored the score under "Romeo-Juliet"; the default of -1
        // fails the range check if nothing was stored.
        int score = PreferenceUtil.getInt("Romeo-Juliet", -1);
        assertTrue(score >= 94 && score <= 100);
        TextView text = result.findViewById(R.id.reslut_text);
        // Before the count-up the text is hidden; it must become visible once the count has
        // reached the score.
        assertEquals(View.GONE, text.getVisibility());
        Flow.idle(COUNT_UP);
        assertEquals(String.valueOf(score), ((TextView) result.findViewById(R.id.reslut_tv)).getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(result.getString(textFor(score)), text.getText().toString());

        // Same pattern as in FingerTest: counted before the click and compared after the posted ad
        // events have run.
        int before = Flow.interstitials();
        result.findViewById(R.id.new_test).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        Flow.idle(100);
        assertEquals(before + 1, Flow.interstitials());
    }

    @Test
    public void theSamePairGetsItsStoredScoreAgain() {
        // Seeding the preference before the screen opens shows that a stored score is reused
        // rather than redrawn, and that it is left unchanged.
        PreferenceUtil.putInt("Ann-Bob", 95);
        // Started directly with the same extra keys that NameActivity sends, skipping Home.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NameResultActivity.class)
                .putExtra("your_name", "Ann").putExtra("his_name", "Bob");
        NameResultActivity result = Robolectric.buildActivity(NameResultActivity.class, intent).setup().get();
        Flow.idle(COUNT_UP);
        assertEquals("95", ((TextView) result.findViewById(R.id.reslut_tv)).getText().toString());
        assertEquals(95, PreferenceUtil.getInt("Ann-Bob", -1));
    }

    @Test
    public void scoresAndFingerImagesStayInTheirRanges() {
        Set<Integer> scores = new HashSet<>();
        Set<Integer> bonuses = new HashSet<>();
        Set<Integer> images = new HashSet<>();
        // With seven possible scores, any one value is missing from 300 draws with chance
        // (6/7)^300, about 1e-20, so every value is expected to appear.
        for (int i = 0; i < 300; i++) {
            scores.add(ScoreAnimator.randomScore());
            bonuses.add(ScoreAnimator.randomBonus());
            images.add(ScoreAnimator.randomFingerImage());
        }
        assertEquals(Set.of(94, 95, 96, 97, 98, 99, 100), scores);
        // Bonus draws must cover exactly the same 94 to 100 set as the scores.
        assertEquals(scores, bonuses);
        assertEquals(Set.of(R.mipmap.finger_1, R.mipmap.finger_2, R.mipmap.finger_3, R.mipmap.finger_4), images);
    }

    @Test
    public void resultTextFollowsTheScoreRange() {
        Context context = RuntimeEnvironment.getApplication();
        // 96, 97, 99 and 100 sit on the edges of the three ranges, so a boundary moved by one
        // changes an expected text.
        int[] scores = {96, 97, 99, 100};
        int[] texts = {R.string.result_text_1, R.string.reslut_text_2, R.string.reslut_text_2, R.string.reslut_text_3};
        for (int i = 0; i < scores.length; i++) {
            int score = scores[i];
            TextView number = new TextView(context);
            TextView text = new TextView(context);
            ScoreAnimator.startScoreAnimation(score, number, text, context);
            Flow.idle(COUNT_UP);
            assertEquals(String.valueOf(score), number.getText().toString());
            assertEquals(context.getString(texts[i]), text.getText().toString());
        }
    }
}
