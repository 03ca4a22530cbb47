/*
 * Crops an image and turns it into a version whose background is transparent. initData loads the
 * image from the path in the "string" extra, or from AppHolder.bitmap when that extra is empty,
 * and shows it in the crop view. Next crops the image and applies exposure and grayscale filters
 * on the UI thread. A worker thread then finds the most frequent colour on a downscaled copy and
 * copies into a blank bitmap only the pixels that differ from it. The result is posted as event
 * 1003 inside a TuningModel, and then the popup closes and the activity finishes; mBitmap,
 * maxColor and mAlphaBitmap are shared with that thread.
 */
package com.hc.juniu.tuning.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.entity.TuningModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.AppHolder;
import com.hc.juniu.tool.BitmapUtils;
import com.hc.juniu.tool.DensityUtil;
import com.hc.juniu.tool.FileUtils;
import com.hc.juniu.tool.crop_image.MyCropImage;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.leaf.library.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

public class AutographAlbumActivity extends BaseActivity {
    @BindView(R.id.iv_crop)
    MyCropImage iv_crop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_autograph_album;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);

        path = getIntent().getStringExtra("string");
        Bitmap bitmap = TextUtil.isEmpty(path) ? AppHolder.bitmap
                : FileUtils.fileToBitmap(new File(path));
        // Both sources are scaled to the screen width, so later processing sees the same size
        // either way.
        bitmap = BitmapUtils.scaleImageWidth(bitmap, DensityUtil.getScreenWidth(AutographAlbumActivity.this));
        iv_crop.setImageBitmap(bitmap);
    }

    @OnClick({R.id.iv_back, R.id.iv_next, R.id.tv_rotate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.iv_next: {

                // The loading popup stays up until the worker thread in getAlphaBitmap dismisses
                // it on the UI thread.
                getLoadingPopupView().show();
                getAlphaBitmap();
                break;
            }
            case R.id.tv_rotate: {
                iv_crop.rotate();
                break;
            }
        }
    }

    String path;

    Bitmap mBitmap;
    Bitmap mAlphaBitmap;

    /**
     * Most frequent colour found by getBigColor; its red, green and blue values define the
     * background to remove.
     */
    int maxColor;
    /**
     * 颜色的集合
     */
    List<int[]> list;


    private void getAlphaBitmap() {
        // Cropping and filtering run on the calling UI thread before the worker starts, so mBitmap
        // is complete when the thread reads it.
        mBitmap = iv_crop.getCroppedImage();
        GPUImage mGPUImage = new GPUImage(this);
        GPUImageFilterGroup mGPUFilterGroup = new GPUImageFilterGroup();
        GPUImageExposureFilter mGPUExposureFilter = new GPUImageExposureFilter();
        GPUImageGrayscaleFilter mGpuImageGrayscaleFilter = new GPUImageGrayscaleFilter();
        mGPUFilterGroup.addFilter(mGPUExposureFilter);
        mGPUFilterGroup.addFilter(mGpuImageGrayscaleFilter);
        // Exposure is raised before grayscale, and grayscale output has equal red, green and blue
        // per pixel, so the colour test below works as a brightness test.
        mGPUExposureFilter.setExposure(1.0f / 2);  //调整曝光
        mGPUImage.setFilter(mGPUFilterGroup);
        mBitmap = mGPUImage.getBitmapWithFilterApplied(mBitmap);


        new Thread(new Runnable() {
            @Override
            public void run() {
                // small here and again inside getBigColor means colours are counted on a copy
                // shrunk to 1/16 per side: an 800×600 crop is sampled at about 50×38 pixels.
                maxColor = getBigColor(small(mBitmap));
                list = new ArrayList<>();
                // A new ARGB_8888 bitmap starts fully transparent, so any pixel the loop does not
                // copy stays transparent.
                mAlphaBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                int width = mAlphaBitmap.getWidth();
                int height = mAlphaBitmap.getHeight();

                // Splits maxColor into its three channels; the alpha byte is ignored.
                int r1 = (maxColor & 0x00ff0000) >> 16;
                int g1 = (maxColor & 0x0000ff00) >> 8;
                int b1 = maxColor & 0x000000ff;
                // A pixel counts as background only if every channel differs from maxColor by less
                // than 30. With background (200,200,200), a pixel at (229,229,229) differs by 29
                // and stays transparent, while (230,230,230) differs by 30 and is copied.
                int chroma = 30;
                for (int i = 0; i < height; i++) {
                    for (int j = 0; j < width; j++) {
                        int pixel = mBitmap.getPixel(j, i);
                        int b2 = Color.blue(pixel);
                        int g2 = Color.green(pixel);
                        int r2 = Color.red(pixel);
                        // pixels close to the dominant (background) colour stay transparent
                        if (!((r1 > r2 - chroma && r1 < r2 + chroma) && (g1 > g2 - chroma && g1 < g2 + chroma) && (b1 > b2 - chroma && b1 < b2 + chroma))) {
                            mAlphaBitmap.setPixel(j, i, pixel);
                        }
                    }
                }
                // The event, popup dismissal and finish run on the UI thread, after the worker has
                // filled mAlphaBitmap.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TuningModel model = new TuningModel();
                        model.setBitmap(mAlphaBitmap);
                        // Receivers of code 1003 get the transparent-background bitmap inside the
                        // TuningModel.
                        EventBusUtil.sendEvent(new Event(1003, model));
                        getLoadingPopupView().dismiss();
                        finish();
                    }
                });
            }
        }).start();
    }


    /**
     * 新建一个bitmap，大小是原来的四分之一
     */
    private static Bitmap small(Bitmap bitmap) {
        // Scaling by 0.25 per side keeps about one pixel in sixteen, and passing true to
        // createBitmap filters the shrink rather than just dropping pixels.
        Matrix matrix = new Matrix();
        matrix.postScale(0.25f, 0.25f);
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizeBmp;
    }

    /**
     * 获得图片所有的像素数，返回一个List集合
     *
     * @param bitmap 位图
     * @return {@link ArrayList}<{@link Integer}>
     */
    public static ArrayList<Integer> getPicturePixel(Bitmap bitmap) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int allPixels = width * height;
        int[] pixels = new int[allPixels];
        // Reads every pixel row by row into one array, with a stride equal to the width.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        ArrayList<Integer> PixelArrayList = new ArrayList<>();
        for (int x = 0; x < allPixels; x++) {

            int color1 = pixels[x];
            int r = (color1 & 0xff0000) >> 16;
            int g = (color1 & 0xff00) >> 8;
            int b = (color1 & 0xff);
            // Rebuilding through Color.rgb drops the original alpha and makes it opaque, so equal
            // RGB values count as one colour whatever their transparency.
            int color2 = Color.rgb(r, g, b);
            // Pure white and pure black are left out, so neither can be chosen as the background;
            // if every pixel is one of them, the list is empty.
            if (color2 != 0xffffffff && color2 != 0xff000000) {
                PixelArrayList.add(color2);
            }
        }
        return PixelArrayList;
    }


    /**
     * 获得图片RGB出现次数最多的像素数
     *
     * @param bitmap 位图
     */
    public static int getBigColor(Bitmap bitmap) {


        // The bitmap is shrunk by a further quarter per side before counting.
        ArrayList<Integer> pictureArray = getPicturePixel(small(bitmap));


        HashMap<Integer, Integer> hashMap = new HashMap<>();
        for (Integer color : pictureArray) {
            // Tallies each colour; removing and then putting just replaces the stored count.
            if (hashMap.containsKey(color)) {
                Integer count = hashMap.get(color);
                hashMap.remove(color);
                hashMap.put(color, ++count);
            } else {
                hashMap.put(color, 1);
            }
        }

        int k = 0;
        int key = 0;
        // Keeps the first colour to reach the highest count, so on a tie the winner depends on
        // HashMap iteration order. If the list was empty, key stays 0 and the background test
        // compares against black.
        for (Map.Entry<Integer, Integer> entry : hashMap.entrySet()) {
            if (k < entry.getValue()) {
                key = entry.getKey();
                k = entry.getValue();
            }
        }
        return key;
    }

}
