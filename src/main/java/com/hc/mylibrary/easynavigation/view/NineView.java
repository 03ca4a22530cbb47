/*
 * Draws a rule-of-thirds grid, two horizontal and two vertical lines across the view in a 4 px
 * teal stroke, unless setShowHelpBox(false) is in effect. The line positions come from
 * getHeightWidth, which drawContent calls before drawing.
 */
package com.hc.mylibrary.easynavigation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 九宫格辅助线视图
 */

public class NineView extends View {
    public NineView(Context context) {
        super(context);
        initView(context);
    }

    public NineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    int lineX;
    int lineX2;
    int lineY;
    int lineY2;
    int width;
    int height;

    int lineWidth = 4;// 线宽
    int color;
    private Paint linePaint = new Paint();
    private boolean isShowHelpBox = true;

    public void setShowHelpBox(boolean showHelpBox) {
        isShowHelpBox = showHelpBox;
        invalidate();
    }

    /**
     * Cleared by the first getHeightWidth call, so the positions are computed once.
     */
    boolean isInitLayout = true;

    private void initView(Context context) {
        color = Color.parseColor("#13D4C6");
        linePaint.setColor(color);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);
    }


    /**
     * Reads the size and computes the line positions on its first call only, so later size changes
     * are not picked up. Each line is shifted left or up by half the stroke width. Example: width
     * 1080 gives lineX 358 and lineX2 718.
     */
    public void getHeightWidth() {
        if (isInitLayout) {
            isInitLayout = false;
            width = getWidth();
            height = getHeight();
            lineX = width / 3;
            lineX2 = lineX * 2;
            lineY = height / 3;
            lineY2 = lineY * 2;
            lineX = lineX - lineWidth / 2;
            lineX2 = lineX2 - lineWidth / 2;
            lineY = lineY - lineWidth / 2;
            lineY2 = lineY2 - lineWidth / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    private void drawContent(Canvas canvas) {
        if (!isShowHelpBox) {
            return;
        }
        getHeightWidth();
        // Nothing is drawn while the recorded width is 0.
        if (width > 0) {
            canvas.drawLine(0, lineY, width, lineY, linePaint);
            canvas.drawLine(0, lineY2, width, lineY2, linePaint);
            canvas.drawLine(lineX, 0, lineX, height, linePaint);
            canvas.drawLine(lineX2, 0, lineX2, height, linePaint);
        }
    }


}
