package com.hc.juniu.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Dialog base with window size helpers. A dialog attached to an anchor view opens just below
 * that view, either left-aligned with it or centred under it, each time it is shown.
 */
public class BaseDialog extends AppCompatDialog {

    private static final int ANCHOR_NONE = 0;
    private static final int ANCHOR_LEFT_BOTTOM = 1;
    private static final int ANCHOR_CENTER_BOTTOM = 2;

    private View mAnchor;
    private int mAnchorMode = ANCHOR_NONE;
    private int mOffsetY;

    public BaseDialog(Context context) {
        super(context);
        // FEATURE_NO_TITLE must be requested before the content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Shows the dialog below the anchor with its left edge on the anchor's left edge. */
    public void attachViewLeftBottom(View anchor, int offsetY) {
        mAnchor = anchor;
        mAnchorMode = ANCHOR_LEFT_BOTTOM;
        mOffsetY = offsetY;
    }

    /** Shows the dialog below the anchor, horizontally centred on it. */
    public void attachViewCenterBottom(View anchor, int offsetY) {
        mAnchor = anchor;
        mAnchorMode = ANCHOR_CENTER_BOTTOM;
        mOffsetY = offsetY;
    }

    /** Lets the window wrap its content. */
    protected void setAttributesWrap() {
        setAttributesWH(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected void setAttributesWH(int width, int height) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
        // Placement runs after super.show() and on every show, so the dialog follows the anchor if
        // it moved.
        placeAtAnchor();
    }

    private void placeAtAnchor() {
        Window window = getWindow();
        if (mAnchor == null || mAnchorMode == ANCHOR_NONE || window == null) {
            return;
        }
        int[] location = new int[2];
        mAnchor.getLocationOnScreen(location);
        int screenWidth = mAnchor.getResources().getDisplayMetrics().widthPixels;

        WindowManager.LayoutParams lp = window.getAttributes();
        int x = location[0];
        if (mAnchorMode == ANCHOR_CENTER_BOTTOM) {
            // lp.width is negative for WRAP_CONTENT or MATCH_PARENT, so the decor is measured
            // instead.
            int width = lp.width > 0 ? lp.width : measureWidth(window, screenWidth);
            // Anchor at x=100 with width 200 and a dialog width of 300 gives 100 + 100 - 150 = 50.
            x = location[0] + mAnchor.getWidth() / 2 - width / 2;
            // Keeps the dialog on screen: on a 1080 px screen, x=900 with width 300 becomes 780; a
            // dialog wider than the screen goes to 0.
            x = Math.max(0, Math.min(x, screenWidth - width));
        }
        // TOP|START makes lp.x and lp.y offsets from the window's top-start corner instead of from
        // the centre.
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = x;
        // The top edge sits at the anchor's bottom edge plus offsetY.
        lp.y = location[1] + mAnchor.getHeight() + mOffsetY;
        // Screen coordinates, so the status bar does not shift the window.
        lp.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        window.setAttributes(lp);
    }

    private int measureWidth(Window window, int screenWidth) {
        View decor = window.getDecorView();
        // AT_MOST caps the measured width at the screen width; height is left unbounded.
        decor.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return decor.getMeasuredWidth();
    }
}
