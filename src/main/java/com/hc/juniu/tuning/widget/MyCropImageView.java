/*
 * Crop view that stops scrolling parents from taking a drag begun on a crop handle. On ACTION_DOWN
 * it reads the image matrix to get the drawn image's scale and offset, rebuilds the edge
 * midpoints, and tests whether the touch is within padding pixels of a corner or midpoint. If so,
 * up to three ancestors are told not to intercept, and ACTION_UP releases them.
 */
package com.hc.juniu.tuning.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.hc.juniu.tool.DensityUtil;

import me.pqpo.smartcropperlib.view.CropImageView;

public class MyCropImageView extends CropImageView {
    public int padding = 15;
    private int mActLeft;
    private int mActTop;
    private int mActWidth;
    private int mActHeight;
    Point[] mEdgeMidPoints2;
    float[] mMatrixValue = new float[9];
    /**
     * mScaleX and mScaleY start at 0, copied from the still-empty matrix array, until
     * getDrawablePosition reads the real image matrix.
     */
    float mScaleX = mMatrixValue[0];
    float mScaleY = mMatrixValue[4];
    Context context;
    int parentNum = 0;
    ViewParent view;
    public MyCropImageView(Context context) {
        super(context);
        init(context);
    }

    public MyCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        this.context = context;
    }

    /**
     * Reads the scale and offset of the image now shown, which may have changed since the last
     * touch; padding is converted only while mActWidth is 0.
     */
    private void getDrawablePosition() {
        if (mActWidth == 0) {
            padding = DensityUtil.dip2px(context,padding);
        }
        Drawable d = this.getDrawable();
        if (d == null) {
            return;
        }
        Matrix m = this.getImageMatrix();
        m.getValues(mMatrixValue);
        mScaleX = mMatrixValue[0];
        mScaleY = mMatrixValue[4];
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        mActWidth = Math.round(dw * mScaleX);
        mActHeight = Math.round(dh * mScaleY);
        // Assumes the image is centered: a 1000 px wide drawable at scale 0.5 in a 600 px view
        // gives mActWidth 500 and mActLeft (600 - 500) / 2 = 50.
        mActLeft = (this.getWidth() - mActWidth) / 2;
        mActTop = (this.getHeight() - mActHeight) / 2;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                //父控件不拦截
                getDrawablePosition();
                setEdgeMidPoints2();
                // Scale and offset must be read first, since the hit test uses them to map each
                // handle into view pixels.
                Point adjustObj = getNearbyPoint(event);
                 if (adjustObj != null) {
                     parentTouch(false);
                 }
                break;
            case MotionEvent.ACTION_UP:
                parentTouch(true);
                break;
        }

        // Returning true for every event keeps the following MOVE and UP events of the gesture
        // coming to this view.
        return true;
    }

    /**
     * Walks up at most three ancestors, stopping early at a null parent; false asks each one not
     * to intercept touches, and true lets them intercept again.
     */
    public void parentTouch(boolean b){
        parentNum=0;
        view=getParent();
        while (parentNum < 3){
            if(view == null){
                return;
            }
            parentNum++;
            if(b){
                view.requestDisallowInterceptTouchEvent(false);
            }else {
                view.requestDisallowInterceptTouchEvent(true);
            }
            view=view.getParent();
        }
    }

    /**
     * Corners are tried before edge midpoints, so a touch near both resolves to the corner.
     */
    private Point getNearbyPoint(MotionEvent event) {
        Point adjustObj = null;
        if (checkPoints(this.getCropPoints())) {
            for (Point point : this.getCropPoints()) {
                if (isTouchPoint(point, event)) {
                    adjustObj = point;
                    break;
                }
            }
        }
        if (adjustObj != null) {
            return adjustObj;
        }
        if (checkPoints(this.mEdgeMidPoints2)) {
            for (Point point : this.mEdgeMidPoints2) {
                if (isTouchPoint(point, event)) {
                    return point;
                }
            }
        }
        return null;
    }

    /**
     * Midpoint i lies halfway between corner i and corner i + 1, wrapping to corner 0 after the
     * last, all in image coordinates; corners (0,0) and (100,0) give (50,0).
     */
    public void setEdgeMidPoints2() {
        if (mEdgeMidPoints2 == null) {
            mEdgeMidPoints2 = new Point[4];
            for (int i = 0; i < mEdgeMidPoints2.length; i++) {
                mEdgeMidPoints2[i] = new Point();
            }
        }

        final Point[] cropPoints = this.getCropPoints ();
        // With no crop points the midpoints keep their previous values, or (0,0) on the first
        // call.
        if (cropPoints == null || cropPoints.length ==0) {
            return;
        }


        for(int i = 0 ;i < getCropPoints().length ;i++){
            Point point = getCropPoints()[i];
            Point newV = new Point();
            newV.x = (int) getViewPointX(point.x);
            newV.y = (int) getViewPointX(point.y);
        }


        int length = cropPoints.length;

        for (int i = 0; i < length; i++) {
            mEdgeMidPoints2[i].set(cropPoints[i].x + (cropPoints[(i + 1) % length].x - cropPoints[i].x) / 2,
                    cropPoints[i].y + (cropPoints[(i + 1) % length].y - cropPoints[i].y) / 2);
        }
    }

    /**
     * True when the touch is strictly closer than padding pixels to the handle, measured after the
     * handle is mapped into view pixels; at padding 45, a touch 30 px away is a hit.
     */
    private boolean isTouchPoint(Point point, MotionEvent event) {

        float x = event.getX();
        float y = event.getY();
        float px = getViewPointX(point);
        float py = getViewPointY(point);
        double distance = Math.sqrt(Math.pow(x - px, 2) + Math.pow(y - py, 2));
        if (distance < padding) {
            return true;
        }
        return false;
    }

    private float getViewPointX(Point point) {
        return getViewPointX(point.x);
    }

    private float getViewPointX(float px) {
        return px * mScaleX + mActLeft;
    }

    private float getViewPointY(Point point) {
        return getViewPointY(point.y);
    }

    private float getViewPointY(float py) {
        // The second plus is unary, so this is py * mScaleY + mActTop.
        return py * mScaleY + +mActTop;
    }
}
