/*
 * Feeds a banner carousel with one full-size image page per data item, loading each item's file
 * path into its page through Glide. The banner calls onCreateHolder to build a bare ImageView page
 * and onBindView to fill it.
 */
package com.hc.juniu.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hc.juniu.entity.GetfileslistModel;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class DistinguishAdapter extends BannerAdapter<GetfileslistModel.ListsBean.DataBean, DistinguishAdapter.BannerViewHolder> {
    private Context context;
    /**
     * 设置数据
     */
    public DistinguishAdapter(List<GetfileslistModel.ListsBean.DataBean> datas,Context context) {
        super(datas);
        this.context=context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Built in code with no layout file; MATCH_PARENT on both sides makes the image fill the
        // whole banner page.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(imageView);
    }


    @Override
    public void onBindView(BannerViewHolder holder, GetfileslistModel.ListsBean.DataBean data, int position, int size) {

        // Uses the context given to the constructor, not the page view, so Glide ties the
        // request's lifetime to that context.
        Glide.with(context).load(data.getFile_path()).into(holder.imageView);

    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
