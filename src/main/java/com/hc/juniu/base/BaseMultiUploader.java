package com.hc.juniu.base;

import androidx.appcompat.app.AppCompatActivity;

import com.hc.juniu.http.Tip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads several local files at the same time. Each file gets its own UploadProxy from
 * implUploadProxy(); the proxy sends it and answers with notifyUploadSuccess(get(), url) or
 * notifyUploadError(get(), msg). When every file is done the callback gets the urls in the order
 * the files were given. The first error is shown and ends the run; later answers of that run, and
 * of any earlier run, are dropped.
 */
public abstract class BaseMultiUploader {

    public interface Callback {
        void onSuccess(List<String> urls);

        void onError(String msg);

        /** Bytes sent and bytes to send, summed over the files that reported so far. */
        void onProgress(long progress, long max);
    }

    /** One file of a run: its place in the input list and its path, which is also its tag. */
    public static class UploadItem {
        private final Batch batch;
        private final int index;
        private final String path;

        UploadItem(Batch batch, int index, String path) {
            this.batch = batch;
            this.index = index;
            this.path = path;
        }

        public int getIndex() {
            return index;
        }

        public String getPath() {
            return path;
        }

        public String getTag() {
            return path;
        }
    }

    /** Sends the one file it is given; get() is the item being sent. */
    public abstract class UploadProxy {
        private UploadItem item;

        protected abstract void onUploadImpl(String path);

        public UploadItem get() {
            return item;
        }

        void start(UploadItem uploadItem) {
            item = uploadItem;
            onUploadImpl(uploadItem.getPath());
        }
    }

    private static class Batch {
        final String[] urls;
        int done;
        boolean failed;
        final Map<String, long[]> progress = new HashMap<>();

        Batch(int size) {
            urls = new String[size];
        }
    }

    private final AppCompatActivity mActivity;
    private Callback mCallback;
    private Batch mBatch;

    public BaseMultiUploader(AppCompatActivity activity) {
        mActivity = activity;
    }

    protected abstract UploadProxy implUploadProxy();

    public AppCompatActivity getContext() {
        return mActivity;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /** Starts a new run; answers still due from an earlier run are ignored. */
    public void uploadFile(List<String> paths) {
        final Batch batch = new Batch(paths.size());
        mBatch = batch;
        if (paths.isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    finish(batch);
                }
            });
            return;
        }
        List<String> copy = new ArrayList<>(paths);
        for (int i = 0; i < copy.size(); i++) {
            implUploadProxy().start(new UploadItem(batch, i, copy.get(i)));
        }
    }

    protected void notifyUploadSuccess(final UploadItem item, final String url) {
        post(new Runnable() {
            @Override
            public void run() {
                Batch batch = item.batch;
                if (batch != mBatch || batch.failed || batch.urls[item.index] != null) {
                    return;
                }
                batch.urls[item.index] = url;
                batch.done++;
                if (batch.done == batch.urls.length) {
                    finish(batch);
                }
            }
        });
    }

    protected void notifyUploadError(final UploadItem item, final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                Batch batch = item.batch;
                if (batch != mBatch || batch.failed) {
                    return;
                }
                batch.failed = true;
                mBatch = null;
                Tip.show(msg);
                if (mCallback != null) {
                    mCallback.onError(msg);
                }
            }
        });
    }

    protected void notifyUploadProgress(final String tag, final long current, final long total) {
        post(new Runnable() {
            @Override
            public void run() {
                Batch batch = mBatch;
                if (batch == null || batch.failed) {
                    return;
                }
                batch.progress.put(tag, new long[]{current, total});
                long sumCurrent = 0;
                long sumTotal = 0;
                for (long[] value : batch.progress.values()) {
                    sumCurrent += value[0];
                    sumTotal += value[1];
                }
                if (mCallback != null) {
                    mCallback.onProgress(sumCurrent, sumTotal);
                }
            }
        });
    }

    private void finish(Batch batch) {
        mBatch = null;
        if (mCallback != null) {
            mCallback.onSuccess(new ArrayList<>(Arrays.asList(batch.urls)));
        }
    }

    /** Results may arrive on any thread; callbacks run on the main thread while the screen lives. */
    private void post(final Runnable runnable) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mActivity.isFinishing()) {
                    runnable.run();
                }
            }
        });
    }
}
