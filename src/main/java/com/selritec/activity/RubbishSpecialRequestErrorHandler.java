/*
 * Singleton error callback that hands every ErrorInfo it gets straight to a static handler on
 * RubbishSpecialActivity, holding no state itself.
 */
package com.selritec.activity;

import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.OnError;

public final class RubbishSpecialRequestErrorHandler implements OnError {
    public static final RubbishSpecialRequestErrorHandler INSTANCE = new RubbishSpecialRequestErrorHandler();

    private RubbishSpecialRequestErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        RubbishSpecialActivity._lambda$request$3(errorInfo);
    }
}
