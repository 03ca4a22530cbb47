package com.hc.juniu.tool.crop_image.util;

import android.graphics.PointF;

import com.hc.juniu.tool.crop_image.handle.Handle;

/**
 * Hit testing for the crop window handles.
 */
public class HandleUtil {

    /**
     * The handle under (x, y): a corner within radius first, then a side within radius, then the
     * centre anywhere inside the window; null when the touch misses the window.
     */
    public static Handle getPressedHandle(float x, float y, float left, float top, float right,
                                          float bottom, float radius) {
        // Corners are tested before sides, so near a corner the corner wins. When the window is
        // smaller than twice the radius, the order TL, TR, BL, BR decides.
        if (isNear(x, y, left, top, radius)) {
            return Handle.TOP_LEFT;
        }
        if (isNear(x, y, right, top, radius)) {
            return Handle.TOP_RIGHT;
        }
        if (isNear(x, y, left, bottom, radius)) {
            return Handle.BOTTOM_LEFT;
        }
        if (isNear(x, y, right, bottom, radius)) {
            return Handle.BOTTOM_RIGHT;
        }
        // The comparisons are strict: a side is hit only between the two ends of the other axis.
        // Touches past a corner's radius off the end of a side miss.
        boolean betweenX = x > left && x < right;
        boolean betweenY = y > top && y < bottom;
        // Side hits reach up to radius outside the window as well as inside.
        if (betweenX && Math.abs(y - top) <= radius) {
            return Handle.TOP;
        }
        if (betweenX && Math.abs(y - bottom) <= radius) {
            return Handle.BOTTOM;
        }
        if (betweenY && Math.abs(x - left) <= radius) {
            return Handle.LEFT;
        }
        if (betweenY && Math.abs(x - right) <= radius) {
            return Handle.RIGHT;
        }
        // Only touches strictly inside the window, and not near any side, move the whole window.
        if (betweenX && betweenY) {
            return Handle.CENTER;
        }
        return null;
    }

    /**
     * Stores in out the distance from the touch to the exact handle position, so a drag keeps the
     * handle where it was relative to the finger. For CENTER the position is the window centre.
     */
    public static void getOffset(Handle handle, float x, float y, float left, float top,
                                 float right, float bottom, PointF out) {
        // Starting at the touch gives offset 0 on the axis a side handle does not own.
        float handleX = x;
        float handleY = y;
        switch (handle) {
            case TOP_LEFT:
                handleX = left;
                handleY = top;
                break;
            case TOP_RIGHT:
                handleX = right;
                handleY = top;
                break;
            case BOTTOM_LEFT:
                handleX = left;
                handleY = bottom;
                break;
            case BOTTOM_RIGHT:
                handleX = right;
                handleY = bottom;
                break;
            case LEFT:
                handleX = left;
                break;
            case TOP:
                handleY = top;
                break;
            case RIGHT:
                handleX = right;
                break;
            case BOTTOM:
                handleY = bottom;
                break;
            case CENTER:
                handleX = (left + right) / 2;
                handleY = (top + bottom) / 2;
                break;
        }
        // For example, a touch at (105, 98) on TOP_LEFT at (100, 100) gives (-5, 2). The touch
        // plus the offset is the handle position.
        out.x = handleX - x;
        out.y = handleY - y;
    }

    private static boolean isNear(float x, float y, float handleX, float handleY, float radius) {
        // The hit area is a circle of the given radius, not a square.
        return Math.hypot(x - handleX, y - handleY) <= radius;
    }
}
