package com.hc.juniu.tool.crop_image.handle;

import android.graphics.RectF;

import com.hc.juniu.tool.crop_image.edge.Edge;

/**
 * The grab points of the crop window: four corners, four sides and the centre. Each moves the
 * Edge coordinates it owns; the centre moves the whole window.
 */
public enum Handle {
    TOP_LEFT(Edge.LEFT, Edge.TOP),
    TOP_RIGHT(Edge.RIGHT, Edge.TOP),
    BOTTOM_LEFT(Edge.LEFT, Edge.BOTTOM),
    BOTTOM_RIGHT(Edge.RIGHT, Edge.BOTTOM),
    LEFT(Edge.LEFT, null),
    TOP(null, Edge.TOP),
    RIGHT(Edge.RIGHT, null),
    BOTTOM(null, Edge.BOTTOM),
    CENTER(null, null);

    /** Edge moved by the x coordinate (LEFT or RIGHT), or null. */
    private final Edge mXEdge;
    /** Edge moved by the y coordinate (TOP or BOTTOM), or null. */
    private final Edge mYEdge;

    Handle(Edge xEdge, Edge yEdge) {
        mXEdge = xEdge;
        mYEdge = yEdge;
    }

    /**
     * Free resize: the owned edges follow (x, y), snapping to and staying inside bounds. For
     * CENTER, (x, y) is the new centre of the window.
     */
    public void updateCropWindow(float x, float y, RectF bounds, float snapRadius) {
        if (this == CENTER) {
            moveWindow(x, y, bounds, snapRadius);
            return;
        }
        if (mXEdge != null) {
            mXEdge.adjustCoordinate(x, bounds, snapRadius);
        }
        if (mYEdge != null) {
            mYEdge.adjustCoordinate(y, bounds, snapRadius);
        }
    }

    /**
     * Resize keeping width / height = aspectRatio. A corner takes the width from x and derives the
     * height; a side moves its edge and resizes the other axis around its centre. Whatever would
     * leave bounds is shrunk to fit.
     */
    public void updateCropWindow(float x, float y, float aspectRatio, RectF bounds, float snapRadius) {
        if (this == CENTER) {
            moveWindow(x, y, bounds, snapRadius);
            return;
        }
        boolean hasBounds = hasBounds(bounds);
        if (mXEdge != null && mYEdge != null) {
            mXEdge.adjustCoordinate(x, bounds, snapRadius);
            // The height is measured from the fixed opposite edge. For example, a width of 300 at
            // ratio 1.5 gives a height of 200.
            setFromOpposite(mYEdge, Edge.getWidth() / aspectRatio);
            // If the derived height leaves bounds, the y edge is put on the bound and the width is
            // recomputed from the new height, so the ratio still holds. setCoordinate skips the
            // snap and the minimum size.
            if (hasBounds && isOutside(mYEdge, bounds)) {
                mYEdge.setCoordinate(mYEdge.getBound(bounds));
                setFromOpposite(mXEdge, Edge.getHeight() * aspectRatio);
            }
        } else if (mXEdge != null) {
            mXEdge.adjustCoordinate(x, bounds, snapRadius);
            // The new height is centred on the window's current vertical middle.
            fitAround(Edge.TOP, Edge.BOTTOM, Edge.getWidth() / aspectRatio, bounds);
            // If fitAround had to cut the height, the width is reduced to match. For example, a
            // height capped at 400 at ratio 1 turns a width of 500 into 400, with the opposite
            // edge fixed.
            if (Edge.getHeight() * aspectRatio < Edge.getWidth()) {
                setFromOpposite(mXEdge, Edge.getHeight() * aspectRatio);
            }
        } else {
            // Only CENTER has no edges and it returned above, so mYEdge is set here.
            mYEdge.adjustCoordinate(y, bounds, snapRadius);
            fitAround(Edge.LEFT, Edge.RIGHT, Edge.getHeight() * aspectRatio, bounds);
            if (Edge.getWidth() / aspectRatio < Edge.getHeight()) {
                setFromOpposite(mYEdge, Edge.getWidth() / aspectRatio);
            }
        }
    }

    /** Moves the window so its centre is at (x, y), kept inside and snapped to bounds. */
    private static void moveWindow(float x, float y, RectF bounds, float snapRadius) {
        // These are the shifts that put the window's centre on (x, y).
        float dx = x - (Edge.LEFT.getCoordinate() + Edge.RIGHT.getCoordinate()) / 2;
        float dy = y - (Edge.TOP.getCoordinate() + Edge.BOTTOM.getCoordinate()) / 2;
        if (hasBounds(bounds)) {
            float left = Edge.LEFT.getCoordinate() + dx;
            float right = Edge.RIGHT.getCoordinate() + dx;
            // A negative distance means the window went past the side, so this also pulls it back
            // flush. Left is tested first, so a window wider than bounds ends up flush left.
            if (left - bounds.left <= snapRadius) {
                dx += bounds.left - left;
            } else if (bounds.right - right <= snapRadius) {
                dx += bounds.right - right;
            }
            float top = Edge.TOP.getCoordinate() + dy;
            float bottom = Edge.BOTTOM.getCoordinate() + dy;
            if (top - bounds.top <= snapRadius) {
                dy += bounds.top - top;
            } else if (bounds.bottom - bottom <= snapRadius) {
                dy += bounds.bottom - bottom;
            }
        }
        Edge.LEFT.offset(dx);
        Edge.RIGHT.offset(dx);
        Edge.TOP.offset(dy);
        Edge.BOTTOM.offset(dy);
    }

    /** Puts first and second length apart around their current middle, moved or shrunk to fit. */
    private static void fitAround(Edge first, Edge second, float length, RectF bounds) {
        float centre = (first.getCoordinate() + second.getCoordinate()) / 2;
        float low = centre - length / 2;
        float high = centre + length / 2;
        if (hasBounds(bounds)) {
            float min = first.getBound(bounds);
            float max = second.getBound(bounds);
            // A length longer than bounds fills them. The caller then restores the ratio on the
            // other axis.
            if (high - low > max - min) {
                low = min;
                high = max;
            } else if (low < min) {
                high += min - low;
                low = min;
            } else if (high > max) {
                low -= high - max;
                high = max;
            }
        }
        first.setCoordinate(low);
        second.setCoordinate(high);
    }

    private static void setFromOpposite(Edge edge, float length) {
        switch (edge) {
            case LEFT:
                edge.setCoordinate(Edge.RIGHT.getCoordinate() - length);
                break;
            case RIGHT:
                edge.setCoordinate(Edge.LEFT.getCoordinate() + length);
                break;
            case TOP:
                edge.setCoordinate(Edge.BOTTOM.getCoordinate() - length);
                break;
            case BOTTOM:
                edge.setCoordinate(Edge.TOP.getCoordinate() + length);
                break;
        }
    }

    /**
     * Only the side that can leave bounds outward is tested for each edge.
     */
    private static boolean isOutside(Edge edge, RectF bounds) {
        switch (edge) {
            case LEFT:
                return edge.getCoordinate() < bounds.left;
            case RIGHT:
                return edge.getCoordinate() > bounds.right;
            case TOP:
                return edge.getCoordinate() < bounds.top;
            default:
                return edge.getCoordinate() > bounds.bottom;
        }
    }

    private static boolean hasBounds(RectF bounds) {
        return bounds != null && bounds.width() > 0 && bounds.height() > 0;
    }
}
