/*
 * A screen that takes an image path and compresses the image with Luban into the default folder.
 * It then shows the result in a CropImageView so the user can adjust the crop area. Identify runs
 * a chain of steps: crop and save to a new file, run OCR on that file through RecognizeService,
 * upload the cropped file, and save the recognized words together with the uploaded URL and the
 * folder and file ids. It then opens DistinguishActivity for the saved record. The identify dialog
 * shown at the start is dismissed at every point where the chain ends. A specific event code
 * received over the event bus closes the screen.
 */
package com.hc.juniu.crop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.exception.OCRError;
import com.hc.juniu.R;
import com.hc.juniu.activity.DistinguishActivity;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.common.ComFilePath;
import com.hc.juniu.common.ComRxObservable;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.Tip;
import com.hc.juniu.recognize.JuniuResult;
import com.hc.juniu.recognize.RecognizeService;
import com.hc.juniu.tool.FileUtils;
import com.leaf.library.StatusBarUtil;
import com.rxjava.rxlife.RxLife;

import java.io.File;

import me.pqpo.smartcropperlib.view.CropImageView;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CropModule1Activity extends BaseActivity {

    /**
     * Extra keys shared by start and initData. Both sides must use the same strings.
     */
    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_FOLDER_ID = "folder_id";
    private static final String EXTRA_FILE_ID = "file_id";

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.ll_finish)
    LinearLayout ll_finish;
    @BindView(R.id.iv_crop)
    CropImageView iv_crop;
    @BindView(R.id.ll_reset_pic)
    LinearLayout ll_reset_pic;
    @BindView(R.id.ll_identify_pic)
    LinearLayout ll_identify_pic;

    private int mFolderId;
    private int mFileId;

    public static void start(Activity activity, String path) {
        // Passes 0 for both ids. initData also falls back to 0 when the extras are absent, so both
        // paths send 0 to saveWords.
        start(activity, path, 0, 0);
    }

    public static void start(Activity activity, String path, int folder_id, int file_id) {
        // A null activity or an empty path returns silently without starting anything.
        if (null == activity) return;
        if (TextUtils.isEmpty(path)) return;
        Intent intent = new Intent(activity, CropModule1Activity.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_FOLDER_ID, folder_id);
        intent.putExtra(EXTRA_FILE_ID, file_id);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true is what makes receiveEvent get called, which lets the close event below
        // arrive.
        return true;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        mFolderId = getIntent().getIntExtra(EXTRA_FOLDER_ID, 0);
        mFileId = getIntent().getIntExtra(EXTRA_FILE_ID, 0);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        // With no path, the screen closes before any compression or view setup.
        if (path == null) {
            finish();
            return;
        }

        File file = new File(path);
        String filePath = ComFilePath.getDefaultPath(this);

        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(filePath)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The crop view receives an image only on success. onError is empty, so a
                        // failed compression leaves the view without an image.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        iv_crop.setImageToCrop(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    @OnClick(R.id.ll_back)
    void clickBack() {
        finish();
    }

    @OnClick(R.id.ll_reset_pic)
    void clickResetPic() {
        // Resets the crop area to cover the whole image.
        iv_crop.setFullImgCrop();
    }

    @OnClick(R.id.ll_finish)
    void clickFinish() {
        // Behaves the same as back: it only closes the screen.
        finish();
    }

    @OnClick(R.id.ll_identify_pic)
    void clickIdentifyPic() {
        // The dialog is shown before the synchronous crop and save, and each success or failure
        // branch further down dismisses it.
        getIdentifyDialog().show();
        // The crop and the save run on the main thread, so the file is complete before OCR reads
        // it by path.
        Bitmap bitmap = iv_crop.crop();
        File file = ComFilePath.getSaveFile(this);
        FileUtils.saveImage(bitmap, file);
        recAccurateBasic(file);
    }

    private void recAccurateBasic(File file) {
        RecognizeService.recAccurateBasic(getActivity(), file.getPath(), new JuniuResult() {
            @Override
            protected void onWordsRes(String word) {
                // An empty OCR result shows a tip and stops, without uploading anything.
                if (TextUtils.isEmpty(word)) {
                    Tip.show(getString(R.string.crop_module_1_text_1));
                    getIdentifyDialog().dismiss();
                    return;
                }
                postUpload(file, word);
            }

            @Override
            public void onError(OCRError error) {
                getIdentifyDialog().dismiss();
                Tip.show(error.getMessage());
            }
        });
    }

    private void postUpload(File file, String word) {
        ComRxObservable.postUploadFiles(file)
                .to(RxLife.toMain(this))
                .subscribe(res -> saveWords(res.getUrl(), word), info -> getIdentifyDialog().dismiss());
    }

    private void saveWords(String url, String word) {
        // The folder and file ids come from the launch intent and are 0 when not supplied.
        ComRxObservable.postSaveWords(url, word, mFolderId, mFileId)
                .to(RxLife.toMain(this))
                .subscribe(res -> {
                    getIdentifyDialog().dismiss();
                    EventBusUtil.sendEvent(new Event<>(2000));
                    EventBusUtil.sendEvent(new Event<>(4473924, false));
                    // res.getId() is the id of the record just saved, and it is passed on with the
                    // folder id and a fixed 1.
                    DistinguishActivity.start(this, mFolderId, res.getId(), 1);
                }, info -> getIdentifyDialog().dismiss());
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Only this exact code closes the screen. Every other event code is left to the base
        // class.
        if (event.getCode() == 89478485) {
            finish();
        }
    }
}
