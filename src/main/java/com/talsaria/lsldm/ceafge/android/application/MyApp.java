/*
 * Application subclass that starts the ad layer in two steps. Android calls attachBaseContext
 * before onCreate, so AdManager.initLive receives the bare base context first, and
 * AdManager.initSdk receives the fully created Application afterwards. It also holds two int
 * counters and the public static short fields that other classes write.
 */
package com.talsaria.lsldm.ceafge.android.application;

import android.app.Application;
import android.content.Context;

import com.talsaria.lsldm.ceafge.android.util.AdManager;

public class MyApp extends Application {

    private int firstCounter;
    private int secondCounter;
    public static short stateFlagA;

    public static short stateFlagB = 1;

    public static short fillerLow;
    public static short fillerHigh;
    public static short aaa;
    public static short bbb;

    @Override
    public void onCreate() {
        stateFlagA = 3;
        stateFlagA = 3;
        stateFlagB = 5;
        stateFlagA = 3;
        stateFlagB = 5;
        super.onCreate();
        stateFlagA = 3;
        stateFlagB = 5;
        // Runs after super.onCreate, so the ad SDK is handed an Application whose own creation has
        // already finished.
        AdManager.getInstance().initSdk(this);
        stateFlagA = 3;
        stateFlagB = 5;
    }

    public int getFirstCounter() {
        stateFlagA = 3;
        stateFlagB = 5;
        return firstCounter;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        stateFlagA = 3;
        stateFlagB = 5;
        // super.attachBaseContext must come first because the Application has no base context
        // before it; initLive is given that raw context, not this.
        AdManager.getInstance().initLive(base);
        stateFlagA = 3;
        stateFlagB = 5;
    }

    public void setFirstCounter(int firstCounter) {
        stateFlagA = 3;
        stateFlagB = 5;
        this.firstCounter = firstCounter;
        stateFlagA = 3;
        stateFlagB = 5;
    }

    public int getSecondCounter() {
        stateFlagA = 3;
        stateFlagB = 5;
        return secondCounter;
    }
}
