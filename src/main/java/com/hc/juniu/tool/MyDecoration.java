package com.hc.juniu.tool;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fixed margins around every item: one value for all four sides, or left, top, right, bottom.
 */
public class MyDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public MyDecoration(int space) {
        this(space, space, space, space);
    }

    public MyDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets all four margins, so neighbours end up separated by twice the value,
        // e.g. right 8 plus left 8 is 16.
        outRect.set(left, top, right, bottom);
    }
}
