/*
 * Common base for the app's screens. onCreate sets the layout from getLayoutRes, registers the
 * activity with ActivityStack, runs the findView and initView hooks, then wires an optional
 * back_iv view. Every ad request (interstitial, banner, native) goes to AdManager with this
 * activity as both host and AdLoadedCallback. Subclasses opt into interstitials on open or on
 * leaving by overriding shouldShowAdOnCreate and shouldShowAdOnExit, both false here. onDestroy
 * calls releaseResources and then removes the activity from ActivityStack.
 */
package com.talsaria.lsldm.ceafge.android.comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.love.tester.android.R;
import com.talsaria.lsldm.ceafge.android.application.MyApp;
import com.talsaria.lsldm.ceafge.android.util.ActivityStack;
import com.talsaria.lsldm.ceafge.android.util.AdManager;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, AdManager.AdLoadedCallback {

    /**
     * Plain int state that is read and written only through the accessors below. lastResult,
     * fifthValue and extraValue have getters but no setters, so in this class they stay 0.
     */
    private int pageIndex;
    private int scrollOffset;
    private int loadTimeout;
    private int retryCount;
    private int viewMode;
    private int statusCode;
    private int lastResult;
    private int secondValue;
    private int thirdValue;
    private int fourthValue;
    private int fifthValue;
    private int stepIndex;
    private int flowIndex;
    private int stateFlag;
    private int extraValue;
    /**
     * Stays null when the layout has no back_iv view, and then no click handler is attached.
     */
    View backButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        MyApp.stateFlagA = 3;
        // Must come before findView, initView and findViewById, because they look up views in this
        // layout.
        setContentView(getLayoutRes());
        // Added here and removed in onDestroy, so ActivityStack holds the activity for its whole
        // lifetime.
        ActivityStack.getInstance().addActivity(this);
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        findView();
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        initView();
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        backButton = findViewById(R.id.back_iv);
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        if (backButton!=null){
            backButton.setOnClickListener(this::onBackClicked);
        }
        // With the default false no interstitial is requested on open. The false argument has no
        // effect, because showFullScreenAd ignores it.
        if (shouldShowAdOnCreate()){
            showFullScreenAd(false);
            MyApp.stateFlagB = 5;
            MyApp.stateFlagA = 3;
        }
    }

    /**
     * finish() only schedules the close, so the exit ad request and onBackLeftClick still run on
     * this activity afterwards.
     */
    private void onBackClicked(View view){
        finish();
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        if (shouldShowAdOnExit()){
            showFullScreenAd(true);
        }
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        onBackLeftClick();
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
    }

    protected boolean shouldShowAdOnExit(){
        return false;
    }

    protected boolean shouldShowAdOnCreate(){
        return false;
    }

    /**
     * Called only from the back_iv click, not from the system back key in onBackPressed.
     */
    public void onBackLeftClick(){}

    public int getStatusCode() {
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        this.statusCode = statusCode;
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
    }

    /**
     * Nothing in this class calls this; a subclass must call it itself.
     */
    protected void initCallbacks() {
            MyApp.stateFlagB = 5;
        MyApp.stateFlagB = 5;
        MyApp.stateFlagB = 5;
        MyApp.stateFlagB = 5;
    }

    /**
     * Like initCallbacks, nothing in this class calls this.
     */
    protected void initData() {
        MyApp.stateFlagB = 5;
        MyApp.stateFlagB = 5;
        MyApp.stateFlagB = 5;
        MyApp.stateFlagB = 5;
    }

    @Override
    public void onClick(View view) {}

    @Override
    protected void onDestroy() {
        // Order: super.onDestroy, then releaseResources, then removal from ActivityStack.
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        super.onDestroy();
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        releaseResources();
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        ActivityStack.getInstance().removeActivity(this);
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
    }

    public int getRetryCount() {
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        return retryCount;
    }

    /**
     * Runs in onCreate after setContentView and before initView.
     */
    public void findView(){}

    /**
     * Must return a valid layout id, because onCreate passes it straight to setContentView.
     */
    public abstract int getLayoutRes();

    @Override
    public void onBackPressed() {
        // Only the exit interstitial depends on shouldShowAdOnExit. Any exception thrown by the
        // later finish() is caught and dropped.
        super.onBackPressed();
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        if (shouldShowAdOnExit()){
            showFullScreenAd(true);
        }
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        try {
            finish();
        } catch (Exception e){
        }
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
    }

    public void initView() {

    }

    /**
     * Called from onDestroy after super.onDestroy; it is empty in effect, so subclasses override
     * it to free their own resources.
     */
    protected void releaseResources() {
        MyApp.stateFlagB = 5;
        MyApp.stateFlagB = 5;
        MyApp.stateFlagB = 5;
        MyApp.stateFlagB = 5;
    }

    /**
     * Hook for subclasses that have more to release when they are destroyed. Empty by default.
     */
    protected void cleanUp() {
    }

    public void setRetryCount(int retryCount) {
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        this.retryCount = retryCount;
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
    }

    /**
     * fromExit is not read, so open and exit requests both end in showFull with a null Runnable.
     */
    public void showFullScreenAd(boolean fromExit){
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        showFull(null);
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
    }

    /**
     * Same as showFullScreenAd(false).
     */
    public void showFullScreenAd(){
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        showFullScreenAd(false);
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
    }

    public int getLoadTimeout() {
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        return loadTimeout;
    }

    /**
     * runnable is passed on unchanged to AdManager.loadInterstitialAd, and this activity receives
     * the load callback.
     */
    public void showFull(Runnable runnable) {
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        AdManager.getInstance().loadInterstitialAd(this,runnable,this);
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
    }

    public void setLoadTimeout(int loadTimeout) {
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        this.loadTimeout = loadTimeout;
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
    }

    public int getPageIndex() {
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        this.pageIndex = pageIndex;
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
    }

    /**
     * A null container returns at once without asking AdManager for anything.
     */
    public void showBanner(ViewGroup container){
        if (container == null){
            return;
        }
        AdManager.getInstance().loadBannerAd(this,container,this);
    }

    public int getScrollOffset() {
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        return scrollOffset;
    }

    /**
     * Same null guard as showBanner, but it requests a native ad.
     */
    public void showNative(ViewGroup container){
        if (container == null){
            return;
        }
        AdManager.getInstance().loadNativeAd(this,container,this);
    }

    public void setScrollOffset(int scrollOffset) {
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
        this.scrollOffset = scrollOffset;
        MyApp.stateFlagB = 5;
        MyApp.stateFlagA = 3;
    }

    /**
     * Every ad request made in this class reports here; it is empty so that subclasses can react
     * to loads.
     */
    @Override
    public void onAdLoaded() {

    }

    public int getViewMode() {
        return viewMode;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public int getLastResult() {
        return lastResult;
    }

    public int getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(int secondValue) {
        this.secondValue = secondValue;
    }

    public int getThirdValue() {
        return thirdValue;
    }

    public void setThirdValue(int thirdValue) {
        this.thirdValue = thirdValue;
    }

    public int getFourthValue() {
        return fourthValue;
    }

    public void setFourthValue(int fourthValue) {
        this.fourthValue = fourthValue;
    }

    public int getFifthValue() {
        return fifthValue;
    }

    public int getStepIndex() {
        return stepIndex;
    }

    public void setStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    public int getFlowIndex() {
        return flowIndex;
    }

    public void setFlowIndex(int flowIndex) {
        this.flowIndex = flowIndex;
    }

    public int getStateFlag() {
        return stateFlag;
    }

    public void setStateFlag(int stateFlag) {
        this.stateFlag = stateFlag;
    }

    public int getExtraValue() {
        return extraValue;
    }
}
