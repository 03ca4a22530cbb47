/*
 * Shows a sticker image over a parent RelativeLayout that the user can drag, rotate and scale, and
 * recolours that image by a brightness threshold. setBitmap records every non-transparent pixel.
 * initBitmap, run from the first onMeasure, fits the image to half the view and paints it through
 * setThickness, and setColor and setThickness repaint newBitmap from that pixel list. onDraw
 * places the help box and bitmap from move_x, move_y, mScale and mRotateAngle, then puts the
 * delete and rotate buttons at the box's right corners. onTouchEvent picks a mode on ACTION_DOWN,
 * applies drag or rotate/scale deltas on ACTION_MOVE, and reports selection through OnClick.
 */
package com.hc.mylibrary.easynavigation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.hc.mylibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片和GIf移动框
 */

public class MoveView extends View {

    /**
     * Recolour buffer covering the whole bitmap, row-major, index y * mBitmapWidth + x; recreated
     * when the bitmap size changes and otherwise reused by every recolour.
     */
    int[] pixs;

    /**
     * Size of the bitmap given to setBitmap; it sizes pixs, newBitmap and the help box, and stays
     * 0 until setBitmap runs, which keeps getNewBitmap returning null.
     */
    int mBitmapWidth;
    int mBitmapHeight;
    Bitmap oldBitmap;
    /**
     * Colour written for pixels whose blue channel is under the threshold; it starts black and
     * setColor replaces it.
     */
    int color;
    /**
     * Fully transparent colour written for pixels at or above the threshold.
     */
    int colorTra;
    //文字大小
    public float textSize = 30;

    /**
     * 非透明像素列表，每项为 {x, y, color}
     */
    public List<int[]> list;
    public Bitmap newBitmap;
    /**
     * Top-left offset of the unscaled box in view pixels; -10000 is the marker set by resetView
     * that makes drawMove centre the bitmap.
     */
    public int move_x = 0;
    public int move_y = 0;
    /**
     * Previous touch position used for the deltas in ACTION_MOVE; in rotate mode it starts at the
     * rotate button's centre, not at the touch point.
     */
    private float last_x = 0;
    private float last_y = 0;
    /**
     * Degrees summed by updateRotateAndScale, applied about the help box centre when drawing and
     * when hit-testing.
     */
    public float mRotateAngle = 0;
    /**
     * User scale, multiplied by each rotate-button drag; the factor used for drawing is mScale -
     * bitmapScale.
     */
    public float mScale = 1f;
    /**
     * Set by initBitmap to 1 minus the fit ratio, so while mScale is 1 the drawing factor equals
     * the fit ratio.
     */
    float bitmapScale = 0.5F;
    /**
     * Threshold input for setBitmapPixel; initBitmap resets it to 40.
     */
    public int progress=40;
    public int colorPosition = -1;

    /**
     * Repaints newBitmap from list: each recorded pixel becomes color if its blue channel is below
     * progress * 2 + 58, otherwise colorTra. Only positions in list are written; other entries
     * keep what pixs held before, which is 0 (transparent) right after allocation. Does nothing
     * before setBitmap.
     */
    private void setBitmapPixel() {
        if (getNewBitmap() == null) {
            return;
        }
        // pixs is resized whenever the bitmap dimensions change.
        if (pixs == null || pixs.length != mBitmapWidth * mBitmapHeight) {
            pixs = new int[mBitmapWidth * mBitmapHeight];
        }
        // Example: progress 40 gives 138, so a pixel with blue 100 takes color and one with blue
        // 200 becomes transparent.
        int pro = progress * 2 + 58;
        for (int[] i : list) {
            int b = Color.blue(i[2]);
            // Row start in the row-major buffer; i[0] is x and i[1] is y.
            int j = i[1] * mBitmapWidth;
            if (b < pro) {
                pixs[j + i[0]] = color;
            } else {
                pixs[j + i[0]] = colorTra;
            }
        }

        getNewBitmap().setPixels(pixs, 0, mBitmapWidth, 0, 0, mBitmapWidth, mBitmapHeight);
    }

    public void setThickness(int progress) {
        this.progress = progress;
        setBitmapPixel();
    }

