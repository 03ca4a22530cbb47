package com.hc.juniu.http;

import android.text.TextUtils;

import com.hc.juniu.R;
import com.hc.juniu.tool.SPUtils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import rxhttp.wrapper.param.RxHttp;

/**
 * Network setup: the server's base URL, the login token header on requests to the server, and
 * the response parser. {@link #init()} runs once when the application starts.
 */
public final class HttpConfig {
    /** System property that overrides the server URL (string resource server_url). */
    public static final String SERVER_PROPERTY = "juniu.server";
    /** System property that overrides the storage URL (by default the server URL). */
    public static final String STORAGE_PROPERTY = "juniu.storage";

    /**
     * One base client. newBuilder() derives the token-adding client from it, and the derived
     * client shares its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpConfig() {
    }

    public static void init() {
        RxHttp.init(CLIENT.newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            // Read on every request, so a login or logout takes effect without calling init again.
            String token = SPUtils.get("access_token", "");
            // Without a stored token the request goes out unchanged.
            if (!TextUtils.isEmpty(token) && isServer(request.url())) {
                String tokenType = SPUtils.get("token_type", "");
                // Replaces any Authorization already on the request. With token_type "Bearer" and
                // token "abc" the header is "Bearer abc"; with no type it is just "abc".
                request = request.newBuilder()
                        .header("Authorization", TextUtils.isEmpty(tokenType) ? token : tokenType + " " + token)
                        .build();
            }
            return chain.proceed(request);
        }).build());
        RxHttp.setBaseUrl(HttpConfig::serverUrl);
        RxHttp.setResponseParser(new ResponseParser());
    }

    /** The token goes only to the server's own host and port, not to image hosts. */
    private static boolean isServer(HttpUrl url) {
        // Parsed on every call. If serverUrl() cannot be parsed, no request gets the token.
        HttpUrl server = HttpUrl.parse(serverUrl());
        // Host and port must both match. The scheme is not compared directly, but http and https
        // to the same host have default ports 80 and 443, so they do not match.
        return server != null && server.host().equals(url.host()) && server.port() == url.port();
    }

    /** Read on every request: system property juniu.server, else R.string.server_url. */
    public static String serverUrl() {
        // Both a missing property and an empty one fall through to the resource.
        String url = System.getProperty(SERVER_PROPERTY);
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return AppHolder.getInstance().getString(R.string.server_url);
    }

    /** System property juniu.storage, else the server URL. */
    public static String storageUrl() {
        String url = System.getProperty(STORAGE_PROPERTY);
        return TextUtils.isEmpty(url) ? serverUrl() : url;
    }

    /** A client without the token header, for the storage service. */
    static OkHttpClient plainClient() {
        // The token interceptor sits only on the derived client, so requests made with this one
        // never carry the header.
        return CLIENT;
    }
}
