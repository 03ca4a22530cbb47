package com.hc.juniu.mould.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * Bitmap helpers for the template (mould) screens.
 */
public class MouldUtils {

    /**
     * Draws the view at its full laid-out size into a new bitmap; null when the view has no size
     * yet or memory runs out.
     */
    public static Bitmap getViewBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Decodes the image at path upright (EXIF orientation applied) and no larger than
     * maxWidth x maxHeight, keeping its proportions; smaller images keep their size. Null if the
     * file cannot be decoded.
     */
    public static Bitmap adjustBitmap(String path, int maxWidth, int maxHeight) {
        // Rotation is read first because it decides which side is compared with maxWidth.
        int rotation = readRotation(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode: sizes come back without pixels; an unreadable file leaves them
        // non-positive.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        boolean sideways = rotation == 90 || rotation == 270;
        int width = sideways ? options.outHeight : options.outWidth;
        int height = sideways ? options.outWidth : options.outHeight;

        // Power-of-two subsampling that still leaves at least the target size.
        int sample = 1;
        // Example: 4000x3000 into 1000x1000 gives sample 2, because a further halving would leave
        // a height of 750. A max of 0 or less turns off subsampling.
        while (maxWidth > 0 && maxHeight > 0
                && width / (sample * 2) >= maxWidth && height / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        if (rotation != 0) {
            matrix.postRotate(rotation);
        }
        // Sides are taken from the decoded bitmap because subsampling has already shrunk it.
        float outWidth = sideways ? decoded.getHeight() : decoded.getWidth();
        float outHeight = sideways ? decoded.getWidth() : decoded.getHeight();
        float scale = 1f;
        if (maxWidth > 0 && maxHeight > 0) {
            // Capped at 1, so small images are never enlarged; e.g. 2000x1500 into 1000x1000 gives
            // 0.5.
            scale = Math.min(1f, Math.min(maxWidth / outWidth, maxHeight / outHeight));
        }
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        // With nothing to apply, the decoded bitmap itself is returned.
        if (matrix.isIdentity()) {
            return decoded;
        }
        Bitmap result = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        // createBitmap can hand back the source itself, and recycling it then would destroy the
        // result.
        if (result != decoded) {
            decoded.recycle();
        }
        return result;
    }

    /** A copy of bitmap with corners rounded to radius pixels; the corners are transparent. */
    public static Bitmap getCornerBitmap(Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        // SRC_IN keeps the picture only where the rounded rectangle was drawn, so the corners stay
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /** True when the two rectangles (x, y, width, height) share some area. */
    public static boolean isOverLapping(float x1, float y1, float w1, float h1,
                                        float x2, float y2, float w2, float h2) {
        // The comparisons are strict, so rectangles whose edges only touch do not count as
        // overlapping.
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }

    private static int readRotation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            return exif.getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            // Unreadable EXIF counts as upright.
            return 0;
        }
    }
}
