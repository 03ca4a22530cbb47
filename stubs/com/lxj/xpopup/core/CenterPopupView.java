/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup centred over the
 * activity. */
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    /** By default the popup leaves a margin: at most 86% of the screen width. */
    @Override
    protected int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.86f);
    }
}
