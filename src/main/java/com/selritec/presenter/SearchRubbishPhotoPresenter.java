/*
 * Presenter for the photo result screen that sends a photo for recognition again and puts the
 * returned list into SearchRubbishPhotoActivity. It encodes the file as it is, with no size-based
 * compression. It never shows a popup itself; it only dismisses the one the activity shows.
 */
package com.selritec.presenter;

import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.FileUtils;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.selritec.activity.SearchRubbishPhotoActivity;
import com.selritec.model.RubbishBean;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class SearchRubbishPhotoPresenter {

    SearchRubbishPhotoActivity activity;



    public SearchRubbishPhotoPresenter(SearchRubbishPhotoActivity activity){
        this.activity=activity;
    }


    //图片转base64后上传识别
    public void modFileToHttp(String path){
        String str_pic = FileUtils.imageToBase64(path);
        RxHttp.postForm("refuse/refuse")
                .add("type",2)
                .add("thing",str_pic)
                .add("accuracy",1)
                .asResponse(RubbishBean.class)
                .doOnSubscribe(disposable -> {
                }).doFinally(() -> {
        }).to(RxLife.toMain(activity))
                .subscribe(    bean -> {
                    // An empty result leaves the activity's previous list and binding untouched,
                    // and only the popup is closed.
                    if(!TextUtil.isEmpty(bean.getList())){
                        activity.modelList =bean.getList();
                        activity.bindDate();
                    }
                    activity.getLoadingPopupView().dismiss();
                }, errorInfo -> {
                    Tip.show("无法识别,请重试");
                    activity.getLoadingPopupView().dismiss();
                });
    }






}
