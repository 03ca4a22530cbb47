/*
 * Keeps one Matrix that maps the drawable into the view's content area, and rebuilds it from
 * scratch in fitCenter whenever the drawable or the size changes. Pinch and double-tap both go
 * through zoomTo, which clamps the scale between the fit scale and four times it and then runs
 * keepInView. As a result, every later matrix change starts from the fitted state. onTouchEvent
 * feeds both detectors, then pans the picture by the average finger position and decides on each
 * move whether the parent may take over the gesture.
 */
package com.hc.juniu.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that fits its picture in the centre and lets the user pinch or double-tap to zoom
 * and drag the zoomed picture. A single tap performs a click. While the zoomed picture can still
 * move the way the finger goes, the parent (a ViewPager) is kept from taking the gesture.
 */
public class ZoomImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    /**
     * Holds only scale and translation (setScale, postScale, postTranslate), which is what lets
     * currentScale read the zoom from MSCALE_X alone.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * Scratch array reused by currentScale, so reading the matrix allocates nothing per touch
     * event.
     */
    private final float[] mValues = new float[9];
    /**
     * Scale at which the whole picture fits; it is the lower zoom bound and the reference for
     * isZoomed.
     */
    private float mFitScale = 1f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    /**
     * Average finger position at the last handled event, in view coordinates; a pan moves by the
     * difference from it.
     */
    private float mLastX;
    private float mLastY;
    /**
     * Number of fingers at the last event; it is 0 after a gesture ends, so the next ACTION_DOWN
     * always resets mLastX and mLastY.
     */
    private int mLastPointerCount;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // MATRIX lets the image matrix set below decide placement instead of a built-in scale
        // type.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to the previous scale event, so multiplying it
                // by the current scale turns it into an absolute target for zoomTo.
                zoomTo(currentScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between fitted and doubled; anything more than 1% above fit counts as
                // zoomed and goes back to fit.
                float target = isZoomed() ? mFitScale : mFitScale * DOUBLE_TAP_ZOOM;
                zoomTo(target, e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    /** Shows the whole picture centred, which is also the smallest zoom. */
    private void fitCenter() {
        Drawable d = getDrawable();
        // The constructor of ImageView may call setImageDrawable before the matrix exists.
        if (mMatrix == null || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0
                || viewWidth() <= 0 || viewHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // The smaller of the two ratios makes the whole picture fit: e.g. a 2000x1000 picture in a
        // 1080x1920 area gives min(0.54, 1.92) = 0.54, drawn 1080x540 and shifted down by (1920 -
        // 540) / 2 = 690.
        mFitScale = Math.min(viewWidth() / dw, viewHeight() / dh);
        mMatrix.setScale(mFitScale, mFitScale);
        mMatrix.postTranslate((viewWidth() - dw * mFitScale) / 2, (viewHeight() - dh * mFitScale) / 2);
        setImageMatrix(mMatrix);
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        if (getDrawable() == null) {
            return;
        }
        // E.g. with fit 0.5, a pinch asking for 3 clamps to 2.0 (0.5 * 4), and one asking for 0.3
        // clamps to 0.5.
        float target = Math.max(mFitScale, Math.min(mFitScale * MAX_ZOOM, scale));
        // postScale multiplies, so the ratio to the current scale lands the matrix exactly on
        // target around the focus point.
        float factor = target / currentScale();
        mMatrix.postScale(factor, factor, focusX, focusY);
        keepInView();
        setImageMatrix(mMatrix);
    }

    /** Centres a picture smaller than the view and closes gaps at the edges of a larger one. */
    private void keepInView() {
        RectF rect = pictureRect();
        if (rect == null) {
            return;
        }
        float dx = 0;
        float dy = 0;
        // Centring wins when the picture is no wider than the area: e.g. width 800 in 1000 with
        // left 50 moves by (1000 - 800) / 2 - 50 = 50. A wider picture only has a gap at one edge
        // closed, by sliding that edge back to 0 or to the width.
        if (rect.width() <= viewWidth()) {
            dx = (viewWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth()) {
            dx = viewWidth() - rect.right;
        }
        if (rect.height() <= viewHeight()) {
            dy = (viewHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight()) {
            dy = viewHeight() - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event before panning, so a pinch in progress is already known
        // when ACTION_MOVE is handled below.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);

        int count = event.getPointerCount();
        float x = 0;
        float y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // When a finger is added or lifted the average jumps; restarting the reference point here
        // keeps that jump from being taken as a pan.
        if (count != mLastPointerCount) {
            mLastX = x;
            mLastY = y;
            mLastPointerCount = count;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A zoomed picture claims the gesture from the start; a fitted one lets the parent
                // intercept.
                requestParentKeep(isZoomed());
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mLastX;
                float dy = y - mLastY;
                if (isZoomed() && !mScaleDetector.isInProgress()) {
                    RectF rect = pictureRect();
                    // A finger moving right (dx > 0) can only reveal more while the picture's left
                    // edge is still off-screen; moving left needs the right edge beyond the width.
                    boolean canMoveX = rect != null && ((dx > 0 && rect.left < 0) || (dx < 0 && rect.right > viewWidth()));
                    // A sideways swipe at the picture's edge goes to the pager.
                    requestParentKeep(count > 1 || canMoveX || Math.abs(dy) > Math.abs(dx));
                    mMatrix.postTranslate(dx, dy);
                    keepInView();
                    setImageMatrix(mMatrix);
                } else {
                    // At fit scale nothing pans; only a multi-finger gesture such as a pinch is
                    // kept from the parent.
                    requestParentKeep(count > 1);
                }
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastPointerCount = 0;
                requestParentKeep(false);
                break;
        }
        // Always consuming keeps the rest of the gesture coming here, which the detectors need to
        // see taps and pinches.
        return true;
    }

    private void requestParentKeep(boolean keep) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(keep);
        }
    }

    private boolean isZoomed() {
        // The 1% margin keeps rounding after a zoom back to fit from counting as zoomed.
        return currentScale() > mFitScale * 1.01f;
    }

    private float currentScale() {
        mMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    private RectF pictureRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        // Drawable bounds in its own pixels, mapped through the matrix to where the picture is
        // drawn in the content area.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        return rect;
    }

    private int viewWidth() {
        // Content width; the matrix places the picture inside the padding, so bounds checks
        // compare against this rather than getWidth.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int viewHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
