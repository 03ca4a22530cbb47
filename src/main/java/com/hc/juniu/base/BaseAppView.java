package com.hc.juniu.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Composite view base: a FrameLayout that inflates its own layout. Subclasses call
 * setContentView and then bind their views.
 */
public class BaseAppView extends FrameLayout {

    public BaseAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the children with the given layout, inflated into this view. */
    public void setContentView(int layoutId) {
        // Earlier children are removed so a second call replaces the layout instead of stacking
        // it.
        removeAllViews();
        // With attachToRoot true, the layout's root is added to this FrameLayout and its layout_*
        // params are read against it.
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }
}
