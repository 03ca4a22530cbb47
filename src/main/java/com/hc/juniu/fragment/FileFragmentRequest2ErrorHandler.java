/*
 * Adapts FileFragment._lambda$request2$4 to the OnError callback through a single stateless
 * INSTANCE. The ErrorInfo is passed on as is, and any throwable from that call propagates
 * unwrapped.
 */
package com.hc.juniu.fragment;

import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.OnError;

public final class FileFragmentRequest2ErrorHandler implements OnError {
    public static final FileFragmentRequest2ErrorHandler INSTANCE = new FileFragmentRequest2ErrorHandler();

    private FileFragmentRequest2ErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            FileFragment._lambda$request2$4(errorInfo);
        } catch (Throwable thrown) {
            // rethrow never returns. The leading throw only lets the method compile without a
            // return path.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
