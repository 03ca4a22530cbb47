/*
 * Lets the user draw freehand strokes by touch onto an off-screen ARGB bitmap, which onDraw simply
 * copies to the screen. Touch down starts a Path, moves extend it with quadratic curves and paint
 * it onto the bitmap, and release records it as a DrawPathEntry in newList. Undo and redo move
 * entries between newList and nextList, wipe the bitmap and replay newList in order. The bitmap
 * can be returned directly, copied through the drawing cache or written to a file as PNG. It
 * exists only after the first onSizeChanged, so drawing, undo, redo and save need the view to have
 * been laid out.
 */
package com.hc.mylibrary.easynavigation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class LinePathView extends View {
    private Context mContext;

    /**
     * Last accepted touch point; touchMove uses it as the curve's control point and advances it
     * only after a move of at least 3 px.
     */
    private float mX;
    private float mY;
    boolean isPreview;
    private Path mPath;
    private Canvas cacheCanvas;
    /**
     * Holds everything drawn so far; it is replaced, losing its content, on every size change, and
     * getBitmap returns this same object.
     */
    public Bitmap cachebBitmap;

    /**
     * Strokes currently shown, oldest first; replayed in this order after undo or redo.
     */
    List<DrawPathEntry> newList = new ArrayList<DrawPathEntry>();
    /**
     * Undone strokes with the latest undo at the end, so nextPath restores them in reverse undo
     * order; emptied whenever a new stroke is finished.
     */
    List<DrawPathEntry> nextList = new ArrayList<DrawPathEntry>();

    public final Paint mGesturePaint = new Paint();
    public final Paint mPreviewPaint = new Paint();
    private boolean isTouched = false;

    // 默认线宽
    private int mPaintWidth = 10;
    private int mPenColor = Color.BLACK;
    private int mBackColor = Color.TRANSPARENT;  //此处是View本身的背景颜色，如果是透明则保存出来的图片背景也是透明
    private boolean isEraser;
    /**
     * Uses PorterDuff CLEAR, so its strokes make bitmap pixels fully transparent whatever colour
     * it holds.
     */
    public final Paint eraserPaint = new Paint();

    public LinePathView(Context context) {
        super(context);
        init(context);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinePathView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setEraser(boolean eraser) {
        isEraser = eraser;
    }

    public void init(Context context) {
        mContext = context;
        mGesturePaint.setAntiAlias(true);
        mGesturePaint.setStyle(Paint.Style.STROKE);
        mGesturePaint.setStrokeWidth(mPaintWidth);
        mGesturePaint.setColor(mPenColor);

        mPreviewPaint.setAntiAlias(true);
        mPreviewPaint.setStyle(Paint.Style.STROKE);
        // Preview lines are one pixel thinner than the pen; setPaintWidth keeps this offset.
        mPreviewPaint.setStrokeWidth(mPaintWidth - 1);
        mPreviewPaint.setColor(Color.parseColor("#1013D4C6"));

        eraserPaint.setStyle(Paint.Style.STROKE);
        // The eraser starts at 20 px, independent of the pen width, until setPaintWidth gives it
        // the pen width.
        eraserPaint.setStrokeWidth(20);
        eraserPaint.setColor(mBackColor);

        PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        eraserPaint.setXfermode(mode);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Strokes in newList are not replayed onto the new bitmap, so it shows only the background
        // until the next undo or redo.
        cachebBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888); // 背景图
        cacheCanvas = new Canvas(cachebBitmap);
        cacheCanvas.drawColor(mBackColor);
        isTouched = false;
    }

    public interface Touch {
        void OnTouch(boolean canTouch);
    }

    private Touch touch;

    public interface Up {
        void OnUp(boolean canUp);
    }

    Up up;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reports true on every event and then false once a move arrives, so a listener sees true
        // for down and up, and true followed by false for each move.
        if (touch != null) {
            touch.OnTouch(true);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                isTouched = true;
                if (touch != null) {
                    touch.OnTouch(false);
                }
                touchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                // The entry keeps the same Path object that was drawn; an eraser stroke stores the
                // eraser colour, which replay never uses because it selects eraserPaint.
                newList.add(new DrawPathEntry(mPath, isEraser ? eraserPaint.getColor() : mGesturePaint.getColor(), isEraser));
                // Finishing a new stroke discards the redo history.
                nextList.clear();
                if (up != null) {
                    up.OnUp(true);
                }
                // Eraser strokes were already applied during the moves; a pen stroke is painted
                // once more with mGesturePaint, so a stroke drawn in preview mode ends up in the
                // pen colour.
                if (!isEraser) {
                    cacheCanvas.drawPath(mPath, mGesturePaint);
                }
                break;
        }
        invalidate();
        // Returning true keeps MOVE and UP events coming to this view after DOWN.
        return true;
    }

    /**
     * Undo: moves the last stroke to nextList, wipes the bitmap to transparent and replays the
     * rest. Replaying changes mGesturePaint's colour to each stroke's colour, and the pen colour is
     * set back afterwards.
     */
    public void cancelPath() {
        if (newList != null && newList.size() <= 0) return;
        nextList.add(newList.get(newList.size() - 1));
        newList.remove(newList.size() - 1);
        cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        //开始循环遍历路径
        for (DrawPathEntry drawPathEntry : newList) {
            mGesturePaint.setColor(drawPathEntry.getPaintColor());
            // Each replayed stroke picks eraserPaint or mGesturePaint from its own flag, so erased
            // areas are cut again in their original order.
            cacheCanvas.drawPath(drawPathEntry.getPath(), drawPathEntry.isEraser() ? eraserPaint : mGesturePaint);
        }
        mGesturePaint.setColor(mPenColor);
        invalidate();
    }

    public void nextPath() {
        // Redo mirrors cancelPath: it appends the most recently undone entry to newList and
        // repaints every stroke from scratch rather than drawing only that one.
        if (nextList != null && nextList.size() <= 0) return;
        newList.add(nextList.get(nextList.size() - 1));
        nextList.remove(nextList.size() - 1);
        cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        //开始循环遍历路径
        for (DrawPathEntry drawPathEntry : newList) {
            mGesturePaint.setColor(drawPathEntry.getPaintColor());
            cacheCanvas.drawPath(drawPathEntry.getPath(), drawPathEntry.isEraser() ? eraserPaint : mGesturePaint);
        }
        mGesturePaint.setColor(mPenColor);
        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 将前面已经画过得显示出来

        // 通过cacheCanvas将之前的路途画在cacheBitmap上，这里再直接显示cacheBitmap
        canvas.drawBitmap(cachebBitmap, 0, 0, null);//当前View本身
    }

    //手指按下
    private void touchDown(MotionEvent event) {
        mPath = new Path();
        float x = event.getX();
        float y = event.getY();
        mX = x;
        mY = y;
        mPath.moveTo(mX, mY);
    }

    // 降低绘制笔迹的延时,使用贝塞尔曲线,实现平滑过渡
    private void touchMove(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float preX = mX;
        float preY = mY;
        float dx = Math.abs(x - preX);
        float dy = Math.abs(y - preY);

        // Moves under 3 px on both axes are ignored and do not advance mX/mY, so small jitters
        // build up until one axis reaches 3 px.
        if (dx >= 3 || dy >= 3) {
            // 使用贝塞尔曲线
            float cX = (x + preX) / 2;
            float cY = (y + preY) / 2;
            // Curves to the midpoint with the previous point as control: from (10,10) a touch at
            // (20,14) adds a curve ending at (15,12), and mX/mY become (20,14).
            mPath.quadTo(preX, preY, cX, cY);
            mX = x;
            mY = y;
            if (isEraser) {
                // The whole path so far is drawn again on each accepted move, not just the new
                // segment.
                cacheCanvas.drawPath(mPath, eraserPaint);
            } else {
                cacheCanvas.drawPath(mPath, isPreview ? mPreviewPaint : mGesturePaint);
            }
        }
    }

    // 清空画布
    public void clear() {
        if (cacheCanvas != null) {
            isTouched = false;
            mGesturePaint.setColor(mPenColor);
            // CLEAR mode makes every pixel transparent whatever colour is given; newList and
            // nextList are kept, so a later undo or redo brings strokes back.
            cacheCanvas.drawColor(mBackColor, PorterDuff.Mode.CLEAR);
            mGesturePaint.setColor(mPenColor);
            invalidate();
        }
    }

    public Touch getTouch() {
        return touch;
    }

    public void setTouch(Touch touch) {
        this.touch = touch;
    }

    public Up getUp() {
        return up;
    }

    public void setUp(Up up) {
        this.up = up;
    }

    // 获取手签图片
    public Bitmap getBitmap() {
        return cachebBitmap;
    }

    public void save(String path) throws IOException {
        save(path, false, 0);
    }

    // 以PNG格式保存当前画布, clearBlanK 与 blank 参数未被使用
    public void save(String path, boolean clearBlanK, int blank) throws IOException {
        Bitmap bitmap = cachebBitmap;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument of 100, and it keeps the alpha channel.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] photoBytes = baos.toByteArray();
        if (photoBytes != null) {
            File file = new File(path);
            // An existing file at path is deleted first; the PNG bytes are fully built in memory
            // before the file is opened.
            if (file.exists()) {
                file.delete();
            }
            OutputStream outputStream = new FileOutputStream(file);
            outputStream.write(photoBytes);
            outputStream.close();
        }
    }

    /*
    * 借助系统提供的图片缓存机制获取到Bitmap的方式
    * drawingCache的使用步骤为：
       1. setDrawingCacheEnabled(true) 开启drawingCache
       2.1如果需要获得drawingCache的bitmap（android.graphics.Bitmap），就通过buildDrawingCache();
       2.2通过getDrawingCache()得到bitmap。
       3. setDrawingCacheEnabled(false);
    * */
    public Bitmap getBitMap() {
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        Bitmap cache = getDrawingCache();
        // The cache bitmap belongs to the view and is released when the cache is disabled, so it
        // is copied first; a null cache yields null.
        Bitmap bitmap = cache == null ? null : cache.copy(Bitmap.Config.ARGB_8888, false);
        setDrawingCacheEnabled(false);
        return bitmap;
    }

    /*
    * 裁剪空白
    * */
    private Bitmap clearBlank(Bitmap bp, int margin) {
        // Finds the first and last rows and columns holding a pixel different from mBackColor,
        // widens that box by margin clamped to the bitmap edges, and returns the region as a new
        // bitmap. For a 100x100 bitmap with ink in columns 20 to 60 and margin 5, the columns
        // become 15 to 65 and the width 50.
        int HEIGHT = bp.getHeight();
        int WIDTH = bp.getWidth();
        int top = 0, left = 0, right = 0, bottom = 0;
        boolean bFindTop = false;
        /*
         int[] pixs = new int[WIDTH];
         bitmap.getPixls(pixs, ofset, stride, x, y, width, height)
         获得指定矩形区域的像素
         参数说明:
         pixels – 接受颜色值的数组, 写入颜色, 是由ARGB组成的整数
         offset – 写入到pixels[]中的第一个下标
         stride – pixels[]中的行间距 (必须大于bitmap的宽度). 可以为负数
         x – 从bitmap中读取的第一个像素的x坐标
         y – 从bitmap中读取的第一个像素的y坐标
         width – 每一行读取的像素个数(从x坐标开始)
         height – 读取的行数*/
        int[] pixsHeight = new int[WIDTH];
        for (int i = 0; i < HEIGHT; i++) { // 遍历所有行的像素
            // Reads one full row per call; the scan stops at the first row that holds a
            // non-background pixel.
            bp.getPixels(pixsHeight, 0, WIDTH, 0, i, WIDTH, 1);
            for (int j = 0; j < pixsHeight.length; j++) { // 遍历第一行的所有像素
                if (pixsHeight[j] != mBackColor) {
                    top = i;
                    bFindTop = true;
                    break;
                }
            }
            if (bFindTop) break;
        }
        bFindTop = false;
        for (int i = HEIGHT - 1; i >= 0; i--) {
            bp.getPixels(pixsHeight, 0, WIDTH, 0, i, WIDTH, 1);
            for (int j = 0; j < pixsHeight.length; j++) {
                if (pixsHeight[j] != mBackColor) {
                    bottom = i;
                    bFindTop = true;
                    break;
                }
            }
            if (bFindTop) break;
        }

        int[] pixsWidth = new int[HEIGHT];
        bFindTop = false;
        for (int i = 0; i < WIDTH; i++) {
            // Stride 1 with width 1 reads a whole column, top to bottom, into pixsWidth.
            bp.getPixels(pixsWidth, 0, 1, i, 0, 1, HEIGHT);
            for (int j = 0; j < pixsWidth.length; j++) {
                if (pixsWidth[j] != mBackColor) {
                    left = i;
                    bFindTop = true;
                    break;
                }
            }
            if (bFindTop) break;
        }
        bFindTop = false;
        for (int i = WIDTH - 1; i > 0; i--) {
            bp.getPixels(pixsWidth, 0, 1, i, 0, 1, HEIGHT);
            for (int j = 0; j < pixsWidth.length; j++) {
                if (pixsWidth[j] != mBackColor) {
                    right = i;
                    bFindTop = true;
                    break;
                }
            }
            if (bFindTop) break;
        }
        // A negative margin is treated as 0.
        if (margin < 0) margin = 0;
        if (left - margin > 0) left = left - margin; else left = 0;
        if (top - margin > 0) top = top - margin; else top = 0;
        if (right + margin <= WIDTH - 1) right = right + margin; else right = WIDTH - 1;
        if (bottom + margin <= HEIGHT - 1) bottom = bottom + margin; else bottom = HEIGHT - 1;
        return Bitmap.createBitmap(bp, left, top, right - left, bottom - top);
    }

    public void setPaintWidth(int paintWidth) {
        // Zero or negative widths fall back to 10; pen and eraser get the same width and preview
        // one less.
        if (paintWidth <= 0) paintWidth = 10;
        mPaintWidth = paintWidth;
        mGesturePaint.setStrokeWidth(mPaintWidth);
        eraserPaint.setStrokeWidth(mPaintWidth);
        mPreviewPaint.setStrokeWidth(mPaintWidth - 1);
    }

    public void setBackColor(int backcolor) {
        // Only stores the value; the bitmap is filled with it at the next size change, and
        // clearBlank compares pixels against it.
        mBackColor = backcolor;
    }

    public void setPenColor(int penColor) {
        // Also becomes the colour restored after undo, redo and clear.
        mPenColor = penColor;
        mGesturePaint.setColor(penColor);
    }

    public boolean getTouched() {
        return isTouched;
    }

    public int getNewList() {
        // Returns the count of undoable strokes, not the list itself.
        return newList.size();
    }

    public int getNextList() {
        // Returns the count of redoable strokes.
        return nextList.size();
    }

    public void setPreview(boolean isPreview) {
        // Affects only moves drawn after the call; pixels already on the bitmap stay as they are.
        this.isPreview = isPreview;
    }
}
