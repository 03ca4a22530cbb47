/*
 * Uploads one file through UpYunHttp.formUpload with no progress listener, parses the JSON result
 * into an UpYun model and reports its url to the base uploader. Every failure surfaces as one
 * generic localized message.
 */
package com.hc.juniu.common;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hc.juniu.R;
import com.hc.juniu.base.BaseSingleUploader;
import com.hc.juniu.entity.UpYun;
import com.hc.juniu.http.UpYunHttp;
import com.upyun.library.listener.UpCompleteListener;

public class ComUpYunUploader extends BaseSingleUploader {

    public ComUpYunUploader(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected void onUploadImpl(String url) {
        UpYunHttp.formUpload(url, new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                if(isSuccess){
                    // Any exception while parsing or reading the result, including malformed JSON,
                    // is handled like a failed upload, so the caller sees the same error text
                    // either way.
                    try{
                        JSONObject jsonObject = JSON.parseObject(result);
                        UpYun upYun = JSON.toJavaObject(jsonObject,UpYun.class);
                        notifyUploadSuccess(upYun.getUrl());
                    }catch (Exception e){
                        e.printStackTrace();
                        notifyUploadError(getContext().getString(R.string.text_upload_failure));
                    }
                }else{
                    notifyUploadError(getContext().getString(R.string.text_upload_failure));
                }
            }
        },null);
    }
}
