package com.hc.juniu.base;

import androidx.appcompat.app.AppCompatActivity;

import com.hc.juniu.http.Tip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Uploads local files one at a time. A subclass sends one file in onUploadImpl and answers with
 * notifyUploadSuccess(url) or notifyUploadError(msg); when every file is done the callback gets
 * the urls in the order the files were given. The first error is shown and ends the run.
 */
public abstract class BaseSingleUploader {

    public interface Callback {
        void onSuccess(List<String> urls);

        void onError(String msg);
    }

    private final AppCompatActivity mActivity;
    private Callback mCallback;

    private final List<String> mPaths = new ArrayList<>();
    private final List<String> mUrls = new ArrayList<>();
    private boolean mRunning;
    /** An upload has been sent and its result has not been handled yet. */
    private boolean mWaiting;
    /** The result still awaited belongs to an abandoned run. */
    private boolean mStale;

    public BaseSingleUploader(AppCompatActivity activity) {
        mActivity = activity;
    }

    /** Sends one local file; the path is what was given to uploadFile. */
    protected abstract void onUploadImpl(String path);

    public AppCompatActivity getContext() {
        return mActivity;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /** Starts a new run; a run still in progress is abandoned. */
    public void uploadFile(String... paths) {
        mPaths.clear();
        mUrls.clear();
        mPaths.addAll(Arrays.asList(paths));
        mRunning = true;
        // A result still out would be taken for the new run's first file. Instead the new run
        // waits, and restartIfStale starts it when that old result arrives.
        if (mWaiting) {
            mStale = true;
            return;
        }
        next();
    }

    private void next() {
        // The next file's index is the number of urls gathered so far, which keeps the urls in
        // path order. With no paths the run ends at once with an empty list.
        if (mUrls.size() < mPaths.size()) {
            mWaiting = true;
            onUploadImpl(mPaths.get(mUrls.size()));
            return;
        }
        mRunning = false;
        // Copied so that a later uploadFile clearing mUrls does not change the list already given
        // to the callback.
        final List<String> urls = new ArrayList<>(mUrls);
        post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onSuccess(urls);
                }
            }
        });
    }

    protected void notifyUploadSuccess(final String url) {
        post(new Runnable() {
            @Override
            public void run() {
                // A result arriving after the run ended, by error or success, is dropped.
                if (restartIfStale() || !mRunning) {
                    return;
                }
                mUrls.add(url);
                next();
            }
        });
    }

    protected void notifyUploadError(final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                if (restartIfStale() || !mRunning) {
                    return;
                }
                mRunning = false;
                Tip.show(msg);
                if (mCallback != null) {
                    mCallback.onError(msg);
                }
            }
        });
    }

    /**
     * Handles the end of the awaited upload: when it belonged to an abandoned run, the newer run
     * starts now and true is returned, so its result is dropped.
     */
    private boolean restartIfStale() {
        // Any result, stale or not, means no upload is out any more.
        mWaiting = false;
        if (!mStale) {
            return false;
        }
        mStale = false;
        next();
        return true;
    }

    /** Results may arrive on any thread; callbacks run on the main thread while the screen lives. */
    private void post(final Runnable runnable) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While the activity is finishing, the runnable is dropped, so neither the run's
                // state nor the callback changes.
                if (!mActivity.isFinishing()) {
                    runnable.run();
                }
            }
        });
    }
}
