/*
 * Shows a sample photo of the chosen document type and a button that calls the host back. setData
 * maps a CameraIDModeEnum to a sample drawable. ButterKnife routes taps on tv_make to clickMake,
 * which forwards to CallBack.make when a callback is set. The constructor shows the ID-card sample
 * once binding has filled iv_sample.
 */
package com.hc.juniu.camera.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseAppView;
import com.hc.juniu.camera.type.CameraIDModeEnum;

public class CameraSampleAppView extends BaseAppView
{
    @BindView(R.id.iv_sample)
    ImageView iv_sample;
    @BindView(R.id.tv_make)
    TextView tv_make;

    private CallBack mCallBack;

    public CameraSampleAppView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setContentView(R.layout.appview_id_mode_sample);
        ButterKnife.bind(this);

        // This call must come after ButterKnife.bind, since setData writes into iv_sample.
        setData(CameraIDModeEnum.ID_CARD);
    }

    public void setData(CameraIDModeEnum mode)
    {
        // Each of the six types has its own sample; an unmatched mode, including null, keeps the
        // current image.
        if(mode == CameraIDModeEnum.ID_CARD)
        {
            iv_sample.setImageResource(R.drawable.ic_id_card_sample);
        }
        else if(mode == CameraIDModeEnum.DRIVER_LICENSE)
        {
            iv_sample.setImageResource(R.drawable.ic_driver_license_sample);
        }
        else if(mode == CameraIDModeEnum.PASSPORT)
        {
            iv_sample.setImageResource(R.drawable.ic_passport_sample);
        }
        else if(mode == CameraIDModeEnum.ACCOUNT_BOOK)
        {
            iv_sample.setImageResource(R.drawable.ic_account_book_sample);
        }
        else if(mode == CameraIDModeEnum.DRIVING_LICENSE)
        {
            iv_sample.setImageResource(R.drawable.ic_driving_license_sample);
        }
        else if(mode == CameraIDModeEnum.BANK_CARD)
        {
            iv_sample.setImageResource(R.drawable.ic_bank_card_sample);
        }
    }

    @OnClick(R.id.tv_make)
    void clickMake()
    {
        // Taps made before setCallBack are ignored, not queued.
        if (mCallBack == null)
        {
            return;
        }

        mCallBack.make();
    }

    public void setCallBack(CallBack callBack)
    {
        this.mCallBack = callBack;
    }

    public interface CallBack
    {
        void make();
    }
}
