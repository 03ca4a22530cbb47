package com.hc.juniu.http;

import android.widget.Toast;

/**
 * Short toasts over the application context.
 */
public class Tip {

    public static void show(int resId) {
        show(AppHolder.getInstance().getString(resId));
    }

    public static void show(CharSequence text) {
        Toast.makeText(AppHolder.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
