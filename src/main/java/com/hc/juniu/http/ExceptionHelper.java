/*
 * Tells callers whether the device has a connected network, using the system connectivity service.
 */
package com.hc.juniu.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ExceptionHelper {

    /** Whether there is a connected network, checked before sending a request. */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The service can come back null; the method then treats the device as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network info means nothing is connected.
        return info != null && info.isConnected();
    }
}
