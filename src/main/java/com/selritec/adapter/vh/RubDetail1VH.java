/*
 * Holds one grid cell's icon and name views, looked up once in the constructor, so each setData
 * only copies the model's drawable resource and sub-type text into them.
 */
package com.selritec.adapter.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.selritec.model.type.RubSubTypeModel;

/**
 * Sub-type grid cell: icon over name.
 */
public class RubDetail1VH extends RecyclerView.ViewHolder {
    private ImageView iv_icon;
    private TextView tv_name;

    public RubDetail1VH(@NonNull View itemView) {
        super(itemView);

        iv_icon = itemView.findViewById(R.id.iv_icon);
        tv_name = itemView.findViewById(R.id.tv_name);
    }

    public void setData(RubSubTypeModel model) {
        iv_icon.setImageResource(model.getDrawableResId());
        tv_name.setText(model.getTextSubType());
    }
}
