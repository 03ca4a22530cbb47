/*
 * Shows one drawable scaled and centered by an image matrix, and lays a movable crop window on top
 * of it, whose sides live in the four shared Edge coordinates. After layout records the view size,
 * the first global layout with a drawable runs reduction, which resets the matrix and calls
 * initCropWindow to fit the image and center a default window. Touches pick a handle through
 * HandleUtil and drag that handle's edges, kept within the image's on-screen bounds. rotate()
 * turns the image a quarter turn and remaps the window. getCroppedImage() converts the window back
 * into bitmap pixels and cuts that region out.
 */
package com.hc.juniu.tool.crop_image;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.hc.juniu.R;
import com.hc.juniu.tool.DensityUtil;
import com.hc.juniu.tool.crop_image.edge.Edge;
import com.hc.juniu.tool.crop_image.handle.Handle;
import com.hc.juniu.tool.crop_image.util.HandleUtil;
import com.hc.juniu.tool.crop_image.util.PaintUtil;

/**
 * The view is its own touch listener, and it is its own global-layout listener while attached to a
 * window.
 */
public class MyCropImage extends AppCompatImageView implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    boolean isTransverse = true;
    /**
     * Inset in pixels on each side, used only to size maxWidth and maxHeight; a 1080-wide view
     * gives a maxWidth of 980.
     */
    public int margin = 50;
    Canvas canvas;
    /**
     * Arm length of each corner mark, in pixels converted from 10 dp in init.
     */
    int corners;
    /**
     * Thickness of each corner mark, in pixels converted from 4 dp in init.
     */
    int thick;
    /**
     * Height-to-width ratio of the inset area, recomputed on every layout.
     */
    float scaleDisplay;
    /**
     * Static, so every instance shares it: the first measured view size, used by initCropWindow
     * when this instance has not been laid out yet.
     */
    public static int heightTemp;
    public static int widthTemp;
    Context context;
    AttributeSet attrs;
    Resources resources;

    /**
     * Turned off while getCroppedImage runs and turned back on before it returns.
     */
    boolean hasCorner = true;
    boolean canDraw = false;
    /**
     * Set once a second finger appears, and single-finger moves are then ignored until the next
     * down, up or cancel.
     */
    boolean hasMorePointer = false;
    private int lastPointerCount;

    /**
     * Each constructor stores context (and attrs, if given) before init, because init reads both.
     */
    public MyCropImage(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MyCropImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        init();
    }

    public MyCropImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;
        init();
    }

    /**
     * Turns the whole overlay on or off and redraws.
     */
    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
        invalidate();
    }

    /**
     * Static and shared by all instances; reduction overwrites it with 4.
     */
    public static float SCALE_MAX = 100f;     //设定最大缩放倍数
    /**
     * Guideline modes: 1 shows guidelines only while a handle is held, and 2 shows them always.
     */
    public static final int GUIDELINES_ON_TOUCH = 1;
    public static final int GUIDELINES_ON = 2;

    /**
     * On-screen bounds of the image, which handles use as the snap target when dragging edges.
     */
    private RectF mBitmapRect;

    /**
     * 手指所按下的位置与target四边的距离
     */
    private PointF mTouchOffset;

    /**
     * Null when the last down missed every handle, which makes move events do nothing.
     */
    private Handle mPressedHandle;

    private boolean mFixAspectRatio;

    /**
     * Width and height parts of the target ratio, read from XML and replaced only by
     * setAspectRatio.
     */
    private int mAspectRatioX = 1;

    private int mAspectRatioY = 1;

    /**
     * 辅助线
     */
    private int mGuidelinesMode;

    /**
     * Sets defaults, switches the image to matrix scaling and reads the XML attributes. It then
     * builds the paints and loads the handle, snap and corner sizes from resources.
     */
    public void init() {
        this.mBitmapRect = new RectF();
        this.mTouchOffset = new PointF();
        this.mGuidelinesMode = GUIDELINES_ON_TOUCH;
        this.initScale = 1;
        corners = DensityUtil.dip2px(context, 10);
        thick = DensityUtil.dip2px(context, 4);
        canDraw = true;

        this.setScaleType(ImageView.ScaleType.MATRIX);    //关键，将图片的缩放类型设为缩放，不然图片无法缩放
        this.setOnTouchListener(this);            //设定触摸监听

        // 读取xml中的参数
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CropImageView, 0, 0);
        // Each attribute falls back to the default given here when the layout omits it; with the
        // one-argument constructor attrs is null, so no layout values are read.
        this.mGuidelinesMode = ta.getInteger(R.styleable.CropImageView_guidelines, GUIDELINES_ON_TOUCH);
        this.mFixAspectRatio = ta.getBoolean(R.styleable.CropImageView_fixAspectRatio, false);
        this.mAspectRatioX = ta.getInteger(R.styleable.CropImageView_aspectRatioX, 1);
        this.mAspectRatioY = ta.getInteger(R.styleable.CropImageView_aspectRatioY, 1);
        // The TypedArray has to be recycled once its values are copied into fields.
        ta.recycle();

        // 初始化画笔
        resources = context.getResources();
        mBorderPaint = PaintUtil.newBorderPaint(resources);
        mGuidelinePaint = PaintUtil.newGuidelinePaint(resources);
        mSurroundingAreaOverlayPaint = PaintUtil.newSurroundingAreaOverlayPaint(resources);
        mCornerPaint = PaintUtil.newCornerPaint(resources);

        // 设定半径
        mHandleRadius = resources.getDimension(R.dimen.target_radius);
        mSnapRadius = resources.getDimension(R.dimen.snap_radius);

        mCornerThickness = resources.getDimension(R.dimen.corner_thickness);
    }

    /**
     * Runs reduction on each layout until it finds a drawable; reduction then clears once, so
     * later layouts leave the matrix alone.
     */
    @Override
    public void onGlobalLayout() {
        if (once) reduction(false);
    }

    /**
     * True while the image sits a quarter, half or three-quarter turn from upright, or once
     * hasAutoScale has been set.
     */
    public boolean hasChange() {
        return rotateDegrees > 0 || hasAutoScale;
    }

    /**
     * Expects mScaleMatrix to be fresh (reduction and setAspectRatio create a new one), because
     * the scale and translate below are added to whatever the matrix already holds.
     */
    public void initCropWindow() {
        // A view not yet laid out has a display size of 0, so it borrows the static size that the
        // first laid-out instance recorded.
        if (this.displayWidth == 0) {
            this.displayWidth = widthTemp;
            this.displayHeight = heightTemp;
            maxWidth = this.displayWidth - margin * 2;
            maxHeight = this.displayHeight - margin * 2;
            scaleDisplay = maxHeight / maxWidth;
            mBitmapRect = getBitmapRect();
        }

        // The shown size starts as the intrinsic size; an image that fits keeps scale 1 and shows
        // at full size.
        dwTemp = dw;
        dhTemp = dh;
        curScale = 1;
        // This local shadows the field and ends up in originalScale.
        float curScale = 1;

        // Takes the smaller of the width and height ratios. Example: a 2160x1000 image in a
        // 1080x1920 view gives 0.5 against 1.92, so the scale is 0.5 and the shown size is
        // 1080x500.
        if (dwTemp > this.displayWidth || dhTemp > this.displayHeight) {
            curScale = this.displayWidth / dw;
            this.curScale = curScale;
            if (curScale > this.displayHeight / dh) {
                curScale = this.displayHeight / dh;
                this.curScale = curScale;
                dwTemp = dw * curScale;
                dhTemp = displayHeight;
            } else {
                this.curScale = curScale;
                dwTemp = displayWidth;
                dhTemp = dh * curScale;
            }
        }

        // Keeps the scale that initCropWindow used to fit the image.
        originalScale = curScale;
        // The default window is 230x115 dp, centered in the view whatever the image size.
        float height = DensityUtil.dip2px(context, 115);
        float width = DensityUtil.dip2px(context, 230);
        Edge.LEFT.setCoordinate((this.displayWidth - width) / 2);
        Edge.TOP.setCoordinate((this.displayHeight - height) / 2);
        Edge.RIGHT.setCoordinate((this.displayWidth + width) / 2);
        Edge.BOTTOM.setCoordinate((this.displayHeight + height) / 2);
        // Centers the shown image: with the example above its top is (1920-500)/2 = 710 and its
        // bottom is 1210.
        mBitmapRect.left = (this.displayWidth - dwTemp) / 2;
        mBitmapRect.right = (this.displayWidth + dwTemp) / 2;
        mBitmapRect.top = (this.displayHeight - dhTemp) / 2;
        mBitmapRect.bottom = (this.displayHeight + dhTemp) / 2;
        mScaleMatrix.postScale(this.curScale, this.curScale, 0, 0);   //手动缩放，中点为图片左上角
        // The translate comes after the scale, so it moves the already-scaled image by the same
        // centering offsets as mBitmapRect.
        mScaleMatrix.postTranslate((this.displayWidth - dwTemp) / 2, (this.displayHeight - dhTemp) / 2);

        this.setImageMatrix(mScaleMatrix);
        invalidate();

    }

    /**
     * Refreshes the display size, inset size and image bounds on every layout.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The static size is measured only once (a zero height means it has not been captured
        // yet); the display size follows this view's own size on every layout.
        if (heightTemp == 0) {
            heightTemp = getHeight();
            widthTemp = getWidth();
        }
        this.displayHeight = getHeight();
        this.displayWidth = getWidth();
        maxWidth = this.displayWidth - margin * 2;
        maxHeight = this.displayHeight - margin * 2;
        scaleDisplay = maxHeight / maxWidth;
        mBitmapRect = getBitmapRect();
    }

    /**
     * Consumes every event, including while canMove is false, so nothing passes to other
     * listeners.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (!canMove) return true;

        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            float x = event.getX(i);
            float y = event.getY(i);
        }

        this.lastPointerCount = pointerCount;
        // getAction() is compared unmasked, so secondary-pointer down and up events match no case;
        // extra fingers are caught only through the pointer count on moves.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isRun = false;
                hasMorePointer = false;
                onActionDown(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Once two fingers have been seen, the window stays still even after one finger
                // lifts, until a new gesture starts.
                if (lastPointerCount > 1) {// 多手指时不拖动裁剪框
                    hasMorePointer = true;
                } else {
                    if (!hasMorePointer) {
                        onActionMove(event.getX(), event.getY());
                        // Stops parent containers from taking over the gesture while an edge is
                        // being dragged.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.lastPointerCount = 0;
                hasMorePointer = false;
                // Hands touch interception back to the parent when the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    /**
     * Picks the handle within mHandleRadius of the touch point and records the touch's offset from
     * it, so the edge does not jump to the finger when the drag begins.
     */
    private void onActionDown(float x, float y) {

        final float left = Edge.LEFT.getCoordinate();
        final float top = Edge.TOP.getCoordinate();
        final float right = Edge.RIGHT.getCoordinate();
        final float bottom = Edge.BOTTOM.getCoordinate();

        mPressedHandle = HandleUtil.getPressedHandle(x, y, left, top, right, bottom, mHandleRadius);
        if (mPressedHandle == null) return;

        // 记下手指按下点与target四边的距离
        HandleUtil.getOffset(mPressedHandle, x, y, left, top, right, bottom, mTouchOffset);

        invalidate();
    }

    /**
     * Clamps the finger to the image's current on-screen box and then adds the offset from the
     * down event. The pressed handle then moves its edges, snapping to mBitmapRect within
     * mSnapRadius.
     */
    private void onActionMove(float x, float y) {

        if (mPressedHandle == null) return;

        // The box runs from getBitmapX/Y across the shown size times scaleTemp, which stays
        // correct after rotation.
        if (x < getBitmapX()) {
            x = getBitmapX();
        }
        if (y < getBitmapY()) {
            y = getBitmapY();
        }
        if (x > getBitmapX() + dwTemp * scaleTemp) {
            x = getBitmapX() + dwTemp * scaleTemp;
        }
        if (y > getBitmapY() + dhTemp * scaleTemp) {
            y = getBitmapY() + dhTemp * scaleTemp;
        }

        // 加上按下时记录的偏移量
        y += mTouchOffset.y;
        x += mTouchOffset.x;

        mPressedHandle.updateCropWindow(x, y, mBitmapRect, mSnapRadius);

        invalidate();
    }

    /**
     * The scale that initCropWindow used to fit the image.
     */
    float originalScale;

    /**
     * Adds a 90-degree turn about the view center and cycles rotateDegrees through 0, 90, 180 and
     * 270. It swaps the shown size, shrinks the image when the turned size will not fit, and
     * remaps the window into the turned, rescaled position.
     */
    public void rotate() {
        mScaleMatrix.postRotate(90, displayWidth / 2, displayHeight / 2);
        rotateDegrees += 90;
        if (rotateDegrees == 360) {
            rotateDegrees = 0;
        }

        // Swaps dwTemp and dhTemp without a temporary. Example: 1080 and 500 give dh = 1580, then
        // dw = 500, then dh = 1080.
        dhTemp = dwTemp + dhTemp;
        dwTemp = dhTemp - dwTemp;
        dhTemp = dhTemp - dwTemp;

        // The old edges are read before any are set, because each new edge is computed from the
        // old ones.
        float top = Edge.TOP.getCoordinate();
        float left = Edge.LEFT.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        // When turned sideways, a size that will not fit is shrunk by the smaller ratio. Example:
        // 1900x1080 in a 1080x1920 view gives scaleTemp = 1080/1900, about 0.568, and a box of
        // 1080 by about 614.
        if (rotateDegrees == 90 || rotateDegrees == 270) {
            if (dwTemp > displayWidth || dhTemp > displayHeight) {
                this.scaleTemp = displayWidth / dwTemp;
                if (scaleTemp > displayHeight / dhTemp) {
                    scaleTemp = displayHeight / dhTemp;
                }
            }
            mBitmapRect.left = (displayWidth - dwTemp * scaleTemp) / 2;
            mBitmapRect.top = (displayHeight - dhTemp * scaleTemp) / 2;
            mBitmapRect.right = (displayWidth + dwTemp * scaleTemp) / 2;
            mBitmapRect.bottom = (displayHeight + dhTemp * scaleTemp) / 2;

        } else {
            // Upright again, so scaleTemp still holds the sideways shrink; its inverse undoes it
            // (1/0.568 is about 1.76), and an unshrunk 1 stays 1.
            this.scaleTemp = 1 / scaleTemp;
            mBitmapRect.left = (displayWidth - dwTemp) / 2;
            mBitmapRect.top = (displayHeight - dhTemp) / 2;
            mBitmapRect.right = (displayWidth + dwTemp) / 2;
            mBitmapRect.bottom = (displayHeight + dhTemp) / 2;
        }

        // Applies the shrink, or its undo, about the view center so the image stays centered.
        mScaleMatrix.postScale(scaleTemp, scaleTemp, displayWidth / 2, displayHeight / 2);

        // The new width is the old height times scaleTemp, and the new height is the old width
        // times scaleTemp, because the window turns with the image.
        Edge.LEFT.setCoordinate(((displayWidth - dw * scaleTemp) / 2) + ((dw / 2 - bottom + displayHeight / 2) * scaleTemp));
        Edge.RIGHT.setCoordinate(Edge.LEFT.getCoordinate() + ((bottom - top) * scaleTemp));
        Edge.TOP.setCoordinate(((displayHeight - dh * scaleTemp) / 2) + (left - (displayWidth - dh) / 2) * scaleTemp);
        Edge.BOTTOM.setCoordinate(Edge.TOP.getCoordinate() + (right - left) * scaleTemp);
        // Upright sizes in dwTemp and dhTemp are already the shown sizes.
        if (rotateDegrees == 0 || rotateDegrees == 180) scaleTemp = 1;

        this.setImageMatrix(mScaleMatrix);
        invalidate();
    }

    /**
     * 图片整体缩放系数
     */
    public float curScale;
    /**
     * True until reduction has run with a drawable present.
     */
    public boolean once = true;
    public boolean isRun = false;
    /**
     * When false, touches are ignored and only the darkened surround is drawn.
     */
    public boolean canMove = true;

    private float initScale;

    /**
     * A reusable buffer for the matrix reads in getBitmapX and getBitmapY.
     */
    private final float[] matrixValues = new float[9];
    /**
     * Collects the scale, translate and rotate steps applied to the image. It is replaced with a
     * new Matrix by reduction and setAspectRatio.
     */
    private Matrix mScaleMatrix = new Matrix();//用于存放手动缩放矩阵
    /**
     * Inset area (view size less twice the margin), used for the fit scale in reduction.
     */
    public float maxWidth;
    public float maxHeight;

    /**
     * Returns at once with no drawable, so once stays true and the next layout tries again.
     * Otherwise it reads the intrinsic size, resets the matrix and lets initCropWindow place the
     * image; isNew also clears the rotation state.
     */
    public void reduction(boolean isNew) {
        final Drawable d = getDrawable();
        if (d == null)
            return;
        once = false;
        //获取当前图片的宽高
        dw = d.getIntrinsicWidth();
        dh = d.getIntrinsicHeight();
        SCALE_MAX = 4;
        //设置缩放系数
        float scale = Math.min(maxWidth / dw, maxHeight / dh);
        curScale = scale;
        initScale = scale;
        // A fresh matrix keeps earlier scales and turns from piling up under the new ones.
        mScaleMatrix = new Matrix();
        if (isNew) {
            rotateDegrees = 0;
            hasAutoScale = false;
        }
        initCropWindow();
    }

    /**
     * After a turn, the matrix translation marks where the bitmap's original top-left corner now
     * lies. At 90 and 180 degrees that corner is on the right, so the shown width is subtracted to
     * get the left edge.
     */
    public final float getBitmapX() {
        mScaleMatrix.getValues(matrixValues);
        if (rotateDegrees == 0) {
            return matrixValues[Matrix.MTRANS_X];
        } else if (rotateDegrees == 90) {
            return matrixValues[Matrix.MTRANS_X] - dwTemp * scaleTemp;
        } else if (rotateDegrees == 180) {
            return matrixValues[Matrix.MTRANS_X] - dwTemp * scaleTemp;
        } else if (rotateDegrees == 270) {
            return matrixValues[Matrix.MTRANS_X];
        }
        return matrixValues[Matrix.MTRANS_X];
    }

    /**
     * At 180 and 270 degrees the original top-left corner is at the bottom, so the shown height is
     * subtracted to get the top edge.
     */
    public final float getBitmapY() {
        mScaleMatrix.getValues(matrixValues);
        if (rotateDegrees == 0) {
            return matrixValues[Matrix.MTRANS_Y];
        } else if (rotateDegrees == 90) {
            return matrixValues[Matrix.MTRANS_Y];
        } else if (rotateDegrees == 180) {
            return matrixValues[Matrix.MTRANS_Y] - dhTemp * scaleTemp;
        } else if (rotateDegrees == 270) {
            return matrixValues[Matrix.MTRANS_Y] - dhTemp * scaleTemp;
        }
        return matrixValues[Matrix.MTRANS_Y];
    }

    /**
     * Registration here pairs with removal in onDetachedFromWindow, so the listener is held only
     * while the view is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);//添加全局布局监听，回调onGlobalLayout()
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The deprecated name is the older alias for removing a global layout listener.
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    private Paint mBorderPaint;

    private Paint mGuidelinePaint;

    private Paint mSurroundingAreaOverlayPaint;

    private Paint mCornerPaint;

    /**
     * How close in pixels a touch must come to a corner or edge to pick it up.
     */
    private float mHandleRadius;

    /**
     * 手指要拖动的半径
     */
    private float mSnapRadius;

    private float mCornerThickness;

    /**
     * Keeps the latest canvas in a field and draws the darkened surround. Border and corners are
     * drawn only while moving is allowed.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        if (canDraw) {
            drawDarkenedSurroundingArea(canvas);

            if (!canMove) return;
            drawBorder(canvas);
            drawCorners(canvas);
        }
    }

    public void setGuidelines(int guidelines) {
        mGuidelinesMode = guidelines;
        invalidate();
    }

    /**
     * Stores the flag and asks for a new layout, which refreshes the display size and image
     * bounds.
     */
    public void setFixedAspectRatio(boolean fixAspectRatio) {
        mFixAspectRatio = fixAspectRatio;
        requestLayout();
    }

    /**
     * Rejects zero or negative parts. It then resets the matrix and reruns initCropWindow, which
     * puts the image back at its fitted position and recenters the default window.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0)
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");

        this.mAspectRatioX = aspectRatioX;
        this.mAspectRatioY = aspectRatioY;

        mScaleMatrix = new Matrix();
        initCropWindow();
    }

    /**
     * Builds the image's on-screen box from the current image matrix's scale and translation,
     * clipped to the view. Example: scale 0.5, translation (0, 710) and a 2160x1000 bitmap give 0,
     * 710, 1080, 1210.
     */
    private RectF getBitmapRect() {
        final Drawable d = getDrawable();
        if (d == null) {
            return new RectF();
        }

        // Get image matrix values and place them in an array.
        final float[] matrixValues = new float[9];
        getImageMatrix().getValues(matrixValues);

        // Extract the scale and translation values from the matrix.
        final float scaleX = matrixValues[Matrix.MSCALE_X];
        final float scaleY = matrixValues[Matrix.MSCALE_Y];
        final float transX = matrixValues[Matrix.MTRANS_X];
        final float transY = matrixValues[Matrix.MTRANS_Y];

        // Get the width and height of the original bitmap.
        final int bitmapWidth = d.getIntrinsicWidth();
        final int bitmapHeight = d.getIntrinsicHeight();

        // Calculate the dimensions as seen on screen.
        final int bitmapWidthOnScreen = Math.round(bitmapWidth * scaleX);
        final int bitmapHeightOnScreen = Math.round(bitmapHeight * scaleY);

        // Get the Bitmap rectangle's left, top, right, and bottom coordinates
        // relative to the ImageView, clamped to the display size.
        float left = Math.max(transX, 0);
        float top = Math.max(transY, 0);
        float right = Math.min(left + bitmapWidthOnScreen, this.displayWidth);
        float bottom = Math.min(top + bitmapHeightOnScreen, this.displayHeight);

        return new RectF(left, top, right, bottom);
    }

    /**
     * Four rectangles surround the window (a full-width band above and below, and side strips only
     * between top and bottom), so the shaded areas never overlap.
     */
    private void drawDarkenedSurroundingArea(Canvas canvas) {

        final float left = Edge.LEFT.getCoordinate();
        final float top = Edge.TOP.getCoordinate();
        final float right = Edge.RIGHT.getCoordinate();
        final float bottom = Edge.BOTTOM.getCoordinate();
        canvas.drawRect(0, 0, displayWidth, top, mSurroundingAreaOverlayPaint);
        // Its bottom runs to twice the view height, which covers everything below the window.
        canvas.drawRect(0, bottom, displayWidth, displayHeight * 2, mSurroundingAreaOverlayPaint);
        canvas.drawRect(0, top, left, bottom, mSurroundingAreaOverlayPaint);
        canvas.drawRect(right, top, displayWidth, bottom, mSurroundingAreaOverlayPaint);
    }

    /**
     * Draws lines at the thirds of the window. Example: a 300-wide window at left 100 gets
     * vertical lines at 200 and 300.
     */
    private void drawGuidelines(Canvas canvas) {
        if (!shouldGuidelinesBeShown())
            return;

        // Draw vertical guidelines.
        final float edgeWidth = Edge.getWidth();
        final float left = Edge.LEFT.getCoordinate() + edgeWidth / 3;
        final float top = Edge.TOP.getCoordinate();
        final float right = Edge.RIGHT.getCoordinate() - edgeWidth / 3;
        final float bottom = Edge.BOTTOM.getCoordinate();

        canvas.drawLine(left, top, left, bottom, mGuidelinePaint);
        canvas.drawLine(right, top, right, bottom, mGuidelinePaint);

        // Draw horizontal guidelines.
        final float edgeHeight = Edge.getHeight();
        final float left2 = Edge.LEFT.getCoordinate();
        final float top2 = Edge.TOP.getCoordinate() + edgeHeight / 3;
        final float right2 = Edge.RIGHT.getCoordinate();
        final float bottom2 = Edge.BOTTOM.getCoordinate() - edgeHeight / 3;

        canvas.drawLine(left2, top2, right2, top2, mGuidelinePaint);
        canvas.drawLine(left2, bottom2, right2, bottom2, mGuidelinePaint);
    }

    private void drawBorder(Canvas canvas) {

        canvas.drawRect(Edge.LEFT.getCoordinate(),
                Edge.TOP.getCoordinate(),
                Edge.RIGHT.getCoordinate(),
                Edge.BOTTOM.getCoordinate(),
                mBorderPaint);
    }

    /**
     * Each corner gets an L of two rectangles, corners long and thick wide, drawn toward the
     * inside of the window.
     */
    private void drawCorners(Canvas canvas) {
        if (!hasCorner)
            return;

        final float left = Edge.LEFT.getCoordinate();
        final float top = Edge.TOP.getCoordinate();
        final float right = Edge.RIGHT.getCoordinate();
        final float bottom = Edge.BOTTOM.getCoordinate();

        // Draw top-left corner
        canvas.drawRect(left, top, left + corners, top + thick, mCornerPaint);
        canvas.drawRect(left, top, left + thick, top + corners, mCornerPaint);
        //bottom-left corner
        canvas.drawRect(left, bottom, left + corners, bottom - thick, mCornerPaint);
        // The second coordinate of each pair may be the smaller one here; Canvas draws such
        // rectangles as given.
        canvas.drawRect(left, bottom, left + thick, bottom - corners, mCornerPaint);
        //top - right corner
        canvas.drawRect(right, top, right - corners, top + thick, mCornerPaint);
        canvas.drawRect(right, top, right - thick, top + corners, mCornerPaint);
        //buttom-right corner
        canvas.drawRect(right, bottom, right - corners, bottom - thick, mCornerPaint);
        canvas.drawRect(right, bottom, right - thick, bottom - corners, mCornerPaint);
    }

    /**
     * GUIDELINES_ON always shows the lines, and GUIDELINES_ON_TOUCH shows them only while a handle
     * is set.
     */
    private boolean shouldGuidelinesBeShown() {
        return mGuidelinesMode == GUIDELINES_ON
                || (mGuidelinesMode == GUIDELINES_ON_TOUCH && mPressedHandle != null);
    }

    /**
     * The float cast avoids integer division: 16 and 9 give about 1.78 rather than 1.
     */
    private float getTargetAspectRatio() {
        return mAspectRatioX / (float) mAspectRatioY;
    }

    /**
     * Turns the window into bitmap pixels: the offset from the image's on-screen corner divided by
     * curScale times scaleTemp. Example: 100 px at scale 0.5 is 200 bitmap pixels. Corners are
     * hidden during the call and restored before returning.
     */
    public Bitmap getCroppedImage() {
        hasCorner = false;
        float width = Edge.RIGHT.getCoordinate() - Edge.LEFT.getCoordinate();
        float height = Edge.BOTTOM.getCoordinate() - Edge.TOP.getCoordinate();
        // Both coordinates are cut to whole pixels before subtracting, so the offset is a whole
        // number.
        float mbx = (int) Edge.LEFT.getCoordinate() - (int) getBitmapX();
        float mby = (int) Edge.TOP.getCoordinate() - (int) getBitmapY();

        // A window that starts before the image's edge loses that overhang from its size and
        // starts at the image's edge.
        if (mbx < 0) { width += mbx; mbx = 0; }
        if (mby < 0) { height += mby; mby = 0; }
        mbx = (int) (mbx / (curScale * scaleTemp));
        mby = (int) (mby / (curScale * scaleTemp));

        int widthX = (int) (width / (curScale * scaleTemp));
        int heightY = (int) (height / (curScale * scaleTemp));

        Drawable drawable = getDrawable();
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        // When the image is sideways, the crop is taken from the turned bitmap, whose width and
        // height are swapped, so the size is clipped against the swapped sizes.
        if (rotateDegrees == 90 || rotateDegrees == 270) {
            if (widthX + mbx > bitmap.getHeight()) widthX = (int) (bitmap.getHeight() - mbx);
            if (heightY + mby > bitmap.getWidth()) heightY = (int) (bitmap.getWidth() - mby);
        } else {

            if (widthX + mbx > bitmap.getWidth()) widthX = (int) (bitmap.getWidth() - mbx);
            if (heightY + mby > bitmap.getHeight()) heightY = (int) (bitmap.getHeight() - mby);
        }

        if (rotateDegrees > 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotateDegrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            // Rotates the full bitmap about its center first, then cuts the window out of the
            // turned copy.
            Bitmap temp = Bitmap.createBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false), (int) mbx, (int) mby, widthX, heightY);
            hasCorner = true;
            invalidate();
            return temp;
        } else {
            // Upright images are cut straight from the drawable's bitmap, which must be a
            // BitmapDrawable for the cast above.
            Bitmap temp = Bitmap.createBitmap(bitmap, (int) mbx, (int) mby, widthX, heightY);
            hasCorner = true;
            invalidate();
            return temp;
        }
    }

    /**
     * Always 0, 90, 180 or 270, as rotate() wraps 360 back to 0.
     */
    int rotateDegrees = 0;
    /**
     * Intrinsic drawable size, set by reduction.
     */
    float dw;
    float dh;
    /**
     * Shown size before scaleTemp, swapped on each quarter turn.
     */
    float dwTemp;
    float dhTemp;
    /**
     * The view's own size, set on each layout and 0 before the first.
     */
    int displayWidth, displayHeight;
    boolean hasAutoScale;

    private boolean isCanDrag(float dx, float dy) {
        if (Math.sqrt((dx * dx) + (dy * dy)) >= 0) {
            return true;
        }
        return false;
    }

    public void setTransverse(boolean isTransverse) {
        this.isTransverse = isTransverse;
    }

    /**
     * Extra shrink used only while the image is sideways. rotate() resets it to 1 whenever the
     * image is upright again.
     */
    float scaleTemp = 1;
}
