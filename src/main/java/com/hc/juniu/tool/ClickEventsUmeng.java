/*
 * Reports a named click event to the Umeng analytics agent; give_a_good is one label callers can
 * pass.
 */
package com.hc.juniu.tool;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * 通用友盟统计
 */

public class ClickEventsUmeng {

    public static String give_a_good = "give_a_good";


    public static void clickEventsUmeng(Activity context, String label){
        MobclickAgent.onEvent(context, label);
    }
}
