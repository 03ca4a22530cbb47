package com.hc.juniu.camera.sliding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the items of a {@link SlidingTabView}: one view per data entry, inflated from
 * getLayoutID(), styled through onNormalView and onSelectedView.
 */
public abstract class SlidingTabAdapter {

    private final List<Object> mData = new ArrayList<>();
    /**
     * -1 means nothing is selected.
     */
    private int mSelected = -1;
    private SlidingTabView mView;

    /** Replaces the items; nothing is selected afterwards. */
    public void setData(List<?> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // The old position may not exist in the new data.
        mSelected = -1;
        // mView is null until setAdapter attaches it; setAdapter then builds the items and shows
        // any earlier selection itself.
        if (mView != null) {
            mView.rebuild();
        }
    }

    /**
     * Selects the item at position (ignored when out of range) and scrolls it to the centre.
     * onSelectedView runs even when the item was already selected.
     */
    public void setSelected(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mSelected = position;
        if (mView != null) {
            mView.showSelected(position);
        }
    }

    public int getSelected() {
        return mSelected;
    }

    public int getCount() {
        return mData.size();
    }

    /** Return true to ignore a tap on an item. */
    protected boolean onClickBefore() {
        return false;
    }

    /** Styles the item view at position as the selected one. */
    public abstract void onSelectedView(View view, int position);

    /** Styles the item view at position as not selected; also called when the item is created. */
    public abstract void onNormalView(View view, int position);

    /** The layout of one item. */
    protected abstract int getLayoutID();

    /**
     * Only one view is kept; a later attach replaces it.
     */
    void attach(SlidingTabView view) {
        mView = view;
    }
}
