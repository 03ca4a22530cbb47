package com.hc.mylibrary.easynavigation.utils;

/**
 * Keys of values kept in SPUtils.
 */
public class SharedConstants {
    /** Time of the last accepted tap (UIHelper.clickDebounce). */
    public static final String CLICK = "click";
    /** Whether the signature tips popup is still to be shown. */
    public static final String AUTOGRAPH_TIPS_SHOW = "autograph_tips_show";
}
