/*
 * Holds the single text view of a detail row, looked up once in the constructor, and setData
 * writes the given string into it each time the row is bound.
 */
package com.selritec.adapter.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;

public class RubDetail2VH extends RecyclerView.ViewHolder {
    private TextView tv_text;

    public RubDetail2VH(@NonNull View itemView) {
        super(itemView);

        tv_text = itemView.findViewById(R.id.tv_text);
    }

    public void setData(String text) {
        tv_text.setText(text);
    }
}
