/*
 * Drives the photo editing screen: pictures whose paths arrive in the intent are decoded on a
 * background thread into page beans, and the editing actions work on the page at
 * activity.curPosition. Saving takes one of two routes. In returnList mode the cropped and rotated
 * pages are written to local JPEG files and their paths go back through an event. Otherwise each
 * page is uploaded, along with its original picture when the page changed, and all resulting URLs
 * are posted to files/savepicture. listPicOld holds the original paths in the same order as
 * adapter.data, and the upload callbacks share the counters, URL maps and progress totals kept in
 * fields.
 */
package com.hc.juniu.tuning.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.hc.juniu.R;
import com.hc.juniu.activity.CompleteActivity;
import com.hc.juniu.common.ComFilePath;
import com.hc.juniu.entity.GetfileslistModel;
import com.hc.juniu.entity.UpYun;
import com.hc.juniu.entity.res.SavePicPostModel;
import com.hc.juniu.entity.res.SavePictureResModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.juniu.http.UpYunHttp;
import com.hc.juniu.mould.popup.MouldSaveFilePop;
import com.hc.juniu.tool.BitmapUtils;
import com.hc.juniu.tool.DensityUtil;
import com.hc.juniu.tool.UIHelper;
import com.hc.juniu.tuning.activity.EditPhotoActivity;
import com.hc.juniu.tuning.adapter.EditPhotoListAdapter;
import com.hc.juniu.tuning.widget.MyCropImageView;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.rxjava.rxlife.RxLife;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class EditPhotoPresenter {

    EditPhotoActivity activity;
    public boolean returnList;
    int folder_id;
    int file_id;
    public int mode;
    public int widthBottom;

    ArrayList<String> listString;

    /**
     * Decoded beans of the batch being loaded, keyed by their index in listString, so they can be
     * handed on in list order once the whole batch is done.
     */
    Map<Integer, GetfileslistModel.ListsBean.DataBean> map = new HashMap<>();
    public ArrayList<String> listPicOld = new ArrayList<>();
    public List<GetfileslistModel.ListsBean.DataBean> bitmapList = new ArrayList<>();
    /**
     * Finished-upload tally; every page adds exactly two, and reaching twice the page count
     * triggers httpAddPics.
     */
    int count = 0;
    /**
     * Uploaded URL of each edited page by index; mapUrlOld below holds the original picture's URL,
     * or the same edited URL when the page was unchanged.
     */
    Map<Integer, String> mapUrl = new HashMap<>();
    Map<Integer, String> mapUrlOld = new HashMap<>();

    int countAdd = 0;
    ArrayList<String> listPath = new ArrayList<>();
    /**
     * Latest uploaded byte count per upload key, summed into curLength for the progress text.
     */
    Map<Integer, Long> mapLength = new HashMap<>();
    /**
     * Total bytes of every file saveFiles will upload; the divisor of the progress percentage.
     */
    long maxLength;
    long curLength = 0;
    // Offset for progress keys of original-picture uploads
    int oldPosition = 1000;


    /**
     * Intent extras give folder_id ("id"), file_id ("id2"), returnList ("intent_bool") and the
     * picture paths ("list"); absent ints default to 0.
     */
    public EditPhotoPresenter(EditPhotoActivity activity) {
        this.activity = activity;
        Intent intent = activity.getIntent();
        folder_id = intent.getIntExtra("id", 0);
        file_id = intent.getIntExtra("id2", 0);
        returnList = intent.getBooleanExtra("intent_bool", false);

        listString = intent.getStringArrayListExtra("list");
        // finishMe() does not stop this constructor, so it returns here on its own.
        if (TextUtil.isEmpty(listString)) {
            Tip.show("没有图片展示");
            activity.finishMe();
            return;
        }
        // listPicOld starts index-aligned with the pages that setView will build, and add() keeps
        // appending in the same order.
        for (String s : listString) {
            listPicOld.add(s);
        }
    }

    /**
     * Decodes every picture on a background thread that prepares a Looper so work inside can
     * create handlers; the thread then runs the queued messages and ends.
     */
    public void setView() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                // Mode 0 fits four thumbnails across the bottom bar, mode 1 fits four and a half;
                // e.g. screen 1080 px and 74 dp = 222 px give (1080 - 222) / 4 = 214 or / 4.5 =
                // 190.
                if (returnList || listString.size() == 1) {
                    mode = 0;
                    widthBottom = (int) ((DensityUtil.getScreenWidth(activity) - DensityUtil.dip2px(activity, 74)) / 4.0f);
                } else {
                    mode = 1;
                    widthBottom = (int) ((DensityUtil.getScreenWidth(activity) - DensityUtil.dip2px(activity, 74)) / 4.5f);
                }
                // Reset so setBitmap's completion check counts only this batch.
                countAdd = 0;
                activity.showBottom();
                for (int i = 0; i < listString.size(); i++) {
                    setBitmap(i, true);
                }
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

    int angle;
    // Crop size of a page before it was fitted sideways, as {width, height}
    Map<GetfileslistModel.ListsBean.DataBean, int[]> mapCropSize = new IdentityHashMap<>();

    public void setRotate() {
        EditPhotoListAdapter adapter = activity.adapter;
        int curPosition = activity.curPosition;
        angle = adapter.data.get(curPosition).getAngle();
        // Rotation steps a quarter turn and wraps: 270 + 90 = 360 becomes 0, giving 0, 90, 180,
        // 270.
        angle += 90;
        if (angle == 360) {
            angle = 0;
        }
        int newHeight = angle;
        GetfileslistModel.ListsBean.DataBean bean = adapter.data.get(curPosition);
        bean.setAngle(newHeight);
        View contentView = adapter.getContentView(curPosition);
        contentView.setRotation(newHeight);

        MyCropImageView iv_crop = adapter.getCurCrop(curPosition);
        // The crop size is read before rotating and kept when fitting sideways so that coming back
        // to 0 or 180 can restore it.
        int widthCrop = DensityUtil.getViewWidth(iv_crop);
        int heightCrop = DensityUtil.getViewHeight(iv_crop);
        iv_crop.post(new Runnable() {
            @Override
            public void run() {
                int width = iv_crop.getDrawable().getBounds().width();
                int height = iv_crop.getDrawable().getBounds().height();
                Matrix matrix = iv_crop.getImageMatrix();
                // Matrix values 0 and 4 are its x and y scale, so showWidth and showHeight are the
                // drawable's size as drawn on screen.
                float[] value = new float[10];
                matrix.getValues(value);
                float wScale = value[0];
                float hScale = value[4];

                int showWidth = (int) (width * wScale);
                int showHeight = (int) (height * hScale);

                ViewGroup.LayoutParams layoutParams = iv_crop.getLayoutParams();

                // When turned sideways and too tall for the screen width, height is pinned to the
                // screen width and width scaled to match; e.g. shown 800x1200 on a 1080 px screen
                // gives 1080 high and 800 * 1080 / 1200 = 720 wide.
                if (showHeight > DensityUtil.getScreenWidth(activity)) {
                    if (angle == 90 || angle == 270) {
                        layoutParams.height = DensityUtil.getScreenWidth(activity);
                        layoutParams.width = showWidth * layoutParams.height / showHeight;
                        mapCropSize.put(bean, new int[]{widthCrop, heightCrop});
                        bean.setHasRotateSize(true);
                    }
                }
                // Back at 0 or 180, a page fitted earlier gets its saved size back, or the size
                // just read when none was stored.
                if (angle == 0 || angle == 180) {
                    if (bean.isHasRotateSize()) {
                        int[] size = mapCropSize.get(bean);
                        layoutParams.height = size != null ? size[1] : heightCrop;
                        layoutParams.width = size != null ? size[0] : widthCrop;
                    }

                }

                iv_crop.setLayoutParams(layoutParams);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Appends newly picked pictures to the existing pages; an empty or missing "list" extra
     * changes nothing.
     */
    public void add(Intent intent) {
        listString = intent.getStringArrayListExtra("list");
        if (TextUtil.isEmpty(listString)) {
            return;
        }
        countAdd = 0;
        for (int i = 0; i < listString.size(); i++) {
            setBitmap(i, false);
        }
        // Original paths are appended only after the pages were queued, so listPicOld indices keep
        // matching adapter.data.
        for (String s : listString) {
            listPicOld.add(s);
        }
    }

    /**
     * Decodes one path, passes it through BitmapUtils.scaleImage with 1080, then rotates it by the
     * degree BitmapUtils.readPictureDegree returns for that path. Beans are collected in map until
     * the batch is complete. isInit picks the target: bitmapList for the first load, the adapter
     * for added pictures.
     */
    public void setBitmap(int i, boolean isInit) {
        Bitmap bitmap = BitmapFactory.decodeFile(listString.get(i));
        Bitmap newBitmap = BitmapUtils.scaleImage(bitmap, 1080);
        int angle = BitmapUtils.readPictureDegree(listString.get(i));
        Bitmap bitmapNew = BitmapUtils.rotatingImageView(angle, newBitmap);

        GetfileslistModel.ListsBean.DataBean bean = new GetfileslistModel.ListsBean.DataBean();
        bean.setBitmap(bitmapNew);
        map.put(i, bean);
        countAdd++;
        // Only the call that completes the batch moves the beans, in index order 0..countAdd-1, so
        // decoding order cannot shuffle pages.
        if (countAdd == listString.size()) {
            for (int j = 0; j < countAdd; j++) {
                if (isInit) {
                    bitmapList.add(map.get(j));
                } else {
                    activity.adapter.add(map.get(j));
                }
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isInit) {
                        activity.showPage();
                    } else {
                        activity.adapter.notifyDataSetChanged();
                        activity.showPage(activity.curPosition);
                    }
                }
            });
        }

    }


    /**
     * toCropBitmap runs first so the bitmap handed to the editor comes from the current crop view
     * after it; the page's angle travels with it.
     */
    public void startPaint() {
        activity.toCropBitmap();
        UIHelper.startPaintPhotoActivity(activity, activity.adapter.getCurCrop(activity.curPosition).getBitmap(),
                activity.adapter.data.get(activity.curPosition).getAngle(), true, 0);
    }

    public void startComments() {
        activity.toCropBitmap();
        UIHelper.startPaintPhotoActivity(activity, activity.adapter.getCurCrop(activity.curPosition).getBitmap(),
                activity.adapter.data.get(activity.curPosition).getAngle(), false, 0);
    }

    public void startWater() {
        activity.toCropBitmap();
        UIHelper.startWaterPhotoActivity(activity, activity.adapter.getCurCrop(activity.curPosition).getBitmap(),
                activity.adapter.data.get(activity.curPosition).getAngle(), 0);
    }

    public void startAutograph() {
        activity.toCropBitmap();
        UIHelper.startAutographPhotoActivity(activity, activity.adapter.getCurCrop(activity.curPosition).getBitmap(),
                activity.adapter.data.get(activity.curPosition).getAngle(), 0);
    }

    /**
     * Both paths first check the pages for changes: returnList mode finishes straight away when
     * nothing changed. Otherwise a new file (folder_id 0) asks for a target folder first, and an
     * existing one uploads at once.
     */
    public void save() {
        if (returnList) {
            activity.getLoadingPopupView().show();
            if (hasModPic()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        EditPhotoListAdapter adapter = activity.adapter;
                        if (adapter.data.size() == 0) {
                            Tip.show("没有图片");
                            return;
                        }

                        // Each page is cropped, then rotated only when its angle is non-zero, and
                        // written to its own file.
                        for (int i = 0; i < adapter.data.size(); i++) {
                            Bitmap bitmap = activity.adapter.getCurCrop(i).crop();
                            int angle = adapter.data.get(i).getAngle();
                            if (angle > 0) {
                                bitmap = BitmapUtils.rotatingImageView(angle, bitmap);
                            }

                            // File names use the current millisecond time, under
                            // ComFilePath.getDefaultPath.
                            String path = BitmapUtils.saveBitmap(bitmap,
                                    new File(ComFilePath.getDefaultPath(activity),
                                            "juniu" + System.currentTimeMillis() + ".jpg"));
                            listPath.add(path);
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Event 1009 carries the saved paths in page order; posted on the
                                // UI thread before the screen closes.
                                EventBusUtil.sendEvent(new Event(1009, listPath));
                                activity.getLoadingPopupView().dismiss();
                                activity.finishMe();
                            }
                        });
                    }
                }).start();
            } else {
                activity.getLoadingPopupView().dismiss();
                activity.finishMe();
            }
        } else {
            if (folder_id == 0) {
                new XPopup.Builder(activity)
                        .asCustom(getSaveFilePop())
                        .show();
            } else {
                saveFiles();
            }
        }

    }

    MouldSaveFilePop mSaveFilePop;

    /**
     * Built once and reused; choosing a folder stores its id in folder_id before saveFiles runs,
     * so the upload posts to that folder.
     */
    public MouldSaveFilePop getSaveFilePop() {
        if (mSaveFilePop == null) {
            mSaveFilePop = new MouldSaveFilePop(activity);
            mSaveFilePop.setCallBack(new MouldSaveFilePop.CallBack() {
                @Override
                public void clickMove(BottomPopupView popupView, int id_in) {
                    popupView.dismiss();
                    folder_id = id_in;
                    saveFiles();
                }
            });
        }
        return mSaveFilePop;
    }

    /**
     * Resets count on the calling thread, shows the progress popup, then saves and uploads on a
     * background thread.
     */
    public void saveFiles() {
        count = 0;

        getProgressPopup("正在上传中").show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The first pass finishes maxLength before any upload starts, so the progress
                // percentage always divides by the full total.
                maxLength = 0;
                EditPhotoListAdapter adapter = activity.adapter;
                int size = adapter.data.size();
                for (int i = 0; i < size; i++) {
                    Bitmap bitmap = activity.adapter.getCurCrop(i).crop();
                    int angle = adapter.data.get(i).getAngle();
                    if (angle > 0) {
                        bitmap = BitmapUtils.rotatingImageView(angle, bitmap);
                    }

                    String path = BitmapUtils.saveBitmap(bitmap,
                            new File(ComFilePath.getDefaultPath(activity),
                                    "juniu" + System.currentTimeMillis() + ".jpg"));
                    activity.adapter.data.get(i).setFile_path(path);
                    maxLength += new File(path).length();
                    GetfileslistModel.ListsBean.DataBean bean = adapter.data.get(i);
                    // A page counts as changed when rotated or when its crop's byte count differs
                    // from the full bitmap's; e.g. an uncropped 1080x1440 ARGB_8888 page gives
                    // 6,220,800 bytes for both.
                    if (activity.adapter.data.get(i).getAngle() > 0) {
                        bean.setModify(true);
                    } else {
                        Bitmap bitmap1 = adapter.getCurCrop(i).getBitmap();
                        Bitmap bitmap2 = adapter.getCurCrop(i).crop();
                        if (bitmap1.getByteCount() == bitmap2.getByteCount()) {
                            bitmap2.recycle();
                        } else {
                            bean.setModify(true);
                        }
                    }
                    // Changed pages also upload their original picture, so its size joins the
                    // total.
                    if(bean.isModify()){
                        maxLength+=new File(listPicOld.get(i)).length();
                    }
                }

                // Upload order per page: edited file first, then the original when changed.
                for (int i = 0; i < size; i++) {
                    updateUrl(activity.adapter.data.get(i).getFile_path(), i, false);
                    if (adapter.data.get(i).isModify()) {
                        updateUrl(listPicOld.get(i), i, true);
                    }
                }

            }
        }).start();
    }

    /**
     * Uploads one file and records its URL under position. isOld decides whether it fills
     * mapUrlOld (original picture) or mapUrl (edited page). Any failure closes the progress popup
     * and shows a tip; other uploads already started keep running.
     */
    public void updateUrl(String path, int position, boolean isOld) {
        UpYunHttp.formUpload(path, new UpCompleteListener() {
                    @Override
                    public void onComplete(boolean b, String s) {
                        try {
                            if (b) {
                                count++;
                                UpYun upYun = JSON.toJavaObject(JSON.parseObject(s), UpYun.class);
                                if (isOld) {
                                    mapUrlOld.put(position, upYun.getUrl());
                                } else {
                                    // An unchanged page uploads no original, so its edited URL
                                    // also serves as the original and counts twice. E.g. three
                                    // pages with only page 1 changed: 2 + (1 + 1) + 2 = 6 = 3 * 2.
                                    if (!activity.adapter.data.get(position).isModify()) {
                                        mapUrlOld.put(position, upYun.getUrl());
                                        count++;
                                    }
                                    mapUrl.put(position, upYun.getUrl());
                                }


                                if (count == listPicOld.size() * 2) {
                                    httpAddPics();
                                }
                            } else {
                                getProgressPopup().dismiss();
                                Tip.show(R.string.text_upload_failure);
                            }

                        } catch (Exception e) {
                            getProgressPopup().dismiss();
                            Tip.show(R.string.text_upload_failure);
                            e.printStackTrace();
                        }
                    }
                },
                new UpProgressListener() {
                    @Override
                    public void onRequestProgress(long l, long l1) {
                        if (isOld) {
                            // Originals are keyed at position + oldPosition so their progress does
                            // not overwrite the edited file's entry for the same page.
                            mapLength.put(position + oldPosition, l);
                        } else {
                            mapLength.put(position, l);
                        }
                        curLength = 0;
                        for (Long item : mapLength.values()) {
                            curLength += item;
                        }
                        // E.g. 500,000 of 2,000,000 bytes gives 500000 * 100 / 2000000 = 25 and
                        // the title 正在上传中25%.
                        getProgressPopup("正在上传中" + (int) (curLength * 100 / maxLength) + "%");
                    }
                });
    }

    /**
     * Runs on the UI thread and sends one record per page, in page order, to files/savepicture in
     * a single "pics" form field.
     */
    public void httpAddPics() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<SavePicPostModel> dataList = new ArrayList<>();
                for (int i = 0; i < listPicOld.size(); i++) {
                    SavePicPostModel model = new SavePicPostModel();
                    model.setModule_id("2");
                    model.setFolder_id(folder_id + "");
                    model.setFile_id(file_id + "");
                    // The edited URL becomes file_path and the original picture's URL becomes
                    // picture_path.
                    String url = mapUrl.get(i);
                    model.setFile_path(url);
                    model.setPicture_path(mapUrlOld.get(i));
                    dataList.add(model);
                }

                try {
                    // The list is serialized by fastjson, then parsed into an org.json array,
                    // whose string form is sent.
                    JSONArray array = new JSONArray(JSON.toJSONString(dataList));
                    RxHttpFormParam param = RxHttp.postForm("files/savepicture");
                    param.add("pics", array.toString());
                    param.asResponse(SavePictureResModel.class)
                            .to(RxLife.toMain(activity))//感知生命周期，和Activity/Fragment绑定
                            .subscribe(data -> {
                                // On success events 2000 and 4473924 (with false) are posted, then
                                // CompleteActivity opens with the folder and the returned files
                                // id.
                                EventBusUtil.sendEvent(new Event(2000));
                                EventBusUtil.sendEvent(new Event(4473924, false));
                                getProgressPopup().dismiss();
                                CompleteActivity.start(activity, folder_id, data.getFiles_id());
                                activity.finishMe();
                            }, (OnError) e -> {
                                getProgressPopup().dismiss();
                                Tip.show(e.getErrorMsg());
                            });

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    boolean hasPopup;

    /**
     * With no pages the screen closes at once. Outside returnList mode the save prompt always
     * shows; in returnList mode it shows only when hasModPic finds a change. Confirm saves, cancel
     * closes without saving.
     */
    public void finishBack() {
        if (TextUtil.isEmpty(activity.adapter.data)) {
            activity.finishMe();
            return;
        }
        hasPopup = true;
        if (returnList) {
            hasPopup = hasModPic();
        }
        if (hasPopup) {
            new XPopup.Builder(activity)
                    .asConfirm("提示", "是否保存已修改内容？", "取消", "确定",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    save();
                                }
                            }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            activity.finishMe();
                        }
                    }, false)
                    .show();
        } else {
            activity.finishMe();
        }
    }

    /**
     * Every page is checked. A page is treated as changed when already marked, rotated, or
     * cropped to a different byte count; a found crop also marks it modified.
     */
    public boolean hasModPic() {
        EditPhotoListAdapter adapter = activity.adapter;
        if (adapter.data.size() == 0) {
            Tip.show("没有图片");
            return false;
        }
        if (adapter.data.size() > 0) {
            for (int i = 0; i < adapter.data.size(); i++) {
                GetfileslistModel.ListsBean.DataBean bean = adapter.data.get(i);
                // Pages already marked or rotated skip the crop comparison and count as changed
                // right away.
                if (!bean.isModify() && activity.adapter.data.get(i).getAngle() <= 0) {
                    Bitmap bitmap1 = adapter.getCurCrop(i).getBitmap();
                    Bitmap bitmap2 = adapter.getCurCrop(i).crop();
                    // Equal byte counts mean the crop kept the full size; the extra crop bitmap is
                    // recycled and the scan moves on.
                    if (bitmap1.getByteCount() == bitmap2.getByteCount()) {
                        bitmap2.recycle();
                        continue;
                    } else {
                        bean.setModify(true);
                    }
                }
                // The scan stops at the first changed page, so later pages are left unchecked and
                // unmarked.
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Marks the page at curPosition as changed, so saving treats it as edited even without
     * rotation or cropping.
     */
    public void setModify() {
        if (activity.adapter.data != null) {
            activity.adapter.data.get(activity.curPosition).setModify(true);
        }
    }


    LoadingPopupView progressPopup;

    /**
     * Retitles the one shared popup, so repeated progress calls update the dialog already on
     * screen rather than opening another.
     */
    public LoadingPopupView getProgressPopup(String title) {
        getProgressPopup().setTitle(title);
        return getProgressPopup();
    }

    public LoadingPopupView getProgressPopup() {
        if (progressPopup == null) {
            progressPopup = new XPopup.Builder(activity).asLoading();
        }
        return progressPopup;
    }
}
