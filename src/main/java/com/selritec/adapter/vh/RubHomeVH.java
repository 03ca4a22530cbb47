package com.selritec.adapter.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.selritec.common.RubComGetType;
import com.selritec.model.RubRefueseModel;
import com.selritec.model.type.RubTypeModel;

/**
 * Home grid cell: the category icon and its name. The two local entries (topics, formula) have
 * their own icons.
 */
public class RubHomeVH extends RecyclerView.ViewHolder {
    private ImageView iv_icon;
    private TextView tv_name;

    public RubHomeVH(@NonNull View itemView) {
        super(itemView);

        iv_icon = itemView.findViewById(R.id.iv_icon);
        tv_name = itemView.findViewById(R.id.tv_name);
    }

    public void setData(RubRefueseModel model) {
        String type = model.getType();
        // The name is set before the early returns, so every path shows it.
        tv_name.setText(type);

        // The local entries are recognised only by their type equalling these string resources;
        // renaming either side loses their icons.
        if (itemView.getContext().getString(R.string.rubbish_home_text_2).equals(type)) {
            iv_icon.setImageResource(R.drawable.rub_ic_home_special);
            return;
        }
        if (itemView.getContext().getString(R.string.rubbish_home_text_3).equals(type)) {
            iv_icon.setImageResource(R.drawable.rub_ic_home_formula);
            return;
        }

        // Category icons are looked up by the type name.
        RubTypeModel typeModel = RubComGetType.getType(itemView.getContext(), type);
        // Set on every bind (also cleared), so a recycled cell never shows the previous icon.
        if (typeModel != null) {
            iv_icon.setImageResource(typeModel.getDrawableResID());
        } else {
            iv_icon.setImageDrawable(null);
        }
    }
}
