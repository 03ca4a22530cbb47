/*
 * Runs a signature screen. The base image is taken from a shared holder and shown rotated by the
 * `type` angle from the intent, and `MoveView` overlays are stacked in `rl_autograph`. The color
 * and thickness controls follow whichever overlay is current (`curMoveView`), and changes to them
 * are applied to that overlay. On confirm, the container is rendered, cropped to the measured
 * on-screen image size, rotated back by the negative angle and posted as event 1002. `setRotate`
 * must have measured the crop size, after layout, before `saveBitmap` runs.
 */
package com.hc.juniu.tuning.presenter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.hc.juniu.entity.GetfileslistModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.AppHolder;
import com.hc.juniu.tool.BitmapUtils;
import com.hc.juniu.tool.DensityUtil;
import com.hc.juniu.tool.ViewUtil;
import com.hc.juniu.tuning.activity.AutographPhotoActivity;
import com.hc.mylibrary.easynavigation.view.EasyColorView;
import com.hc.mylibrary.easynavigation.view.MoveView;

import java.util.ArrayList;
import java.util.List;

public class AutographPhotoPresenter {

    /**
     * Rotation in degrees from the intent; only 90 and 270 cause width and height to be swapped.
     */
    int angle;
    public Bitmap bitmap;
    int widthCrop;
    int heightCrop;
    ViewGroup.LayoutParams lpCrop;
    AutographPhotoActivity activity;
    public MoveView curMoveView;
    int position;
    /**
     * On-screen drawn size of the cropped image. It is written by the runnable that `setRotate`
     * posts, is 0 until then, and is swapped in place by `saveBitmap`.
     */
    int cropBitmapWidth;
    int cropBitmapHeight;
    GetfileslistModel.ListsBean.DataBean bean;
    List<GetfileslistModel.ListsBean.DataBean> picListTemp = new ArrayList<>();

    public ViewUtil viewUtil;

    public AutographPhotoPresenter(AutographPhotoActivity activity) {
        this.activity = activity;
        angle = activity.getIntent().getIntExtra("type", 0);
        position = activity.getIntent().getIntExtra("position", 0);

        viewUtil = new ViewUtil();
        viewUtil.showBottomView(activity.ll_color);
    }

    public void setBitmap() {
        bitmap = AppHolder.bitmap;
        activity.setInitView();
    }

