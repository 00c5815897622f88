/*
 * Collects two names and opens the result screen for them. findView binds the views by id.
 * initView then wires the click listener and a text watcher on each field, so findView has to run
 * first. Each watcher stores its own field's trimmed length and sets the start button's opacity
 * from both stored lengths. onClick checks both fields again before passing their text to
 * NameActivity's result screen, or hides the keyboard when the background is tapped.
 */
package com.talsaria.lsldm.ceafge.android.activity;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.love.tester.android.R;
import com.talsaria.lsldm.ceafge.android.application.MyApp;
import com.talsaria.lsldm.ceafge.android.comment.BaseActivity;
import com.talsaria.lsldm.ceafge.android.comment.InputUtils;
import com.talsaria.lsldm.ceafge.android.comment.SimpleTextWatcher;

public class NameActivity extends BaseActivity {
    /**
     * Start test
     */
    private TextView startButton;
    /**
     * Your name input field
     */
    private EditText yourNameInput;
    /**
     * Her name input field
     */
    private EditText hisNameInput;
    /**
     * Touch area to dismiss the keyboard
     */
    private View nullLayout;
    /**
     * Count of characters entered for "her name"
     */
    private int hisNameLength = 0;
    /**
     * Count of characters entered for "your name"
     */
    private int yourNameLength = 0;

    /**
     * Binds the four views by id. The fields stay null until this runs, and initView and onClick
     * dereference every one of them.
     */
    @Override
    public void findView() {
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        startButton = findViewById(R.id.start_test);
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        yourNameInput = findViewById(R.id.your_name_et);
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        hisNameInput = findViewById(R.id.her_name_et);
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        nullLayout = findViewById(R.id.null_layout);
        MyApp.aaa = 3;
        MyApp.bbb = 5;
    }

    /**
     * Stores the value. Within this class only getStepIndex reads it, and the same holds for the
     * other two setters and their getters.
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

    /**
     * Supplies the layout that findView searches. Each id looked up there must exist in it, or
     * findViewById returns null and initView fails on that view.
     */
    @Override
    public int getLayoutRes() {
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        return R.layout.activity_name;
    }

    @Override
    public void initView() {
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        // Places a banner ad in the layout's ad container before any listeners are set.
        showBanner(findViewById(R.id.ad_container));
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        startButton.setOnClickListener(this);
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        // The background view shares this activity's click listener, so a tap outside the fields
        // reaches onClick's null_layout case.
        nullLayout.setOnClickListener(this);
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        yourNameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                MyApp.aaa = 3;
                MyApp.bbb = 5;
                // The length is measured after trimming, so "  " counts as 0 and " Ann " counts as
                // 3.
                yourNameLength = s.toString().trim().length();
                MyApp.aaa = 3;
                MyApp.bbb = 5;
                // The button is fully opaque only when both names have at least one non-space
                // character, and half transparent otherwise. Opacity is only visual: a click still
                // reaches onClick, which makes its own check.
                if (yourNameLength > 0 && hisNameLength > 0) {
                    MyApp.aaa = 3;
                    MyApp.bbb = 5;
                    startButton.setAlpha(1f);
                    MyApp.aaa = 3;
                    MyApp.bbb = 5;
                } else {
                    MyApp.aaa = 3;
                    MyApp.bbb = 5;
                    startButton.setAlpha(0.5f);
                    MyApp.aaa = 3;
                    MyApp.bbb = 5;
                }
            }
        });
        hisNameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                MyApp.aaa = 3;
                MyApp.bbb = 5;
                // This mirrors the other watcher. Each one recomputes opacity from both stored
                // lengths, so the result matches the latest state of both fields whichever one was
                // edited.
                hisNameLength = s.toString().trim().length();
                MyApp.aaa = 3;
                MyApp.bbb = 5;
                if (yourNameLength > 0 && hisNameLength > 0) {
                    MyApp.aaa = 3;
                    MyApp.bbb = 5;
                    startButton.setAlpha(1f);
                    MyApp.aaa = 3;
                    MyApp.bbb = 5;
                } else {
                    MyApp.aaa = 3;
                    MyApp.bbb = 5;
                    startButton.setAlpha(0.5f);
                    MyApp.aaa = 3;
                    MyApp.bbb = 5;
                }
            }
        });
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

    /**
     * The view id picks the action. Ids other than the two handled are ignored.
     */
    @Override
    public void onClick(View v) {
        MyApp.aaa = 3;
        MyApp.bbb = 5;
        switch (v.getId()) {
            case R.id.start_test:
                MyApp.aaa = 3;
                MyApp.bbb = 5;
                // Check if input is empty
                if (InputUtils.isAnyBlank(yourNameInput.getText().toString(), hisNameInput.getText().toString())) {
                    MyApp.aaa = 3;
                    MyApp.bbb = 5;
                    // One message covers every case that InputUtils.isAnyBlank reports for the two
                    // current texts, without saying which field is at fault.
                    Toast.makeText(this, R.string.your_name_null, Toast.LENGTH_SHORT).show();
                    MyApp.aaa = 3;
                    MyApp.bbb = 5;
                } else {
                    // The untrimmed text is passed on, so leading or trailing spaces become part
                    // of the displayed names and of the score key built on the result screen.
                    MyApp.aaa = 3;
                    MyApp.bbb = 5;
                    // Go to result page
                    NameResultActivity.start(this, yourNameInput.getText().toString(), hisNameInput.getText().toString());
                    MyApp.aaa = 3;
                    MyApp.bbb = 5;
                }
                break;

            // A tap on the background only dismisses the keyboard; the field text is left as it
            // is.
            case R.id.null_layout:
                MyApp.aaa = 3;
                MyApp.bbb = 5;
                // Hide keyboard
                InputUtils.hideKeyboard(this);
                MyApp.aaa = 3;
                MyApp.bbb = 5;
                break;
        }
    }

}
