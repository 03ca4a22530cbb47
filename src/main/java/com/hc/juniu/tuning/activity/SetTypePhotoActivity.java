/*
 * Lets the user pick a four-corner crop area on an image and rotate it in 90° steps, then hands
 * the result to SetTypeTuningPhotoActivity. start passes an image path and an optional saved crop
 * position as extras. initData loads the bitmap with Glide, shows it in the crop view and restores
 * the saved corners by scaling fractions against the full-image extent x and y. The next step
 * crops the image, stores it in AppHolder.bitmap and turns the current corners back into fractions
 * of the same x and y, so the position string round-trips between the two paths. setRotate keeps
 * angle at 0, 90, 180 or 270 and resizes the view for sideways images.
 */
package com.hc.juniu.tuning.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.http.AppHolder;
import com.hc.juniu.tool.CalcUtils;
import com.hc.juniu.tool.DensityUtil;
import com.hc.juniu.tuning.widget.MyCropImageView;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.leaf.library.StatusBarUtil;

import java.lang.ref.WeakReference;

/**
 * 图像处理：裁切与旋转图片
 */

public class SetTypePhotoActivity extends BaseActivity {

    /**
     * Set to this in initData and read from the posted rotate task to look up the screen width.
     */
    SetTypePhotoActivity activity;
    @BindView(R.id.tv_title)
    TextView tv_title;//标题
    @BindView(R.id.tv_lookup)
    TextView tv_lookup;//查看方式
    @BindView(R.id.iv_crop)
    MyCropImageView iv_crop;//剪切图

