/*
 * Adapts FileFragment._lambda$requestDelete$9 to the OnError callback through one shared,
 * stateless INSTANCE. onError hands the ErrorInfo straight through, and whatever that call throws,
 * checked or not, reaches the caller unchanged.
 */
package com.hc.juniu.fragment;

import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.OnError;

public final class FileFragmentDeleteErrorHandler implements OnError {
    public static final FileFragmentDeleteErrorHandler INSTANCE = new FileFragmentDeleteErrorHandler();

    private FileFragmentDeleteErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            FileFragment._lambda$requestDelete$9(errorInfo);
        } catch (Throwable thrown) {
            // The throw keyword only satisfies flow analysis. rethrow itself always throws, so it
            // never returns a value.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
