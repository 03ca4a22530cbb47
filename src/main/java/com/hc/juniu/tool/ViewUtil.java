/*
 * Slides one view in and out from a chosen edge with 200 ms TranslateAnimations. A showXView call
 * must come first: it stores the view and builds the show/close pair, and init adds a listener
 * that sets the view GONE when the close animation ends. showTimeList then makes a GONE view
 * visible and plays the entry, while closeTimeList waits 100 ms and plays the exit only if the
 * close came more than 100 ms after the last show.
 */
package com.hc.juniu.tool;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ViewUtil {
    /**
     * 弹出动画
     */
    TranslateAnimation mShowAction;
    /**
     * 关闭动画
     */
    TranslateAnimation mCloseAction;

    /**
     * Both stamps are read when the delayed close runs, not when it is posted, so a later show or
     * close call changes the outcome.
     */
    long timeShow, timeClose;

    /**
     * Set by the last showXView call; showTimeList, closeTimeList and close do nothing while it is
     * null.
     */
    View view;

    /**
     * 底部弹出
     */
    public void showBottomView(View view) {
        this.view = view;
        // Y fractions of the view's own height: entry runs from 1 (fully below) to 0, exit from 0
        // back to 1.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);

        mCloseAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        init();
    }

    public void showTopView(View view) {
        this.view = view;
        // Enters from one full height above and closes back out upward.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0.0f);

        mCloseAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        init();
    }

    /**
     * 左侧弹出
     */
    public void showLeftView(View view) {
        this.view = view;
        // X fractions of the view's width: entry from -1 (one width to the left) to 0, exit from 0
        // to -1; showRightView mirrors this with +1.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.0f);

        mCloseAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.0f);
        init();
    }

    /**
     * 右侧弹出
     */
    public void showRightView(View view) {
        this.view = view;
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.0f);

        mCloseAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.0f);
        init();
    }

    private void init() {
        mShowAction.setDuration(200);
        // Only the close animation gets the GONE listener, so the entry leaves visibility as
        // showTimeList set it.
        mCloseAction.setDuration(200);
        mCloseAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void showTimeList() {
        timeShow = System.currentTimeMillis();
        // A view that is INVISIBLE or already VISIBLE is not animated, though timeShow is still
        // updated.
        if (view != null && View.GONE == view.getVisibility()) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(mShowAction);
        }
    }

    /**
     * 延迟关闭视图
     */
    public void closeTimeList() {
        timeClose = System.currentTimeMillis();
        if (view != null) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example: show at 1000 ms and close at 1050 ms gives 50, so the exit is
                    // skipped; close at 1200 ms gives 200 and the exit plays, its listener then
                    // setting GONE.
                    if (timeClose - timeShow > 100
                            && view.getVisibility() == View.VISIBLE) {
                        view.startAnimation(mCloseAction);
                    }
                }
            }, 100);
        }
    }

    public void close() {
        if (view != null) {
            view.clearAnimation();
        }
    }
}
