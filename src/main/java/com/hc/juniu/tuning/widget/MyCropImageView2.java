/*
 * Crop view variant whose onTouchEvent defers to the library and consumes every event, with no
 * parent-interception handling. It overrides setEdgeMidPoints to fill its own four-slot
 * mEdgeMidPoints with midpoints between consecutive crop corners. It carries the same scale
 * reading, coordinate mapping and hit-test helpers as MyCropImageView.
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

public class MyCropImageView2 extends CropImageView {
    public int padding = 15;
    private int mActLeft;
    private int mActTop;
    private int mActWidth;
    private int mActHeight;
    Point[] mEdgeMidPoints;
    float[] mMatrixValue = new float[9];
    /**
     * Both scales are 0 until getDrawablePosition copies them from the image matrix.
     */
    float mScaleX = mMatrixValue[0];
    float mScaleY = mMatrixValue[4];
    Context context;
    int parentNum = 0;
    ViewParent view;
    public MyCropImageView2(Context context) {
        super(context);
        init(context);
    }

    public MyCropImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyCropImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        this.context = context;
    }

    /**
     * Reads the scale and offset of the image now shown; padding is converted from dp to px on
     * every call while mActWidth is 0.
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
        // The offset assumes a centered image: a 400 px wide image in a 600 px view starts at (600
        // - 400) / 2 = 100.
        mActLeft = (this.getWidth() - mActWidth) / 2;
        mActTop = (this.getHeight() - mActHeight) / 2;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Always returns true, so this view keeps receiving the rest of each gesture whatever the
        // superclass returned.
        return true;
    }

    /**
     * Visits up to three ancestors, stopping at a null parent; false blocks their touch
     * interception and true restores it.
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
     * Corner handles take priority; edge midpoints are checked only when no corner is within
     * reach.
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
        if (checkPoints(this.mEdgeMidPoints)) {
            for (Point point : this.mEdgeMidPoints) {
                if (isTouchPoint(point, event)) {
                    return point;
                }
            }
        }
        return null;
    }
    /**
     * Replaces the library's midpoint calculation; it expects getCropPoints() to be non-null, as
     * there is no empty check here.
     */
    @Override
    public void setEdgeMidPoints() {
        if (mEdgeMidPoints == null) {
            mEdgeMidPoints = new Point[4];
            for (int i = 0; i < mEdgeMidPoints.length; i++) {
                mEdgeMidPoints[i] = new Point();
            }
        }
        final Point[] cropPoints = this.getCropPoints ();
        for(int i = 0 ;i < getCropPoints().length ;i++){
            Point point = getCropPoints()[i];
            Point newV = new Point();
            newV.x = (int) getViewPointX(point.x);
            newV.y = (int) getViewPointX(point.y);
        }
        int length = cropPoints.length;
        // Each midpoint adds integer half of the gap to the next corner, wrapping at the end:
        // corners (10,0) and (15,0) give 10 + 5 / 2 = 12.
        for (int i = 0; i < length; i++) {
            mEdgeMidPoints[i].set(cropPoints[i].x + (cropPoints[(i + 1) % length].x - cropPoints[i].x) / 2,
                    cropPoints[i].y + (cropPoints[(i + 1) % length].y - cropPoints[i].y) / 2);
        }
    }

    /**
     * Only a touch strictly inside the radius counts; one exactly padding pixels away is a miss.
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
        // The doubled plus is a unary plus, giving py * mScaleY + mActTop.
        return py * mScaleY + +mActTop;
    }
}
