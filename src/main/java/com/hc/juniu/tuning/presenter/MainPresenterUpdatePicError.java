/*
 * Hands the ErrorInfo of a failed picture update to MainPresenter's static _lambda$updatePic$1,
 * through one shared stateless INSTANCE whose constructor is private.
 */
package com.hc.juniu.tuning.presenter;

import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.OnError;

public final class MainPresenterUpdatePicError implements OnError {
    public static final MainPresenterUpdatePicError INSTANCE = new MainPresenterUpdatePicError();

    private MainPresenterUpdatePicError() {
    }

    @Override // com.hc.juniu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        MainPresenter._lambda$updatePic$1(errorInfo);
    }
}