    /**
     * Null until Glide delivers the image; the tv_lookup handler passes it to setImageToCrop, so
     * that branch depends on the load having finished.
     */
    Bitmap bitmap;
    String path;
    /**
     * Expected to be empty or eight comma-separated numbers, x then y for each of the four
     * corners, as fractions of x and y; any other count is ignored.
     */
    String position;
    /**
     * Current rotation in degrees, passed on to the next screen together with the corner string.
     */
    int angle = 0;
    int x, y;//原始尺寸
    /**
     * Corners of the full-image crop, read once after loading; only its third point is used, as
     * the x and y extent.
     */
    Point[] pointsAll;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_type_photo;
    }

    @Override
    protected void initData() {
        tv_title.setText("图像处理");
        activity = this;
        StatusBarUtil.setDarkMode(this);
        DensityUtil.setStatusBarColor(this, R.color.white);

        // The keys match the extras written by start.
        path = getIntent().getStringExtra("string");
        position = getIntent().getStringExtra("position");

        // preload delivers the bitmap only to the listener, which does all of the view setup.
        // onLoadFailed returning false leaves failure to Glide's default handling, and then bitmap
        // stays null and x and y stay 0.
        Glide.with(activity)
                .asBitmap()
                .load(path)
                .listener(new RequestListener<Bitmap>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // setFullImgCrop has to run before getCropPoints so that the points span
                        // the whole image and the third one gives the extent.
                        bitmap = resource;
                        iv_crop.setImageBitmap(bitmap);
                        iv_crop.setFullImgCrop();
                        iv_crop.setShowMagnifier(false);
                        iv_crop.setShowGuideLine(false);
                        pointsAll = iv_crop.getCropPoints();

                        //当前点界限范围
                        x = pointsAll[2].x;
                        y = pointsAll[2].y;
                        // Example: with x = 1000, y = 800 and position
                        // "0.1,0.2,0.9,0.2,0.9,0.8,0.1,0.8", the corners become (100,160),
                        // (900,160), (900,640) and (100,640); the int cast truncates toward zero.
                        if (!TextUtil.isEmpty(position)) {
                            String[] strings = position.split(",");
                            if (strings.length == 8) {
                                pointsCur[0] = new Point();
                                pointsCur[0].x = (int) (Double.parseDouble(strings[0]) * x);
                                pointsCur[0].y = (int) (Double.parseDouble(strings[1]) * y);

                                pointsCur[1] = new Point();
                                pointsCur[1].x = (int) (Double.parseDouble(strings[2]) * x);
                                pointsCur[1].y = (int) (Double.parseDouble(strings[3]) * y);

                                pointsCur[2] = new Point();
                                pointsCur[2].x = (int) (Double.parseDouble(strings[4]) * x);
                                pointsCur[2].y = (int) (Double.parseDouble(strings[5]) * y);

                                pointsCur[3] = new Point();
                                pointsCur[3].x = (int) (Double.parseDouble(strings[6]) * x);
                                pointsCur[3].y = (int) (Double.parseDouble(strings[7]) * y);
                            }
                        }
                        iv_crop.setCropPoints(pointsCur);
                        return true;
                    }
                })
                .preload();
    }

    /**
     * Set once a sideways image has been shrunk and never cleared afterwards, so from then on
     * every upright angle restores widthCrop and heightCrop.
     */
    boolean hasRotateSize = false;//标识曾经旋转后的尺寸是否改变了

    @OnClick({R.id.tv_lookup, R.id.tv_rotate_left, R.id.tv_rotate_right, R.id.tv_next, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back://回退
                finish();
                break;
            case R.id.tv_lookup://筛选方式
                // The label text itself is the mode state: "自动" switches to auto-scan via
                // setImageToCrop and shows "全部", and any other label goes back to a full-image
                // crop and shows "自动".
                if (tv_lookup.getText().toString().equals("自动")) {
                    tv_lookup.setText("全部");
                    tv_lookup.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_lookup_all, 0, 0);
                    iv_crop.setImageToCrop(bitmap);
                    iv_crop.setAutoScanEnable(true);
                } else {
                    iv_crop.setFullImgCrop();
                    tv_lookup.setText("自动");
                    tv_lookup.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_lookup_auto, 0, 0);
                }
                break;
            case R.id.tv_rotate_left://逆时针旋转90°
                setRotate(true);
                break;
            case R.id.tv_rotate_right://顺时针旋转90°
                setRotate(false);
                break;
            case R.id.tv_next://下一步 裁切图片
                // The cropped bitmap is handed to the next screen through the static
                // AppHolder.bitmap, not through the intent.
                AppHolder.bitmap = iv_crop.crop();
                Point[] points = iv_crop.getCropPoints();
                // Each coordinate is taken as a ratio to x or y through CalcUtils.div, reversing
                // the scaling in initData and keeping the same order of eight values; for example,
                // corner (250,400) with x = 1000 and y = 800 gives 0.25 and 0.5.
                String string = "" + CalcUtils.div(points[0].x, x, 5) + "," + CalcUtils.div(points[0].y, y, 5) + ","
                        + CalcUtils.div(points[1].x, x, 5) + ","
                        + CalcUtils.div(points[1].y, y, 5) + ","
                        + CalcUtils.div(points[2].x, x, 5) + ","
                        + CalcUtils.div(points[2].y, y, 5) + ","
                        + CalcUtils.div(points[3].x, x, 5) + ","
                        + CalcUtils.div(points[3].y, y, 5);
                SetTypeTuningPhotoActivity.start(this, angle, string);
                break;
        }
    }

    /**
     * Corners restored from position; it is created with four empty slots and filled only when
     * position has eight values.
     */
    Point[] pointsCur = new Point[4];
    /**
     * Captured on every setRotate call until the first shrink, then kept.
     */
    int widthCrop, heightCrop;//旋转前的尺寸

    /**
     * 旋转图片
     *
     * @param isLeft 向左旋转（逆时针旋转） 向右旋转（顺时针旋转）
     */
    public void setRotate(boolean isLeft) {
        if (isLeft) {
            angle -= 90;
        } else {
            angle += 90;
        }
        // Wraps the angle: 270 + 90 = 360 becomes 0, and 0 − 90 = −90 becomes 270, so starting
        // from 0 the angle never leaves the four right angles.
        if (angle == 360) {
            angle = 0;
        }
        if (angle == -90) {
            angle = 270;
        }

        // The size is taken before the rotation, while the view is not shrunk, so it can be put
        // back when the image turns upright again.
        if (!hasRotateSize) {
            widthCrop = DensityUtil.getViewWidth(iv_crop);
            heightCrop = DensityUtil.getViewHeight(iv_crop);
        }

        // setRotation turns the view about its centre without changing its layout size, so the
        // posted task below adjusts the layout params itself.
        iv_crop.setRotation(angle);
        // Posting defers the resize to a later main-thread turn, after this click handler has
        // returned.
        iv_crop.post(new Runnable() {
            @Override
            public void run() {
                int width1 = iv_crop.getDrawable().getBounds().width();
                int height1 = iv_crop.getDrawable().getBounds().height();
                Matrix matrix = iv_crop.getImageMatrix();
                // getValues fills the first nine entries, and entries 0 and 4 are the x and y
                // scale, so width and height are the drawable's displayed size in pixels.
                float[] values = new float[10];
                matrix.getValues(values);
                float x = values[0]; //x轴缩放
                float y = values[4]; //y轴缩放
                int width = (int) (width1 * x);
                int height = (int) (height1 * y);
                //改变ImageView高度适配px
                ViewGroup.LayoutParams para = iv_crop.getLayoutParams();
                // A sideways image taller than the screen width is capped to that width, and the
                // width is set to width * screenWidth / height.
                if (height > DensityUtil.getScreenWidth(activity) && (angle == 90 || angle == 270)) {
                    para.height = DensityUtil.getScreenWidth(activity);
                    para.width = width * para.height / height;
                    hasRotateSize = true;
                }
                // Back upright after a shrink, the size captured before the first shrink is put
                // back; when neither branch applies, para is set back unchanged.
                if ((angle == 0 || angle == 180) && hasRotateSize) {
                    para.height = heightCrop;
                    para.width = widthCrop;
                }
                iv_crop.setLayoutParams(para);
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Event code 1012 closes this screen; the base class sees every event first through super.
        if (event.getCode() == 1012) {
            finish();
        }
    }

    /**
     * The extras written here, "string" and "position", are the ones initData reads, and the slide
     * transition is applied to the calling activity.
     */
    public static void start(Activity activity, String path, String position) {
        WeakReference<Activity> reference = new WeakReference<>(activity);
        if (reference.get() != null) {
            Intent i = new Intent((Context) reference.get(), SetTypePhotoActivity.class);
            i.putExtra("string", path);
            i.putExtra("position", position);
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.slide_right_in,
                    R.anim.slide_left_out);
        }
    }
}
