package com.hc.juniu.tool;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import com.hc.juniu.R;
import com.hc.juniu.http.AppHolder;

/**
 * 验证码倒计时
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    /**
     * @param textView          The TextView
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    /**
     * Shows whole seconds left, truncated, e.g. 59999 ms shows "59s", and keeps the view
     * unclickable while counting.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // A null view only logs and skips the tick; onFinish does not have this check and would
        // throw.
        if (mTextView == null) {
            Log.d(super.toString(), "onTick: \u83b7\u53d6\u9a8c\u8bc1\u7801\u51fa\u9519\u4e86");
            return;
        }
        mTextView.setClickable(false);
        mTextView.setText(millisUntilFinished / 1000 + "s");
        mTextView.setTextColor(AppHolder.getInstance().getResources().getColor(R.color.grey_6));
    }

    @Override
    public void onFinish() {
        // Restores clickability and the main color so the code can be requested again.
        mTextView.setText("\u91cd\u65b0\u53d1\u9001");
        mTextView.setClickable(true);
        mTextView.setTextColor(AppHolder.getInstance().getResources().getColor(R.color.main_color));

    }
}
