/*
 * Checks that a multi-file upload run ignores a failure reported for an item of a run that has
 * already ended. The uploader's proxy only records each item handed to it and sends nothing. The
 * test then reports errors and successes by hand in a chosen order and collects what reaches the
 * callback.
 */
package com.hc.juniu.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Several files uploaded at once, as the layout screens upload their pages. */
@RunWith(RobolectricTestRunner.class)
public class BaseMultiUploaderTest {

    @Test
    public void aLateErrorOfAnEarlierRunLeavesTheNewRunGoing() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<BaseMultiUploader.UploadItem> sent = new ArrayList<>();
        List<String> results = new ArrayList<>();
        BaseMultiUploader uploader = new BaseMultiUploader(screen) {
            @Override
            protected UploadProxy implUploadProxy() {
                return new UploadProxy() {
                    @Override
                    protected void onUploadImpl(String path) {
                        // Records the item this proxy serves, so the test can later report a
                        // result for exactly that item.
                        sent.add(get());
                    }
                };
            }
        };
        uploader.setCallback(new BaseMultiUploader.Callback() {
            @Override
            public void onSuccess(List<String> urls) {
                results.add(urls.toString());
            }

            @Override
            public void onError(String msg) {
                results.add(msg);
            }

            @Override
            public void onProgress(long progress, long max) {
            }
        });

        uploader.uploadFile(Arrays.asList("a.jpg", "b.jpg"));
        // Both items of the first run must have been handed out by now, since sent.get(1) is used
        // below. This error reaches onError as the first result.
        uploader.notifyUploadError(sent.get(0), "a failed");
        uploader.uploadFile(Collections.singletonList("c.jpg"));
        // b belongs to the run replaced by c, so this late error must produce no callback. c's
        // success then completes the new run with its single url.
        uploader.notifyUploadError(sent.get(1), "b failed");
        uploader.notifyUploadSuccess(sent.get(2), "http://c");
        // Callbacks may be posted to the main looper, so it is drained before the results are
        // compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("a failed", "[http://c]"), results);
    }
}
