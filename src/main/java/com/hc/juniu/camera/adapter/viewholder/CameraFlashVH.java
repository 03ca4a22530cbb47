/*
 * Binds one flash-option row in a RecyclerView. The constructor looks up the icon, label and mark
 * views once, and setData fills them from a CameraFlashModel plus a selected flag from the caller,
 * so the holder keeps no selection state of its own.
 */
package com.hc.juniu.camera.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.hc.juniu.camera.model.CameraFlashModel;

public class CameraFlashVH extends RecyclerView.ViewHolder
{
    ImageView iv_icon;
    TextView tv_text;
    ImageView iv_select;

    public CameraFlashVH(View itemView)
    {
        super(itemView);
        iv_icon = itemView.findViewById(R.id.iv_icon);
        tv_text = itemView.findViewById(R.id.tv_text);
        iv_select = itemView.findViewById(R.id.iv_select);
    }

    public void setData(CameraFlashModel model, boolean isSelected)
    {
        iv_icon.setImageResource(model.getDrawableResId_1());
        tv_text.setText(tv_text.getResources().getString(model.getTextResId()));
        // Both branches set the mark image, so a recycled row never keeps the previous item's
        // selected look.
        if (isSelected)
        {
            iv_select.setImageResource(R.drawable.camera_ic_flash_selected);
        }
        else
        {
            iv_select.setImageResource(R.drawable.camera_ic_flash_normal);
        }
    }
}
