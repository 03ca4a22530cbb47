/*
 * Shows one picture in a mould layout and lets the user choose an ID-photo size and a watermark.
 * On upload, it captures the composed view as a bitmap and saves it to a file. The file goes to
 * the UpYun uploader, and the returned key is posted as a save-picture request. The path arrives
 * through the intent and is kept in mPosts. mType is set by the mode selector and read when
 * posting. The loading popup shown in postUpload is dismissed on each outcome of that chain.
 */
package com.hc.juniu.mould.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hc.juniu.R;
import com.hc.juniu.base.BaseMouldActivity;
import com.hc.juniu.base.BaseSingleUploader;
import com.hc.juniu.camera.appview.CameraIDModeAppView;
import com.hc.juniu.camera.type.CameraIDModeEnum;
import com.hc.juniu.common.ComFilePath;
import com.hc.juniu.common.ComRxObservable;
import com.hc.juniu.common.ComUpYunUploader;
import com.hc.juniu.entity.res.SavePicPostModel;
import com.hc.juniu.entity.res.SavePictureResModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.ExceptionHelper;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.juniu.mould.appview.MouldIDModeAppView;
import com.hc.juniu.mould.utils.MouldUtils;
import com.hc.juniu.tool.FileUtils;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * @description: 排版单图界面
 */
public class MouldSingleActivity extends BaseMouldActivity {

    /**
     * Intent key for the picture path, written by start and read back in getIntentParams.
     */
    private static final String EXTRA_PATH = "path";

    @BindView(R.id.iv_watermark)
    ImageView iv_watermark;//自定义水印
    @BindView(R.id.iv_1)
    ImageView iv_1;//图片1
    @BindView(R.id.ll_mould)
    LinearLayout ll_mould;//证件照模板
    @BindView(R.id.iv_mould)
    ImageView iv_mould;//证件照
    @BindView(R.id.view_id_mode)
    MouldIDModeAppView view_id_mode;//证件照模式

    /**
     * Only the file path is set here; bindParams loads the picture from it.
     */
    private SavePicPostModel mPosts = new SavePicPostModel();
    /**
     * Created lazily by getUploader and reused, so its callback is registered only once.
     */
    private ComUpYunUploader mUploader;
    /**
     * Stays null until the user picks a mode, in which case postSavePicture sends an empty type
     * text.
     */
    private CameraIDModeEnum mType;//证件照类型

