package com.hc.juniu.tool.crop_image.edge;

import android.graphics.RectF;

/**
 * The four sides of the shared crop window, each holding one coordinate in view pixels: x for
 * LEFT and RIGHT, y for TOP and BOTTOM.
 */
public enum Edge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    /** The window never gets narrower or shorter than this. */
    public static final int MIN_CROP_LENGTH_PX = 40;

    /**
     * Enum constants are single instances, so all users of Edge share these four coordinates.
     */
    private float mCoordinate;

    public void setCoordinate(float coordinate) {
        mCoordinate = coordinate;
    }

    public float getCoordinate() {
        return mCoordinate;
    }

    public void offset(float distance) {
        mCoordinate += distance;
    }

    public static float getWidth() {
        return RIGHT.getCoordinate() - LEFT.getCoordinate();
    }

    public static float getHeight() {
        return BOTTOM.getCoordinate() - TOP.getCoordinate();
    }

    /**
     * Moves this edge to position, snapping to the matching side of bounds when within
     * snapRadius, staying inside bounds and keeping the minimum size against the opposite edge.
     * An empty bounds rectangle is not enforced.
     */
    public void adjustCoordinate(float position, RectF bounds, float snapRadius) {
        boolean hasBounds = bounds != null && bounds.width() > 0 && bounds.height() > 0;
        float c = position;
        switch (this) {
            case LEFT:
                if (hasBounds) {
                    // Snapping comes before the size clamp, so the minimum size wins over a snap.
                    // A position past the bound also gives a negative distance, so it is pulled
                    // back onto the bound.
                    if (c - bounds.left <= snapRadius) c = bounds.left;
                }
                // The opposite edge is read as it is now. With RIGHT at 100, LEFT can go no
                // further than 60.
                c = Math.min(c, RIGHT.getCoordinate() - MIN_CROP_LENGTH_PX);
                break;
            case RIGHT:
                if (hasBounds) {
                    if (bounds.right - c <= snapRadius) c = bounds.right;
                }
                c = Math.max(c, LEFT.getCoordinate() + MIN_CROP_LENGTH_PX);
                break;
            case TOP:
                if (hasBounds) {
                    if (c - bounds.top <= snapRadius) c = bounds.top;
                }
                // Same rule vertically: with BOTTOM at 300, TOP stops at 260.
                c = Math.min(c, BOTTOM.getCoordinate() - MIN_CROP_LENGTH_PX);
                break;
            case BOTTOM:
                if (hasBounds) {
                    if (bounds.bottom - c <= snapRadius) c = bounds.bottom;
                }
                c = Math.max(c, TOP.getCoordinate() + MIN_CROP_LENGTH_PX);
                break;
        }
        mCoordinate = c;
    }

    /** The side of bounds this edge must not cross. */
    public float getBound(RectF bounds) {
        // Callers pass only non-empty bounds here; a null rectangle would throw.
        switch (this) {
            case LEFT:
                return bounds.left;
            case TOP:
                return bounds.top;
            case RIGHT:
                return bounds.right;
            default:
                return bounds.bottom;
        }
    }
}
