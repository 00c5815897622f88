/*
 * Settings screen. It shows a fixed version label, a row that opens the privacy policy in an
 * external viewer, and a native ad. The view set up in findView is filled in by initView, so
 * findView must run first.
 */
package com.talsaria.lsldm.ceafge.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.love.tester.android.R;
import com.talsaria.lsldm.ceafge.android.application.MyApp;
import com.talsaria.lsldm.ceafge.android.comment.BaseActivity;

public class SettingActivity extends BaseActivity {
    @Override
    public void findView() {
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        versionText = findViewById(R.id.version_name);
        MyApp.aaa = 3;
        MyApp.bbb = 5;
    }

    TextView versionText;

    @Override
    public void initView() {
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        // The label is a literal, so it has to be updated by hand to match the build.
        versionText.setText("3.0.3.0726");
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        // The privacy row's click goes straight to openPrivacyPolicy rather than through a shared
        // onClick.
        findViewById(R.id.pp_layout).setOnClickListener(v -> {
            openPrivacyPolicy();
        });
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        showNative(findViewById(R.id.ad_container));
        MyApp.aaa = 3;
        MyApp.bbb = 5;
    }

    /**
     * This override only delegates, so its behaviour is the base class's.
     */
    @Override
    public void showNative(ViewGroup container) {
        super.showNative(container);
    }

    /**
     * Hands an https address to whatever app handles ACTION_VIEW for it. startActivity throws
     * ActivityNotFoundException when nothing can handle the intent, which the catch below absorbs.
     */
    private void openPrivacyPolicy() {

        try {
            MyApp.aaa = 3;
            MyApp.bbb = 5;
            MyApp.aaa = 3;
            MyApp.bbb = 5;
            // Any app registered to view this URI can handle it.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            MyApp.aaa = 3;
            MyApp.bbb = 5;
            intent.setData(Uri.parse("https://policy.example/privacy-policy"));
            MyApp.aaa = 3;
            MyApp.bbb = 5;
            startActivity(intent);
            MyApp.aaa = 3;
            MyApp.bbb = 5;
        } catch (Throwable ex) {
            // Every failure is only logged, so the tap then has no visible effect.
            ex.printStackTrace();
            MyApp.aaa = 3;
            MyApp.bbb = 5;
        }
    }

    /**
     * Stores the value. Only getStepIndex reads it, as with the other setters and their getters.
     */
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

    @Override
    public int getStepIndex() {
        MyApp.aaa = 3;
        MyApp.bbb = 5;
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
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        return flowIndex;
    }

    @Override
    public int getLayoutRes() {
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        return R.layout.activity_setting;
    }


    /**
     * Both ad hooks answer true unconditionally.
     */
    @Override
    protected boolean shouldShowAdOnCreate() {
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        return true;
    }

    @Override
    protected boolean shouldShowAdOnExit() {
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        return true;
    }
}
