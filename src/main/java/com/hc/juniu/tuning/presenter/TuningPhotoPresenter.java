/*
 * Shows a rotated copy of the photo held in AppHolder in a GPUImage view and edits it through one
 * filter group. Brightness, exposure and contrast filters are always present, and showLutImage
 * adds or swaps one preset filter on top of them. Slider moves go to tuning, which maps progress
 * from 0 to 100 onto each filter's value. confirm renders AppHolder's bitmap through the same
 * group in a second view and posts the result as event 1001.
 */
package com.hc.juniu.tuning.presenter;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.AppHolder;
import com.hc.juniu.tool.BitmapUtils;
import com.hc.juniu.tool.gpuimage.GPUImageLuminanceThresholdFilter;
import com.hc.juniu.tuning.activity.TuningPhotoActivity;
import com.hc.mylibrary.easynavigation.utils.LogUtils;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter;

public class TuningPhotoPresenter {

    TuningPhotoActivity activity;

    public Bitmap bitmap;

    int width;

    int height;

    int angle;

    /**
     * Filters run in the order added: brightness, exposure, contrast, then any preset filter.
     */
    public GPUImageFilterGroup group = new GPUImageFilterGroup();

    GPUImageGrayscaleFilter grayscaleFilter;

    GPUImageLuminanceThresholdFilter luminanceThresholdFilter;

    GPUImageThresholdEdgeDetectionFilter thresholdEdgeDetectionFilter;

    GPUImageSharpenFilter sharpenFilter;

    GPUImageExposureFilter exposureFilter = new GPUImageExposureFilter();

    GPUImageBrightnessFilter brightnessFilter = new GPUImageBrightnessFilter();

    GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
    /**
     * Preset offsets added to the brightness and contrast ranges in tuning. Each preset change
     * resets them.
     */
    float brightness = 0f;

    float contrast = 0f;

    /**
     * Last slider positions. showLutImage re-applies brightness and contrast from these after
     * switching preset.
     */
    int progressBrightness = 50;

    int progressContrast = 50;

    int progressExposure = 50;

    public TuningPhotoPresenter(TuningPhotoActivity activity) {
        this.activity = activity;
        angle = activity.getIntent().getIntExtra("type", 0);
        width = activity.getIntent().getIntExtra("width", 0);
        height = activity.getIntent().getIntExtra("height", 0);

        showImage();

        group.addFilter(brightnessFilter);
        group.addFilter(exposureFilter);
        group.addFilter(contrastFilter);
        activity.giv_image.setFilter(group);
    }

    public void showImage() {
        // The rotated copy is what is shown, while confirm later renders the unrotated
        // AppHolder.bitmap.
        bitmap = BitmapUtils.rotatingImageView(angle, AppHolder.bitmap, false);
        activity.giv_image.setImage(bitmap);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.giv_image.getLayoutParams();
        params.width = width;
        params.height = height;
        activity.giv_image.setLayoutParams(params);
    }

    /**
     * Starts at 0, so selecting preset 0 first returns immediately.
     */
    int curPosition;

