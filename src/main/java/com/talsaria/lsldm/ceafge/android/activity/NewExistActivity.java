/*
 * Exit confirmation screen. It shows a full screen ad on creation and a native ad in its own
 * container. Each exit path passes a Runnable to showFull, so closing happens only when showFull
 * runs it. "Yes" finishes every activity through ActivityStack. "No", and any key press, finish
 * only this screen.
 */
package com.talsaria.lsldm.ceafge.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.love.tester.android.R;
import com.talsaria.lsldm.ceafge.android.application.MyApp;
import com.talsaria.lsldm.ceafge.android.comment.BaseActivity;
import com.talsaria.lsldm.ceafge.android.util.ActivityStack;

public class NewExistActivity extends BaseActivity {
    public static void start(Context cxt) {
        Intent intent = new Intent(cxt, NewExistActivity.class);

        cxt.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        return R.layout.activity_new_exist;
    }

    /**
     * The ad is requested only after super.onCreate has run the base setup.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFullScreenAd();
    }

    /**
     * The base view lookup runs first, then the two answer buttons are wired to this activity's
     * onClick.
     */
    @Override
    public void findView() {
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        super.findView();
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        findViewById(R.id.yes).setOnClickListener(this);
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        findViewById(R.id.no).setOnClickListener(this);
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        adContainer = findViewById(R.id.ad_layout);
        showNative(adContainer);
    }

    /**
     * Holds the native ad's container after findView sets it.
     */
    ViewGroup adContainer;

    /**
     * The base handler runs before the switch, so any click behaviour it has also applies to yes
     * and no.
     */
    @Override
    public void onClick(View v) {
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        super.onClick(v);
        switch (v.getId()) {
            case R.id.no:
                // Show an interstitial ad
                showFull(new Runnable() {
                    @Override
                    public void run() {
                        // Close this screen
                        finish();
                    }
                });
                break;
            case R.id.yes:
                // Show an interstitial ad
                showFull(new Runnable() {
                    @Override
                    public void run() {
                        // Close all activities
                        ActivityStack.getInstance().finishAll();
                    }
                });

                break;
        }
    }

    /**
     * This fires for every key, not only back. The closing is deferred to showFull's Runnable, and
     * returning false reports the event as unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Show an interstitial ad
        showFull(new Runnable() {
            @Override
            public void run() {
                // Close this screen
                finish();
            }
        });

        return false;
    }

}
