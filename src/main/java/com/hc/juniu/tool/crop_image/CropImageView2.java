package com.hc.juniu.tool.crop_image;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.hc.juniu.R;
import com.hc.juniu.tool.crop_image.edge.Edge;
import com.hc.juniu.tool.crop_image.handle.Handle;
import com.hc.juniu.tool.crop_image.util.HandleUtil;
import com.hc.juniu.tool.crop_image.util.PaintUtil;

public class CropImageView2 extends AppCompatImageView
        implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    public static final int GUIDELINES_ON_TOUCH = 1;
    public static final int GUIDELINES_ON = 2;
    // Member Variables
    // ================================================================================
    Canvas canvas;
    Context context;
    AttributeSet attrs;
    public static int widthTemp, heightTemp;
    float scaleDisplay;
    public float maxWidth;
    public float maxHeight;
    boolean hasAutoScale;
    int displayHeight;
    int displayWidth;
    boolean isTransverse = true;
    public int margin = 50;
    private float preDegree;
    Resources resources;
    private float lastDegree;

    // The Paint used to draw the white rectangle around the crop area.
    private Paint mBorderPaint;
    // The Paint used to draw the guidelines within the crop area.
    private Paint mGuidelinePaint;
    // The Paint used to draw the corners of the Border
    private Paint mCornerPaint;
    // The Paint used to darken the surrounding areas outside the crop area.
    private Paint mSurroundingAreaOverlayPaint;
    // The radius of the touch zone (in pixels) around a given Handle.
    private float mHandleRadius;
    // An edge of the crop window will snap to the corresponding edge of a
    // specified bounding box when the crop window edge is less than or equal to
    // this distance (in pixels) away from the bounding box edge. (in pixels)
    private float mSnapRadius;
    // The radius of the corners (in pixels) on the Border rectangle.
    private float mCornerThickness;
    // The Handle that is currently pressed; null if no Handle is pressed.
    private Handle mPressedHandle;
    // basicImageView image coordinate info
    private RectF mBitmapRect = new RectF();
    // Holds the x and y offset between the exact touch location and the exact
    // handle location that is activated. There may be an offset because we
    // allow for some leeway (specified by mHandleRadius) in activating a
    // handle. However, we want to maintain these offset values while the handle
    // is being dragged so that the handle doesn't jump.
    private PointF mTouchOffset = new PointF();
    // Whether the Crop View still has to be initialized on the next layout
    public boolean once = true;
    public boolean isRun = false;
    // Determines whether the guidelines should be on, off, or only showing when
    // resizing.
    private int mGuidelinesMode = GUIDELINES_ON_TOUCH;

    private int mAspectRatioX = 1;

    private int mAspectRatioY = 1;

    private boolean mFixAspectRatio = false;


    private float initScale = 1;


    // Instance variables for initialization
    // ======================================================================================
    float curScale;
    float drawableWidth;
    float drawableHeight;
    public boolean isFirst = true;
    // focus point of the last scale gesture
    float scaleX;
    float scaleY;
    float scaleHeight = 1f;
    float scaleWidth = 1f;

    public boolean canMove = true;

    // Gesture detectors ====================================================================
    private final float[] matrixValues = new float[9];
    private ScaleGestureDetector mScaleGestureDetector = null;
    private Matrix mScaleMatrix = new Matrix();

    boolean canDraw = false;
    // 旋转角度
    int rotateDegrees = 0;

    // 上一次触摸事件的手指数量
    private int lastPointerCount;
    // 手指的活动类型 是移动 还是缩放
    private boolean isCanDrag;
    private float mLastX;
    private float mLastY;
    boolean hasMorePointer = false;

    public void init() {
        canDraw = true;
        setScaleType(ImageView.ScaleType.MATRIX);

        mScaleGestureDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CropImageView, 0, 0);
        mGuidelinesMode = ta.getInteger(R.styleable.CropImageView_guidelines, GUIDELINES_ON_TOUCH);
        mFixAspectRatio = ta.getBoolean(R.styleable.CropImageView_fixAspectRatio, false);
        mAspectRatioX = ta.getInteger(R.styleable.CropImageView_aspectRatioX, 1);
        mAspectRatioY = ta.getInteger(R.styleable.CropImageView_aspectRatioY, 1);

        ta.recycle();

        // Initialize the Paint objects
        resources = context.getResources();
        mBorderPaint = PaintUtil.newBorderPaint(resources);
        mGuidelinePaint = PaintUtil.newGuidelinePaint(resources);
        mSurroundingAreaOverlayPaint = PaintUtil.newSurroundingAreaOverlayPaint(resources);
        mCornerPaint = PaintUtil.newCornerPaint(resources);


        mHandleRadius = resources.getDimension(R.dimen.target_radius);
        mSnapRadius = resources.getDimension(R.dimen.snap_radius);
        mCornerThickness = resources.getDimension(R.dimen.corner_thickness);

    }

    /**
     * Constructor *
     */
    public CropImageView2(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CropImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        init();
    }

    public CropImageView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.attrs = attrs;
        init();
    }


    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
        if (canMove) {
            // When moving is disabled, the surrounding area is painted opaquely. onDraw then also
            // skips the border, corners and guidelines.
            mSurroundingAreaOverlayPaint = PaintUtil.newSurroundingAreaOverlayPaint(resources);
        } else {
            mSurroundingAreaOverlayPaint = PaintUtil.blackPaint(resources);
        }
    }

    // View Methods
    // ========================================================

    /**
     * set clip image and auto enlarge to full screen
     */
    public void enlargeClipImage(boolean showAnimation) {
        if (runnable == null){
            runnable = new AutoScaleRunnable();
        }
        isRun = true;
        if (showAnimation) {
            // With animation the enlargement runs almost at once. Otherwise it waits two seconds,
            // giving a new touch time to cancel it.
            postDelayed(runnable, 10);
        }
        else{
            postDelayed(runnable, 1000 * 2);
        }
    }

    AutoScaleRunnable runnable ;

    private class AutoScaleRunnable implements Runnable {

        float scale;
        float width;
        float height;
        float leftCoordinate;
        float topCoordinate;
        float scaleWidth;
        float scaleHeight;

        public AutoScaleRunnable() {
        }

        @Override
        public void run() {
            // A touch-down clears isRun, which cancels a pending enlargement without having to
            // remove the callback.
            if (!isRun) return;

            width = Edge.RIGHT.getCoordinate() - Edge.LEFT.getCoordinate();
            height = Edge.BOTTOM.getCoordinate() - Edge.TOP.getCoordinate();
            scaleWidth = (float) (displayWidth - margin * 2) / width;
            scaleHeight = (float) (displayHeight - margin * 2) / height;

            //返回 显示边框在图片中的位置
            if (scaleWidth != 1 && scaleHeight != 1) {
                topCoordinate = Edge.TOP.getCoordinate();
                leftCoordinate = Edge.LEFT.getCoordinate();

                // The smaller factor wins so that both sides fit. Example: in a 1080x1920 view
                // with margin 50, a 490x490 window gives scaleWidth 2 and scaleHeight of about
                // 3.71, so the window grows by 2.
                if (scaleWidth > scaleHeight) {
                    scale = scaleHeight;
                    Edge.TOP.setCoordinate(margin);
                    Edge.BOTTOM.setCoordinate(displayHeight - margin);
                    width = width * scaleHeight;
                    Edge.LEFT.setCoordinate(displayWidth / 2 - width / 2);
                    Edge.RIGHT.setCoordinate(displayWidth / 2 + width / 2);
                } else {
                    scale = scaleWidth;
                    Edge.LEFT.setCoordinate(margin);
                    Edge.RIGHT.setCoordinate(displayWidth - margin);
                    height = height * scaleWidth;
                    Edge.TOP.setCoordinate(displayHeight / 2 - height / 2);
                    Edge.BOTTOM.setCoordinate(displayHeight / 2 + height / 2);
                }
                // Cleared before the matrix change, so this runnable applies the scale only once
                // per enlargeClipImage request.
                isRun = false;
                float temp = curScale * scale;
                curScale = temp;

                mScaleMatrix.postScale(scale, scale, leftCoordinate, topCoordinate);
                mScaleMatrix.postTranslate(Edge.LEFT.getCoordinate() - leftCoordinate, Edge.TOP.getCoordinate() - topCoordinate);
                setImageMatrix(mScaleMatrix);
                hasAutoScale = true;
            }
        }
    }

    /**
     * On initialize the view's layout this method is called.
     */
    @Override
    public void onGlobalLayout() {
        if (once) {
            reduction(false);
        }
    }

    public boolean hasChange() {
        // Only a quarter-turn rotation or an auto-scale counts as a change. Free rotation through
        // rotate(int) and manual pans or pinches are not tracked.
        return rotateDegrees > 0 || hasAutoScale;
    }

    /**
     * Initialize the crop window by setting the proper rectangle bounds.
     */
    public void initCropWindow() {

        if (displayWidth == 0) {
            displayHeight = heightTemp;
            displayWidth = widthTemp;
            maxWidth = displayWidth - margin * 2;
            maxHeight = displayHeight - margin * 2;
            scaleDisplay = maxHeight / maxWidth;
            mBitmapRect = getBitmapRect();
        }

        if (mFixAspectRatio) {
            if (isTransverse) {
                float bitmapAspectRatio = Edge.RIGHT.getCoordinate() - Edge.LEFT.getCoordinate();
                float imageAspectRatio = bitmapAspectRatio / getTargetAspectRatio();
                // The width derived from the target ratio is capped by the scaled image height,
                // and then a centred square of that height is used.
                if (imageAspectRatio > curScale * drawableHeight) {
                    Edge.LEFT.setCoordinate(displayWidth / 2 - curScale * drawableHeight / 2);
                    Edge.RIGHT.setCoordinate(displayWidth / 2 + curScale * drawableHeight / 2);
                    Edge.TOP.setCoordinate(displayHeight / 2 - curScale * drawableHeight / 2);
                    Edge.BOTTOM.setCoordinate(displayHeight / 2 + curScale * drawableHeight / 2);
                } else {
                    Edge.TOP.setCoordinate(displayHeight / 2 - imageAspectRatio / 2);
                    Edge.BOTTOM.setCoordinate(displayHeight / 2 + imageAspectRatio / 2);
                }
            } else {
                float bitmapAspectRatio = Edge.BOTTOM.getCoordinate() - Edge.TOP.getCoordinate();
                float imageAspectRatio = getTargetAspectRatio() * bitmapAspectRatio;
                // In portrait the crop width is capped at the margined view width, and the height
                // is reduced to that same capped value.
                if (imageAspectRatio > displayWidth - margin * 2) {
                    imageAspectRatio = displayWidth - margin * 2;
                    Edge.TOP.setCoordinate(displayHeight / 2 - imageAspectRatio / 2);
                    Edge.BOTTOM.setCoordinate(displayHeight / 2 + imageAspectRatio / 2);
                }
                Edge.LEFT.setCoordinate(displayWidth / 2 - imageAspectRatio / 2);
                Edge.RIGHT.setCoordinate(displayWidth / 2 + imageAspectRatio / 2);

            }

        } else {
            // crop window matches the image at its initial scale, centred in the view
            Edge.LEFT.setCoordinate(displayWidth / 2 - drawableWidth * initScale / 2);
            Edge.TOP.setCoordinate(displayHeight / 2 - drawableHeight * initScale / 2);
            Edge.RIGHT.setCoordinate(displayWidth / 2 + drawableWidth * initScale / 2);
            Edge.BOTTOM.setCoordinate(displayHeight / 2 + drawableHeight * initScale / 2);
        }

        invalidate();
        if (isFirst) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 10);
            isFirst = false;
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The static width and height are captured only on the first layout, while the display
        // size follows this view's own size on every layout.
        if (heightTemp == 0) {
            heightTemp = getHeight();
            widthTemp = getWidth();
        }
        displayHeight = getHeight();
        displayWidth = getWidth();
        maxWidth = displayWidth - margin * 2;
        maxHeight = displayHeight - margin * 2;
        // maxHeight / maxWidth divides by zero as a float when the view width equals 2 * margin,
        // giving Infinity or NaN rather than an exception.
        scaleDisplay = maxHeight / maxWidth;
        mBitmapRect = getBitmapRect();
    }

    /**
     * Handles the crop window handles, dragging and scaling of the image.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true still consumes the touch, so the parent and other listeners never see it
        // while moving is disabled.
        if (!canMove) {
            return true;
        }
        mScaleGestureDetector.onTouchEvent(event);

        // 多指时取所有手指坐标的平均值
        int pointerCount = event.getPointerCount();
        float x = 0, y = 0;

        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x = x / pointerCount;
        y = y / pointerCount;

        /**
         * 每当触摸点发生变化时，重置mLasX , mLastY
         */
        if (pointerCount != lastPointerCount) {
            isCanDrag = false;
            mLastX = x;
            mLastY = y;
        }

        lastPointerCount = pointerCount;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //判断点击
                isRun = false;
                hasMorePointer = false;
                onActionDown(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                //判断移动
                if (lastPointerCount > 1) {
                    hasMorePointer = true;
                    return true;
                }
                if(hasMorePointer){
                    return true;
                }
                
                // Moves use the first pointer's raw position for handle dragging, while image
                // panning uses the averaged position.
                onActionMove(event.getX(), event.getY());

                // no handle pressed: drag the image
                if (mPressedHandle == null) {
                    float dx = x - mLastX;
                    float dy = y - mLastY;

                    if (!isCanDrag) {
                        isCanDrag = isCanDrag(dx, dy);
                    }
                    if (isCanDrag) {
                        if (getDrawable() != null) {
                            mScaleMatrix.postTranslate(dx, dy);
                            setImageMatrix(mScaleMatrix);
                        }
                    }
                    mLastX = x;
                    mLastY = y;
                }

                // keep the parent from intercepting the gesture while dragging
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                lastPointerCount = 0;
                hasMorePointer = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                onActionUp(false);
                break;
        }
        return true;
    }

    /**
     * @param x
     * @param y
     */
    private void onActionDown(float x, float y) {

        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        mPressedHandle = HandleUtil.getPressedHandle(x, y, left, top, right, bottom, mHandleRadius);

        // Calculate the offset of the touch point from the precise location
        // of the handle. Save these values in a member variable since we want
        // to maintain this offset as we drag the handle.
        if (mPressedHandle != null) {
            HandleUtil.getOffset(mPressedHandle, x, y, left, top, right, bottom, mTouchOffset);
            // Redraw the crop window.
            invalidate();
        }
    }

    private boolean isCanDrag(float dx, float dy) {
        // A square root is never negative, so this returns true for any movement and dragging
        // starts at once.
        return Math.sqrt((dx * dx) + (dy * dy)) >= 0;
    }


    public void onActionUp(boolean showAnumation) {
        if (mPressedHandle != null) {
            mPressedHandle = null;
            invalidate();
        }
        //计算裁剪框超出图片范围
        float height = Edge.BOTTOM.getCoordinate() - Edge.TOP.getCoordinate();
        float width = Edge.RIGHT.getCoordinate() - Edge.LEFT.getCoordinate();
        // If the crop window is larger than the image at its current scale, the image is scaled up
        // by the larger of the two ratios about the last pinch focus, so it covers the window on
        // both axes.
        if (height > drawableHeight * curScale || width > drawableWidth * curScale) {

            scaleWidth = width / (drawableWidth * curScale);
            scaleHeight = height / (drawableHeight * curScale);
            if (scaleWidth < scaleHeight) {
                scaleWidth = scaleHeight;
            }
            mScaleMatrix.postScale(scaleWidth, scaleWidth, scaleX, scaleY);
            setImageMatrix(mScaleMatrix);
            curScale = curScale * scaleWidth;
        }

        //边框边缘超出图片边缘
        float translateX = Edge.LEFT.getCoordinate() - getBitmapX();
        float translateX2 = Edge.RIGHT.getCoordinate() - (getBitmapX() + drawableWidth * curScale);
        float translateY2 = 0;
        float translateY = Edge.TOP.getCoordinate() - getBitmapY();
        float translateX1 = Edge.BOTTOM.getCoordinate() - (getBitmapY() + drawableHeight * curScale);
        if (translateX > 0 && translateX2 < 0) {
            translateX2 = 0;
        } else if (Math.abs(translateX) > Math.abs(translateX2)) {
            translateX2 = translateX2;
        } else {
            translateX2 = translateX;
        }

        if (translateY > 0 && translateX1 < 0) {
            translateY2 = 0;
        } else if (Math.abs(translateY) > Math.abs(translateX1)) {
            translateY2 = translateX1;
        } else {
            translateY2 = translateY;
        }
        mScaleMatrix.postTranslate(translateX2, translateY2);
        setImageMatrix(mScaleMatrix);

        enlargeClipImage(showAnumation);
    }

    /**
     * @param x moveX
     * @param y moveY
     */
    private void onActionMove(float x, float y) {
        if (mPressedHandle == null) {
            return;
        }
        // The handle position is clamped first to the displayed image bounds and then to the
        // margined view area. The view clamp is applied last, so it wins when the two conflict.
        if (x < getBitmapX()) {
            x = getBitmapX();
        }
        if (y < getBitmapY()) {
            y = getBitmapY();
        }
        if (x > getBitmapX() + drawableWidth * curScale) {
            x = getBitmapX() + drawableWidth * curScale;
        }

        if (y > getBitmapY() + drawableHeight * curScale) {
            y = getBitmapY() + drawableHeight * curScale;
        }
        if (x < margin) {
            x = margin;
        }
        if (x > displayWidth - margin) {
            x = displayWidth - margin;
        }
        if (y < margin) {
            y = margin;
        }
        if (y > displayHeight - margin) {
            y = displayHeight - margin;
        }

        if (mFixAspectRatio) {
            mPressedHandle.updateCropWindow(x, y, getTargetAspectRatio(), mBitmapRect, mSnapRadius);
        } else {
            mPressedHandle.updateCropWindow(x, y, mBitmapRect, mSnapRadius);
        }
        invalidate();
    }

    /**
     * 旋转90°
     */
    public void rotate() {

        mScaleMatrix.postRotate(90, displayWidth / 2, displayHeight / 2);
        // rotateDegrees stays within 0, 90, 180 and 270. getBitmapX and getBitmapY rely on it to
        // find the image's top-left corner after rotation.
        if ((rotateDegrees += 90) == 360) {
            rotateDegrees = 0;
        }
        float temp;

        // The drawable width and height are swapped so that the later bounds checks, which
        // multiply by curScale, measure the rotated image.
        temp = drawableWidth;
        drawableWidth = drawableHeight;
        drawableHeight = temp;
        setImageMatrix(mScaleMatrix);

        // 裁剪框宽高互换，并居中
        float height = Edge.BOTTOM.getCoordinate() - Edge.TOP.getCoordinate();
        float width = Edge.RIGHT.getCoordinate() - Edge.LEFT.getCoordinate();
        // The crop window swaps its own width and height and is recentred, so it follows the
        // image's turn about the view centre.
        Edge.LEFT.setCoordinate(displayWidth / 2 - height / 2);
        Edge.RIGHT.setCoordinate(displayWidth / 2 + height / 2);
        Edge.TOP.setCoordinate(displayHeight / 2 - width / 2);
        Edge.BOTTOM.setCoordinate(displayHeight / 2 + width / 2);

        // Reuses the release logic to pull the image back under the crop window, then starts the
        // auto-scale shortly after.
        onActionUp(true);
    }

    public void rotate(int degree) {
        // The degree is offset by 45, so an input of 45 means no tilt. Only the change since the
        // last call is applied, so repeated calls with the same value do not add more rotation.
        preDegree = degree - 45f;

        mScaleMatrix.postRotate(preDegree - lastDegree, displayWidth / 2, displayHeight / 2);
        setImageMatrix(mScaleMatrix);
        lastDegree = preDegree;
    }

    private float range(int step,float start, float end) {
        float scaleTemp ;

        // This is linear interpolation over 45 steps. Example: with step 9, start 1 and end 2, the
        // result is 1 + 1 * 9 / 45 = 1.2.
        scaleTemp = (start + (end - start) * step / 45);
        return scaleTemp;
    }


    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        if (getDrawable() == null) {
            return true;
        }

        float scale = scaleGestureDetector.getScaleFactor();
        scaleX = scaleGestureDetector.getFocusX();
        scaleY = scaleGestureDetector.getFocusY();

        this.curScale = this.curScale * scale;
        mScaleMatrix.postScale(scale, scale, scaleX, scaleY);
        setImageMatrix(mScaleMatrix);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
    }

    public void reduction(boolean initData) {
        // 拿到drawable对象
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        // Cleared only once a drawable exists, so a layout pass before the image is set still gets
        // another try on the next global layout.
        once = false;
        // 拿到原始的w : h
        drawableWidth = d.getIntrinsicWidth();
        drawableHeight = d.getIntrinsicHeight();

        // This overwrites the static field, so the value is shared by every instance of this view.
        SCALE_MAX = 4;
        float scaleDisplay = maxHeight / drawableHeight;
        float scaleDisplay1 = maxWidth / drawableWidth;
        // The smaller of the two ratios fits the whole image inside the margined area. Example:
        // maxWidth 980 and maxHeight 1820 with a 1000x500 image give min(0.98, 3.64) = 0.98.
        float scale = Math.min(scaleDisplay1, scaleDisplay);

        initScale = scale;

        curScale = initScale;
        mScaleMatrix = new Matrix();
        // 需要将图片移动到中间
        float dx = (displayWidth - drawableWidth) / 2f;
        float dy = (displayHeight - drawableHeight) / 2f;

        mScaleMatrix.postTranslate(dx, dy);
        mScaleMatrix.postScale(initScale, initScale, displayWidth / 2, displayHeight / 2);
        setImageMatrix(mScaleMatrix);

        if (initData) {
            rotateDegrees = 0;
            hasAutoScale = false;
        }
        initCropWindow();
    }


    public static float SCALE_MAX = 100;

    public final float getBitmapX() {
        mScaleMatrix.getValues(matrixValues);
        // The translation is the mapped origin, which moves to another corner after a rotation.
        // The scaled size is subtracted to get the top-left of the rotated image.
        if (rotateDegrees == 0) {
            return matrixValues[Matrix.MTRANS_X];
        } else if (rotateDegrees == 90) {
            return matrixValues[Matrix.MTRANS_X ] - drawableWidth * curScale;
        } else if (rotateDegrees == 180) {
            return matrixValues[Matrix.MTRANS_X ] - drawableWidth * curScale;
        } else if (rotateDegrees == 270) {
            return matrixValues[Matrix.MTRANS_X];
        } else {
            return matrixValues[Matrix.MTRANS_X];
        }
    }

    public final float getBitmapY() {
        mScaleMatrix.getValues(matrixValues);
        if (rotateDegrees == 0) {
            return matrixValues[Matrix.MTRANS_Y];
        } else if (rotateDegrees == 90) {
            return matrixValues[Matrix.MTRANS_Y];
        } else if (rotateDegrees == 180) {
            return matrixValues[Matrix.MTRANS_Y] - drawableHeight * curScale;
        } else if (rotateDegrees == 270) {
            return matrixValues[Matrix.MTRANS_Y] - drawableHeight * curScale;
        } else {
            return matrixValues[Matrix.MTRANS_Y];
        }
    }



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    // Drawing Methods
    // ==========================================================

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        if (canDraw) {
            drawDarkenedSurroundingArea(canvas);
            if (!canMove) {
                return;
            }
            drawGuidelines(canvas);
            drawBorder(canvas);
            drawCorners(canvas);
        }
    }

    /**
     * Sets the guidelines for the CropOverlayView to be OFF, ON, ON_TOUCH.
     * ON_TOUCH is default
     *
     * @param guidelinesMode integer that signals whether the guidelines should be OFF (0),
     *                       ON_TOUCH(1), or ON(2).
     */
    public void setGuidelines(int guidelinesMode) {
        mGuidelinesMode = guidelinesMode;
        invalidate();
    }

    /**
     * Sets whether the aspect ratio is fixed or not; true fixes the aspect ratio, while
     * false allows it to be changed.
     *
     * @param fixAspectRatio Boolean that signals whether the aspect ratio should be
     *                       maintained.
     */
    public void setFixedAspectRatio(boolean fixAspectRatio) {
        mFixAspectRatio = fixAspectRatio;
        requestLayout();
    }

    /**
     * Sets both the X and Y values of the aspectRatio.
     *
     * @param aspectRatioX int that specifies the new X value of the aspect ratio
     * @param aspectRatioY int that specifies the new Y value of the aspect ratio
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        } else {
            mAspectRatioX = aspectRatioX;
            mAspectRatioY = aspectRatioY;
            // Fix the aspect ratio if fixed-aspect-ratio is turned on.
            initCropWindow();
        }
    }

    // Private Methods
    // ======================================================================

    /**
     * Gets the image's bounding rectangle
     *
     * @return the bitmap's correct rectangle
     */
    private RectF getBitmapRect() {
        Drawable bitmap = this.getDrawable();
        if (bitmap == null) {
            return new RectF();
        }

        // Get image matrix values and place them in an array.
        float[] matrixValues = new float[9];
        this.getImageMatrix().getValues(matrixValues);

        // Extract the scale and translation values. Although shearing may
        // cause unexpected results, we assume that current transformations are
        // not using shearing.
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];

        // Get the width and height of the original bitmap.
        int bitmapIntrinsicWidth = bitmap.getIntrinsicWidth();
        int bitmapIntrinsicHeight = bitmap.getIntrinsicHeight();

        // Calculate the dimensions as seen on screen.
        int bitmapWidth = Math.round(bitmapIntrinsicWidth * scaleX);
        int bitmapHeight = Math.round(bitmapIntrinsicHeight * scaleY);

        // Get the bitmap's bounding rectangle.
        float bitmapLeft = Math.max(transX, 0);
        float bitmapTop = Math.max(transY, 0);
        float bitmapRight = Math.min(bitmapLeft + bitmapWidth, displayWidth);
        float bitmapBottom = Math.min(bitmapTop + bitmapHeight, displayHeight);

        return new RectF(bitmapLeft, bitmapTop, bitmapRight, bitmapBottom);
    }

    /**
     * Draws the surrounding are of the crop area, if the crop shape is a
     * rectangle. The is the translucent black overlay.
     *
     * @param canvas
     */
    private void drawDarkenedSurroundingArea(Canvas canvas) {

        final float left = Edge.LEFT.getCoordinate();
        final float top = Edge.TOP.getCoordinate();
        final float right = Edge.RIGHT.getCoordinate();
        final float bottom = Edge.BOTTOM.getCoordinate();

        // Draw translucent black surrounding areas outside the cropping area.
        canvas.drawRect(0, 0, displayWidth, top, mSurroundingAreaOverlayPaint);
        // The bottom band is drawn to twice the display height so that it covers any area below
        // the crop window.
        canvas.drawRect(0, bottom, displayWidth, displayHeight * 2, mSurroundingAreaOverlayPaint);
        canvas.drawRect(0, top, left, bottom, mSurroundingAreaOverlayPaint);
        canvas.drawRect(right, top, displayWidth, bottom, mSurroundingAreaOverlayPaint);
    }

    /**
     * Draws the outer border of the crop area.
     *
     * @param canvas
     */
    private void drawBorder(Canvas canvas) {
        canvas.drawRect(Edge.LEFT.getCoordinate(), Edge.TOP.getCoordinate(),
                Edge.RIGHT.getCoordinate(), Edge.BOTTOM.getCoordinate(), mBorderPaint);
    }

    boolean hasCorner = true;

    /**
     * Draws the corners of the border.
     *
     * @param canvas
     */
    private void drawCorners(Canvas canvas) {
        if (!hasCorner) return;
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        canvas.drawCircle(left, top, mCornerThickness, mCornerPaint);
        canvas.drawCircle(left, bottom, mCornerThickness, mCornerPaint);
        canvas.drawCircle(right, top, mCornerThickness, mCornerPaint);
        canvas.drawCircle(right, bottom, mCornerThickness, mCornerPaint);

    }

    /**
     * Determines whether guidelines should be drawn or not.
     *
     * @return true if guidelines should be shown; false otherwise
     */
    private boolean shouldGuidelinesBeShown() {
        return (mGuidelinesMode == GUIDELINES_ON)
                || ((mGuidelinesMode == GUIDELINES_ON_TOUCH) && (mPressedHandle != null));
    }

    private float getTargetAspectRatio() {
        // The aspect Y value is never 0 here. setAspectRatio rejects values of 0 or less, and the
        // default is 1.
        return (float) mAspectRatioX / mAspectRatioY;
    }

    /**
     * Draws the guidelines of the crop window.
     *
     * @param canvas
     */
    private void drawGuidelines(Canvas canvas) {
        if (!shouldGuidelinesBeShown()) {
            return;
        }

        // Get the boundaries of the view.
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        // Draw vertical guidelines.
        final float oneThirdCropWidth = Edge.getWidth() / 3;

        float x1 = left + oneThirdCropWidth;
        canvas.drawLine(x1, top, x1, bottom, mGuidelinePaint);
        float x2 = right - oneThirdCropWidth;
        canvas.drawLine(x2, top, x2, bottom, mGuidelinePaint);


        // Draw horizontal guidelines.
        final float oneThirdCropHeight = Edge.getHeight() / 3;

        float y1 = top + oneThirdCropHeight;
        canvas.drawLine(left, y1, right, y1, mGuidelinePaint);
        float y2 = bottom - oneThirdCropHeight;
        canvas.drawLine(left, y2, right, y2, mGuidelinePaint);
    }

    public void setTransverse(boolean transverse) {
        isTransverse = transverse;
    }


}
