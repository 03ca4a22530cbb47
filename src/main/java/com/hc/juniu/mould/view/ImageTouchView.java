/*
 * Shows one bitmap that the user moves by dragging inside its frame, and scales and rotates by
 * dragging the control icon at a frame corner. The state is the centre point in parent
 * coordinates, the scale and the degree. transformChanged turns them into a view size that fits
 * the rotated frame plus half the control's touch size. updatePosition shifts x/y so the view's
 * centre lands on the centre point. onDraw and the hit tests all work about the view's centre, so
 * setters and touch moves must go through transformChanged or updatePosition to keep size and
 * placement in step with the state.
 */
package com.hc.juniu.mould.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hc.juniu.R;

/**
 * A picture that can be dragged, and scaled and rotated with the control icon at one corner of its
 * dashed frame. The view is sized to the rotated frame and placed (through its x/y) so that its
 * centre is the picture's centre point in the parent.
 */
public class ImageTouchView extends View {
    /**
     * Corner codes read by controlPoint: 0 and 3 take the frame's negative x half, 0 and 1 its
     * negative y half; any other value ends up at the right-bottom corner.
     */
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int RIGHT_BOTTOM = 2;
    public static final int LEFT_BOTTOM = 3;

    /**
     * Bounds for mScale, applied both by setImageScale and by control drags.
     */
    private static final float MIN_SCALE = 0.1f;
    private static final float MAX_SCALE = 10f;
    /**
     * What the current gesture does; chosen at ACTION_DOWN and cleared at up or cancel.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_CONTROL = 2;

    private Bitmap mBitmap;
    /**
     * In the parent's coordinates; the view is placed around this point rather than the point
     * being stored relative to the view.
     */
    private final PointF mCenterPoint = new PointF();
    private float mScale = 1f;
    private float mDegree = 0f;
    private int mControlLocation = RIGHT_BOTTOM;
    private boolean mAutoMoveTop;
    private Drawable mControlDrawable;

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Frame padding, control touch diameter and fallback icon size, all in pixels fixed from the
     * density at construction.
     */
    private final float mFramePadding;
    private final float mTouchControlSize;
    private final float mDefaultControlSize;
    /**
     * Size computed by transformChanged and reported by onMeasure; zero until the first bitmap or
     * scale is set.
     */
    private int mViewWidth;
    private int mViewHeight;

    private int mMode = MODE_NONE;
    private float mLastX;
    private float mLastY;
    /**
     * Snapshot taken at the start of a control drag; each move is measured against it rather than
     * the previous event, so small errors do not build up over a long drag.
     */
    private float mStartDistance;
    private float mStartAngle;
    private float mStartScale;
    private float mStartDegree;

    public ImageTouchView(Context context) {
        this(context, null);
    }

