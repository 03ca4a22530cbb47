/*
 * Binds a dialog with three tabs: grid lines, spirit level and sound. Each tab tap is forwarded to
 * a CallBack. The sound icon reflects the flag in CameraCacheModel, and the sound tab flips that
 * flag, updates the icon and reports the new value. Grid-line and level taps pass no state and
 * only notify.
 */
package com.hc.juniu.camera.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseDialog;
import com.hc.juniu.camera.model.cache.CameraCacheModel;
import com.hc.juniu.tool.DensityUtil;

/**
 * @description 网格线，水平仪，声音
 */
public class CameraMoreDialog extends BaseDialog {
    @BindView(R.id.ll_tab_1)
    View ll_tab_1;

    @BindView(R.id.ll_tab_2)
    View ll_tab_2;

    @BindView(R.id.ll_tab_3)
    View ll_tab_3;

    @BindView(R.id.iv_sound)
    ImageView iv_sound;

    /**
     * This field is public, so it can be assigned directly as well as through setCallBack.
     */
    public CallBack mCallBack;

    public CameraMoreDialog(Context context) {
        super(context, R.style.camera_tools_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_dialog_more);

        ButterKnife.bind(this);

        setData();

        // The width is the screen width minus 32dp. For example, if dip2px gives 96 on a 1080 px
        // wide screen, the dialog is 984 px wide and its height wraps its content.
        int maxW = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 32f);
        setAttributesWH(maxW, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setData() {
        // The icon shows the stored state when the dialog opens, not a toggled one.
        boolean sound = CameraCacheModel.getCache().isSound();
        if (sound) {
            iv_sound.setImageResource(R.drawable.camera_ic_sound_on);
        } else {
            iv_sound.setImageResource(R.drawable.camera_ic_sound_off);
        }
    }

    @OnClick(R.id.ll_tab_1)
    void clickTab1() {
        if (mCallBack == null) {
            return;
        }

        mCallBack.clickGridLines();
    }

    @OnClick(R.id.ll_tab_2)
    void clickTab2() {
        if (mCallBack == null) {
            return;
        }
        mCallBack.clickSpiritLevel();
    }

    @OnClick(R.id.ll_tab_3)
    void clickTab3() {
        // Without a callback the tap does nothing at all, and the cached sound setting is not
        // flipped either.
        if (mCallBack == null) {
            return;
        }

        // The steps read the current flag, show the opposite icon, save the negated flag and then
        // report it. For example, if sound is true, the off icon is shown, false is saved and
        // clickSound(false) is called.
        boolean sound = CameraCacheModel.getCache().isSound();

        if (sound) {
            iv_sound.setImageResource(R.drawable.camera_ic_sound_off);
        } else {
            iv_sound.setImageResource(R.drawable.camera_ic_sound_on);
        }

        CameraCacheModel.getCache().saveSound(!sound);

        mCallBack.clickSound(!sound);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        /*点击网格线*/
        void clickGridLines();

        /*点击水平仪*/
        void clickSpiritLevel();

        /*点击声音*/
        void clickSound(boolean isOn);
    }
}
