/*
 * Base screen around a camera view with grid and level overlays. initData restores the saved flash
 * mode, picture size and shutter sound from CameraCacheModel into camera_view. The flash,
 * picture-size and more buttons each open a popup dialog that is built on first use and then
 * reused. Flash and size choices are written to the cache and then applied to the camera. The more
 * dialog's choices change only the views. camera_view and view_plane run only between onResume and
 * onPause. The static start method leaves this screen for whichever camera screen is still open.
 */
package com.hc.juniu.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.camera.activity.CameraMainActivity;
import com.hc.juniu.camera.activity.CameraModule2Activity;
import com.hc.juniu.camera.dialog.CameraFlashDialog;
import com.hc.juniu.camera.dialog.CameraMoreDialog;
import com.hc.juniu.camera.dialog.CameraPicSizeDialog;
import com.hc.juniu.camera.model.CameraFlashModel;
import com.hc.juniu.camera.model.cache.CameraCacheModel;
import com.hc.juniu.common.ComActivityLaunchTask;
import com.hc.juniu.tool.DensityUtil;
import com.hc.mylibrary.easynavigation.view.NineView;
import com.hc.mylibrary.easynavigation.view.PlaneView;
import com.hc.mylibrary.easynavigation.view.cameraview.CameraView;
import com.hc.mylibrary.easynavigation.view.cameraview.base.Size;
import com.leaf.library.StatusBarUtil;

/**
 * 谷歌相机
 */

public class BaseGoogleCameraActivity extends BaseActivity{
    @BindView(R.id.camera_view)      protected CameraView camera_view;

    @BindView(R.id.view_nine)        protected NineView view_nine;
    @BindView(R.id.view_plane)       protected PlaneView view_plane;
    /*闪光灯*/
    @BindView(R.id.ll_light)         protected View ll_light;
    @BindView(R.id.iv_light)         protected ImageView iv_light;
    /*图片尺寸*/
    @BindView(R.id.ll_pic_size)      protected View ll_pic_size;
    /*其它*/
    @BindView(R.id.ll_more)          protected View ll_sound;

    /*闪光灯*/
    private CameraFlashDialog mFlashDialog;
    private CameraPicSizeDialog mPicSizeDialog;
    private CameraMoreDialog mMoreDialog;

    /**
     * Sends the caller back to an open camera screen. CameraMainActivity wins when both are
     * reported active. When neither is active, the caller is finished instead of launching
     * anything.
     */
    public static  void start(Activity context ){
        boolean isMainActive = ComActivityLaunchTask.isActive(CameraMainActivity.class);
        boolean isModule2Active = ComActivityLaunchTask.isActive(CameraModule2Activity.class);
        if(isMainActive){
            context.startActivity(new Intent(context,CameraMainActivity.class));
        }else if(isModule2Active){
            context.startActivity(new Intent(context,CameraModule2Activity.class));
        }else{
            context.finish();
        }
        // Runs in all three branches, including after finish, so leaving this screen always uses
        // the same slide-in-left, slide-out-right animation pair.
        context.overridePendingTransition(R.anim.slide_left_in,R.anim.slide_right_out);
    }


    @Override
    protected int getLayoutId(){
        return 0;
    }

    @Override
    protected void initData(){
        DensityUtil.setStatusBarColor(this,R.color.white);
        StatusBarUtil.setDarkMode(this);
        // The cache is read once here, so flash, size and sound start from the last saved choices
        // before onResume starts the camera.
        CameraCacheModel cache = CameraCacheModel.getCache();
        setFlashConfig(cache.getFlashModel());
        camera_view.setPictureSize(cache.getPicSize());
        camera_view.setShutterSound(cache.isSound());
    }


