/* Stand-in for Umeng share's UMShareAPI (com.umeng.socialize), which no registry serves. The
 * stand-in shares through the system share sheet, so there is no platform result to forward. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing waits for a result from the system share sheet.
    }
}
