/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the window size helper. */
package com.lxj.xpopup.util;

import android.content.Context;

public final class XPopupUtils {
    private XPopupUtils() {
    }

    /** Height in pixels of the display area available to the app. */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
