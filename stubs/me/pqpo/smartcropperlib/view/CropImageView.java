/* Stand-in for SmartCropper's CropImageView (me.pqpo.smartcropperlib.view), which no registry
 * serves: an ImageView (fit centre) showing a crop quadrilateral with four draggable corners and
 * draggable edge midpoints; crop() cuts the quadrilateral out and straightens it. No native edge
 * detector is loaded, so setImageToCrop selects the whole picture. */
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private static final float TOUCH_RADIUS_DP = 24;
    private static final float CORNER_RADIUS_DP = 8;
    private static final float MID_RADIUS_DP = 5;
    private static final float MAGNIFIER_RADIUS_DP = 50;

    /** Crop corners in bitmap pixels: top-left, top-right, bottom-right, bottom-left. */
    private Point[] mCropPoints;
    /** Entry i lies halfway between corner i and corner i+1 (top, right, bottom, left edge). */
    private Point[] mEdgeMidPoints;
    private boolean mShowGuideLine = true;
    private boolean mShowMagnifier = true;
    private boolean mAutoScanEnable = true;

    /** 0..3 while a corner is dragged, 4..7 while edge (index - 4) is dragged, else -1. */
    private int mDragIndex = -1;
    private float mLastImageX;
    private float mLastImageY;

    private final float mDensity;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGuidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMagnifierPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap mMagnifierBitmap;
    private final Matrix mImageToView = new Matrix();
    private final Matrix mViewToImage = new Matrix();
    private final Path mPath = new Path();
    private final float[] mPts = new float[8];

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);

        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * mDensity);
        mLinePaint.setColor(0xFF21B6F3);
        mGuidePaint.setStyle(Paint.Style.STROKE);
        mGuidePaint.setStrokeWidth(mDensity);
        mGuidePaint.setColor(0x99FFFFFF);
        mHandlePaint.setStyle(Paint.Style.FILL);
        mHandlePaint.setColor(0xFF21B6F3);
        mMaskPaint.setStyle(Paint.Style.FILL);
        mMaskPaint.setColor(0x86000000);
    }

    public void setShowGuideLine(boolean showGuideLine) {
        mShowGuideLine = showGuideLine;
        invalidate();
    }

    public void setShowMagnifier(boolean showMagnifier) {
        mShowMagnifier = showMagnifier;
        invalidate();
    }

    /**
     * Kept for callers; with no edge detector the automatic selection is always the whole picture.
     */
    public void setAutoScanEnable(boolean autoScanEnable) {
        mAutoScanEnable = autoScanEnable;
    }

    /** Shows the bitmap and selects the detected page, which here is the whole picture. */
    public void setImageToCrop(Bitmap bitmap) {
        setImageBitmap(bitmap);
        mCropPoints = bitmap == null ? null : fullImagePoints(bitmap);
        pointsChanged();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Points that no longer fit the new picture fall back to the whole picture.
        if (mCropPoints != null && bm != null && !fitsIn(mCropPoints, bm)) {
            mCropPoints = fullImagePoints(bm);
            pointsChanged();
        }
    }

    public void setFullImgCrop() {
        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            return;
        }
        mCropPoints = fullImagePoints(bitmap);
        pointsChanged();
    }

    /** Invalid points (null, wrong count, not convex) select the whole picture instead. */
    public void setCropPoints(Point[] cropPoints) {
        if (checkPoints(cropPoints)) {
            mCropPoints = copy(cropPoints);
        } else {
            Bitmap bitmap = getBitmap();
            mCropPoints = bitmap == null ? null : fullImagePoints(bitmap);
        }
        pointsChanged();
    }

    /** A copy of the corners in bitmap pixels (top-left, top-right, bottom-right, bottom-left), or null. */
    public Point[] getCropPoints() {
        return mCropPoints == null ? null : copy(mCropPoints);
    }

    public Bitmap getBitmap() {
        Drawable d = getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** True when there are four non-null points forming a convex quadrilateral. */
    public boolean checkPoints(Point[] points) {
        if (points == null || points.length != 4) {
            return false;
        }
        for (Point p : points) {
            if (p == null) {
                return false;
            }
        }
        // SmartCropper's checkPoints stops at four non-null points and leaves convexity to
        // canRightCrop. Here convexity is part of the check, so setCropPoints, crop and onDraw
        // also reject concave or collinear corners.
        int sign = 0;
        for (int i = 0; i < 4; i++) {
            Point a = points[i];
            Point b = points[(i + 1) % 4];
            Point c = points[(i + 2) % 4];
            long cross = (long) (b.x - a.x) * (c.y - b.y) - (long) (b.y - a.y) * (c.x - b.x);
            if (cross == 0) {
                return false;
            }
            int s = cross > 0 ? 1 : -1;
            if (sign == 0) {
                sign = s;
            } else if (s != sign) {
                return false;
            }
        }
        return true;
    }

    /** Recomputes the edge midpoints from the current corners. */
    public void setEdgeMidPoints() {
        if (mCropPoints == null) {
            return;
        }
        if (mEdgeMidPoints == null) {
            mEdgeMidPoints = new Point[4];
            for (int i = 0; i < 4; i++) {
                mEdgeMidPoints[i] = new Point();
            }
        }
        for (int i = 0; i < 4; i++) {
            Point a = mCropPoints[i];
            Point b = mCropPoints[(i + 1) % 4];
            mEdgeMidPoints[i].set(a.x + (b.x - a.x) / 2, a.y + (b.y - a.y) / 2);
        }
    }

    /**
     * Cuts the quadrilateral out and maps it onto an upright rectangle as wide as its longer
     * horizontal side and as high as its longer vertical side. Without points the whole picture is
     * copied; without a bitmap the result is null.
     */
    public Bitmap crop() {
        Bitmap src = getBitmap();
        if (src == null) {
            return null;
        }
        // When the points fail checkPoints, this crops the whole picture, where SmartCropper's
        // crop returns null. The cut is also made with a Matrix perspective mapping drawn through
        // Canvas, not with the library's native cropper.
        Point[] p = checkPoints(mCropPoints) ? mCropPoints : fullImagePoints(src);
        int width = Math.max(1, Math.round(Math.max(distance(p[0], p[1]), distance(p[3], p[2]))));
        int height = Math.max(1, Math.round(Math.max(distance(p[0], p[3]), distance(p[1], p[2]))));
        float[] from = {p[0].x, p[0].y, p[1].x, p[1].y, p[2].x, p[2].y, p[3].x, p[3].y};
        float[] to = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(from, 0, to, 0, 4);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(src, matrix, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!checkPoints(mCropPoints) || !updateMatrices()) {
            return;
        }
        setEdgeMidPoints();
        toView(mCropPoints, mPts);

        // Dim everything outside the quadrilateral.
        Bitmap bitmap = getBitmap();
        float[] bounds = {0, 0, bitmap.getWidth(), bitmap.getHeight()};
        mImageToView.mapPoints(bounds);
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(bounds[0], bounds[1], bounds[2], bounds[3], Path.Direction.CW);
        mPath.moveTo(mPts[0], mPts[1]);
        mPath.lineTo(mPts[2], mPts[3]);
        mPath.lineTo(mPts[4], mPts[5]);
        mPath.lineTo(mPts[6], mPts[7]);
        mPath.close();
        canvas.drawPath(mPath, mMaskPaint);

        if (mShowGuideLine) {
            for (int i = 1; i <= 2; i++) {
                float t = i / 3f;
                // Lines joining the thirds of opposite sides.
                canvas.drawLine(lerp(mPts[0], mPts[2], t), lerp(mPts[1], mPts[3], t),
                        lerp(mPts[6], mPts[4], t), lerp(mPts[7], mPts[5], t), mGuidePaint);
                canvas.drawLine(lerp(mPts[0], mPts[6], t), lerp(mPts[1], mPts[7], t),
                        lerp(mPts[2], mPts[4], t), lerp(mPts[3], mPts[5], t), mGuidePaint);
            }
        }

        mPath.reset();
        mPath.moveTo(mPts[0], mPts[1]);
        mPath.lineTo(mPts[2], mPts[3]);
        mPath.lineTo(mPts[4], mPts[5]);
        mPath.lineTo(mPts[6], mPts[7]);
        mPath.close();
        canvas.drawPath(mPath, mLinePaint);

        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(mPts[i * 2], mPts[i * 2 + 1], CORNER_RADIUS_DP * mDensity, mHandlePaint);
        }
        Point[] mids = midPoints();
        float[] mid = new float[8];
        toView(mids, mid);
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(mid[i * 2], mid[i * 2 + 1], MID_RADIUS_DP * mDensity, mHandlePaint);
        }

        if (mShowMagnifier && mDragIndex >= 0) {
            float[] at = mDragIndex < 4
                    ? new float[]{mPts[mDragIndex * 2], mPts[mDragIndex * 2 + 1]}
                    : new float[]{mid[(mDragIndex - 4) * 2], mid[(mDragIndex - 4) * 2 + 1]};
            drawMagnifier(canvas, bitmap, at[0], at[1]);
        }
    }

    /** A circle in the top corner away from the finger showing the picture around (vx, vy) at 2x. */
    private void drawMagnifier(Canvas canvas, Bitmap bitmap, float vx, float vy) {
        float r = MAGNIFIER_RADIUS_DP * mDensity;
        float margin = 10 * mDensity;
        float cx = vx < getWidth() / 2f ? getWidth() - r - margin : r + margin;
        float cy = r + margin;
        if (mMagnifierBitmap != bitmap) {
            mMagnifierBitmap = bitmap;
            mMagnifierPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        Matrix local = new Matrix(mImageToView);
        local.postScale(2, 2, vx, vy);
        local.postTranslate(cx - vx, cy - vy);
        mMagnifierPaint.getShader().setLocalMatrix(local);
        canvas.drawCircle(cx, cy, r, mMagnifierPaint);
        canvas.drawCircle(cx, cy, r, mLinePaint);
        float cross = 6 * mDensity;
        canvas.drawLine(cx - cross, cy, cx + cross, cy, mLinePaint);
        canvas.drawLine(cx, cy - cross, cx, cy + cross, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragIndex = -1;
                if (checkPoints(mCropPoints) && updateMatrices()) {
                    mDragIndex = findHandle(x, y);
                }
                if (mDragIndex >= 0) {
                    float[] img = toImage(x, y);
                    mLastImageX = img[0];
                    mLastImageY = img[1];
                    invalidate();
                    return true;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (mDragIndex >= 0) {
                    drag(toImage(x, y));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragIndex >= 0) {
                    mDragIndex = -1;
                    invalidate();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /** Nearest corner within the touch radius, else nearest edge midpoint (+4), else -1. */
    private int findHandle(float x, float y) {
        float radius = TOUCH_RADIUS_DP * mDensity;
        float[] corners = new float[8];
        toView(mCropPoints, corners);
        int best = nearest(corners, x, y, radius);
        if (best >= 0) {
            return best;
        }
        float[] mids = new float[8];
        toView(midPoints(), mids);
        best = nearest(mids, x, y, radius);
        return best >= 0 ? best + 4 : -1;
    }

    private static int nearest(float[] pts, float x, float y, float radius) {
        int best = -1;
        double bestDist = radius;
        for (int i = 0; i < 4; i++) {
            double d = Math.hypot(pts[i * 2] - x, pts[i * 2 + 1] - y);
            if (d <= bestDist) {
                bestDist = d;
                best = i;
            }
        }
        return best;
    }

    /** Moves the dragged corner or edge; a move that would break convexity is ignored. */
    private void drag(float[] img) {
        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            return;
        }
        int maxX = bitmap.getWidth();
        int maxY = bitmap.getHeight();
        Point[] next = copy(mCropPoints);
        if (mDragIndex < 4) {
            next[mDragIndex].set(clamp(Math.round(img[0]), 0, maxX), clamp(Math.round(img[1]), 0, maxY));
        } else {
            int a = mDragIndex - 4;
            int b = (a + 1) % 4;
            int dx = Math.round(img[0] - mLastImageX);
            int dy = Math.round(img[1] - mLastImageY);
            // Both ends move by the same amount, limited so neither leaves the picture.
            dx = clamp(dx, -Math.min(next[a].x, next[b].x), maxX - Math.max(next[a].x, next[b].x));
            dy = clamp(dy, -Math.min(next[a].y, next[b].y), maxY - Math.max(next[a].y, next[b].y));
            next[a].offset(dx, dy);
            next[b].offset(dx, dy);
        }
        if (checkPoints(next)) {
            if (mDragIndex >= 4) {
                // The reference point follows the edge by the amount actually moved.
                int a = mDragIndex - 4;
                mLastImageX += next[a].x - mCropPoints[a].x;
                mLastImageY += next[a].y - mCropPoints[a].y;
            }
            mCropPoints = next;
            pointsChanged();
        }
    }

    private void pointsChanged() {
        if (mCropPoints != null) {
            setEdgeMidPoints();
        }
        invalidate();
    }

    /** Midpoints kept by setEdgeMidPoints, or computed here when a subclass keeps its own. */
    private Point[] midPoints() {
        if (mEdgeMidPoints != null) {
            return mEdgeMidPoints;
        }
        Point[] mids = new Point[4];
        for (int i = 0; i < 4; i++) {
            Point a = mCropPoints[i];
            Point b = mCropPoints[(i + 1) % 4];
            mids[i] = new Point(a.x + (b.x - a.x) / 2, a.y + (b.y - a.y) / 2);
        }
        return mids;
    }

    /** Bitmap pixels to view: bitmap-to-drawable density scale, image matrix, then padding. */
    private boolean updateMatrices() {
        Bitmap bitmap = getBitmap();
        Drawable d = getDrawable();
        if (bitmap == null || d == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return false;
        }
        mImageToView.setScale(d.getIntrinsicWidth() / (float) bitmap.getWidth(),
                d.getIntrinsicHeight() / (float) bitmap.getHeight());
        mImageToView.postConcat(getImageMatrix());
        mImageToView.postTranslate(getPaddingLeft(), getPaddingTop());
        return mImageToView.invert(mViewToImage);
    }

    private void toView(Point[] points, float[] out) {
        for (int i = 0; i < 4; i++) {
            out[i * 2] = points[i].x;
            out[i * 2 + 1] = points[i].y;
        }
        mImageToView.mapPoints(out);
    }

    private float[] toImage(float x, float y) {
        float[] p = {x, y};
        mViewToImage.mapPoints(p);
        return p;
    }

    private static Point[] fullImagePoints(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        return new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
    }

    private static boolean fitsIn(Point[] points, Bitmap bitmap) {
        for (Point p : points) {
            if (p == null || p.x < 0 || p.y < 0 || p.x > bitmap.getWidth() || p.y > bitmap.getHeight()) {
                return false;
            }
        }
        return true;
    }

    private static Point[] copy(Point[] points) {
        Point[] out = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            out[i] = points[i] == null ? null : new Point(points[i]);
        }
        return out;
    }

    private static float distance(Point a, Point b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }
}
