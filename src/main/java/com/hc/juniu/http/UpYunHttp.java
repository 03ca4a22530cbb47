/*
 * Uploads a single local file as a multipart form and reports the outcome through the caller's
 * completion and progress listeners. formUpload checks the file, builds the multipart body, wraps
 * it in ProgressBody when a progress listener is given, then enqueues the request on HttpConfig's
 * plain client. Every outcome (missing file, bad URL, network failure, server reply) goes through
 * complete. complete posts to the main thread through the shared MAIN handler, so listeners are
 * never called on OkHttp's threads.
 */
package com.hc.juniu.http;

import android.os.Handler;
import android.os.Looper;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Form upload of one file to the storage service at "storage URL + upload" (field "file"). The
 * listeners are called on the main thread; the result is the service's JSON text, e.g.
 * {"url": "/path/name.jpg"}, read by entity.UpYun.
 */
public class UpYunHttp {
    /**
     * One main-thread handler shared by the completion and progress callbacks, so callbacks from
     * any OkHttp thread are delivered on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void formUpload(String path, UpCompleteListener completeListener,
                                  UpProgressListener progressListener) {
        File file = new File(path);
        // isFile is false both for a missing path and for a directory, so either case fails at
        // once with a message and no request is made.
        if (!file.isFile()) {
            complete(completeListener, false, "File not found: " + path);
            return;
        }
        // The guess uses only the file name's extension, for example "scan.jpg" gives image/jpeg;
        // a null guess falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody fileBody = RequestBody.create(file,
                MediaType.parse(type == null ? "application/octet-stream" : type));
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        // The wrapper passes content type and length straight through, so the multipart headers
        // are the same with or without progress reporting.
        if (progressListener != null) {
            body = new ProgressBody(body, progressListener);
        }
        Request request;
        // Request.Builder.url throws IllegalArgumentException for a string that is not an http or
        // https URL; the catch turns that into a failed completion instead of a crash.
        try {
            request = new Request.Builder().url(uploadUrl()).post(body).build();
        } catch (RuntimeException e) {
            complete(completeListener, false, String.valueOf(e.getMessage()));
            return;
        }
        HttpConfig.plainClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(completeListener, false, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body whether or not reading succeeds; a non-2xx
                // reply still hands its body text to the listener, with isSuccess false.
                try (ResponseBody responseBody = response.body()) {
                    String result = responseBody == null ? "" : responseBody.string();
                    complete(completeListener, response.isSuccessful(), result);
                } catch (IOException e) {
                    // String.valueOf turns a null exception message into the text "null", so the
                    // listener always gets a non-null result.
                    complete(completeListener, false, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private static String uploadUrl() {
        String base = HttpConfig.storageUrl();
        return base.endsWith("/") ? base + "upload" : base + "/upload";
    }

    /**
     * With a null listener the result is dropped, although the upload itself still runs.
     */
    private static void complete(UpCompleteListener listener, boolean isSuccess, String result) {
        if (listener != null) {
            MAIN.post(() -> listener.onComplete(isSuccess, result));
        }
    }

    /** Reports the bytes written so far against the total length. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final UpProgressListener listener;

        ProgressBody(RequestBody delegate, UpProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Read once before writing; the multipart length is known here because the file part's
            // length is known.
            long total = contentLength();
            // The forwarding sink sees each chunk as Okio passes it down, so the count rises in
            // chunk-sized steps, not byte by byte.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // Copied into a local so each posted lambda reports the count at its own
                    // moment, not the running field's later value.
                    long bytesWritten = written;
                    MAIN.post(() -> listener.onRequestProgress(bytesWritten, total));
                }
            });
            delegate.writeTo(counting);
            // Flushing pushes the counting buffer's last bytes into the real sink; without it the
            // tail of the body and the final progress report would never be written.
            counting.flush();
        }
    }
}
