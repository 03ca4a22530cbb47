/*
 * Passes the ErrorInfo of a failed picture save to BrowsePhotoPresenter's static
 * _lambda$savePicPhoto$1. It is used through one shared stateless INSTANCE, since the constructor
 * is private.
 */
package com.hc.juniu.tuning.presenter;

import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.OnError;

public final class BrowsePhotoPresenterSavePicError implements OnError {
    public static final BrowsePhotoPresenterSavePicError INSTANCE = new BrowsePhotoPresenterSavePicError();

    private BrowsePhotoPresenterSavePicError() {
    }

    @Override // com.hc.juniu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        BrowsePhotoPresenter._lambda$savePicPhoto$1(errorInfo);
    }
}
