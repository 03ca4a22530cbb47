/*
 * Runs a photo-browsing screen: it takes a folder id, a file id and a list of file beans from the
 * launching intent, then loads each file path as a bitmap through Glide on a worker thread. Loaded
 * beans are stored by index in a map, and once every load has reported, the batch goes either into
 * bitmapList or into the activity's adapter, with the UI refresh posted to the main thread.
 * Editing actions pass the current page's bitmap and angle to other screens, and update saves the
 * edited result and sends event 1013. Share options save to the gallery, print, share a PDF or
 * open a share popup, and request reloads the list from the server and runs setView again.
 */
package com.hc.juniu.tuning.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hc.juniu.common.ComFilePath;
import com.hc.juniu.custom.PdfManager;
import com.hc.juniu.entity.GetfileslistModel;
import com.hc.juniu.entity.ShareUrlModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.BitmapUtils;
import com.hc.juniu.tool.FileUtils;
import com.hc.juniu.tool.ShareIntentUtil;
import com.hc.juniu.tool.UIHelper;
import com.hc.juniu.tuning.activity.BrowsePhotoActivity;
import com.hc.juniu.xpopup.SharePop2;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.lxj.xpopup.XPopup;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class BrowsePhotoPresenter {


    public int mode;
    public List<GetfileslistModel.ListsBean.DataBean> bitmapList = new ArrayList<>();
    public int folder_id;
    public List<GetfileslistModel.ListsBean.DataBean> picList;
    /**
     * Maps a position in listString to its loaded bean; failed positions are removed so
     * publishBatch skips them.
     */
    Map<Integer, GetfileslistModel.ListsBean.DataBean> map = new HashMap<>();
    ArrayList<String> listString;
    /**
     * Counts loads that have reported, whether they succeeded or failed; setView resets it to 0
     * before each batch.
     */
    int countAdd = 0;
    BrowsePhotoActivity activity;
    public int file_id;

    /**
     * If the intent has no list or an empty one, the constructor shows a tip and finishes the
     * activity.
     */
    public BrowsePhotoPresenter(BrowsePhotoActivity activity) {
        this.activity = activity;
        Intent intent = activity.getIntent();
        folder_id = intent.getIntExtra("id", 0);
        file_id = intent.getIntExtra("id2", 0);
        picList = (List<GetfileslistModel.ListsBean.DataBean>) intent.getSerializableExtra("list");
        if (TextUtil.isEmpty(picList)) {
            Tip.show("没有图片展示");
            activity.finishMe();
        }
    }

    public void setView() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This worker thread gets its own Looper, which is asked to quit once the loads are
                // queued, so loop() below returns and the thread ends.
                Looper.prepare();
                // listString is rebuilt from picList in the same order, so index i in setBitmap
                // points to the same item in both lists.
                listString = new ArrayList<>();
                if (TextUtil.isEmpty(picList)) return;
                for (GetfileslistModel.ListsBean.DataBean bean : picList) {
                    listString.add(bean.getFile_path());
                }
                countAdd = 0;
                for (int i = 0; i < listString.size(); i++) {
                    setBitmap(i, true);
                }
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();

    }

    /**
     * Preloads one path, and its listener updates the shared map and countAdd. Example: with three
     * paths where the second fails, countAdd reaches 3 after the last report, the map holds 0 and
     * 2, and publishBatch adds those two in index order.
     */
    public void setBitmap(int i, boolean isInit) {
        Glide.with(activity).asBitmap().load(listString.get(i)).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<Bitmap> target, boolean b) {
                map.remove(i);
                countAdd++;
                if (countAdd == listString.size()) publishBatch(isInit);
                // Returning false leaves the failure to Glide's default handling.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                // Each bitmap is passed through BitmapUtils.scaleImage with 1080 before it is
                // stored.
                Bitmap b1 = BitmapUtils.scaleImage(resource, 1080);
                GetfileslistModel.ListsBean.DataBean data;
                // When picList is empty, a new bean holds the bitmap instead of an existing one.
                if (TextUtil.isEmpty(picList)) {
                    data = new GetfileslistModel.ListsBean.DataBean();
                } else {
                    data = picList.get(i);
                }
                data.setBitmap(b1);
                map.put(i, data);
                countAdd++;
                // The batch is flushed once every index has reported, failed loads included;
                // failed indexes are skipped.
                if (countAdd == listString.size()) publishBatch(isInit);
                // Returning true marks the resource as consumed here, so the preload target does
                // not handle it.
                return true;
            }
        }).preload();
    }

    /**
     * Loops over indexes 0 to countAdd-1, and countAdd equals listString.size() at this point, so
     * beans are added in list order whatever order the loads finished in. The list changes happen
     * on the thread that calls this method, and only the view refresh runs on the UI thread.
     */
    private void publishBatch(boolean isInit) {
        for (int j = 0; j < countAdd; j++) {
            if (map.get(j) == null) continue;
            if (isInit) {
                bitmapList.add(map.get(j));
            } else {
                activity.adapter.add(map.get(j));
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first load only sets up the bottom buttons. Later batches refresh the
                // adapter and show the current page again.
                if (isInit) {
                    activity.setBottomButton();
                } else {
                    activity.adapter.notifyDataSetChanged();
                    activity.showPage(activity.curPosition);
                }
            }
        });
    }

    /**
     * 启动修图
     */
    public void startPaint() {
        // startPaint and startComments differ only in the boolean they pass; all four editors get
        // the current crop's bitmap, its angle and 1.
        UIHelper.startPaintPhotoActivity(activity,
                activity.adapter.getCurCrop(activity.curPosition).getBitmap(),
                activity.adapter.data.get(activity.curPosition).getAngle(),
                true, 1);
    }
    public void startComments() {
        UIHelper.startPaintPhotoActivity(activity,
                activity.adapter.getCurCrop(activity.curPosition).getBitmap(),
                activity.adapter.data.get(activity.curPosition).getAngle(),
                false, 1 );
    }
    public void startWater() {
        UIHelper.startWaterPhotoActivity(activity,
                activity.adapter.getCurCrop(activity.curPosition).getBitmap(),
                activity.adapter.data.get(activity.curPosition).getAngle(),
                1);
    }
    public void startAutograph() {
        UIHelper.startAutographPhotoActivity(activity,
                activity.adapter.getCurCrop(activity.curPosition).getBitmap(),
                activity.adapter.data.get(activity.curPosition).getAngle(),
                1);
    }

    /**
     * @param bitmap
     * @param replaceOld true 替换，false 添加
     */
    public void update(Bitmap bitmap, boolean replaceOld) {
        // Writes the bitmap to a new save file and shows it in the current crop view. file_path
        // always points to the new file, but picture_path changes only when replacing. The bean,
        // with its replaceOld flag, is then sent as event 1013.
        File saveFile = ComFilePath.getSaveFile(activity);
        String absolutePath = saveFile.getAbsolutePath();
        FileUtils.saveImage(bitmap, saveFile);
        activity.adapter.getCurCrop(activity.curPosition).setImageBitmap(bitmap);
        GetfileslistModel.ListsBean.DataBean bean = activity.adapter.data.get(activity.curPosition);
        bean.setFile_path(absolutePath);
        if (replaceOld) bean.setPicture_path(absolutePath);
        activity.adapter.notifyDataSetChanged();
        bean.setReplaceOld(replaceOld);
        EventBusUtil.sendEvent(new Event<>(1013, bean));
    }

    public void savePicPhoto() {
        activity.getLoadingPopupView().show();
        // Null entries are skipped.
        for (GetfileslistModel.ListsBean.DataBean d : activity.adapter.data) {
            if (d != null) {
                // An edited image lives in a local file and is read from disk instead of downloaded.
                if (new File(d.getFile_path()).exists()) {
                    FileUtils.saveImageToGallery(BitmapFactory.decodeFile(d.getFile_path()), activity);
                    continue;
                }
                // Other paths are downloaded. subscribeOnCurrent keeps the request on the calling
                // thread, which for share option 1 is a background thread.
                RxHttp.get(d.getFile_path())
                        .subscribeOnCurrent()
                        .asBitmap()
                        .subscribe(bitmap ->
                                        FileUtils.saveImageToGallery(bitmap, activity),
                                (OnError) error ->
                                        Tip.show(error.getErrorMsg())
                        );
            }
        }
        // The success tip is scheduled after the loop, not from the download callbacks.
        activity.getLoadingPopupView().delayDismissWith(500, new Runnable() {
            @Override
            public void run() {
                Tip.show("保存图片成功");
            }
        });
    }

    /**
     * Collects every adapter file path in order and passes them, with the loading popup, to
     * pathToPdf.
     */
    public void print() {
        activity.getLoadingPopupView().show();
        List<String> list = new ArrayList<>();
        for (GetfileslistModel.ListsBean.DataBean d : activity.adapter.data)
            list.add(d.getFile_path());
        BitmapUtils.pathToPdf(activity, list, true, activity.getLoadingPopupView());
    }

    public void share(int position) {
        // Options 1 to 4 are gallery save, print, PDF share and link share popup; any other value
        // does nothing.
        switch (position) {
            case 1:
                new Thread(this::savePicPhoto).start();
                break;
            case 2:
                print();
                break;
            case 3:
                // Stops here if the activity is already destroyed, before the loading popup is
                // shown.
                if (UIHelper.hasActivityDestroy(activity)) return;
                activity.getLoadingPopupView().show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<String> list = new ArrayList<>();
                        for (GetfileslistModel.ListsBean.DataBean d : activity.adapter.data)
                            list.add(d.getFile_path());
                        if (TextUtil.isEmpty(list)) return;
                        // The PDF name includes the current time in milliseconds, so each share
                        // writes its own file.
                        File file = PdfManager.Pdf(list,
                                ComFilePath.getSaveFile(activity, "juniu" + System.currentTimeMillis() + ".pdf")
                                        .getAbsolutePath());
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        activity.getLoadingPopupView().delayDismiss(300);
                        ShareIntentUtil.shareOneFile(activity, file.getAbsolutePath(), "分享");
                    }
                }).start();
                break;
            case 4:
                if (TextUtil.isEmpty(activity.adapter.data)) return;
                ShareUrlModel m = new ShareUrlModel();
                // Only the first item's path goes into the share link.
                m.setUrl(activity.adapter.data.get(0).getFile_path());
                m.setContent("图片分享");
                new XPopup.Builder(activity)
                        .asCustom(new SharePop2(activity, m))
                        .show();
                break;
        }
    }

    /**
     * Posts file_id to files/getfileslist, and RxLife.toMain delivers the result on the main
     * thread, tied to the activity's lifecycle.
     */
    public void request() {
        RxHttp.postForm("files/getfileslist")
                .add("file_id", file_id)
                .asResponse(GetfileslistModel.class)
                .to(RxLife.toMain(activity))
                .subscribe(info -> {
                    // Both lists are cleared before the new data is added, so no old entries stay
                    // mixed in. An empty result finishes the activity, and otherwise both page
                    // positions go back to 0 before the reload.
                    picList.clear();
                    bitmapList.clear();
                    picList.addAll(info.getLists().getData());
                    if (TextUtil.isEmpty(picList))
                        activity.finishMe();
                    else {
                        activity.position = 0;
                        activity.curPosition = 0;
                        setView();
                    }
                }, (OnError) error -> {
                    Tip.show(error.getErrorMsg());
                });
    }
}