    /**
     * Clears the previous preset's offsets and sharpness and removes the filter that preset 3, 4
     * or 5 added. It then applies the new preset and re-runs brightness and contrast so the new
     * offsets take effect.
     */
    public void showLutImage(int position) {
        if (position == curPosition)
            return;

        brightness=0;
        contrast=0;
        if (sharpenFilter!=null){
            sharpenFilter.setSharpness(0);
        }
        if (curPosition == 3) {
            for (GPUImageFilter filter : group.getFilters()) {
                if (filter instanceof GPUImageGrayscaleFilter) {
                    // The loop stops right after removing, since the list it iterates has just
                    // changed. updateMergedFilters rebuilds the flattened list the group draws
                    // from.
                    group.getFilters().remove(filter);
                    group.updateMergedFilters();
                    break;
                }
            }
        }
        if (curPosition == 4) {
            for (GPUImageFilter filter : group.getFilters()) {
                if (filter instanceof GPUImageLuminanceThresholdFilter) {
                    group.getFilters().remove(filter);
                    group.updateMergedFilters();
                    break;
                }
            }
        }

        if (curPosition == 5) {
            for (GPUImageFilter filter : group.getFilters()) {
                if (filter instanceof GPUImageThresholdEdgeDetectionFilter) {
                    group.getFilters().remove(filter);
                    group.updateMergedFilters();
                    break;
                }
            }
        }

        curPosition = position;
        switch (position) {
            case 1:
                brightness = 0.1f;
                tuning(progressBrightness,2);
                break;
            case 2:
                contrast = 0.2f;
                // The sharpen filter is added once and then kept in the group. Leaving preset 2
                // only sets its sharpness to 0, and choosing it again sets it back to 1.
                if (sharpenFilter == null) {
                    sharpenFilter = new GPUImageSharpenFilter();
                    group.addFilter(sharpenFilter);
                }
                sharpenFilter.setSharpness(1);
                break;
            case 3:
                if (grayscaleFilter == null) {
                    grayscaleFilter = new GPUImageGrayscaleFilter();
                }
                group.addFilter(grayscaleFilter);
                break;
            case 4:
                if (luminanceThresholdFilter == null) {
                    luminanceThresholdFilter = new GPUImageLuminanceThresholdFilter();
                }
                group.addFilter(luminanceThresholdFilter);
                break;
            case 5:
                if (thresholdEdgeDetectionFilter == null) {
                    thresholdEdgeDetectionFilter = new GPUImageThresholdEdgeDetectionFilter();
                }
                // The float overload applies, so range(50, 0, 1) gives an edge threshold of 0.5.
                thresholdEdgeDetectionFilter.setThreshold(range(50, 0.0f, 1.0f));
                group.addFilter(thresholdEdgeDetectionFilter);
                break;
        }
        // With preset 1 and the slider at 50, brightness becomes range(50, -0.6, 0.8) = 0.7 - 0.6
        // = 0.1.
        tuning(progressBrightness,2);//亮度
        tuning(progressContrast,3);//对比度
        activity.giv_image.setFilter(group);
    }


    /**
     * 1=曝光,2=亮度,3=对比度
     */
    public void tuning(int progress, int position) {
        switch (position) {
            case 1://曝光
                progressExposure=progress;
                if (progress > 50) {
                    exposureFilter.setExposure(range50(progress - 50, 0.0f, 2.0f));
                } else {
                    exposureFilter.setExposure(range50(progress, -3.0f, 0.0f));
                }
                break;
            case 2://亮度
                progressBrightness=progress;
                brightnessFilter.setBrightness(range(progress, brightness -0.7f, brightness +0.7f));
                break;
            case 3://对比度
                progressContrast=progress;
                if (progress>50){
                    // With no preset offset, progress 100 gives contrast 4.0 and progress 50 gives
                    // 1.0 through the lower branch.
                    contrastFilter.setContrast(range50(progress - 50,contrast+ 1.0f, contrast+4.0f));
                }else {
                    contrastFilter.setContrast(range50(progress,contrast+ 0.3f, contrast+1.0f));
                }
                break;
        }

        activity.giv_image.setFilter(group);
    }


    /**
     * 将 0~100 的进度映射到 min~max 范围
     */
    public float range(int progress, float min, float max) {
        return (max - min) * progress / 100.0f + min;
    }
           /**
            * Integer arithmetic truncates. For example, range(33, 0, 10) = 330/100 = 3.
            */
           public int range(int progress, int min, int max) {
        return (max - min) * progress / 100 + min;
    }

    /**
     * Maps half of the bar (0 to 50) onto min to max. tuning passes progress minus 50 for the
     * upper half.
     */
    private float range50(int progress, float min, float max) {
        return (max - min) * progress / 50.0f + min;
    }

    public void confirm() {
        activity.getLoadingPopupView().show();

        // The second view shares the same group object, so it renders with the current settings.
        activity.giv_image2.setFilter(group);

        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("run");

                activity.giv_image2.setImage(AppHolder.bitmap);
                LogUtils.e("11111111");
                Bitmap bitmap = activity.giv_image2.getGPUImage().getBitmapWithFilterApplied();

                LogUtils.e("bitmap==" + (bitmap == null));
                LogUtils.e("run111");

                // The event carries the bitmap from a second render call, not the one logged
                // above.
                EventBusUtil.sendEvent(new Event<>(1001, activity.giv_image2.getGPUImage().getBitmapWithFilterApplied()));
                LogUtils.e("run222");


                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("run333");
                        activity.back();
                        activity.getLoadingPopupView().dismiss();
                    }
                });
            }
        }).start();
    }
}
