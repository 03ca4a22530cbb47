package com.hc.juniu.mould.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Background drawable that repeats the watermark lines over its whole bounds, turned by the given
 * angle.
 */
public class MouldWaterMarkView extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> mLabels;
    private final int mDegrees;
    private final float mGap;
    private final int mBaseAlpha;

    /**
     * @param labels     lines of one watermark block, drawn one under the other
     * @param degrees    rotation of the text, clockwise
     * @param fontSizeSp text size in sp
     * @param color      text colour
     */
    public MouldWaterMarkView(Context context, List<String> labels, int degrees, int fontSizeSp, int color) {
        // A null list draws nothing.
        mLabels = labels == null ? new ArrayList<String>() : labels;
        mDegrees = degrees;
        mPaint.setColor(color);
        // The colour's own alpha is kept so that setAlpha scales it instead of replacing it.
        mBaseAlpha = Color.alpha(color);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSizeSp,
                context.getResources().getDisplayMetrics()));
        mGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (mLabels.isEmpty() || bounds.isEmpty()) {
            return;
        }
        float lineHeight = mPaint.getFontSpacing();
        float blockWidth = 0;
        for (String label : mLabels) {
            blockWidth = Math.max(blockWidth, mPaint.measureText(label == null ? "" : label));
        }
        float stepX = blockWidth + mGap;
        // A row is as tall as all the lines of one block, and blocks are mGap apart in both
        // directions.
        float stepY = lineHeight * mLabels.size() + mGap;
        // The turned grid must still cover the corners, so it spans the bounds' diagonal.
        float diagonal = (float) Math.hypot(bounds.width(), bounds.height());

        canvas.save();
        // Clipping keeps the rotated grid from drawing outside the bounds.
        canvas.clipRect(bounds);
        canvas.rotate(mDegrees, bounds.exactCenterX(), bounds.exactCenterY());
        float startX = bounds.exactCenterX() - diagonal / 2;
        float startY = bounds.exactCenterY() - diagonal / 2;
        int row = 0;
        for (float y = startY; y < startY + diagonal; y += stepY, row++) {
            // Every other row is shifted by half a block, like bricks.
            float offset = (row % 2) * stepX / 2;
            for (float x = startX - offset; x < startX + diagonal; x += stepX) {
                for (int i = 0; i < mLabels.size(); i++) {
                    String label = mLabels.get(i);
                    if (label != null) {
                        // y is the baseline, so line i sits (i + 1) line heights below the row
                        // top.
                        canvas.drawText(label, x, y + lineHeight * (i + 1), mPaint);
                    }
                }
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // Example: colour alpha 128 stays 128 with setAlpha(255); setAlpha(128) gives 64.
        mPaint.setAlpha(mBaseAlpha * alpha / 255);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
