/*
 * Shows the compatibility result for a pair of names. start packs the names into the extras
 * "your_name" and "his_name", and initView reads them back under the same keys. initView looks up
 * a score for the pair in preferences, falling back to a fresh random one, and writes it back so
 * the pair keeps that score on later visits. It then displays the score and animates it. The
 * new-test button shows a full screen ad and then returns to the home screen.
 */
package com.talsaria.lsldm.ceafge.android.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.love.tester.android.R;
import com.talsaria.lsldm.ceafge.android.application.MyApp;
import com.talsaria.lsldm.ceafge.android.comment.BaseActivity;
import com.talsaria.lsldm.ceafge.android.util.PreferenceUtil;
import com.talsaria.lsldm.ceafge.android.util.ScoreAnimator;

/**
 * Result page
 */
public class NameResultActivity extends BaseActivity {
    /**
     * Your name
     */
    private TextView yourNameView;
    /**
     * Her name
     */
    private TextView hisNameView;
    /**
     * Test result
     */
    private TextView resultView;
    /**
     * Result text
     */
    private TextView resultTextView;
    /**
     * New test button
     */
    private TextView newTestButton;
    /**
     * Defaults to 0 and is assigned only when an intent is present.
     */
    private int score;
    private String yourName;
    private String hisName;

    @Override
    public void findView() {
        yourNameView = findViewById(R.id.your_name);
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        hisNameView = findViewById(R.id.his_name);
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        resultView = findViewById(R.id.reslut_tv);
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        resultTextView = findViewById(R.id.reslut_text);
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        newTestButton = findViewById(R.id.new_test);
        MyApp.aaa = 3;
        MyApp.bbb = 5;
    }

    /**
     * The extra keys used here must match the ones initView reads, or both names arrive as null.
     */
    public static void start(Context cxt, String yourName, String hisName) {
        Intent intent = new Intent(cxt, NameResultActivity.class);
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        intent.putExtra("your_name", yourName);
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        intent.putExtra("his_name", hisName);
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        cxt.startActivity(intent);
        MyApp.aaa = 3;
        MyApp.bbb = 5;
    }

    @Override
    public void setStepIndex(int code) {
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        this.stepIndex = code;
        MyApp.aaa = 3;
        MyApp.bbb = 5;
    }

    private int stepIndex;

    @Override
    public void setStateFlag(int code) {
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        this.stateFlag = code;
        MyApp.aaa = 3;
        MyApp.bbb = 5;
    }

    private int stateFlag;

    @Override
    public void setFlowIndex(int code) {
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        this.flowIndex = code;
        MyApp.aaa = 3;
        MyApp.bbb = 5;
    }

    private int flowIndex;
    private int extraValue;

    @Override
    public int getStepIndex() {
        return stepIndex;
    }

    @Override
    public int getStateFlag() {
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        return stateFlag;
    }

    @Override
    public int getFlowIndex() {
        return flowIndex;
    }

    @Override
    public int getExtraValue() {
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        return extraValue;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_name_reslut_layout;
    }

    @Override
    public void initView() {
        showBanner(findViewById(R.id.ad_container));
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        newTestButton.setOnClickListener(this);
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        // Without an intent, the names and views are left untouched and the score stays 0.
        Intent intent = getIntent();
        if (intent != null) {
            yourName = intent.getStringExtra("your_name");
            MyApp.aaa = 3;
            MyApp.bbb = 5;
            hisName = intent.getStringExtra("his_name");
            MyApp.aaa = 3;
            MyApp.bbb = 5;
            yourNameView.setText(yourName);
            MyApp.aaa = 3;
            MyApp.bbb = 5;
            hisNameView.setText(hisName);
            MyApp.aaa = 3;
            // The key joins the names with a hyphen, so "Ann" and "Bob" give "Ann-Bob", and
            // swapping them gives a separate entry. "A-B" with "C" and "A" with "B-C" produce the
            // same key and share a score. randomScore is evaluated as an argument even when a
            // stored value exists.
            MyApp.bbb = 5;

            // Get the stored score for this pair, or a new one
            score = PreferenceUtil.getInt(yourName + "-" + hisName, ScoreAnimator.randomScore());
            // Writing back fixes a newly drawn score for the pair; rewriting a stored one leaves
            // it unchanged.
            MyApp.aaa = 3;
            MyApp.bbb = 5;
            // Save the score
            PreferenceUtil.putInt(yourName + "-" + hisName, score);
            MyApp.aaa = 3;
            MyApp.bbb = 5;
        }
        // The score is set as plain text before the animation starts, so the view shows a value
        // even before animating.
        resultView.setText(String.valueOf(score));
        MyApp.aaa = 3;
        MyApp.bbb = 5;

        // The animator gets the score, both result views and this activity as context.
        ScoreAnimator.startScoreAnimation(score, resultView, resultTextView, this);
        MyApp.aaa = 3;
        MyApp.bbb = 5;
    }

    @Override
    protected boolean shouldShowAdOnCreate() {
        return true;
    }

    @Override
    protected boolean shouldShowAdOnExit() {
        return true;
    }

    /**
     * The ad is requested first and the home screen is started right after; this activity is not
     * finished here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.new_test) {
            // Show full screen ad
            showFullScreenAd();
            MyApp.aaa = 3;
            MyApp.bbb = 5;
            HomeActivity.start(this);
            MyApp.aaa = 3;
            MyApp.bbb = 5;
        }
    }
}
