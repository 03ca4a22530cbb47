package com.hc.juniu.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Stitches pictures into one long image.
 */
public class PuzzleUtils {

    private PuzzleUtils() {
    }

    /**
     * Stacks the bitmaps top to bottom on white, each scaled to the widest one's width with its
     * aspect ratio kept. Null entries are skipped; returns null when none is left.
     */
    public static Bitmap combineImage(Bitmap... bitmaps) {
        int width = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                width = Math.max(width, bitmap.getWidth());
            }
        }
        // All entries null, or an empty array, gives null rather than a zero-size bitmap.
        if (width == 0) {
            return null;
        }
        int height = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                height += scaledHeight(bitmap, width);
            }
        }
        // Memory for the result is width times total height times 4 bytes, so many tall pictures
        // need a large allocation.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int top = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap == null) {
                continue;
            }
            int h = scaledHeight(bitmap, width);
            canvas.drawBitmap(bitmap, null, new Rect(0, top, width, top + h), paint);
            top += h;
        }
        return result;
    }

    private static int scaledHeight(Bitmap bitmap, int width) {
        // Float math keeps the ratio: 800x600 drawn at width 1600 is 1200 high, rounded to the
        // nearest pixel.
        return Math.round((float) bitmap.getHeight() * width / bitmap.getWidth());
    }
}
