package com.hc.juniu.http;

import java.io.IOException;

/**
 * The server answered with a code other than 200; msg is its explanation.
 */
public class ApiException extends IOException {
    private final int code;
    private final String msg;

    public ApiException(int code, String msg) {
        // The message reads, for example, "401: token expired"; getMsg returns only "token
        // expired".
        super(code + ": " + msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
