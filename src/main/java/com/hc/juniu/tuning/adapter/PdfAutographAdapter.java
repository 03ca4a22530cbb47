/*
 * Shows a list of image paths, one per row, with each path loaded by Glide into the `iv_pdf` view
 * of an inflated `item_pdf_autograph` layout. The row count is the size of the adapter's own list,
 * which is filled once in the constructor.
 */
package com.hc.juniu.tuning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hc.juniu.R;
import com.hc.juniu.adapter.RecycleEasyAdapter;

import java.util.ArrayList;
import java.util.List;

public class PdfAutographAdapter extends RecycleEasyAdapter<PdfAutographAdapter.MyViewHolder> {
    private List<String> mList = new ArrayList<>();

    private Context context;

    public PdfAutographAdapter(List<String> mList, Context context) {
        // The entries are copied into the adapter's own list, so later adds or removes on the
        // caller's list do not change what is shown; a null argument makes `addAll` throw.
        this.mList.addAll(mList);
        this.context = context;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_pdf;
        public MyViewHolder(View view) {
            super(view);
            this.iv_pdf = (ImageView) view.findViewById(R.id.iv_pdf);

        }
    }

    @Override
    public void whenBindViewHolder(PdfAutographAdapter.MyViewHolder holder, int position) {
        String path = mList.get(position);
        // Glide loads the image off the main thread and tied to `context`; calling `into` on a
        // recycled holder's view replaces any request still pending for that view.
        Glide.with(context).load(path).into(holder.iv_pdf);
    }

    @NonNull
    @Override
    public PdfAutographAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false keeps the row's layout parameters
        // from the XML and leaves attaching to `RecyclerView`.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_pdf_autograph, viewGroup, false);
        return new PdfAutographAdapter.MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
