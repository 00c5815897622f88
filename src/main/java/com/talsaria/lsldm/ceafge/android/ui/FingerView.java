/*
 * Inflates layout_finger into itself and drives its progress view and finger image from one
 * ValueAnimator. Touch handling, the animator's lifecycle callbacks and its per-frame updates all
 * write the shared state field, and each change is reported to an optional ScanListener. On each
 * frame the animated fraction becomes a downward translation of the progress view, scaled by the
 * height saved in onMeasure. A completed run also swaps the finger image for one chosen by
 * ScoreAnimator.
 */
package com.talsaria.lsldm.ceafge.android.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.love.tester.android.R;
import com.talsaria.lsldm.ceafge.android.application.MyApp;
import com.talsaria.lsldm.ceafge.android.util.ScoreAnimator;

/**
 * Hold-to-scan view. Pressing starts a 3000 ms run after a 500 ms delay, which slides the progress
 * view down the view's height. Releasing, or a parent taking the gesture, cancels the run. A
 * completed run sets SCAN_END, and after that touches are ignored.
 */
public class FingerView extends ConstraintLayout {
    /**
     * Null until the first press; each press that starts a run replaces it with a new animator.
     */
    ValueAnimator animator;
    /**
     * Null until a run starts. Touch handling, animator callbacks and frame updates all write it.
     */
    ScanState state;
    View rootView;
    ImageView fingerImage;
    View progressView;
    ScanListener listener;
    /**
     * Stored only through the accessors below; nothing in this class draws with these values.
     */
    private int fingerWidth;
    private int fingerHeight;
    private int fingerAlpha;
    private int fingerColor;
    private int fingerOffset;
    /**
     * Updated on every measure pass. A run before the first measure would translate by 0.
     */
    float measuredHeight;

    /**
     * Read when the animator is built, so a change affects only later runs.
     */
    long animationDuration = 3000;

    public int getFingerWidth() {
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        return fingerWidth;
    }

    public void setFingerWidth(int fingerWidth) {
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        this.fingerWidth = fingerWidth;
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
    }

    public int getFingerHeight() {
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        return fingerHeight;
    }

    public void setFingerHeight(int fingerHeight) {
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        this.fingerHeight = fingerHeight;
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
    }

    public int getFingerAlpha() {
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        return fingerAlpha;
    }

    public void setFingerAlpha(int fingerAlpha) {
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        this.fingerAlpha = fingerAlpha;
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
    }

    public int getFingerColor() {
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        return fingerColor;
    }

    public void setFingerColor(int fingerColor) {
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        this.fingerColor = fingerColor;
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
    }

    public int getFingerOffset() {
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        return fingerOffset;
    }

    public void setFingerOffset(int fingerOffset) {
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        this.fingerOffset = fingerOffset;
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
    }

    /**
     * Both shorter constructors chain to the three-argument one, which does the inflation.
     */
    public FingerView(Context context) {
        this(context, null);
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
    }

