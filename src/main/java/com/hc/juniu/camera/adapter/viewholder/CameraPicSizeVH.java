/*
 * Binds one picture-size row. The label joins the value from ComCameraParamsHandle.getCameraPX, a
 * unit string and the size's dimensions, and a mark shows whether the caller flags this size as
 * selected.
 */
package com.hc.juniu.camera.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.hc.juniu.camera.com.ComCameraParamsHandle;
import com.hc.mylibrary.easynavigation.view.cameraview.base.Size;

public class CameraPicSizeVH extends RecyclerView.ViewHolder
{
    TextView tv_text;
    ImageView iv_select;

    public CameraPicSizeVH(View itemView)
    {
        super(itemView);
        tv_text = itemView.findViewById(R.id.tv_text);
        iv_select = itemView.findViewById(R.id.iv_select);
    }

    public void setData(Size size, boolean isSelected)
    {
        String text = ComCameraParamsHandle.getCameraPX(size) +
            tv_text.getResources().getString(R.string.camera_text_11);
        // Height is printed before width, e.g. a Size of width 4000 and height 3000 appends
        // "(3000x4000)".
        text += "("+size.getHeight() + "x" + size.getWidth()+")";
        tv_text.setText(text);
        // Uses the same selected and normal mark images as the flash rows.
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
