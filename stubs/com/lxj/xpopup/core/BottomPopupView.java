/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup spanning the width of
 * the activity at its bottom edge. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/**
 * Unlike XPopup's, it cannot be dragged away.
 */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    int popupGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    int defaultPopupWidth() {
        return LayoutParams.MATCH_PARENT;
    }
}