    public FingerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
    }


    public FingerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        // With attachToRoot true, inflate returns the root, which is this view itself, and the
        // layout's children are added under it.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_finger, this, true);
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        // Both ids must exist in layout_finger; otherwise these fields are null and the later
        // setVisibility or setImageResource calls throw.
        progressView = rootView.findViewById(R.id.your_finger_progree);
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        fingerImage = rootView.findViewById(R.id.iv_finger);
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN declines the gesture, so the view gets no later events
        // from it.
        if (state == ScanState.SCAN_END) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new run starts only when there is no animator yet or the current one reports
                // it is not running.
                if (animator == null || !animator.isRunning()) {
                    startScanAnimation();
                    MyApp.stateFlagA = 3;
                    MyApp.stateFlagB = 5;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // state is set to SCAN_CANCEL before cancel(), so the onAnimationEnd that Android
            // fires after onAnimationCancel takes its cancel branch and does not set SCAN_END.
            case MotionEvent.ACTION_UP:
                state = ScanState.SCAN_CANCEL;
                MyApp.stateFlagA = 3;
                MyApp.stateFlagB = 5;
                animator.cancel();
                MyApp.stateFlagA = 3;
                MyApp.stateFlagB = 5;
                break;
        }
        // Consuming the event keeps the rest of the gesture, including ACTION_UP, coming to this
        // view.
        return true;
    }

    private void startScanAnimation() {
        // The value runs from 0 to 1 and is used as a fraction of measuredHeight.
        animator = ValueAnimator.ofFloat(0, 1f);
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        animator.setDuration(animationDuration);
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;

        // 启动变换前的延迟时间
        animator.setStartDelay(500);
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        animator.addUpdateListener(this::onScanProgress);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                MyApp.stateFlagA = 3;
                MyApp.stateFlagB = 5;
                state = ScanState.START;
                MyApp.stateFlagA = 3;
                MyApp.stateFlagB = 5;
                if (listener != null) {
                    listener.onScanResult(state);
                    MyApp.stateFlagA = 3;
                    MyApp.stateFlagB = 5;
                }
                progressView.setVisibility(View.VISIBLE);
                MyApp.stateFlagA = 3;
                MyApp.stateFlagB = 5;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                MyApp.stateFlagA = 3;
                MyApp.stateFlagB = 5;
                // On cancel, Android calls onAnimationCancel and then onAnimationEnd, so the
                // listener hears SCAN_CANCEL twice for one cancelled run.
                if (state == ScanState.SCAN_CANCEL) {
                    if (listener != null) {
                        listener.onScanResult(state);
                        MyApp.stateFlagA = 3;
                        MyApp.stateFlagB = 5;
                    }
                } else {
                    // Reached only when the run completes; SCAN_END also makes onTouchEvent refuse
                    // every later gesture.
                    state = ScanState.SCAN_END;
                    MyApp.stateFlagA = 3;
                    MyApp.stateFlagB = 5;
                    if (listener != null) {
                        listener.onScanResult(state);
                        MyApp.stateFlagA = 3;
                        MyApp.stateFlagB = 5;
                    }
                    fingerImage.setImageResource(ScoreAnimator.randomFingerImage());
                    MyApp.stateFlagA = 3;
                    MyApp.stateFlagB = 5;
                    // The progress view is hidden, but its translationY stays where the run left
                    // it.
                    progressView.setVisibility(View.INVISIBLE);
                    MyApp.stateFlagA = 3;
                    MyApp.stateFlagB = 5;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                MyApp.stateFlagA = 3;
                MyApp.stateFlagB = 5;
                state = ScanState.SCAN_CANCEL;
                MyApp.stateFlagA = 3;
                MyApp.stateFlagB = 5;
                if (listener != null) {
                    listener.onScanResult(state);
                    MyApp.stateFlagA = 3;
                    MyApp.stateFlagB = 5;
                }
                // The translation is left as it was, and the next run's first frame moves the view
                // again.
                progressView.setVisibility(View.INVISIBLE);
                MyApp.stateFlagA = 3;
                MyApp.stateFlagB = 5;
            }
        });
        animator.start();
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
    }

    /**
     * Runs on every animation frame, so the listener gets many SCANING calls per run.
     */
    private void onScanProgress(ValueAnimator animation) {
        state = ScanState.SCANING;
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        if (listener != null) {
            listener.onScanResult(state);
            MyApp.stateFlagA = 3;
            MyApp.stateFlagB = 5;
        }
        float progress = (float) animation.getAnimatedValue();
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        // Posting to fingerImage's queue applies the translation on a later pass of the UI loop,
        // not within this callback.
        fingerImage.post(() -> moveProgressView(progress));
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
    }

    private void moveProgressView(float progress) {
        // Example: with measuredHeight 800 and progress 0.5, translationY becomes 400 pixels.
        progressView.setTranslationY(measuredHeight * progress);
    }

    /**
     * null is allowed, because each report checks for a listener first.
     */
    public void setListener(ScanListener listener) {
        this.listener = listener;
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        measuredHeight = getMeasuredHeight();
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
    }

    public ScanState getState() {
        return state;
    }

    /**
     * Receives START when a run begins, SCANING on each frame, then SCAN_CANCEL or SCAN_END.
     */
    public interface ScanListener {
        void onScanResult(ScanState state);
    }

    public enum ScanState {
        START, SCANING, SCAN_CANCEL, SCAN_END
    }
}
