package com.hc.mylibrary.easynavigation.view;

import android.graphics.Point;
import android.graphics.RectF;

/**
 * Geometry helpers for the sticker views.
 */
public class RectUtil {

    /** Scales rect by scale about its own centre. */
    public static void scaleRect(RectF rect, float scale) {
        // Example: a 100 wide rect at scale 2 becomes 200 wide around the same centre.
        float halfWidth = rect.width() * scale / 2;
        float halfHeight = rect.height() * scale / 2;
        float cx = rect.centerX();
        float cy = rect.centerY();
        rect.set(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight);
    }

    /**
     * Moves rect so that its centre is turned by degrees (clockwise on screen) about (cx, cy); the
     * rectangle keeps its size and stays axis-aligned.
     */
    public static void rotateRect(RectF rect, float cx, float cy, float degrees) {
        float[] centre = rotate(rect.centerX(), rect.centerY(), cx, cy, degrees);
        rect.offset(centre[0] - rect.centerX(), centre[1] - rect.centerY());
    }

    /** Turns point by degrees about (cx, cy), rounding to whole pixels. */
    public static void rotatePoint(Point point, float cx, float cy, float degrees) {
        float[] p = rotate(point.x, point.y, cx, cy, degrees);
        // Each coordinate can move up to half a pixel.
        point.set(Math.round(p[0]), Math.round(p[1]));
    }

    private static float[] rotate(float x, float y, float cx, float cy, float degrees) {
        double rad = Math.toRadians(degrees);
        double cos = Math.cos(rad);
        double sin = Math.sin(rad);
        float dx = x - cx;
        float dy = y - cy;
        // With y pointing down, positive degrees turn clockwise. Example: (10, 0) turned 90 about
        // (0, 0) becomes (0, 10).
        return new float[]{(float) (cx + dx * cos - dy * sin), (float) (cy + dx * sin + dy * cos)};
    }
}
