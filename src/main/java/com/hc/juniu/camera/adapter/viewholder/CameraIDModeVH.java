/*
 * Binds one document-type item in a RecyclerView, filling its label and icon from a
 * CameraIDModeModel and outlining the item when the caller marks it selected.
 */
package com.hc.juniu.camera.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.hc.juniu.camera.model.CameraIDModeModel;

public class CameraIDModeVH extends RecyclerView.ViewHolder
{
    private LinearLayout ll_id_model;
    private ImageView iv_mode;
    private TextView tv_mode;

    public CameraIDModeVH(View itemView)
    {
        super(itemView);
        ll_id_model = itemView.findViewById(R.id.ll_id_model);
        iv_mode = itemView.findViewById(R.id.iv_mode);
        tv_mode = itemView.findViewById(R.id.tv_mode);
    }

    public void setData(CameraIDModeModel model, boolean isSelected)
    {
        tv_mode.setText(tv_mode.getResources().getString(model.getTextResId()));
        iv_mode.setImageResource(model.getIconResID());
        if(isSelected)
        {
            ll_id_model.setBackgroundResource(R.drawable.layer_transparent_stroke_main_color);
        }
        else
        {
            // Resource 0 clears the background, so a recycled item loses the outline left from an
            // earlier selected position.
            ll_id_model.setBackgroundResource(0);
        }
        // setTextColor reads this value as a color, not as a resource id; CameraIDModeAppView
        // builds its models with a color already resolved through getColor.
        tv_mode.setTextColor(model.getTextColorResId());
    }
}