    public void setPaintColor() {
        // The starting thickness is set before the listener is attached, so this call does not
        // trigger a thickness change.
        activity.bar_paint.setProgress(4);
        activity.bar_paint.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (curMoveView != null) {
                    curMoveView.setThickness(i);

                    // Removing and re-adding the view places it last among the children, so it is
                    // drawn on top and laid out again.
                    activity.rl_autograph.removeView(curMoveView);
                    activity.rl_autograph.addView(curMoveView);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        activity.ecv_color.selColor(-1,false);
        activity.ecv_color.setOnClick(new EasyColorView.OnClick() {
            @Override
            public void selectColor(int position, int color) {
                if (curMoveView != null) {
                    if (curMoveView != null) {
                        curMoveView.setColor(position, color);
                    }
                    activity.rl_autograph.removeView(curMoveView);
                    activity.rl_autograph.addView(curMoveView);
                }
            }
        });
    }

    public void addMoveView(Bitmap bitmap) {
        // The loading popup stays up while the bitmap is handed to the new view on a background
        // thread, and it is dismissed on the UI thread once the view is attached.
        activity.getLoadingPopupView().show();

        MoveView mv_autograph = new MoveView(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                mv_autograph.setBitmap(bitmap);
                mv_autograph.setOnClick(new MoveView.OnClick() {
                    @Override
                    public void onClick(boolean isHaveBorder, MoveView moveView) {
                        setCurMoveView(moveView);
                        if (isHaveBorder) {
                            viewUtil.showTimeList();
                        } else {
                            viewUtil.closeTimeList();
                        }
                        if (!isHaveBorder) {
                            notShowBox();
                        }
                    }
                });

                // Attaching and sizing the view must happen on the UI thread. The cast requires
                // `rl_autograph` to produce `RelativeLayout` layout parameters.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewUtil.showTimeList();
                        activity.rl_autograph.addView(mv_autograph);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mv_autograph.getLayoutParams();
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        mv_autograph.setLayoutParams(lp);
                        // Making the new overlay current hides the previous overlay's help box and
                        // syncs the controls to the new one.
                        setCurMoveView(mv_autograph);
                        activity.getLoadingPopupView().dismiss();
                    }
                });
            }
        }).start();

    }

    /**
     * 不显示编辑的边框
     */
    public void notShowBox() {
        if (curMoveView != null) {
            curMoveView.setShowHelpBox(false);
            curMoveView.invalidate();
        }
    }

    public Bitmap saveBitmap() {
        Bitmap rotatedBitmap = BitmapUtils.createBitmap(activity.rl_autograph);
        // Swaps the crop size without a temporary: 300x500 gives w=800, h=300, then w=500, so the
        // result is 500x300. Because the fields themselves change, a second call swaps them back.
        if (angle == 90 || angle == 270) {
            cropBitmapWidth = cropBitmapWidth + cropBitmapHeight;
            cropBitmapHeight = cropBitmapWidth - cropBitmapHeight;
            cropBitmapWidth = cropBitmapWidth - cropBitmapHeight;
        }
        // Centres the crop. For example, a 1080x1600 render with a 500x300 crop gives x=290 and
        // y=650; a crop larger than the render makes `createBitmap` throw.
        int x = (rotatedBitmap.getWidth() - cropBitmapWidth) / 2;
        int y = (rotatedBitmap.getHeight() - cropBitmapHeight) / 2;
        Bitmap bitmap = Bitmap.createBitmap(rotatedBitmap, x, y, cropBitmapWidth, cropBitmapHeight, null, true);
        // Rotating by the negative angle undoes the display rotation applied in `setRotate`.
        return BitmapUtils.rotatingImageView(-angle, bitmap);
    }

    public void setCurMoveView(MoveView curMoveView) {
        if (this.curMoveView != null && this.curMoveView != curMoveView) {
            this.curMoveView.setShowHelpBox(false);
            this.curMoveView.invalidate();
        }
        this.curMoveView = curMoveView;
        // `setProgress` fires the seek bar listener when the value changes, which reapplies that
        // same thickness to the new current view and re-adds it on top.
        activity.ecv_color.selColor(this.curMoveView.colorPosition,false);
        activity.bar_paint.setProgress(curMoveView.progress);
    }

    public void setRotate() {
        activity.rl_content.setRotation(angle);

        lpCrop = activity.iv_crop.getLayoutParams();
        widthCrop = DensityUtil.getViewWidth(activity.iv_crop);
        heightCrop = DensityUtil.getViewHeight(activity.iv_crop);

        if (bitmap == null) {
            return;
        }
        // For 90 or 270 the crop view takes the measured height minus 100 as its width, and the
        // height expression reduces to the measured width minus 100. For example, 1000x1400
        // becomes 1300x900; a measured height of 0 makes the division throw.
        if (widthCrop < bitmap.getHeight()) {
            if (angle == 90 || angle == 270) {
                lpCrop.width = heightCrop - 100;
                lpCrop.height = widthCrop * heightCrop / heightCrop - 100;
            } else {
                lpCrop.width = widthCrop;
                lpCrop.height = heightCrop;
            }
            activity.iv_crop.setLayoutParams(lpCrop);
        } else {
            widthCrop = bitmap.getWidth();
            heightCrop = bitmap.getHeight();
        }
        // Posted so the code runs after layout, when the image matrix holds the scale the view
        // applied.
        activity.iv_crop.post(new Runnable() {
            @Override
            public void run() {
                int actualWidth = activity.iv_crop.getDrawable().getBounds().width();
                int actualHeight = activity.iv_crop.getDrawable().getBounds().height();
                Matrix imageMatrix = activity.iv_crop.getImageMatrix();
                // Matrix values are indexed with 0 for x scale and 4 for y scale. For example, a
                // 2000x1000 drawable at scale 0.5 gives a crop size of 1000x500. `iv_crop` must
                // have a drawable by then.
                float[] values = new float[10];
                imageMatrix.getValues(values);
                float widthRatio = values[0];
                float heightRatio = values[4];
                int imageWidth = (int) (actualWidth * widthRatio);
                int imageHeight = (int) (actualHeight * heightRatio);
                cropBitmapWidth = imageWidth;
                cropBitmapHeight = imageHeight;
            }
        });


    }

    public void confirm() {
        notShowBox();
        // With no overlay added, nothing is rendered or sent and the screen simply goes back.
        if (activity.rl_autograph.getChildCount() > 0) {
            Bitmap rotatedBitmap = saveBitmap();
            activity.ll_color.setVisibility(View.GONE);
            EventBusUtil.sendEvent(new Event<>(1002, rotatedBitmap));
        }
        activity.back();
    }

    /**
     * Same linear map as the adapter's `range`: 50 over 0..1 gives 0.5.
     */
    public static float range(int percentage, float start, float end) {
        return (end - start) * percentage / 100.0f + start;
    }
}
