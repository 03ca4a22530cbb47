/*
 * Shows a shared bitmap in a crop view and lets the user turn it in 90-degree steps, then sends
 * the result on in one of two ways. initData loads AppHolder.bitmap and applies the starting angle
 * from the intent. setRotate keeps angle in 0–270; after layout, it shrinks the view to the screen
 * width when a sideways image is too tall, and restores the saved size once the image is upright
 * again. The next button rotates the cropped bitmap by angle and posts it as event 1012. The
 * tuning button measures the displayed size on a worker thread and opens the tuning screen. Event
 * 1001 replaces the shown bitmap.
 */
package com.hc.juniu.tuning.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.entity.GetfileslistModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.AppHolder;
import com.hc.juniu.tool.BitmapUtils;
import com.hc.juniu.tool.DensityUtil;
import com.hc.juniu.tool.UIHelper;
import com.hc.juniu.tuning.widget.MyCropImageView2;
import com.leaf.library.StatusBarUtil;

import java.lang.ref.WeakReference;

public class SetTypeTuningPhotoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_crop)
    MyCropImageView2 iv_crop;
    @BindView(R.id.tv_tuning)
    TextView tv_tuning;
    int angle = 0; // 记录旋转的角度
    /**
     * True while the view is shrunk for a sideways angle; while set, setRotate keeps viewW/viewH
     * instead of re-reading the shrunk size.
     */
    boolean hasRotateSize = false;
    /**
     * View size measured before the first shrink, kept so an upright angle can restore it.
     */
    int viewW, viewH;
    /**
     * Held so the runnables posted in setRotate can look up the screen width.
     */
    SetTypeTuningPhotoActivity activity;
    Bitmap bitmap;

    /**
     * Displayed image size, written on the worker thread in the tuning branch and read back on the
     * UI thread when the tuning screen starts.
     */
    int cw, ch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_type_tuning_photo;
    }

    @Override
    protected void initData() {
       // Defaults to 0; passed to setRotate as an absolute angle, since any value other than -1 is
       // stored as given.
       angle = getIntent().getIntExtra("angle", 0);
        tv_title.setText("图像处理");
        activity = this;

        StatusBarUtil.setDarkMode(this);
        DensityUtil.setStatusBarColor(this,R.color.white);

        // AppHolder.bitmap must be set before this screen opens.
        bitmap = AppHolder.bitmap;
        iv_crop.setImageBitmap(bitmap);
        iv_crop.setShowGuideLine(false);
        setRotate(angle, true);
    }

    @OnClick({R.id.ll_back, R.id.tv_rotate_left, R.id.tv_rotate_right, R.id.iv_next, R.id.tv_tuning})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_rotate_left:
                // -1 asks setRotate for a relative 90-degree step; true turns left (minus 90),
                // false turns right.
                setRotate(-1, true);
                break;
            case R.id.tv_rotate_right:
                setRotate(-1, false);
                break;
            case R.id.iv_next:
                // Rotation so far was applied only to the view through setRotation, so the bitmap
                // itself is rotated by angle here before it is sent.
                Bitmap bitmap =  iv_crop.getBitmap();
                bitmap = BitmapUtils.rotatingImageView(angle,bitmap);
                GetfileslistModel.ListsBean.DataBean dataBean = new GetfileslistModel.ListsBean.DataBean();
                dataBean.setBitmap(bitmap);
                dataBean.setPosition(getIntent().getStringExtra("position"));
                // The event carries the rotated bitmap and the position string the caller passed
                // to start.
                EventBusUtil.sendEvent(new Event(1012, dataBean));
                finish();
                break;
            case R.id.tv_tuning:
                // Stays visible until the UI-thread runnable below dismisses it, 300 ms after the
                // tuning screen is started.
                getLoadingPopupView().show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int bitmapWidthSource = iv_crop.getDrawable().getBounds().width();
                        int bitmapHeightSource = iv_crop.getDrawable().getBounds().height();
                        Matrix matrixSource=iv_crop.getImageMatrix();
                        // Matrix.getValues fills nine entries; index 0 is the x scale and index 4
                        // the y scale.
                        float[] value = new float[10];
                        matrixSource.getValues(value);
                        float sx =value[0];
                        float sy =value[4];

                        // Drawable bounds times the view's scale give the on-screen image size;
                        // for example, bounds 1000x2000 at scale 0.5 give cw 500 and ch 1000.
                        cw = (int) (bitmapWidthSource*sx);
                        ch = (int) (bitmapHeightSource*sy);

                        // 旋转 90/270 度时交换宽高
                        if (angle == 90 || angle == 270){
                            // Swaps without a temporary: with cw 500 and ch 1000, cw becomes 1500,
                            // then ch 500, then cw 1000.
                            cw = cw+ch;
                            ch = cw-ch;
                            cw = cw-ch;
                         }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Passes the unrotated crop bitmap together with angle and the
                                // swapped display size.
                                UIHelper.startTuningPhotoActivity(SetTypeTuningPhotoActivity.this, iv_crop.getBitmap(), angle,cw,ch, 1);
                                getLoadingPopupView().delayDismiss(300L);
                            }
                        });
                    }
                }).start();

                break;
        }
    }

    /**
     * Opens this screen with a starting angle and a position string, which is later attached to
     * the 1012 event, and slides it in from the right.
     */
    public static void start(Activity activity, int angle, String position) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        if (activityWeakReference.get() != null) {
            Intent intent = new Intent(activityWeakReference.get(), SetTypeTuningPhotoActivity.class);
            intent.putExtra("angle",angle);
            intent.putExtra("position",position);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * With rotate -1 the angle moves 90 degrees and wraps: left from 0 gives -90, stored as 270,
     * and right from 270 gives 360, stored as 0. Any other rotate value becomes the angle
     * unchanged.
     */
    public void setRotate(int rotate, boolean islift) {
        if (rotate == -1) {
            this.angle = islift ? this.angle - 90 : this.angle + 90;
            if (this.angle == 360) {
                this.angle = 0;
            }
            if (this.angle == -90) {
                this.angle = 270;
            }
        } else this.angle = rotate;

        // Size is read before rotating, unless already shrunk, so an upright angle can restore it later.
        if (!hasRotateSize) {
            viewW = DensityUtil.getViewWidth(iv_crop);
            viewH = DensityUtil.getViewHeight(iv_crop);
        }
        // Copied for the posted runnable, which restores this size when the image returns upright.
        int w = viewW;
        int h = viewH;

        // Only the drawing is rotated; the layout size is adjusted in the posted runnable after
        // the next layout pass.
        iv_crop.setRotation(this.angle);
        // Deferred so the image matrix and drawable bounds reflect the view's current size before
        // they are measured.
        iv_crop.post(new Runnable() {
            @Override
            public void run() {
                int bitmapWidthSource = iv_crop.getDrawable().getBounds().width();
                int bitmapHeightSource = iv_crop.getDrawable().getBounds().height();
                Matrix matrixSource =  iv_crop.getImageMatrix();
                float[] value = new float[10];
                matrixSource.getValues(value);
                float sx =value[0];
                float sy =value[4];

                int cw = (int) (bitmapWidthSource*sx);
                int ch = (int) (bitmapHeightSource*sy);

                ViewGroup.LayoutParams params = iv_crop.getLayoutParams();

                //旋转 - 屏幕显示的比屏幕大时 显示在屏幕内
                if (ch > DensityUtil.getScreenWidth(activity) && (angle == 90 || angle == 270)) {
                    params.height = (int) (DensityUtil.getScreenWidth(activity));
                    // Width becomes cw*screenWidth/ch; e.g. cw 600, ch 1200 on a 1080 screen gives
                    // 540.
                    params.width = (cw * params.height) / ch;
                    hasRotateSize = true;
                }
                // Returning to 0 or 180 after a shrink restores the pre-shrink size and clears the
                // flag, so the next rotation measures again.
                if ((angle == 0 || angle == 180) && hasRotateSize) {
                    params.height = h;
                    params.width = w;
                    hasRotateSize = false;
                }
                iv_crop.setLayoutParams(params);
            }
        });
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Only the bitmap changes; angle and view size stay as they are.
        if (event.getCode() == 1001){
            iv_crop.setImageBitmap((Bitmap) event.getData());
        }
    }
}
