/*
 * Forwards an ErrorInfo to _lambda$run$1$EditPhotoPresenter$9 on the EditPhotoPresenter$9 object
 * given at construction, so each handler is bound to that one object rather than shared.
 */
package com.hc.juniu.tuning.presenter;

import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.OnError;

public final class EditPhotoPresenter9Error implements OnError {
    private final EditPhotoPresenter$9 presenter9;

    public EditPhotoPresenter9Error(EditPhotoPresenter$9 presenter9) {
        this.presenter9 = presenter9;
    }

    @Override // com.hc.juniu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        this.presenter9._lambda$run$1$EditPhotoPresenter$9(errorInfo);
    }
}
