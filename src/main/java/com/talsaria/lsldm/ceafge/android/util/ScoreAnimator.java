/*
 * Produces the random results and the animation for a score screen. startScoreAnimation counts the
 * score text from 0 to 81 over three seconds. When 81 is reached, onScoreUpdate starts a timer
 * that steps the number one at a time up to the target. Each of those steps replays a scale
 * animation, and the timer finally shows a verdict text chosen by the score range.
 */
package com.talsaria.lsldm.ceafge.android.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.love.tester.android.R;
import com.talsaria.lsldm.ceafge.android.application.MyApp;

import java.util.Random;

public class ScoreAnimator {
    /**
     * 得到随机一个 94~100的随机数
     */
    public static int randomScore() {
        // nextInt(100) gives 0..99, and % 7 maps that to 0..6, so the result is 94..100; for
        // example, a draw of 50 gives 50 % 7 = 1 and a score of 95. Since 100 = 14*7 + 2, the
        // remainders 0 and 1 occur 15 times each, while the others occur 14 times, so 94 and 95
        // are slightly more likely.
        return 94 + new Random().nextInt(100) % 7;
    }

    /**
     * 生成一个 94~100 的随机分数
     */

    public static int randomBonus() {

        // Uses the same formula and the same skewed 94..100 range as randomScore.
        return 94 + new Random().nextInt(100) % 7;
    }

    /**
     * 随机选择一张手指图片
     */
    public static int randomFingerImage() {
        // nextInt(4) yields only 0..3, so the default branch is reached only together with case 3.
        int index = new Random().nextInt(4);

        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        switch (index) {
            case 0:
                return R.mipmap.finger_1;
            case 1:
                return R.mipmap.finger_2;
            case 2:
                return R.mipmap.finger_3;
            case 3:
            default:
                return R.mipmap.finger_4;

        }
    }

    /**
     * 分数开始滚动动画
     * @param score 滚动结束时的分数
     * @param scoreView  滚动时显示的文本控件
     * @param resultView  滚动结束时显示的结果文字
     */
    public static void startScoreAnimation(final int score, final TextView scoreView, final TextView resultView, final Context
            context) {

        // The target score is not known to the animator; it only covers 0..81, and the finer steps
        // up to the score are handled in onScoreUpdate.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 81);
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        valueAnimator.setDuration(3000);

        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        valueAnimator.addUpdateListener(animation -> onScoreUpdate(scoreView, score, context, resultView,
                animation));

        valueAnimator.start();

        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
    }

    /**
     * Runs on every animation frame. It writes the current integer to scoreView, and only on the
     * frame whose value is 81 does it start the second stage.
     */
    private static void onScoreUpdate(final TextView scoreView, final int score, final Context context, final
    TextView resultView, ValueAnimator animation) {
        scoreView.setText(animation.getAnimatedValue().toString());

        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        if (((int) animation.getAnimatedValue()) == 81) {  //当数字滚动到81时  执行 从81到 score 的变化 时间为0.15*(score-80)
            // The duration is (score - 80) * 150 ms with one tick every 150 ms. For a score of 97,
            // that is 17 * 150 = 2550 ms, which gives roughly 17 steps.
            new CountDownTimer((score - 80) * 150, 150) {
                // Starting at 80 makes the first tick show 81, which matches the animator's last
                // value, so the count continues without a jump.
                int count = 80;

                @Override
                public void onTick(long millisUntilFinished) {
                    count++;
                    MyApp.stateFlagA = 3;
                    MyApp.stateFlagB = 5;
                    scoreView.setText(String.valueOf(count));

                    MyApp.stateFlagA = 3;
                    MyApp.stateFlagB = 5;
                    startScaleAnimation(scoreView, context);

                    MyApp.stateFlagA = 3;
                    MyApp.stateFlagB = 5;
                }

                @Override
                public void onFinish() {
                    // onFinish writes score itself, so the final number is correct even if the
                    // timer delivered one tick more or fewer than expected.
                    scoreView.setText(String.valueOf(score));

                    MyApp.stateFlagA = 3;
                    MyApp.stateFlagB = 5;
                    startScaleAnimation(scoreView, context);

                    MyApp.stateFlagA = 3;
                    MyApp.stateFlagB = 5;
                    resultView.setVisibility(View.VISIBLE);

                    MyApp.stateFlagA = 3;
                    MyApp.stateFlagB = 5;
                    // Scores 94–96 get the first text, 97–99 get the second, and only 100 gets the
                    // third.
                    if (score <= 96) {
                        resultView.setText(context.getString(R.string.result_text_1));
                        MyApp.stateFlagA = 3;
                        MyApp.stateFlagB = 5;
                    } else if (score <= 99) {
                        resultView.setText(context.getString(R.string.reslut_text_2));
                        MyApp.stateFlagA = 3;
                        MyApp.stateFlagB = 5;
                    } else {
                        resultView.setText(context.getString(R.string.reslut_text_3));
                        MyApp.stateFlagA = 3;
                        MyApp.stateFlagB = 5;
                    }

                }
            }.start();
            MyApp.stateFlagA = 3;
            MyApp.stateFlagB = 5;
        }
    }

    /**
     * 开始缩放动画
     */
    private static void startScaleAnimation(final View view, Context context) {
        // Clearing first makes each call restart the scale from its beginning, even when the
        // previous scale is still running, because ticks arrive every 150 ms.
        view.clearAnimation();

        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_text_scale);
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        view.startAnimation(anim);

        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
    }


}
