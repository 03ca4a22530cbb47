/*
 * Shows a sequence of image addresses as numbered pages, one Glide-loaded image per row, each
 * labeled with its 1-based position over the total count. The adapter keeps its own copy of the
 * strings, and updata swaps the whole copy and redraws every row.
 */
package com.hc.juniu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hc.juniu.R;

import java.util.ArrayList;
import java.util.List;

public class PdfAdapter extends RecycleEasyAdapter<PdfAdapter.MyViewHolder> {

    private List<String> mList = new ArrayList<>();//数据
    private Context context;

    public PdfAdapter(List<String> list, Context context) {
        this.mList.addAll(list);
        this.context = context;
    }

    /**
     * Clears and refills the private copy, then redraws all rows with notifyDataSetChanged since
     * no per-item change is tracked.
     */
    public void updata(List<String> list) {
        if (mList != null) {
            this.mList.clear();
            notifyDataSetChanged();
        }
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void whenBindViewHolder(final MyViewHolder holder, final int position) {
        String img = mList.get(position);
        // The label reads the list size at bind time; for example position 1 of a 5-item list
        // shows "2/5".
        holder.tv_number.setText(position+1+"/"+mList.size());
        Glide.with(context).load(img).into(holder.iv_pdf);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the row's layout params from
        // item_pdf.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pdf, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pdf;
        private TextView tv_number;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_pdf = itemView.findViewById(R.id.iv_pdf);
            tv_number = itemView.findViewById(R.id.tv_number);
        }
    }
}