    /**
     * Launches nothing when offline (a tip is shown) or when the path is empty. The network check
     * runs first, so an offline call with an empty path still shows the tip.
     */
    public static void start(Activity activity, String path, int folderId, int fileId) {
        if (!ExceptionHelper.isNetworkConnected(activity)) {
            Tip.show(R.string.net_no);
            return;
        }
        if(TextUtil.isEmpty(path)) return;
        Intent intent = new Intent(activity, MouldSingleActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_FOLDER_ID, folderId);
        intent.putExtra(EXTRA_FILE_ID, fileId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_mould;
    }

    @Override
    protected void initData() {
        super.initData();
        initListener();
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        //图片地址
        String path = getIntent().getStringExtra(EXTRA_PATH);
        // Stored rather than loaded here; the image is loaded later in onFirstWindowFocusChanged.
        mPosts.setFile_path(path);
    }

    private void initListener() {
        //证件照类型选择回调
        view_id_mode.setOnSelectedCallBack(new CameraIDModeAppView.onSelectedCallBack() {
            @Override
            public void getIDMode(CameraIDModeEnum cidme) {
                // Kept so the selected type's text can be sent with the save request.
                mType = cidme;
                //计算尺寸
                MouldSingleActivity.super.calculateImageWH(cidme);
                //设置尺寸
                setImageWH();
                //证件照片切换尺寸时，自定义水印也相应改变
                if (!TextUtils.isEmpty(mWaterText)) {
                    //移除水印
                    removeWaterMark();
                    //重新添加
                    addWaterMark(mWaterText);
                }
            }
        });
    }

    private void bindParams() {
        // Applies mImageCorner as the corner radius to the loaded bitmap.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(mImageCorner));
        Glide.with(this).load(mPosts.getFile_path())
                .apply(options)
                .into(iv_1);
    }

    /**
     * 设置图片尺寸
     */
    private void setImageWH() {
        // Reuses the existing LayoutParams and sets them back, so the new width and height take
        // effect in layout.
        ViewGroup.LayoutParams params1 = iv_1.getLayoutParams();
        params1.height = mImageHeight;
        params1.width = mImageWidth;
        iv_1.setLayoutParams(params1);
    }

    /**
     * 返回
     */
    @OnClick(R.id.ll_back)
    void clickBack() {
        finish();
    }

    /**
     * 证件照
     */
    @OnClick(R.id.ll_mould)
    void clickMould() {
        // Reads the old state before flipping it. Going from unselected to selected shows the mode
        // selector, and the reverse hides it.
        boolean isSelect = iv_mould.isSelected();
        iv_mould.setSelected(!isSelect);

        if (!isSelect) {//选中
            view_id_mode.setVisibility(View.VISIBLE);
        } else {//取消选中
            view_id_mode.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFirstWindowFocusChanged() {
        // Loading is deferred until the window first gains focus.
        bindParams();
    }

    @Override
    protected void removeWaterMark() {
        // Clears the drawn watermark and restores the label text shown when there is no watermark.
        iv_watermark.setBackground(null);
        tv_water_mark.setText(getString(R.string.mould_text_4));
    }

    @Override
    protected void addWaterMark(String content) {
        // The background is built from the given text by the base class.
        iv_watermark.setBackground(MouldSingleActivity.super.getWaterMarkBg(content));
        tv_water_mark.setText(getString(R.string.mould_text_10));
    }

    @Override
    protected void postUpload() {
        // The popup is dismissed by a null capture, an upload error, and both outcomes of the save
        // request.
        getLoadingPopupView(getString(R.string.mould_text_9)).show();
        //截图
        Bitmap shotBmp = MouldUtils.getViewBitmap(view_shot_content);
        if (null == shotBmp) {
            getLoadingPopupView().dismiss();
            return;
        }

        // The bitmap is written to the save file, and that file's path is what gets uploaded.
        File file = ComFilePath.getSaveFile(this);
        FileUtils.saveImage(shotBmp, file);
        getUploader().uploadFile(file.getPath());
    }

    private ComUpYunUploader getUploader() {
        if (null == mUploader) {
            mUploader = new ComUpYunUploader(this);
            mUploader.setCallback(new BaseSingleUploader.Callback() {
                @Override
                public void onSuccess(List<String> keys) {//上传又拍云图片文件成功
                    // Only one file is uploaded, so only the first returned key is used.
                    postSavePicture(keys.get(0));
                }

                @Override
                public void onError(String e) {
                    getLoadingPopupView().dismiss();
                }
            });
        }
        return mUploader;
    }

    private void postSavePicture(String savePath) {
        List<String> list = new ArrayList<>();
        list.add(savePath);

        // The localized name of the chosen mode, or an empty string if none was chosen.
        String type = null == mType ? "" : getString(mType.getTextResId());

        // RxLife.toMain delivers the result on the main thread and ties the subscription to this
        // activity's lifecycle.
        ComRxObservable.postSavePicture(buildPostParams(type, list))
                .to(RxLife.toMain(this))
                .subscribe(this::onPostSavePictureSuccess, (OnError) this::onPostSavePictureError);
    }

    private void onPostSavePictureSuccess(SavePictureResModel model) {
        getLoadingPopupView().dismiss();
        // Broadcasts three EventBus events, the first carrying false, and then closes the screen.
        EventBusUtil.sendEvent(new Event<>(4473924, false));
        EventBusUtil.sendEvent(new Event<>(2000));
        EventBusUtil.sendEvent(new Event<>(1014));
        finish();
    }

    private void onPostSavePictureError(ErrorInfo error) {
        // Only the popup is dismissed; the activity stays open.
        getLoadingPopupView().dismiss();
    }
}
