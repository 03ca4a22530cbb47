/*
 * Uploads a single local file to the app's own API and reports the server-returned address through
 * the base uploader's notify callbacks.
 */
package com.hc.juniu.common;

import androidx.appcompat.app.AppCompatActivity;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseSingleUploader;
import com.hc.juniu.entity.res.UploadFilesResModel;
import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.OnError;
import com.rxjava.rxlife.RxLife;

import java.io.File;

import io.reactivex.rxjava3.functions.Consumer;

public class ComApiUploader1 extends BaseSingleUploader {
    public ComApiUploader1(AppCompatActivity activity){
        super(activity);
    }

    @Override
    protected void onUploadImpl(String url) {
        // The url argument is used as a local file path here; RxLife.toMain delivers the result on
        // the main thread and ties the subscription to the lifecycle of what getContext() returns.
        ComRxObservable.postUploadFiles(new File(url))
                .to(RxLife.toMain(getContext()))
                .subscribe(new Consumer<UploadFilesResModel>() {
                    @Override
                    public void accept(UploadFilesResModel uploadFilesResModel) throws Throwable {
                        notifyUploadSuccess(uploadFilesResModel.getUrl());
                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        // The ErrorInfo is dropped, so every failure reports the same localized
                        // message.
                        notifyUploadError(getContext().getString(R.string.text_upload_failure));
                    }
                });
    }
}
