package com.hc.juniu.http;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts over the application context; from another thread they are posted to the main one.
 */
public class Tip {

    public static void show(int resId) {
        show(AppHolder.getInstance().getString(resId));
    }

    public static void show(final CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Toasts are made only on the main thread; other threads re-enter show through a post
            // there.
            new Handler(Looper.getMainLooper()).post(() -> show(text));
            return;
        }
        Toast.makeText(AppHolder.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
