/*
 * Shows one or two captured photos in a mould template, lets the user edit them or toggle a
 * watermark, then uploads and saves the result. start checks the model and puts it in the intent,
 * and loadPaths sizes and draws the images once the window first gains focus. postUpload renders
 * the template view to a bitmap and uploads it with the model's photo and original paths in one
 * batch. The uploader callback splits the results by position for postSavePicture, which opens the
 * completion screen on success.
 */
package com.hc.juniu.mould.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hc.juniu.R;
import com.hc.juniu.activity.CompleteActivity;
import com.hc.juniu.base.BaseMouldActivity;
import com.hc.juniu.base.BaseMultiUploader;
import com.hc.juniu.camera.model.extra.CameraExtraModel;
import com.hc.juniu.common.ComFilePath;
import com.hc.juniu.common.ComRxObservable;
import com.hc.juniu.common.ComUpYunUploader2;
import com.hc.juniu.entity.res.SavePictureResModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.ExceptionHelper;
import com.hc.juniu.http.Tip;
import com.hc.juniu.mould.utils.MouldUtils;
import com.hc.juniu.tool.FileUtils;
import com.hc.juniu.tool.UIHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MouldIDActivity extends BaseMouldActivity {

    private static String EXTRA_MODEL = "model";

    @BindView(R.id.iv_watermark)
    ImageView iv_watermark;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;

    private CameraExtraModel mExtraModel;
    private ComUpYunUploader2 mUploader;

    /**
     * Starts without a target folder or file, passing 0 for both ids.
     */
    public static void start(Activity activity, CameraExtraModel model) {
        start(activity, model, 0, 0);
    }

    public static void start(Activity activity, CameraExtraModel model, int folderId, int filesId) {
        // Returns without starting anything when the model or its photo list is null or empty, so
        // loadPaths can read the list without those checks.
        if (model == null) return;
        ArrayList<String> list = model.getList();
        if (list == null || list.size() == 0) return;

        Intent intent = new Intent(activity, MouldIDActivity.class);
        intent.putExtra(EXTRA_MODEL, model);
        intent.putExtra(EXTRA_FOLDER_ID, folderId);
        intent.putExtra(EXTRA_FILE_ID, filesId);
        activity.startActivity(intent);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        mExtraModel = (CameraExtraModel) getIntent().getSerializableExtra(EXTRA_MODEL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_mould;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onFirstWindowFocusChanged() {
        loadPaths();
    }

    private void loadPaths() {
        // Sizes come from the base class for the model's ID mode. Only lists of one or two paths
        // are drawn, and any other size leaves the views untouched.
        calculateImageWH(mExtraModel.getIdModeEnum());

        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(mImageCorner));
        ArrayList<String> list = mExtraModel.getList();

        if (list.size() == 1) {
            setImageWH(iv_1);
            Glide.with(this).load(list.get(0)).apply(options).into(iv_1);
            iv_2.setVisibility(View.GONE);
        } else if (list.size() == 2) {
            setImageWH(iv_1);
            setImageWH(iv_2);
            Glide.with(this).load(list.get(0)).apply(options).into(iv_1);
            Glide.with(this).load(list.get(1)).apply(options).into(iv_2);
        }
    }

    private void setImageWH(ImageView iv) {
        // Edits the existing layout params in place, then sets them back so the new size is
        // applied.
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.height = mImageHeight;
        layoutParams.width = mImageWidth;
        iv.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.ll_back)
    void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.ll_edit)
    void clickEdit() {
        ArrayList<String> list = mExtraModel.getList();
        UIHelper.startEditPhotoActivity(getActivity(), list, mFolderId, mFileId, true);
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Event code 1009 carries a new path list: the model's list is cleared in place and
        // refilled before the images are redrawn.
        if (event.getCode() == 1009) {
            ArrayList<String> list = (ArrayList<String>) event.getData();

            mExtraModel.getList().clear();
            mExtraModel.addPaths(list);
            loadPaths();
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first; only the confirm button finishes the activity, and
        // cancel has no listener, so the screen stays.
        new XPopup.Builder(this)
                .asConfirm(getString(R.string.text_tip), getString(R.string.camera_text_6),
                        getString(R.string.text_cancel), getString(R.string.camera_text_7), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        }, null, false).show();
    }

    @Override
    protected void addWaterMark(String text) {
        // Sets the generated watermark background and changes the toggle's label; removeWaterMark
        // reverses both.
        iv_watermark.setBackground(getWaterMarkBg(text));
        tv_water_mark.setText(getString(R.string.mould_text_10));
    }

    @Override
    protected void removeWaterMark() {
        iv_watermark.setBackground(null);
        tv_water_mark.setText(getString(R.string.mould_text_4));
    }

    private ComUpYunUploader2 getUploader() {
        // Created lazily once and reused, so the callback below is attached only one time.
        if (mUploader == null) {
            mUploader = new ComUpYunUploader2(this);
            mUploader.setCallback(new BaseMultiUploader.Callback() {
                @Override
                public void onSuccess(List<String> list) {
                    // Splits the results in the order postUpload built them: mShotSize screenshot
                    // entries, then the model's photos, then its originals. With one screenshot,
                    // two photos and two originals, five results give ranges 0–1, 1–3 and 3–5.
                    // subList throws if fewer results come back than screenshot plus photos.
                    List<String> list1 = list.subList(0, mShotSize);
                    List<String> list2 = list.subList(mShotSize, mShotSize +mExtraModel.getList().size());
                    List<String> list3 = list.subList(mShotSize + mExtraModel.getList().size(), list.size());

                    postSavePicture(list1, list2, list3);
                }

                @Override
                public void onError(String msg) {
                    getLoadingPopupView().dismiss();
                }

                @Override
                public void onProgress(long current, long total) {

                }
            });
        }

        return mUploader;
    }

    /**
     * Number of screenshot entries at the head of the upload list; postUpload sets it before
     * uploading and onSuccess reads it to split the results.
     */
    private int mShotSize;

    @Override
    protected void postUpload() {
        if (!ExceptionHelper.isNetworkConnected(this)) {
            Tip.show(R.string.net_no);
            return;
        }
        getLoadingPopupView(getString(R.string.mould_text_9)).show();

        // Renders the template view to a bitmap; a null result closes the loading popup and
        // aborts.
        Bitmap viewBitmap = MouldUtils.getViewBitmap(view_shot_content);
        if (viewBitmap == null) {
            getLoadingPopupView().dismiss();
            return;
        }

        File saveFile = ComFilePath.getSaveFile(this);
        FileUtils.saveImage(viewBitmap, saveFile);
        ArrayList<String> allPath = new ArrayList<>();
        allPath.add(saveFile.getPath());
        mShotSize = 1; // 截屏只有一张
        allPath.addAll(mExtraModel.getList());
        allPath.addAll(mExtraModel.getOriginal());

        getUploader().uploadFile(allPath);
    }

    private void postSavePicture(List<String> shotPaths, List<String> list, List<String> originalPaths) {
        String requestType = getString(mExtraModel.getIdModeEnum().getTextResId());
        // The request is tied to this activity's lifecycle through RxLife, with results delivered
        // on the main thread.
        ComRxObservable.postSavePicture(buildPostParams(requestType, shotPaths, list, originalPaths))
                .to(RxLife.toMain(this))
                .subscribe((SavePictureResModel model) -> {
                    getLoadingPopupView().dismiss();
                    // On success two events are posted, then the completion screen opens with the
                    // returned folder and file ids and this activity finishes; on error only the
                    // popup closes.
                    EventBusUtil.sendEvent(new Event<>(4473924, false));
                    EventBusUtil.sendEvent(new Event<>(2000));
                    CompleteActivity.start(getActivity(), model.getFolder_id(), model.getFiles_id());
                    finish();
                }, errorInfo -> getLoadingPopupView().dismiss());
    }
}
