/*
 * Forwards any error it receives to the ID activity's save-picture error handler, adding no
 * handling of its own.
 */
package com.hc.juniu.mould.activity;

import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.OnError;

public final class MouldIDActivityErrorHandler implements OnError {

  private final MouldIDActivity activity;

  public MouldIDActivityErrorHandler(MouldIDActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(ErrorInfo error) {
    activity.onPostSavePictureError(error);
  }
}
