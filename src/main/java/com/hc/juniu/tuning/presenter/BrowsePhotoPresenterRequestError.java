/*
 * Forwards the ErrorInfo of a failed request to BrowsePhotoPresenter's static _lambda$request$3.
 * It holds no state, so it is used through the single shared INSTANCE, since the constructor is
 * private.
 */
package com.hc.juniu.tuning.presenter;

import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.OnError;

public final class BrowsePhotoPresenterRequestError implements OnError {
    public static final BrowsePhotoPresenterRequestError INSTANCE = new BrowsePhotoPresenterRequestError();

    private BrowsePhotoPresenterRequestError() {
    }

    @Override // com.hc.juniu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        BrowsePhotoPresenter._lambda$request$3(errorInfo);
    }
}