    /**
     * colorPosition is only stored; the repaint uses the new colour at once.
     */
    public void setColor(int color, int colorPosition) {
        this.color = color;
        this.colorPosition = colorPosition;
        setBitmapPixel();
    }

    //设置文本框的大小
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
    public MoveView(Context context) {
        super(context);
        initView(context);
    }

    public MoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Touch modes; one is chosen on ACTION_DOWN and reset to IDLE_MODE on ACTION_UP or
     * ACTION_CANCEL.
     */
    private static final int IDLE_MODE = 2;
    private static final int MOVE_MODE = 3;
    private static final int ROTATE_MODE = 4;
    private static final int DELETE_MODE = 5;
    private Paint mHelpPaint = new Paint();
    private Paint mHelpPaint2 = new Paint();
    private RectF mHelpBoxRect = new RectF();
    private Rect mDeleteRect;
    private Rect mBitmapRect;
    private Rect mRotateRect;
    private RectF mDeleteDstRect;
    private RectF mBitmapDstRect;
    private RectF mRotateDstRect;
    private Bitmap mDeleteBitmap;
    private Bitmap mRotateBitmap;
    private int mCurrentMode = IDLE_MODE;
    /**
     * Stays true until initBitmap finishes its first setup, so onMeasure keeps retrying that setup
     * while no bitmap has been set.
     */
    private boolean isInitLayout = true;

    public void setShowHelpBox(boolean showHelpBox) {
        isShowHelpBox = showHelpBox;
        invalidate();
    }

    /**
     * When false only the bitmap is drawn and the delete button ignores touches; a touch outside
     * the box sets it false, and a touch on the box or the rotate button sets it true.
     */
    private boolean isShowHelpBox = true;
    private Point mPoint = new Point(0, 0);

