/* Stand-in for the UpYun Android SDK's UpCompleteListener (com.upyun.library.listener, 2.0.x),
 * which no registry serves. */
package com.upyun.library.listener;

public interface UpCompleteListener {

    /** isSuccess: the upload finished; result: the server's JSON reply (or the error text). */
    void onComplete(boolean isSuccess, String result);
}
