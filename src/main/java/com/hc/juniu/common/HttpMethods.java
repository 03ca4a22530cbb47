/*
 * Uploads a list of local image files, one request per file, all started at once. Each returned
 * URL replaces that bean's file_path. When the success count reaches the list size,
 * pictureUpFinish submits every id and path in one files/updatefilelist request, dismisses the
 * activity's loading popup and broadcasts three events. RxLife.toMain delivers every result on the
 * main thread, tied to the activity's lifetime. Any failure dismisses the loading popup and shows
 * the error text.
 */
package com.hc.juniu.common;

import com.alibaba.fastjson.JSON;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.entity.FileModifyModel;
import com.hc.juniu.entity.GetfileslistModel;
import com.hc.juniu.entity.res.UploadFilesHttpRes;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.mylibrary.easynavigation.utils.LogUtils;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class HttpMethods {
    /**
     * Shared by every call: reset at the start of updatefilelist and incremented only in success
     * callbacks.
     */
    static int count = 0;

    /**
     * 逐张上传图片，全部上传完成后提交文件列表
     */
    public static void updatefilelist(BaseActivity activity, List<GetfileslistModel.ListsBean.DataBean> beans) {
        // Uploads can finish in any order, so a counter rather than the loop index detects
        // completion. With three beans, whichever success arrives third brings count to 3 and
        // triggers the submit. An empty list sends nothing and never reaches pictureUpFinish.
        count = 0;
        for (int i = 0; i < beans.size(); i++) {
            final GetfileslistModel.ListsBean.DataBean bean = beans.get(i);
            RxHttpFormParam formParam = RxHttp.postForm("files/uploadfiles");
            formParam.addFile("image", new File(bean.getFile_path()));
            formParam.asResponse(UploadFilesHttpRes.class).to(RxLife.toMain(activity)).subscribe(res -> {
                        LogUtils.v("(model.getUrl()=" + res.getUrl());
                        // This changes the caller's bean in place, so the list later handed to
                        // pictureUpFinish carries remote URLs.
                        bean.setFile_path(res.getUrl());
                        count++;
                        if (count == beans.size()) {
                            pictureUpFinish(activity, beans);
                        }
                    }
                    , (OnError) info -> {
                        // After a failure, count stays below the list size, so the final submit is
                        // not reached for this batch.
                        activity.getLoadingPopupView().dismiss();
                        Tip.show(info.getErrorMsg());
                    });
        }
    }

    public static void pictureUpFinish(BaseActivity activity, List<GetfileslistModel.ListsBean.DataBean> beans) {
        List<FileModifyModel> list = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            GetfileslistModel.ListsBean.DataBean bean = beans.get(i);
            FileModifyModel model = new FileModifyModel();
            model.setId(bean.getId());
            // Every entry is sent with an empty file_text.
            model.setFile_text("");
            model.setFile_path(bean.getFile_path());
            list.add(model);
        }
        RxHttp.postForm("files/updatefilelist")
                .add("ids", JSON.toJSONString(list))
                .asResponse(String.class)
                .to(RxLife.toMain(activity))
                .subscribe(s -> {
                    activity.getLoadingPopupView().dismiss();
                    // The three events are sent in this order, with codes only and no payload.
                    EventBusUtil.sendEvent(new Event(2000));
                    EventBusUtil.sendEvent(new Event(4473924));
                    EventBusUtil.sendEvent(new Event(1007));

                }, (OnError) info -> {
                    activity.getLoadingPopupView().dismiss();
                    Tip.show(info.getErrorMsg());
                });
    }
}