    /**
     * Loads the delete and rotate button images and sizes their source and destination rectangles
     * to each image's own size; later code only moves those rectangles.
     */
    private void initView(Context context) {
        mDeleteRect = new Rect();
        mBitmapRect = new Rect();
        mRotateRect = new Rect();
        mDeleteDstRect = new RectF();
        mBitmapDstRect = new RectF();
        mRotateDstRect = new RectF();

        mDeleteBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_water_del);
        mRotateBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_water_rotate);

        mDeleteRect.set(0, 0, mDeleteBitmap.getWidth(), mDeleteBitmap.getHeight());
        mRotateRect.set(0, 0, mRotateBitmap.getWidth(), mRotateBitmap.getHeight());
        mDeleteDstRect = new RectF(0, 0, mDeleteBitmap.getWidth(), mDeleteBitmap.getHeight());
        mRotateDstRect = new RectF(0, 0, mRotateBitmap.getWidth(), mRotateBitmap.getHeight());

        mHelpPaint.setColor(0xFFFFFFFF);
        mHelpPaint.setStyle(Paint.Style.STROKE);
        mHelpPaint.setAntiAlias(true);
        mHelpPaint.setStrokeWidth(4);

        // 辅助框的填充颜色
        mHelpPaint2.setColor(0xFF000000);
        mHelpPaint2.setStyle(Paint.Style.FILL);
        mHelpPaint2.setAntiAlias(true);
        // Alpha 50 of 255 turns the black fill into a light shade behind the 4 px white outline.
        mHelpPaint2.setAlpha(50);

        colorTra = Color.parseColor("#00000000");
        color = Color.parseColor("#000000");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        drawContent(canvas);
    }

    /**
     * With the help box hidden, drawMove is skipped, so the bitmap is drawn at the rectangle from
     * the last drawMove call.
     */
    private void drawContent(Canvas canvas) {
        if (!isShowHelpBox) {
            canvas.save();
            canvas.rotate(mRotateAngle, mHelpBoxRect.centerX(), mHelpBoxRect.centerY());
            if (newBitmap != null) {
                canvas.drawBitmap(newBitmap, mBitmapRect, mBitmapDstRect, null);
            }
            canvas.restore();
            return;
        }

        drawMove();
        // Half the delete button's width, used for both buttons so each sits centred on a
        // right-hand corner of the unrotated box, delete at the top and rotate at the bottom.
        int deleteOffset = (int) mDeleteDstRect.width() >> 1;
        mDeleteDstRect.offsetTo(mHelpBoxRect.right - deleteOffset, mHelpBoxRect.top - deleteOffset);
        mRotateDstRect.offsetTo(mHelpBoxRect.right - deleteOffset, mHelpBoxRect.bottom - deleteOffset);

        // The buttons are turned about the box centre by mRotateAngle and drawn after
        // canvas.restore, so their rectangles are in view coordinates, the same ones the touch
        // tests use.
        RectUtil.rotateRect(mDeleteDstRect, mHelpBoxRect.centerX(), mHelpBoxRect.centerY(), mRotateAngle);
        RectUtil.rotateRect(mRotateDstRect, mHelpBoxRect.centerX(), mHelpBoxRect.centerY(), mRotateAngle);

        canvas.save();
        canvas.rotate(mRotateAngle, mHelpBoxRect.centerX(), mHelpBoxRect.centerY());
        if (newBitmap != null) {
            canvas.drawBitmap(newBitmap, mBitmapRect, mBitmapDstRect, null);
        }
        // Fill, then stroke, both on the rotated canvas so the box turns with the bitmap.
        canvas.drawRoundRect(mHelpBoxRect, 10, 10, mHelpPaint2);
        canvas.drawRoundRect(mHelpBoxRect, 10, 10, mHelpPaint);
        canvas.restore();
        canvas.drawBitmap(mDeleteBitmap, mDeleteRect, mDeleteDstRect, null);
        canvas.drawBitmap(mRotateBitmap, mRotateRect, mRotateDstRect, null);
    }

    /**
     * Rebuilds the help box and the bitmap destination from the bitmap size and move offset, then
     * rescales both by the same factor so they match.
     */
    private void drawMove() {
        if (newBitmap == null) {
            return;
        }

        // Example: a 1080-wide view and a 400-wide bitmap give move_x = 340.
        if (move_x == -10000) {
            move_x = (getMeasuredWidth() - mBitmapWidth) / 2;
            move_y = (getMeasuredHeight() - mBitmapHeight) / 2;
        }

        mHelpBoxRect.set(0, 0, mBitmapWidth, mBitmapHeight);
        mHelpBoxRect.offset(move_x, move_y);
        mBitmapDstRect.set(0, 0, mBitmapWidth, mBitmapHeight);
        mBitmapDstRect.offset(move_x, move_y);

        RectUtil.scaleRect(mHelpBoxRect, mScale - bitmapScale);
        RectUtil.scaleRect(mBitmapDstRect, mScale - bitmapScale);

    }

    ViewParent view;
    int parentNum = 0;

    /**
     * Walks up to three ancestors. With isTouch false it stops them from intercepting, so a
     * scrolling parent cannot take over a drag or rotate; with true, sent on up or cancel, it lets
     * them intercept again.
     */
    public void parentTouch(boolean isTouch) {
        parentNum = 0;
        view = getParent();
        while (parentNum < 3 && view != null) {
            parentNum++;

            if (isTouch) {
                view.requestDisallowInterceptTouchEvent(false);
            } else {
                view.requestDisallowInterceptTouchEvent(true);
            }
            view = view.getParent();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The buttons are checked before the box, so a touch on an overlapping corner
                // goes to delete (only while the help box is shown) or rotate.
                if (isShowHelpBox && mDeleteDstRect.contains(x, y)) {
                    mCurrentMode = DELETE_MODE;
                } else if (mRotateDstRect.contains(x, y)) {
                    isShowHelpBox = true;
                    mCurrentMode = ROTATE_MODE;
                    last_x = mRotateDstRect.centerX();
                    last_y = mRotateDstRect.centerY();
                    result = true;
                    if (onClick != null) {
                        onClick.onClick(true, this);
                    }
                    // Removing and re-adding moves this view to the end of the parent's children,
                    // so it draws above its siblings; the cast requires the parent to be a
                    // RelativeLayout.
                    if (getParent() != null) {
                        RelativeLayout parent = (RelativeLayout) getParent();
                        parent.removeView(this);
                        parent.addView(this);
                    }
                    parentTouch(false);
                } else if (detectInHelpBox(x, y)) {
                    isShowHelpBox = true;
                    mCurrentMode = MOVE_MODE;
                    last_x = x;
                    last_y = y;
                    if (onClick != null) {
                        onClick.onClick(true, this);
                    }
                    if (getParent() != null) {
                        RelativeLayout parent = (RelativeLayout) getParent();
                        parent.removeView(this);
                        parent.addView(this);
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    result = true;
                    parentTouch(false);
                } else {
                    // A touch that hits nothing deselects this view and hides its help box.
                    if (onClick != null) {
                        onClick.onClick(false, this);
                    }
                    isShowHelpBox = false;
                }
                invalidate();

                // Delete is handled after invalidate: the listener is told of the deselection,
                // then the view removes itself from its parent.
                if (mCurrentMode == DELETE_MODE) {
                    if (getParent() != null) {
                        if (onClick != null) {
                            onClick.onClick(false, this);
                        }
                        ((RelativeLayout) getParent()).removeView(this);
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentMode == MOVE_MODE) {
                    mCurrentMode = MOVE_MODE;
                    float dx = x - last_x;
                    float dy = y - last_y;
                    // Only the whole-pixel part is applied, and last_x/last_y advance by the same
                    // step, so the fraction carries over: dx 2.7 moves 2 and leaves 0.7 for the
                    // next event.
                    int stepX = (int) dx;
                    int stepY = (int) dy;
                    move_x += stepX;
                    move_y += stepY;
                    invalidate();

                    last_x += stepX;
                    last_y += stepY;
                } else if (mCurrentMode == ROTATE_MODE) {
                    mCurrentMode = ROTATE_MODE;

                    //用正在移动的新按钮位置减去上个按钮位置，这个位置就是移动了多少距离
                    float dx = x - last_x;
                    float dy = y - last_y;
                    updateRotateAndScale(dx, dy);
                    invalidate();

                    // Here the last position jumps to the exact touch, so each event passes the
                    // full movement since the previous one.
                    last_x = x;
                    last_y = y;
                }
                // Move events are always consumed, even in idle or delete mode.
                result = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //用于触摸的冲突
                parentTouch(true);
                mCurrentMode = IDLE_MODE;
                result = false;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Turns the touch point by the negative angle about the box centre, so an axis-aligned
     * contains test matches the rotated box; the point is truncated to int first.
     */
    private boolean detectInHelpBox(float x, float y) {
        mPoint.set((int) x, (int) y);
        RectUtil.rotatePoint(mPoint, mHelpBoxRect.centerX(), mHelpBoxRect.centerY(), -mRotateAngle);
        return mHelpBoxRect.contains(mPoint.x, mPoint.y);
    }

    /**
     * True for a null or empty list.
     */
    public static boolean isEmpty(List list) {
        if (list == null) {
            return true;
        } else if (list.size() == 0) {
            return true;
        }
        return false;
    }


    /**
     * Treats (dx, dy) as movement of the rotate button. The scale is the ratio of the new and old
     * distances from the box centre, and the angle is the signed angle between the two vectors.
     * Example: vector (100, 0) moved by (0, 100) gives 141.4 / 100, so scale 1.414, and cos 0.707,
     * so +45 degrees.
     */
    public void updateRotateAndScale(float dx, float dy) {
        // 取出助手框中心点
        float centerX = mHelpBoxRect.centerX();
        float centerY = mHelpBoxRect.centerY();
        // 获取中心点到旋转边框(按钮)中心点的向量，模拟一个放在原点上的箭头
        float centerToRotateX = mRotateDstRect.centerX() - centerX;
        float centerToRotateY = mRotateDstRect.centerY() - centerY;
        // 中心点到移动后按钮位置的向量
        float centerToRotateX2 = dx + mRotateDstRect.centerX() - centerX;
        float centerToRotateY2 = dy + mRotateDstRect.centerY() - centerY;
        // 两个向量的长度相除为当前的Bitmap的缩放比例
        float src = (float) Math.sqrt(centerToRotateX * centerToRotateX + centerToRotateY * centerToRotateY);
        float dst = (float) Math.sqrt(centerToRotateX2 * centerToRotateX2 + centerToRotateY2 * centerToRotateY2);
        // 计算缩放比例，通过移动的按钮位置到中心点距离除以原按钮距离中心点距离
        float scale = dst / src;
        mScale *= scale;

        //防止缩放比例过度缩放,设置最小为70个像素
        if (mHelpBoxRect.width() * mScale < 70) {
            mScale /= scale;
            return;
        }

        // 角度计算
        // 正弦值
        float sin = centerToRotateX * centerToRotateY2 - centerToRotateX2 * centerToRotateY;
        // 余弦值
        double cos = (centerToRotateX * centerToRotateX2 + centerToRotateY * centerToRotateY2) / (src * dst);
        // 判断三角公式的余弦值是否有效
        if ((cos > 1.0D) || (cos < -1.0D)) {
            return;
        }
        float angle = (float) Math.toDegrees(Math.acos(cos));
        if (sin <= 0.0F) {
            angle *= (-1.0F);
        }
        mRotateAngle += angle ;
    }

    /**
     * Sets the -10000 marker so the next draw centres the bitmap, and clears rotation and user
     * scale.
     */
    public void resetView() {
        move_x = -10000;
        move_y = -10000;
        mRotateAngle = 0;
        mScale = 1f;
    }


    public float getScale() {
        return mScale;
    }

    /**
     * Records the size and every pixel with non-zero alpha as {x, y, color}. It neither draws nor
     * creates newBitmap, so a repaint through initBitmap, setThickness or setColor must follow.
     */
    public void setBitmap(Bitmap newBitmap) {
        oldBitmap = newBitmap;
        mBitmapWidth=newBitmap.getWidth();
        mBitmapHeight=newBitmap.getHeight();
        list = new ArrayList<int[]>();
        for (int i = 0; i < mBitmapHeight; i++) {
            for (int j = 0; j < mBitmapWidth; j++) {
                int color = oldBitmap.getPixel(j, i);
                if (Color.alpha(color) > 0) {
                    int a[] = new int[]{j, i, color};
                    list.add(a);
                }
            }
        }
    }

    /**
     * With isInit true, resets the transform, fits the bitmap into half the measured width and
     * height, and repaints at thickness 40; otherwise it only invalidates. Example: a 1080x1920
     * view and an 800x600 bitmap give ratios 0.675 and 1, so bitmapScale becomes 0.325 and the
     * drawing factor 0.675.
     */
    public void initBitmap(boolean isInit) {
        if (list == null) {
            return;
        }
        if (isInit) {
            resetView();
            mBitmapRect.set(0, 0, mBitmapWidth, mBitmapHeight);
            // Before measurement the previous bitmapScale is kept.
            if (getMeasuredWidth() > 0) {
                if (mBitmapWidth > getMeasuredWidth() / 2) {
                    bitmapScale = getMeasuredWidth() / 2.0f / mBitmapWidth;
                } else {
                    bitmapScale = 1f;
                }


                float a2 = 1f;
                if (mBitmapHeight > getMeasuredHeight() / 2) {
                    a2 = getMeasuredHeight() / 2f / mBitmapHeight;
                } else {
                    a2 = 1f;
                }
                bitmapScale = Math.min(bitmapScale, a2);
                bitmapScale = 1f - bitmapScale;
            }
            mBitmapDstRect = new RectF(0, 0, mBitmapWidth, mBitmapHeight);
            RectUtil.scaleRect(mHelpBoxRect, mScale - bitmapScale);
            RectUtil.scaleRect(mBitmapDstRect, mScale - bitmapScale);
            // Cleared here and not on the early return, so onMeasure stops calling initBitmap only
            // once a bitmap has been set.
            isInitLayout = false;

            setThickness(40);

        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isInitLayout) {
            initBitmap(true);
        }
    }

    OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }


    /**
     * Called with true when the box or the rotate button is touched, and with false when a touch
     * misses or the view deletes itself.
     */
    public interface OnClick {
        void onClick(boolean isTouch, MoveView view);
    }

    /**
     * Returns null until a bitmap with non-zero width is set; the output bitmap is created lazily
     * and recreated when the bitmap size changes.
     */
    public Bitmap getNewBitmap() {
        if (mBitmapWidth == 0) {
            return null;
        }
        if (newBitmap == null || newBitmap.getWidth() != mBitmapWidth
                || newBitmap.getHeight() != mBitmapHeight) {
            newBitmap = Bitmap.createBitmap(mBitmapWidth, mBitmapHeight, Bitmap.Config.ARGB_8888);
        }
        return newBitmap;
    }

}