    public ImageTouchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // For example, at density 3 the frame padding is 12 px, the control touch circle is 96 px
        // across and the fallback icon is 72 px.
        float density = context.getResources().getDisplayMetrics().density;
        mFramePadding = 4 * density;
        mTouchControlSize = 32 * density;
        mDefaultControlSize = 24 * density;
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(density);
        mFramePaint.setColor(0xFF8A8A8A);
        mFramePaint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
        mControlDrawable = ContextCompat.getDrawable(context, R.drawable.ic_water_rotate);
    }

    /** Sets the picture (the method name keeps the callers' spelling). */
    public void setImageBitamp(Bitmap bitmap) {
        mBitmap = bitmap;
        transformChanged();
    }

    public void setImageScale(float scale) {
        // Clamped, so 0.05 becomes 0.1 and 20 becomes 10.
        mScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        transformChanged();
    }

    /** Centre of the picture in the parent's coordinates. */
    public void setCenterPoint(PointF centerPoint) {
        // The values are copied, so later changes to the caller's PointF do not move the view.
        mCenterPoint.set(centerPoint);
        updatePosition();
    }

    /** Corner of the frame holding the control icon: LEFT_TOP, RIGHT_TOP, RIGHT_BOTTOM or LEFT_BOTTOM. */
    public void setControlLocation(int location) {
        mControlLocation = location;
        invalidate();
    }

    /** When true, touching the picture brings it in front of its siblings. */
    public void setAutoMoveTop(boolean autoMoveTop) {
        mAutoMoveTop = autoMoveTop;
    }

    public void setFrameColor(int color) {
        mFramePaint.setColor(color);
        invalidate();
    }

    public void setControlDrawable(Drawable drawable) {
        mControlDrawable = drawable;
        invalidate();
    }

    /** Recomputes the view size for the current picture, scale and angle, and places it. */
    private void transformChanged() {
        float halfW = halfFrameWidth();
        float halfH = halfFrameHeight();
        double rad = Math.toRadians(mDegree);
        float cos = (float) Math.abs(Math.cos(rad));
        float sin = (float) Math.abs(Math.sin(rad));
        // Half extents of the upright box around the rotated frame, plus half the touch size so
        // the control can be reached at any angle. Example at density 1 with a 100x50 bitmap at
        // scale 1: halfW 54, halfH 29; at 90 degrees extentX = 29 + 16 = 45 and extentY = 54 + 16
        // = 70, so the view is 90 x 140.
        float extentX = halfW * cos + halfH * sin + mTouchControlSize / 2;
        float extentY = halfW * sin + halfH * cos + mTouchControlSize / 2;
        mViewWidth = (int) Math.ceil(extentX * 2);
        mViewHeight = (int) Math.ceil(extentY * 2);
        // requestLayout lets onMeasure report the new size; placing at once keeps the centre fixed
        // until that layout happens.
        requestLayout();
        updatePosition();
        invalidate();
    }

    private void updatePosition() {
        // For a view 90 wide centred at x 200, x becomes 155.
        setX(mCenterPoint.x - mViewWidth / 2f);
        setY(mCenterPoint.y - mViewHeight / 2f);
    }

    private float halfFrameWidth() {
        // Zero without a bitmap, which leaves the view just the size of the control's touch area.
        return mBitmap == null ? 0 : mBitmap.getWidth() * mScale / 2 + mFramePadding;
    }

    private float halfFrameHeight() {
        return mBitmap == null ? 0 : mBitmap.getHeight() * mScale / 2 + mFramePadding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored; the size depends only on picture, scale and
        // angle.
        setMeasuredDimension(mViewWidth, mViewHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // x/y depend on the layout position, so they are set again after every layout.
        updatePosition();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        float halfW = halfFrameWidth();
        float halfH = halfFrameHeight();
        float bw = mBitmap.getWidth() * mScale / 2;
        float bh = mBitmap.getHeight() * mScale / 2;

        canvas.save();
        // The origin moves to the view centre, which is the picture centre, before rotating, so
        // the picture turns about its own middle.
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        canvas.rotate(mDegree);
        // The bitmap is scaled into the destination rect at draw time; the bitmap itself is never
        // resized.
        canvas.drawBitmap(mBitmap, null, new RectF(-bw, -bh, bw, bh), mBitmapPaint);
        canvas.drawRect(-halfW, -halfH, halfW, halfH, mFramePaint);
        // Restored before the icon, so the icon sits at the rotated corner but stays upright.
        canvas.restore();

        if (mControlDrawable != null) {
            PointF p = controlPoint();
            // Uses the drawable's own size when it has one; a drawable that reports -1, such as a
            // plain colour, gets the fallback size.
            int w = mControlDrawable.getIntrinsicWidth() > 0 ? mControlDrawable.getIntrinsicWidth() : (int) mDefaultControlSize;
            int h = mControlDrawable.getIntrinsicHeight() > 0 ? mControlDrawable.getIntrinsicHeight() : (int) mDefaultControlSize;
            mControlDrawable.setBounds((int) (p.x - w / 2f), (int) (p.y - h / 2f),
                    (int) (p.x + w / 2f), (int) (p.y + h / 2f));
            mControlDrawable.draw(canvas);
        }
    }

    /** The control corner of the rotated frame, in this view's coordinates. */
    private PointF controlPoint() {
        // The chosen corner in frame coordinates is rotated by mDegree and moved to the view
        // centre. Example: right-bottom corner with halfW 54 and halfH 29 at 90 degrees gives
        // (-29, 54), so the icon is 29 px left of and 54 px below the centre.
        float x = mControlLocation == LEFT_TOP || mControlLocation == LEFT_BOTTOM ? -halfFrameWidth() : halfFrameWidth();
        float y = mControlLocation == LEFT_TOP || mControlLocation == RIGHT_TOP ? -halfFrameHeight() : halfFrameHeight();
        double rad = Math.toRadians(mDegree);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        return new PointF(getWidth() / 2f + x * cos - y * sin, getHeight() / 2f + x * sin + y * cos);
    }

    /** Whether the local point lies inside the rotated frame. */
    private boolean isInFrame(float x, float y) {
        // Rotating by minus mDegree brings the touch into the frame's own axes, where the frame is
        // a plain upright box.
        double rad = Math.toRadians(-mDegree);
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        float rx = (float) (dx * Math.cos(rad) - dy * Math.sin(rad));
        float ry = (float) (dx * Math.sin(rad) + dy * Math.cos(rad));
        return Math.abs(rx) <= halfFrameWidth() && Math.abs(ry) <= halfFrameHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        // Positions in the parent's coordinates stay steady while the view itself moves.
        float px = getX() + event.getX();
        float py = getY() + event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                PointF control = controlPoint();
                // The control is tested first, so a touch within the icon's circle scales and
                // rotates even where it also lies inside the frame.
                if (mControlDrawable != null
                        && Math.hypot(event.getX() - control.x, event.getY() - control.y) <= mTouchControlSize / 2) {
                    mMode = MODE_CONTROL;
                    mStartDistance = (float) Math.hypot(px - mCenterPoint.x, py - mCenterPoint.y);
                    mStartAngle = angleTo(px, py);
                    mStartScale = mScale;
                    mStartDegree = mDegree;
                } else if (isInFrame(event.getX(), event.getY())) {
                    mMode = MODE_DRAG;
                } else {
                    // Returning false outside both areas lets touches in the view's empty corners
                    // reach views beneath it.
                    return false;
                }
                mLastX = px;
                mLastY = py;
                if (mAutoMoveTop) {
                    bringToFront();
                }
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over mid-gesture; released again at up
                    // or cancel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mMode == MODE_DRAG) {
                    // A drag moves only the centre by the pointer's delta in parent coordinates,
                    // so the size is not recomputed.
                    mCenterPoint.offset(px - mLastX, py - mLastY);
                    updatePosition();
                } else if (mMode == MODE_CONTROL && mStartDistance > 0) {
                    float distance = (float) Math.hypot(px - mCenterPoint.x, py - mCenterPoint.y);
                    // Scale follows the distance ratio: start scale 1, start distance 80 and
                    // current distance 120 give 1.5.
                    mScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mStartScale * distance / mStartDistance));
                    // The pointer's angle change is added: moving from 45 to 135 degrees turns the
                    // picture 90 degrees further. Where atan2 wraps at ±180 the value jumps by
                    // 360, which draws the same way.
                    mDegree = mStartDegree + angleTo(px, py) - mStartAngle;
                    transformChanged();
                }
                mLastX = px;
                mLastY = py;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMode = MODE_NONE;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
        }
        // Other actions, such as extra pointers going down, are consumed with no effect.
        return true;
    }

    private float angleTo(float px, float py) {
        // With screen y pointing down, angles grow clockwise, the same direction canvas.rotate
        // uses.
        return (float) Math.toDegrees(Math.atan2(py - mCenterPoint.y, px - mCenterPoint.x));
    }
}
