/*
 * Uploads one page's file with UpYunHttp.formUpload, reads the returned URL from the JSON reply,
 * then posts it to files/updatepic with the page's id and position. If the upload fails, the reply
 * cannot be parsed, or the request fails, a failure tip shows. On success events 2000 and 4473924
 * (with false) are posted.
 */
package com.hc.juniu.tuning.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.juniu.MainActivity;
import com.hc.juniu.R;
import com.hc.juniu.entity.GetfileslistModel;
import com.hc.juniu.entity.UpYun;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.juniu.http.UpYunHttp;
import com.rxjava.rxlife.RxLife;
import com.upyun.library.listener.UpCompleteListener;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class MainPresenter {

    MainActivity activity;

    public MainPresenter(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * No progress listener is passed, so no upload progress is shown.
     */
    public void update(GetfileslistModel.ListsBean.DataBean bean, boolean def) {
        UpYunHttp.formUpload(bean.getFile_path(), new UpCompleteListener() {
            @Override
            public void onComplete(boolean b, String s) {
                if (b) {
                    try {
                        UpYun upYun = JSON.toJavaObject(JSON.parseObject(s), UpYun.class);
                        updatePic(bean, upYun.getUrl(), def);
                    } catch (Exception e) {
                        Tip.show(R.string.text_upload_failure);
                        e.printStackTrace();
                    }
                } else {
                    Tip.show(R.string.text_upload_failure);
                }
            }
        }, null);
    }

    void updatePic(GetfileslistModel.ListsBean.DataBean bean,
                   String url, boolean def) {
        RxHttpFormParam param = RxHttp.postForm("files/updatepic");
        param.add("id", bean.getId()+"");
        // def decides whether the same URL is also sent as picture_path, next to file_path.
        if(def){
            param.add("picture_path", url);
        }
        param.add("file_path", url);
        param.add("position", bean.getPosition());
        param.asResponse(String.class)
                .to(RxLife.toMain(activity))//感知生命周期，和Activity/Fragment绑定
                .subscribe(data -> {
                    EventBusUtil.sendEvent(new Event(2000));
                    EventBusUtil.sendEvent(new Event(4473924, false));
                }, (OnError) e -> {
                    Tip.show(R.string.text_upload_failure);
                });
    }
}
