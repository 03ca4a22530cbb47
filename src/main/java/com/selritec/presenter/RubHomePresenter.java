/*
 * Home-screen presenter that calls the recognition and checklist endpoints and reports back to the
 * owning RubHomeActivity. Creating it at once fetches the server checklist. When the locally
 * imported list holds exactly 6918 entries, each item with a matching name gets the server's
 * category, in memory and through the app database's rubbish DAO, on a background thread.
 * modFileToHttp sends a photo as base64, shrinking files above 3,000,000 bytes first, and opens
 * the photo result screen when the answer list is not empty. Callbacks go through RxLife.toMain,
 * so they run on the main thread bound to the activity.
 */
package com.selritec.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hc.juniu.common.ComFilePath;
import com.hc.juniu.http.AppHolder;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.BitmapUtils;
import com.hc.juniu.tool.FileUtils;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.dorraro.entity.Rubbish;
import com.selritec.activity.RubHomeActivity;
import com.selritec.activity.SearchRubbishPhotoActivity;
import com.selritec.model.ImportDataFromExcel;
import com.selritec.model.RubbishBean;
import com.rxjava.rxlife.RxLife;

import java.io.File;

import rxhttp.wrapper.param.RxHttp;

public class RubHomePresenter {

    RubHomeActivity activity;



    /**
     * The checklist request starts in the constructor, so the activity must be ready for RxLife
     * binding when it creates the presenter.
     */
    public RubHomePresenter(RubHomeActivity activity){
        this.activity=activity;
        updateRubbish();
    }

    /**
     * Path of the image last sent. When compression happens it is replaced by the saved copy's
     * path, and that path is what the result screen receives.
     */
    public String path;

    //图片转base64后上传识别，过大的图片先压缩
    public void modFileToHttp(String path){
        this.path=path;
        activity.getLoadingPopupView("识别中...").show();
        // The limit is 3*1000*1000 = 3,000,000 bytes. For example, a 4,500,000-byte photo is
        // decoded, scaled with a 1080 argument and re-saved before encoding, while a
        // 2,900,000-byte photo is encoded as it is.
        if(new File(this.path).length()>3*1000*1000){
            Bitmap bitmap = BitmapFactory.decodeFile(this.path);
            bitmap=BitmapUtils.scaleImage(bitmap,1080);
            this.path=BitmapUtils.saveBitmap(bitmap, ComFilePath.getSaveFile(activity));
        }

        String str_pic = FileUtils.imageToBase64(this.path);
        RxHttp.postForm("refuse/refuse")
                .add("type",2)
                .add("thing",str_pic)
                .add("accuracy",1)
                .asResponse(RubbishBean.class)
                .doOnSubscribe(disposable -> {
                }).doFinally(() -> {
        }).to(RxLife.toMain(activity))
                .subscribe(    bean -> {
                    // An empty or null list counts as not recognised. The loading popup is
                    // dismissed in this branch, in the success branch and in the error handler.
                    if(TextUtil.isEmpty(bean.getList())){
                        Tip.show("无法识别,请重试");
                    }
                    else{
                        SearchRubbishPhotoActivity.start(activity,this.path,bean.getList());
                    }
                    activity.getLoadingPopupView().dismiss();
                }, errorInfo -> {
                    Tip.show("无法识别,请重试");
                    activity.getLoadingPopupView().dismiss();
                });
    }


    public void updateRubbish(){
        RxHttp.postForm("refuse/checklist")
                .asResponseList(Rubbish.class)
                .doOnSubscribe(disposable -> {
                }).doFinally(() -> {
        }).to(RxLife.toMain(activity))
                .subscribe(list -> {
                    // The nested matching loop and the database writes run on a new plain thread,
                    // not on the main thread that delivers the subscription.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if(TextUtil.isEmpty(list)){
                                return;
                            }
                            //本地数据完整导入后，用服务器的分类更新本地数据和数据库
                            if(!TextUtil.isEmpty(ImportDataFromExcel.listRubbish)&&ImportDataFromExcel.listRubbish.size()==6918){
                                for(RubbishBean bean:ImportDataFromExcel.listRubbish){
                                    for(Rubbish rubbishHttp:list){
                                        // Names are compared with equals, so matching is exact and
                                        // case-sensitive. A name repeated in the server list is
                                        // applied again, and the last entry wins.
                                        if(bean.getItemName().equals(rubbishHttp.getItemName())){
                                            bean.setItemCategory(rubbishHttp.getItemCategory());

                                            Rubbish rubbish=AppHolder.getMyDatabase().getRubbishDao().findByItemName(bean.getItemName());
                                            rubbish.setItemCategory(rubbishHttp.getItemCategory());
                                            AppHolder.getMyDatabase().getRubbishDao().updateBean(rubbish);
                                        }
                                    }
                                }
                            }
                        }
                    }).start();
                }, errorInfo -> {
                });
    }

}
