package com.hc.juniu.http;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error callback for requests: the throwable arrives wrapped in an {@link ErrorInfo} that carries
 * a message fit to show.
 */
public interface OnError extends Consumer<Throwable> {

    @Override
    default void accept(Throwable throwable) throws Exception {
        // Every throwable is wrapped first, so implementations only ever see an ErrorInfo.
        onError(new ErrorInfo(throwable));
    }

    void onError(ErrorInfo error) throws Exception;
}
