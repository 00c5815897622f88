/*
 * Asks the user whether to leave, as a screen opened for a result through startExitActivity. Yes
 * opens ExitConfirmActivity under REQUEST_CODE_COMPLETE and shows a full-screen ad. No and Back
 * report RESULT_CANCELED, and No also opens HomeActivity. When the confirm screen returns,
 * onActivityResult copies its OK or cancel outcome to this screen's own caller and finishes, so a
 * confirmed exit travels back through both screens in one chain.
 */
package com.talsaria.lsldm.ceafge.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.love.tester.android.R;
import com.talsaria.lsldm.ceafge.android.application.MyApp;
import com.talsaria.lsldm.ceafge.android.comment.BaseActivity;

public class ExitActivity extends BaseActivity {
    /**
     * Request code for the ExitConfirmActivity launch; onActivityResult acts only on results
     * carrying it, and results under any other code fall through untouched.
     */
    public static final int REQUEST_CODE_COMPLETE = 40005;

    /**
     * Backs getStatusCode and setStatusCode; holds 0 until setStatusCode is called.
     */
    private int statusCode;

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        findViewById(R.id.yes).setOnClickListener(v -> onYesClick(v));
        findViewById(R.id.no).setOnClickListener(v -> onNoClick(v));
        showNative(findViewById(R.id.ad_layout));
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
    }

    /**
     * Launches the confirm screen without finishing this one, so this activity is still alive to
     * receive the confirm result in onActivityResult.
     */
    private void onYesClick(View view) {
        ExitConfirmActivity.startExitConfirmActivity(this, REQUEST_CODE_COMPLETE);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        showFullScreenAd(false);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
    }

    /**
     * Records RESULT_CANCELED and opens HomeActivity but does not call finish, so the caller sees
     * the cancel only once this screen finishes by some other path.
     */
    private void onNoClick(View view){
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

    @Override
    public int getLayoutRes() {
        return R.layout.exit_activity;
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
     * Each of these backs a BaseActivity accessor pair and starts at 0 until its setter runs.
     */
    private int secondValue;
    private int thirdValue;
    private int fourthValue;

    @Override
    public int getSecondValue() {
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        return secondValue;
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
    public int getFourthValue() {
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        return fourthValue;
    }

    /**
     * The caller's requestCode comes back with the result; the caller gets RESULT_OK only after
     * the user confirms on the second screen.
     */
    public static void startExitActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ExitActivity.class);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        activity.startActivityForResult(intent, requestCode);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
    }

    @Override
    public void setFourthValue(int value) {
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        this.fourthValue = value;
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
    protected boolean shouldShowAdOnCreate() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // setResult comes before finish so the cancel is already recorded when the screen closes.
        setResult(Activity.RESULT_CANCELED);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        finish();
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        showFullScreenAd();
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        if (requestCode == REQUEST_CODE_COMPLETE) {
            // RESULT_OK from the confirm screen is forwarded as RESULT_OK; every other code,
            // including the RESULT_CANCELED that back on the confirm screen sets, is forwarded as
            // RESULT_CANCELED.
            if (resultCode == RESULT_OK){
                setResult(Activity.RESULT_OK);
                MyApp.fillerLow = 3;
                MyApp.fillerHigh = 5;
            }else {
                setResult(Activity.RESULT_CANCELED);
                MyApp.fillerLow = 3;
                MyApp.fillerHigh = 5;
            }
            // Finishes only for the confirm request, handing the copied result up to whoever
            // started this screen.
            finish();
            MyApp.fillerLow = 3;
            MyApp.fillerHigh = 5;
        }
    }
}
