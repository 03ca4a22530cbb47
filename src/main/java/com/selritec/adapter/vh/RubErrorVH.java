/*
 * Binds one selectable row that shows a name, a divider and an icon for selected or normal state.
 * The constructor caches the three views once, and setData refreshes all three on every bind, so a
 * recycled holder carries nothing over from the row it showed before.
 */
package com.selritec.adapter.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;

public class RubErrorVH extends RecyclerView.ViewHolder {
    private ImageView iv_select;

    private TextView tv_name;

    private View view_line;

    public RubErrorVH(@NonNull View itemView) {
        super(itemView);

        iv_select = itemView.findViewById(R.id.iv_select);
        tv_name = itemView.findViewById(R.id.tv_name);
        view_line = itemView.findViewById(R.id.view_line);
    }

    /**
     * lineVisibility goes straight to View.setVisibility, so pass View.VISIBLE, View.INVISIBLE or
     * View.GONE. The icon is set on both branches, which lets a reused holder switch cleanly
     * between the two drawables.
     */
    public void setData(String name, boolean isSelected, int lineVisibility) {

        tv_name.setText(name);

        view_line.setVisibility(lineVisibility);

        if (isSelected) {
            iv_select.setImageResource(R.drawable.rub_ic_error_selected);
        } else {
            iv_select.setImageResource(R.drawable.rub_ic_error_normal);
        }
    }
}
