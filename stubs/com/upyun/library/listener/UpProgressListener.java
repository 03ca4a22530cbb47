/* Stand-in for the UpYun Android SDK's UpProgressListener (com.upyun.library.listener, 2.0.x),
 * which no registry serves. */
package com.upyun.library.listener;

public interface UpProgressListener {

    /** bytesWrite: bytes sent so far; contentLength: total bytes of the upload. */
    void onRequestProgress(long bytesWrite, long contentLength);
}
