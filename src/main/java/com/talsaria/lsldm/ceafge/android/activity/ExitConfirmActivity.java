/*
 * Second step of the exit flow, opened by ExitActivity for a result through
 * startExitConfirmActivity. Exit sets RESULT_OK and finishes, and it is the only path here that
 * yields RESULT_OK. Back sets RESULT_CANCELED before the default back handling closes the screen.
 * Cancel also sets RESULT_CANCELED, but it opens HomeActivity and shows a full-screen ad while
 * leaving this screen open, so its result reaches ExitActivity only when this screen later
 * finishes.
 */
package com.talsaria.lsldm.ceafge.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.love.tester.android.R;
import com.talsaria.lsldm.ceafge.android.application.MyApp;
import com.talsaria.lsldm.ceafge.android.comment.BaseActivity;

public class ExitConfirmActivity extends BaseActivity {
    /**
     * Backs getStatusCode and setStatusCode; holds 0 until setStatusCode is called.
     */
    private int statusCode;

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        findViewById(R.id.cancel).setOnClickListener(v -> onCancelClick(v));
        findViewById(R.id.exit).setOnClickListener(v -> onExitClick(v));
        // The native ad is placed into ad_layout as part of view setup, alongside the two button
        // listeners.
        showNative(findViewById(R.id.ad_layout));
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
    }

    private void onCancelClick(View view) {
        // The cancel is recorded first, so the value is already in place for whenever this screen
        // finishes.
        setResult(Activity.RESULT_CANCELED);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        HomeActivity.start(this);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        showFullScreenAd(false);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
    }

    /**
     * RESULT_OK makes ExitActivity pass RESULT_OK on and finish as well.
     */
    private void onExitClick(View view){
        setResult(Activity.RESULT_OK);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        finish();
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.exit_confirm_activity;
    }

    @Override
    public int getStatusCode() {
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        return statusCode;
    }

    @Override
    public void setStatusCode(int value) {
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        this.statusCode = value;
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
    }

    /**
     * Both back BaseActivity accessor pairs and start at 0 until their setters run.
     */
    private int secondValue;
    private int thirdValue;

    @Override
    public int getSecondValue() {
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        return secondValue;
    }

    /**
     * requestCode is passed through unchanged; ExitActivity passes REQUEST_CODE_COMPLETE, which
     * its onActivityResult matches before forwarding the outcome.
     */
    public static void startExitConfirmActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ExitConfirmActivity.class);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        activity.startActivityForResult(intent, requestCode);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
    }

    @Override
    public int getThirdValue() {
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        return thirdValue;
    }

    @Override
    public void setThirdValue(int value) {
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        this.thirdValue = value;
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
    }



    @Override
    public void setSecondValue(int value) {
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        this.secondValue = value;
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
    }

    @Override
    protected boolean shouldShowAdOnExit() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed so the cancel is already recorded when the default
        // handling finishes the activity.
        setResult(Activity.RESULT_CANCELED);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        super.onBackPressed();
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
    }
}
