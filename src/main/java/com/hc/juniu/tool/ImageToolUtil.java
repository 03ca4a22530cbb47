package com.hc.juniu.tool;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading shortcuts.
 */
public class ImageToolUtil {

    private ImageToolUtil() {
    }

    /** Loads a local path or URL into the view with Glide. */
    public static void setImage(Context context, ImageView imageView, String path) {
        // The load follows the context's lifecycle; Glide throws for a destroyed activity.
        Glide.with(context).load(path).into(imageView);
    }
}
