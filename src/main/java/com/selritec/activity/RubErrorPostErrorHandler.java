/*
 * Singleton error callback that forwards each ErrorInfo it receives, unchanged, to a static
 * handler on RubErrorActivity and keeps no state of its own.
 */
package com.selritec.activity;

import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.OnError;

public final class RubErrorPostErrorHandler implements OnError {
    public static final RubErrorPostErrorHandler INSTANCE = new RubErrorPostErrorHandler();

    private RubErrorPostErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        RubErrorActivity._lambda$post$1(errorInfo);
    }
}
