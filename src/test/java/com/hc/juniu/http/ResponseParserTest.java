/*
 * Checks how RxHttp's asResponse turns the test server's replies into results: the parsed model
 * when the call succeeds, the server's own message through ErrorInfo when it refuses, and the
 * app's no-network string when nothing answers. Requests go to the server that ServerTest runs.
 * The last test points the "juniu.server" property at a closed port and puts it back afterwards.
 */
package com.hc.juniu.http;

import static org.junit.Assert.assertEquals;

import com.hc.juniu.R;
import com.hc.juniu.ServerTest;
import com.hc.juniu.entity.LoginModel;

import org.junit.Test;

import java.net.ServerSocket;

import rxhttp.wrapper.param.RxHttp;

/** The server's envelope as the app reads it: data on success, the server's msg, no network. */
public class ResponseParserTest extends ServerTest {

    @Test
    public void successGivesTheDataParsedIntoTheModel() throws Exception {
        // Login needs a code the server has issued, so a code is requested first and then read
        // back with lastSmsCode.
        RxHttp.postForm("auth/getsmscode").add("mobile", "13900000001").asResponse(String.class).blockingFirst();
        LoginModel login = RxHttp.postForm("auth/login").add("mobile", "13900000001")
                .add("code", server.lastSmsCode("13900000001")).asResponse(LoginModel.class).blockingFirst();
        assertEquals("13900000001", login.getMobile());
        assertEquals("Bearer", login.getToken_type());
    }

    @Test
    public void serverErrorShowsTheServersMessage() {
        // This number never asked for a code, so the server refuses. materialize wraps the error
        // in a notification, so blockingFirst returns it instead of throwing, and getError takes
        // out the Throwable.
        Throwable error = RxHttp.postForm("auth/login").add("mobile", "13900000002").add("code", "123456")
                .asResponse(LoginModel.class).materialize().blockingFirst().getError();
        assertEquals("please get a verification code first", new ErrorInfo(error).getErrorMsg());
    }

    @Test
    public void networkErrorShowsNoNetwork() throws Exception {
        int closedPort;
        // Binding port 0 makes the system pick a free port. Closing the socket at the end of the
        // try leaves nothing listening there, so the connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("juniu.server", "http://127.0.0.1:" + closedPort + "/");
        try {
            Throwable error = RxHttp.postForm("auth/getsmscode").add("mobile", "13900000003")
                    .asResponse(String.class).materialize().blockingFirst().getError();
            assertEquals(AppHolder.getInstance().getString(R.string.net_no), new ErrorInfo(error).getErrorMsg());
        } finally {
            // Restoring the property in finally keeps later requests on the running server even if
            // the assertion fails.
            System.setProperty("juniu.server", server.baseUrl());
        }
    }
}
