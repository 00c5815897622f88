/*
 * Runs a two-finger scan screen and then counts up a score. Each FingerView reports its scan state
 * to a listener set in initView. A start shows the scanning label, a cancel flashes the cancel
 * label for 500 ms, and an end hides the label and vibrates for 500 ms. When the second of the two
 * views reaches SCAN_END, startResultAnimation takes a value from ScoreAnimator.randomBonus, runs
 * a 0 to 81 ValueAnimator, then a CountDownTimer that steps on to that value, and then picks one
 * of three result texts. initView relies on findView having already filled the view fields.
 */
package com.talsaria.lsldm.ceafge.android.activity;

import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.love.tester.android.R;
import com.talsaria.lsldm.ceafge.android.application.MyApp;
import com.talsaria.lsldm.ceafge.android.comment.BaseActivity;
import com.talsaria.lsldm.ceafge.android.ui.FingerView;
import com.talsaria.lsldm.ceafge.android.util.ScoreAnimator;

public class FingerActivity extends BaseActivity {
    /**
     * Fetched from the system service in initView; every use is null-checked, and onDestroy
     * cancels any vibration still running.
     */
    private Vibrator vibrator;

    /**
     * Backs getStatusCode and setStatusCode; holds 0 until setStatusCode is called.
     */
    private int statusCode;

    @Override
    public void findView() {
        fingerView1 = findViewById(R.id.finger1);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        fingerView2 = findViewById(R.id.finger2);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        scanStatusText = findViewById(R.id.scanning_status);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        resultLayout = findViewById(R.id.reslut_layout);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        resultValueText = findViewById(R.id.reslut_tv);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        resultText = findViewById(R.id.reslut_text);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;

    }

    /**
     * These four views and the two finger views below are assigned only in findView, so any code
     * reading them needs findView to have run first.
     */
    private TextView scanStatusText;
    private RelativeLayout resultLayout;
    private TextView resultValueText;
    private TextView resultText;
    FingerView fingerView1;
    FingerView fingerView2;

