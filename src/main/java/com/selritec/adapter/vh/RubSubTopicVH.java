/*
 * Binds one item row from an AllDataModel.ListBean, showing its name, its category in square
 * brackets and a divider whose visibility the caller chooses. The same category text is passed to
 * RubComGetType.getType, and when that yields a model, the bracketed label is coloured with that
 * model's colour resource.
 */
package com.selritec.adapter.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.selritec.common.RubComGetType;
import com.selritec.model.AllDataModel;
import com.selritec.model.type.RubTypeModel;

public class RubSubTopicVH extends RecyclerView.ViewHolder {


    private TextView tv_name;
    private TextView tv_mode;

    private View view_line;

    public RubSubTopicVH(@NonNull View itemView) {
        super(itemView);

        tv_name = itemView.findViewById(R.id.tv_name);
        tv_mode = itemView.findViewById(R.id.tv_mode);
        view_line = itemView.findViewById(R.id.view_line);
    }

    public void setData(AllDataModel.ListBean bean, int lineVisibility) {

        tv_name.setText(bean.getItemName());
        // A category "X" is shown as "[X]". A null category becomes "[null]" through Java string
        // concatenation.
        String text = "[" + bean.getItemCategory() + "]";
        tv_mode.setText(text);

        // getType builds a new RubTypeModel, including its whole sub-list, on every bind; only the
        // colour resource is read from it here.
        RubTypeModel rubTypeModel = RubComGetType.getType(itemView.getContext(), bean.getItemCategory());

        // unknown or empty categories have no type model
        if (rubTypeModel != null) {
            tv_mode.setTextColor(itemView.getResources().getColor(rubTypeModel.getColorResID()));
        }

        // The caller decides the divider, typically to hide it on the last row, using a View
        // visibility constant.
        view_line.setVisibility(lineVisibility);

    }


}
