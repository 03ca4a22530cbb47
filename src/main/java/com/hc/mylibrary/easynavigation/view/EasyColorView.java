/*
 * Shows a row of nine colour swatches and tracks which one is selected, reporting the choice to an
 * optional OnClick listener. initViews inflates the swatch row, wires each swatch to onClick, and
 * marks the first swatch without notifying anyone. A tap maps the touched swatch to its index and
 * calls selColor with notification on. selColor(int, boolean) resets every swatch, then hands the
 * chosen one and its hex colour to selColor(ImageView, String, int), which draws the choice mark
 * and, if allowed, calls the listener.
 */
package com.hc.mylibrary.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hc.mylibrary.R;

public class EasyColorView extends LinearLayout implements View.OnClickListener {

    private LinearLayout contentView;
    /**
     * Swatches in layout order; the digit in each name is the position passed to selColor and
     * reported to the listener.
     */
    ImageView iv_0, iv_1, iv_2, iv_3, iv_4, iv_5, iv_6, iv_7, iv_8;
    OnClick onClick;
    /**
     * Overwritten by every selColor(int, boolean) call and read by the marking step, so a silent
     * selection produces no callback.
     */
    boolean canClick = true;

    public EasyColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public EasyColorView(Context context) {
        super(context);
        initViews(context, null);
    }


    /**
     * 初始化页面布局
     */
    private void initViews(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        // The inflated row becomes the only child added here, centred by the gravity set just
        // above.
        contentView = (LinearLayout) View.inflate(context, R.layout.ll_color, null);
        iv_0 = contentView.findViewById(R.id.iv_0);
        iv_1 = contentView.findViewById(R.id.iv_1);
        iv_2 = contentView.findViewById(R.id.iv_2);
        iv_3 = contentView.findViewById(R.id.iv_3);
        iv_4 = contentView.findViewById(R.id.iv_4);
        iv_5 = contentView.findViewById(R.id.iv_5);
        iv_6 = contentView.findViewById(R.id.iv_6);
        iv_7 = contentView.findViewById(R.id.iv_7);
        iv_8 = contentView.findViewById(R.id.iv_8);
        iv_0.setOnClickListener(this);
        iv_1.setOnClickListener(this);
        iv_2.setOnClickListener(this);
        iv_3.setOnClickListener(this);
        iv_4.setOnClickListener(this);
        iv_5.setOnClickListener(this);
        iv_6.setOnClickListener(this);
        iv_7.setOnClickListener(this);
        iv_8.setOnClickListener(this);
        addView(contentView);
        // Marks the first swatch at construction with notification off; no listener can have been
        // set yet at this point.
        selColor(0, false);
    }

    @Override
    public void onClick(View v) {
        // Identity comparison maps the tapped view to its index; taps always allow the callback.
        if (v == iv_0) {
            selColor(0, true);
        } else if (v == iv_1) {
            selColor(1, true);
        } else if (v == iv_2) {
            selColor(2, true);
        } else if (v == iv_3) {
            selColor(3, true);
        } else if (v == iv_4) {
            selColor(4, true);
        } else if (v == iv_5) {
            selColor(5, true);
        } else if (v == iv_6) {
            selColor(6, true);
        } else if (v == iv_7) {
            selColor(7, true);
        } else if (v == iv_8) {
            selColor(8, true);
        }
    }

    /**
     * Resets all nine swatches to their plain drawables first, so at most one shows the choice
     * mark afterwards. A pos outside 0..8 matches no case, leaving none marked and sending no
     * callback.
     */
    public void selColor(int pos, boolean canClick) {
        this.canClick = canClick;
        iv_0.setImageResource(R.drawable.oval_color_0);
        iv_1.setImageResource(R.drawable.oval_color_1);
        iv_2.setImageResource(R.drawable.oval_color_2);
        iv_3.setImageResource(R.drawable.oval_color_3);
        iv_4.setImageResource(R.drawable.oval_color_4);
        iv_5.setImageResource(R.drawable.oval_color_5);
        iv_6.setImageResource(R.drawable.oval_color_6);
        iv_7.setImageResource(R.drawable.oval_color_7);
        iv_8.setImageResource(R.drawable.oval_color_8);
        switch (pos) {
            case 0:
                selColor(iv_0, "#60403F", pos);
                break;
            case 1:
                selColor(iv_1, "#000000", pos);
                break;
            case 2:
                selColor(iv_2, "#807F80", pos);
                break;
            case 3:
                selColor(iv_3, "#CCCCCC", pos);
                break;
            case 4:
                selColor(iv_4, "#FEFEFE", pos);
                break;
            case 5:
                selColor(iv_5, "#F9EFF9", pos);
                break;
            case 6:
                selColor(iv_6, "#F9E1F0", pos);
                break;
            case 7:
                selColor(iv_7, "#EC65A2", pos);
                break;
            case 8:
                selColor(iv_8, "#F0B2D7", pos);
                break;

        }
    }

    public void selColor(ImageView view, String color, int pos) {
        // Color.parseColor turns the six-digit hex string into an ARGB int with full alpha. The
        // callback fires only when a listener exists and the latest selColor(int, boolean) call
        // allowed it.
        view.setImageResource(R.drawable.ic_item_choice);
        if (onClick != null && canClick) {
            onClick.selectColor(Color.parseColor(color), pos);
        }
    }

    public interface OnClick {
        void selectColor(int color, int postiton);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

}
