/*
 * Draws a fixed column of 27 index letters at the right edge and turns touches on that column into
 * a selected index. Touch handling stores the finger's y and the chosen index in shared fields,
 * and onDraw reads them to colour the chosen letter and, while touching, to draw a translucent
 * wave and an opaque bubble to the left of the column. The space left of the column exists only
 * for the bubble and ignores touches that start there. Rows are spaced by the actual height, so
 * the column stretches or squeezes to fit.
 */
package com.hc.mylibrary.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A–Z (and #) index bar along the right edge. Touching or sliding over it selects a letter, which
 * is reported to the listener; while the finger is down a wave bulges out of the bar towards the
 * selected letter, carrying a bubble that shows it large.
 */
public class WaveSideBarView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String letter);
    }

    private OnSelectIndexItemListener mListener;
    private final Paint mLetterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mWavePath = new Path();
    private final float mBarWidth;
    /**
     * Used only to ask for a height in onMeasure; drawing and hit-testing use itemHeight()
     * instead.
     */
    private final float mItemHeight;
    private final float mBubbleRadius;
    private final int mTextColor = 0xFF969696;
    private final int mSelectedColor = 0xFF2196F3;
    /**
     * Index into LETTERS, or -1 while no finger is down.
     */
    private int mChoose = -1;
    private boolean mTouching;
    /**
     * Raw y of the last touch, not snapped to a row, so the bubble follows the finger smoothly.
     */
    private float mTouchY;

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        mBarWidth = 24 * density;
        mItemHeight = 16 * density;
        mBubbleRadius = 24 * density;
        mLetterPaint.setTextSize(11 * scaled);
        mLetterPaint.setTextAlign(Paint.Align.CENTER);
        mWavePaint.setStyle(Paint.Style.FILL);
        mWavePaint.setColor(mSelectedColor);
        mBubbleTextPaint.setColor(Color.WHITE);
        mBubbleTextPaint.setTextSize(24 * scaled);
        mBubbleTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Leaves room left of the column for the bubble's 1.5-radius offset plus its radius, e.g.
        // at density 2: 48 + 144 = 192 px plus padding; resolveSize lets an exact or smaller
        // parent spec win.
        int width = (int) (mBarWidth + 3 * mBubbleRadius) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mItemHeight * LETTERS.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float itemHeight() {
        // E.g. a 540 px tall view without padding gives 20 px per letter, whatever mItemHeight is.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    private float barCenterX() {
        return getWidth() - getPaddingRight() - mBarWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float item = itemHeight();
        Paint.FontMetrics fm = mLetterPaint.getFontMetrics();
        // Ascent is negative, so adding half of -(ascent + descent) to the row centre puts the
        // baseline where the glyphs sit vertically centred.
        float textOffset = -(fm.ascent + fm.descent) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            mLetterPaint.setColor(i == mChoose && mTouching ? mSelectedColor : mTextColor);
            float cy = getPaddingTop() + item * i + item / 2;
            canvas.drawText(LETTERS[i], barCenterX(), cy + textOffset, mLetterPaint);
        }
        if (!mTouching || mChoose < 0) {
            return;
        }
        // The wave: a smooth bump out of the bar's left side centred on the finger.
        float edge = getWidth() - getPaddingRight() - mBarWidth;
        float bubbleX = edge - 1.5f * mBubbleRadius;
        // Skips the wave when the bubble would cross the view's left edge; at the measured width
        // it fits with half a radius to spare.
        if (bubbleX - mBubbleRadius < 0) {
            return;
        }
        // Clamped so the whole bubble stays inside the vertical padding.
        float cy = Math.max(getPaddingTop() + mBubbleRadius, Math.min(mTouchY, getHeight() - getPaddingBottom() - mBubbleRadius));
        float span = 3 * mBubbleRadius;
        mWavePath.reset();
        mWavePath.moveTo(edge, cy - span);
        // The two cubics leave the column edge three radii above and below the finger and meet at
        // the bubble centre with vertical tangents, making a round bump; close() runs the straight
        // side back along the edge.
        mWavePath.cubicTo(edge, cy - span / 2, bubbleX, cy - span / 2, bubbleX, cy);
        mWavePath.cubicTo(bubbleX, cy + span / 2, edge, cy + span / 2, edge, cy + span);
        mWavePath.close();
        mWavePaint.setAlpha(60);
        canvas.drawPath(mWavePath, mWavePaint);
        // Back to opaque for the bubble, drawn in the same colour over the wave.
        mWavePaint.setAlpha(255);
        canvas.drawCircle(bubbleX, cy, mBubbleRadius, mWavePaint);
        Paint.FontMetrics bfm = mBubbleTextPaint.getFontMetrics();
        canvas.drawText(LETTERS[mChoose], bubbleX, cy - (bfm.ascent + bfm.descent) / 2, mBubbleTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the letter column takes touches; the rest of the view lets them through.
                if (event.getX() < getWidth() - getPaddingRight() - mBarWidth) {
                    // Returning false on ACTION_DOWN means the rest of this gesture is not
                    // delivered to this view.
                    return false;
                }
                mTouching = true;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the slide.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                select(y);
                return true;
            case MotionEvent.ACTION_MOVE:
                select(y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                // Cleared without a listener call, so the listener only ever receives letters.
                mChoose = -1;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                invalidate();
                return true;
        }
        return true;
    }

    /** Picks the letter under y and reports it when it changes. */
    private void select(float y) {
        mTouchY = y;
        // E.g. no padding, 20 px rows and y = 65 give 3, "D"; the clamp maps anything above the
        // top to "A" and below the bottom to "#".
        int index = (int) ((y - getPaddingTop()) / itemHeight());
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        // Reports only on a change, so sliding within one row notifies once.
        if (index != mChoose) {
            mChoose = index;
            if (mListener != null) {
                mListener.onSelectIndexItem(LETTERS[index]);
            }
        }
        // Redraws even when the letter is unchanged, because mTouchY moved the bubble.
        invalidate();
    }
}
