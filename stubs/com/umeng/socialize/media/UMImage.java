/* Stand-in for Umeng share's UMImage (com.umeng.socialize.media), which no registry serves: an
 * image given by resource id (the stand-in shares text only, so it is just kept). */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