    /**
     * Builds the flash dialog only once and anchors it below the light button, offset by 7dp.
     * Later calls return the same instance, so its callback and anchor are set only once.
     */
    private CameraFlashDialog getCameraFlashDialog(){
        if (mFlashDialog == null) {            mFlashDialog = new CameraFlashDialog(this);
            mFlashDialog.attachViewLeftBottom(ll_light, DensityUtil.dip2px(this, 7));
            mFlashDialog.setCallBack(new CameraFlashDialog.CallBack(){
                @Override
                public void onSelected(CameraFlashModel model){
                    // The choice is saved before it is applied, so the next initData restores it
                    // even if applying it to the view has no visible effect.
                    CameraCacheModel.getCache().saveFlashModel(model);
                    setFlashConfig(model);
                }
            });
        }
        return mFlashDialog;
    }

    /**
     * Flash mode and icon come from the same model type, so the camera setting and the button
     * image cannot disagree.
     */
    private void setFlashConfig(CameraFlashModel model){
        camera_view.setFlash(model.getType().getFlash_type());
        iv_light.setImageResource(model.getType().getDrawableResId_2());
    }



    /**
     * Lazily creates the size dialog and returns the same instance on every later call.
     */
    public CameraPicSizeDialog getPicSizeDialog(){
        if (mPicSizeDialog == null) {
            // The list of sizes and the current size are read from camera_view only at this first
            // creation. Sizes that camera_view reports later are not offered.
            mPicSizeDialog = new CameraPicSizeDialog(this, camera_view.getPictureSizes(), camera_view.getPictureSize());
            mPicSizeDialog.attachViewCenterBottom(ll_pic_size, DensityUtil.dip2px(this, 7));
            mPicSizeDialog.setCallBack(new CameraPicSizeDialog.CallBack(){
                @Override
                public void onSelected(Size size){
                    // Saves the size to the cache first and then asks camera_view to switch to it,
                    // mirroring the flash flow.
                    CameraCacheModel.getCache().savePicSize(size);
                    camera_view.updatePictureSize(size);
                }
            });
        }
        return mPicSizeDialog;
    }

    private CameraMoreDialog getMoreDialog(){
        if (mMoreDialog == null) {            mMoreDialog = new CameraMoreDialog(this);
            mMoreDialog.attachViewCenterBottom(ll_pic_size, DensityUtil.dip2px(this, 7));
            mMoreDialog.setCallBack(new CameraMoreDialog.CallBack(){
                @Override
                public void clickGridLines(){
                    // Each click flips the grid overlay between VISIBLE and GONE. This state is
                    // not stored, so it resets with a new instance of the screen.
                    if(view_nine.getVisibility() == View.VISIBLE){
                        view_nine.setVisibility(View.GONE);
                    }else{
                        view_nine.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void clickSpiritLevel(){
                    // Same toggle for the level overlay. view_plane's own onResume and onPause
                    // calls still run while it is hidden.
                    if(view_plane.getVisibility() == View.VISIBLE){
                        view_plane.setVisibility(View.GONE);
                    }else{
                        view_plane.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void clickSound(boolean isChecked){
                    // Only camera_view is updated here. CameraCacheModel is not written, so
                    // initData restores the previously saved sound setting on the next screen.
                    camera_view.setShutterSound(isChecked);
                }
            });
        }
        return mMoreDialog;
    }


    @OnClick({
            R.id.ll_light
    })
    void clickLight(){
        // Each click shows the one cached flash dialog rather than a new one.
        getCameraFlashDialog().show();
    }
    @OnClick({
            R.id.ll_pic_size
    })    void clickPicSize(){
        getPicSizeDialog().show();
    }
    @OnClick({
            R.id.ll_more
    })    void clickSound(){
        // The ll_more button is bound to this method and opens the more dialog.
        getMoreDialog().show();
    }



    @Override
    protected void onResume(){
        super.onResume();
        // super.onResume runs first, then the camera and level view start, so both are active only
        // while the screen is in the foreground.
        camera_view.start();
        view_plane.onResume();
    }

    @Override
    protected void onPause(){
        // The camera and level view are stopped before super.onPause, which is the reverse of the
        // order used in onResume.
        camera_view.stop();
        view_plane.onPause();
        super.onPause();
    }
}
