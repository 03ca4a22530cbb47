package com.hc.mylibrary.easynavigation.view.cameraview.base;

/**
 * An immutable picture or preview size in pixels. Sizes order by area, then by width, so a sorted
 * set keeps two sizes of the same area apart.
 */
public class Size implements Comparable<Size> {

    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int compareTo(Size another) {
        // Areas are taken as long so the product cannot overflow int, e.g. 50000 x 50000 =
        // 2,500,000,000.
        long area = (long) width * height;
        long otherArea = (long) another.width * another.height;
        if (area != otherArea) {
            return area < otherArea ? -1 : 1;
        }
        // Equal areas fall back to width, so 3x4 sorts before 4x3 and both stay in a sorted set.
        return Integer.compare(width, another.width);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Size)) {
            return false;
        }
        Size size = (Size) o;
        return width == size.width && height == size.height;
    }

    @Override
    public int hashCode() {
        // Height in the upper bits, as widths and heights stay well below 65536.
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
