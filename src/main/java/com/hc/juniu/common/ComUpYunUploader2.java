/*
 * Supplies the per-item worker for a multi-file uploader. Each UploadProxy sends its item through
 * UpYunHttp.formUpload and reports success, failure and progress back to the enclosing uploader,
 * tagged with the item from get(). Success passes the url parsed from the JSON result, and
 * progress forwards the listener's currentSize and totalSize unchanged.
 */
package com.hc.juniu.common;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hc.juniu.R;
import com.hc.juniu.base.BaseMultiUploader;
import com.hc.juniu.entity.UpYun;
import com.hc.juniu.http.UpYunHttp;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

public class ComUpYunUploader2 extends BaseMultiUploader {
    public ComUpYunUploader2(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected UploadProxy implUploadProxy() {
        return new UploadProxy() {
            @Override
            protected void onUploadImpl(String url) {
                UpYunHttp.formUpload(url, new UpCompleteListener() {
                    @Override
                    public void onComplete(boolean isSuccess, String result) {
                        if(isSuccess){
                            try{
                                JSONObject jsonObject = JSON.parseObject(result);
                                UpYun upYun = JSON.toJavaObject(jsonObject,UpYun.class);
                                // The explicit ComUpYunUploader2.this reaches the uploader's
                                // notify methods from inside the nested anonymous listener
                                // classes.
                                ComUpYunUploader2.this.notifyUploadSuccess(get(),upYun.getUrl());
                            }catch (Exception e){
                                e.printStackTrace();
                                // Errors carry the item and only the generic text.
                                ComUpYunUploader2.this.notifyUploadError(get(),ComUpYunUploader2.this.getContext().getString(R.string.text_upload_failure));
                            }
                        }else{
                            ComUpYunUploader2.this.notifyUploadError(get(),ComUpYunUploader2.this.getContext().getString(R.string.text_upload_failure));
                        }
                    }
                }, new UpProgressListener() {
                    @Override
                    public void onRequestProgress(long currentSize, long totalSize) {
                        // Progress is keyed by the item's tag, whereas the success and error calls
                        // pass the item itself.
                        ComUpYunUploader2.this.notifyUploadProgress(get().getTag(),currentSize,totalSize);
                    }
                });
            }
        };
    }
}