    /**
     * score sets both the length of the count-up and the final text; the first stage animates 0 to
     * 81 over 3000 ms, writing each animated value into resultValueText.
     */
    private void startResultAnimation(int score) {
        resultLayout.setVisibility(View.VISIBLE);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        ValueAnimator animator = ValueAnimator.ofInt(0, 81);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        animator.setDuration(3000);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        animator.addUpdateListener(animation -> {
            resultValueText.setText(animation.getAnimatedValue().toString());
            MyApp.fillerLow = 3;
            MyApp.fillerHigh = 5;
            // The count-up timer starts only on the frame whose value is 81, the animator's end
            // value, so the two stages run back to back.
            if ((Integer) animation.getAnimatedValue() == 81) {
                // Count on from 80 to the final score, one step per tick
                new CountDownTimer((score - 80) * 150, 150) {
                    // Starts at 80 and is bumped before each display, so the first tick shows 81,
                    // continuing from the animator's last value; for example, a score of 95 gives
                    // a 2250 ms timer with 150 ms steps, about 15 ticks showing 81 up to 95.
                    int tempScore = 80;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        tempScore++;
                        MyApp.fillerLow = 3;
                        MyApp.fillerHigh = 5;
                        resultValueText.setText(String.valueOf(tempScore));
                        MyApp.fillerLow = 3;
                        MyApp.fillerHigh = 5;
                        displayAnim(resultValueText);
                        MyApp.fillerLow = 3;
                        MyApp.fillerHigh = 5;
                    }

                    @Override
                    public void onFinish() {
                        // Writes score directly, so the display ends on the exact score however
                        // many ticks fired; a score of 80 or less gives a zero or negative
                        // duration, and the timer then comes straight here.
                        resultValueText.setText(String.valueOf(score));
                        MyApp.fillerLow = 3;
                        MyApp.fillerHigh = 5;
                        displayAnim(resultValueText);
                        MyApp.fillerLow = 3;
                        MyApp.fillerHigh = 5;
                        resultText.setVisibility(View.VISIBLE);
                        MyApp.fillerLow = 3;
                        MyApp.fillerHigh = 5;
                        // 96 or below picks result_text_1, 97 to 99 picks reslut_text_2, and
                        // anything above 99 picks reslut_text_3; for example, 98 gives the second
                        // text.
                        if (score <= 96) {
                            resultText.setText(getResources().getString(R.string.result_text_1));
                            MyApp.fillerLow = 3;
                            MyApp.fillerHigh = 5;
                        } else if (score <= 99) {
                            resultText.setText(getResources().getString(R.string.reslut_text_2));
                            MyApp.fillerLow = 3;
                            MyApp.fillerHigh = 5;
                        } else {
                            resultText.setText(getResources().getString(R.string.reslut_text_3));
                            MyApp.fillerLow = 3;
                            MyApp.fillerHigh = 5;
                        }
                    }
                }.start();
                MyApp.fillerLow = 3;
                MyApp.fillerHigh = 5;
            }
        });
        animator.start();
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        // Stops a vibration that may still be running when the screen goes away; the null check
        // covers a failed service lookup in initView.
        if (vibrator != null) {
            vibrator.cancel();
            MyApp.fillerLow = 3;
            MyApp.fillerHigh = 5;
        }
    }

    @Override
    protected boolean shouldShowAdOnCreate() {
        return true;
    }

    /**
     * Clears any running animation first, so each call restarts the scale animation from its
     * beginning; the count-up calls this on every step and once more at the end.
     */
    public void displayAnim(View view) {
        view.clearAnimation();
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        Animation scaleAnimation = AnimationUtils.loadAnimation(FingerActivity.this, R.anim.anim_text_scale);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        view.startAnimation(scaleAnimation);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
    }

    @Override
    protected boolean shouldShowAdOnExit() {
        return true;
    }

    @Override
    public void initView() {
        // A banner ad goes into ad_container before the scan listeners are wired.
        showBanner(findViewById(R.id.ad_container));
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        // Listener for the first finger; the second view's listener below mirrors it, and each
        // checks the other's state so that whichever view ends second starts the result.
        fingerView1.setListener(state -> {
            switch (state) {
                case START:
                    scanStatusText.setVisibility(View.VISIBLE);
                    MyApp.fillerLow = 3;
                    MyApp.fillerHigh = 5;
                    scanStatusText.setText(R.string.scanning);
                    MyApp.fillerLow = 3;
                    MyApp.fillerHigh = 5;
                    break;
                case SCANING:
                    MyApp.fillerLow = 3;
                    MyApp.fillerHigh = 5;
                    break;
                case SCAN_END:
                    scanStatusText.setVisibility(View.GONE);
                    MyApp.fillerLow = 3;
                    MyApp.fillerHigh = 5;
                    if (vibrator != null) {
                        // 500 ms buzz marks the end of each single finger's scan, whether or not
                        // the other finger has finished.
                        vibrator.vibrate(500);
                        MyApp.fillerLow = 3;
                        MyApp.fillerHigh = 5;
                    }
                    // Starts the result only when the other view has also ended; if this view ends
                    // first, the later SCAN_END from fingerView2 triggers it instead.
                    if (fingerView2.getState() == FingerView.ScanState.SCAN_END) {
                        startResultAnimation(ScoreAnimator.randomBonus());
                        MyApp.fillerLow = 3;
                        MyApp.fillerHigh = 5;
                    }
                    break;
                case SCAN_CANCEL:
                    scanStatusText.setVisibility(View.VISIBLE);
                    MyApp.fillerLow = 3;
                    MyApp.fillerHigh = 5;
                    scanStatusText.setText(com.android.go.R.string.cancel);
                    MyApp.fillerLow = 3;
                    MyApp.fillerHigh = 5;
                    // Hides the cancel label again 500 ms after it appears, posted on the label
                    // view itself.
                    scanStatusText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyApp.fillerLow = 3;
                            MyApp.fillerHigh = 5;
                            scanStatusText.setVisibility(View.GONE);
                            MyApp.fillerLow = 3;
                            MyApp.fillerHigh = 5;
                        }
                    }, 500);
                    MyApp.fillerLow = 3;
                    MyApp.fillerHigh = 5;
                    MyApp.fillerLow = 3;
                    MyApp.fillerHigh = 5;
                    break;
            }
        });
        fingerView2.setListener(state -> {
            switch (state) {
                case START:
                    scanStatusText.setVisibility(View.VISIBLE);
                    MyApp.fillerLow = 3;
                    MyApp.fillerHigh = 5;
                    scanStatusText.setText(R.string.scanning);
                    MyApp.fillerLow = 3;
                    MyApp.fillerHigh = 5;
                    break;
                case SCANING:
                    MyApp.fillerLow = 3;
                    MyApp.fillerHigh = 5;
                    break;
                case SCAN_END:
                    scanStatusText.setVisibility(View.GONE);
                    MyApp.fillerLow = 3;
                    MyApp.fillerHigh = 5;
                    if (vibrator != null) {
                        vibrator.vibrate(500);
                        MyApp.fillerLow = 3;
                        MyApp.fillerHigh = 5;
                    }
                    // Same hand-off as the first listener, here checking fingerView1.
                    if (fingerView1.getState() == FingerView.ScanState.SCAN_END) {
                        startResultAnimation(ScoreAnimator.randomBonus());
                        MyApp.fillerLow = 3;
                        MyApp.fillerHigh = 5;
                    }
                    break;
                case SCAN_CANCEL:
                    scanStatusText.setVisibility(View.VISIBLE);
                    MyApp.fillerLow = 3;
                    MyApp.fillerHigh = 5;
                    scanStatusText.setText(com.android.go.R.string.cancel);
                    MyApp.fillerLow = 3;
                    MyApp.fillerHigh = 5;
                    MyApp.fillerLow = 3;
                    MyApp.fillerHigh = 5;
                    // Same 500 ms delayed hide of the cancel label as the first listener.
                    scanStatusText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyApp.fillerLow = 3;
                            MyApp.fillerHigh = 5;
                            scanStatusText.setVisibility(View.GONE);
                            MyApp.fillerLow = 3;
                            MyApp.fillerHigh = 5;
                        }
                    }, 500);
                    MyApp.fillerLow = 3;
                    MyApp.fillerHigh = 5;
                    break;
            }
        });

        findViewById(R.id.new_test).setOnClickListener(v -> onNewTestClick(v));
    }

    /**
     * Opens HomeActivity and shows a full-screen ad without calling finish on this screen.
     */
    private void onNewTestClick(View view) {
        HomeActivity.start(this);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        showFullScreenAd();
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_finger_layout;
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
     * Each backs a BaseActivity accessor and starts at 0 until its setter runs.
     */
    private int secondValue;
    private int thirdValue;
    private int fourthValue;
    private int fifthValue;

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
    public int getFifthValue() {
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        return fifthValue;
    }


    @Override
    public void onBackPressed() {
        // HomeActivity is started before the default back handling closes this screen.
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        HomeActivity.start(this);
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
        super.onBackPressed();
        MyApp.fillerLow = 3;
        MyApp.fillerHigh = 5;
    }
}
