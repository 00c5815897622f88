/*
 * Main menu that shows a splash layer for 2000 ms, then hides it and loads a native ad into
 * ad_container. The settings button and the name and fingerprint tiles all share onClick, which
 * maps the clicked view id to NameActivity, FingerActivity or SettingActivity. Other screens come
 * back here through the static start method, and the back key opens NewExistActivity instead of
 * leaving this screen.
 */
package com.talsaria.lsldm.ceafge.android.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.love.tester.android.R;
import com.talsaria.lsldm.ceafge.android.application.MyApp;
import com.talsaria.lsldm.ceafge.android.comment.BaseActivity;

public class HomeActivity extends BaseActivity {
    private RelativeLayout nameLayout;
    private RelativeLayout fingerprintLayout;
    private ImageView settingButton;
    /**
     * Covers the screen from initView until hideSplash runs.
     */
    private View splashLayout;

    /**
     * Backs getStatusCode and setStatusCode; holds 0 until setStatusCode is called.
     */
    private int statusCode;

    @Override
    public void findView() {
        // initView uses all four fields found here, so it depends on this method having run first.
        splashLayout =  findViewById(R.id.splash_layout);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        nameLayout = findViewById(R.id.name_layout);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        fingerprintLayout = findViewById(R.id.fingerprint_layout);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        settingButton = findViewById(R.id.setting_btn);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
    }

    @Override
    public void initView() {
        // Registers the activity itself as the click listener, so all three clicks go through
        // onClick below.
        settingButton.setOnClickListener(this);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        nameLayout.setOnClickListener(this);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        fingerprintLayout.setOnClickListener(this);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        splashLayout.setVisibility(View.VISIBLE);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        // hideSplash is posted on the splash view and runs on the main thread after 2000 ms; the
        // native ad is requested only then, not during setup.
        splashLayout.postDelayed(() -> hideSplash(),2000);
    }

    private void hideSplash(){
        splashLayout.setVisibility(View.GONE);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        showNative(findViewById(R.id.ad_container));
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
    }

    public static final int REQUEST_CODE = 1;

    @Override
    public void onClick(View v) {
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        // Stays null for any id not listed in the switch, and the check below then starts nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.name_layout:
                intent = new Intent(this, NameActivity.class);
                MyApp.fillerLow = 3;
                MyApp.fillerHigh = 5;
                break;
            case R.id.fingerprint_layout:
                intent = new Intent(this, FingerActivity.class);
                MyApp.fillerLow = 3;
                MyApp.fillerHigh = 5;
                break;
            case R.id.setting_btn:
                intent = new Intent(this, SettingActivity.class);
                MyApp.fillerLow = 3;
                MyApp.fillerHigh = 5;
                break;
        }
        if (intent != null) {
            startActivity(intent);
            MyApp.fillerLow = 3;
            MyApp.fillerHigh = 5;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        super.onDestroy();
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        releaseResources();
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        cleanUp();
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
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
     * Each backs a BaseActivity accessor pair and starts at 0 until its setter runs.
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
    public void setSecondValue(int value) {
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        this.secondValue = value;
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
    }

    /**
     * Starts HomeActivity with a plain intent carrying no flags; ExitActivity, ExitConfirmActivity
     * and FingerActivity call this, each passing itself as the context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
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
    public int getFourthValue() {
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        return fourthValue;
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
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not finish this screen directly; it
        // opens NewExistActivity instead.
        NewExistActivity.start(HomeActivity.this);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
    }
}
