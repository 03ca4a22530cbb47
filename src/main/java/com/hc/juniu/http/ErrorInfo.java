package com.hc.juniu.http;

import android.text.TextUtils;

import com.hc.juniu.R;

import java.io.IOException;

import rxhttp.wrapper.param.RxHttp;

/**
 * A request failure with the message to show: the server's msg for a refused request, a
 * "no network" text for a connection failure, a generic text otherwise.
 */
public class ErrorInfo {
    private final String errorMsg;

    public ErrorInfo(Throwable throwable) {
        errorMsg = messageOf(throwable);
    }

    private static String messageOf(Throwable throwable) {
        // Must come before the IOException test. ApiException is an IOException, so a server
        // refusal would otherwise show the no-network text.
        if (throwable instanceof ApiException) {
            String msg = ((ApiException) throwable).getMsg();
            // An empty or null server msg falls back to the generic text.
            return TextUtils.isEmpty(msg) ? text(R.string.net_request_failed) : msg;
        }
        // An HTTP error status gets the generic text, not the no-network one.
        if (throwable instanceof RxHttp.HttpStatusCodeException) {
            return text(R.string.net_request_failed);
        }
        if (throwable instanceof IOException) {
            return text(R.string.net_no);
        }
        return text(R.string.net_request_failed);
    }

    /**
     * Needs the Application created; before onCreate getInstance() is null.
     */
    private static String text(int resId) {
        return AppHolder.getInstance().getString(resId);
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** Shows the given text instead of the error's own message. */
    public void show(String msg) {
        Tip.show(msg);
    }
}
