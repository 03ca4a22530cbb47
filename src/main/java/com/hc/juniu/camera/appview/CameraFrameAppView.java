/*
 * Shows the guide frame laid over the preview for the chosen document type. setData maps a
 * CameraIDModeEnum to a frame drawable, and the ID card goes through setIDCard so its front frame
 * can later be swapped for the reverse one. getFrameView hands the ImageView to callers. The
 * layout must be inflated before ButterKnife.bind, because binding looks up iv_frame inside it.
 */
package com.hc.juniu.camera.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseAppView;
import com.hc.juniu.camera.type.CameraIDModeEnum;

public class CameraFrameAppView extends BaseAppView
{
    @BindView(R.id.iv_frame)
    ImageView iv_frame;

    public CameraFrameAppView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setContentView(R.layout.appview_id_mode_frame);
        ButterKnife.bind(this);
    }

    public void setData(CameraIDModeEnum mode)
    {
        // Four types share the generic frame; a mode matching no branch, including null, leaves
        // the current image unchanged.
        if(mode == CameraIDModeEnum.ID_CARD)
        {
            setIDCard(0);
        }
        else if(mode == CameraIDModeEnum.DRIVER_LICENSE)
        {
            iv_frame.setImageResource(R.drawable.bg_other_id);
        }
        else if(mode == CameraIDModeEnum.PASSPORT)
        {
            iv_frame.setImageResource(R.drawable.bg_other_id);
        }
        else if(mode == CameraIDModeEnum.ACCOUNT_BOOK)
        {
            iv_frame.setImageResource(R.drawable.bg_other_id);
        }
        else if(mode == CameraIDModeEnum.DRIVING_LICENSE)
        {
            iv_frame.setImageResource(R.drawable.bg_other_id);
        }
        else if(mode == CameraIDModeEnum.BANK_CARD)
        {
            iv_frame.setImageResource(R.drawable.bg_bank_card);
        }

    }

    public void setIDCard(int type)
    {
        // Only 1 selects the reverse-side frame; 0 or any other value shows the positive frame.
        if(type == 1)
        {
            iv_frame.setImageResource(R.drawable.bg_id_card_reverse);
        }
        else
        {
            iv_frame.setImageResource(R.drawable.bg_id_card_positive);
        }
    }

    public ImageView getFrameView()
    {
        return iv_frame;
    }
}
