/*
 * Shows a short list of photos in a RecyclerView from a private copy of the caller's list, plus
 * one trailing PhotoModel with a null URI when fewer than four photos are given. getItemViewType
 * turns null-URI entries into the add tile and all others into photo tiles, onCreateViewHolder
 * inflates the matching layout, and whenBindViewHolder loads each URI with Glide. Tapping a delete
 * icon only posts an Event through EventBusUtil carrying the bound position, so removal is left to
 * whoever listens.
 */
package com.hc.juniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hc.juniu.R;
import com.hc.juniu.entity.PhotoModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

public class OpinionAdapter extends RecycleEasyAdapter<OpinionAdapter.MyViewHolder> {

    /**
     * The caller's photos plus at most one null-URI placeholder; clearing or appending here leaves
     * the caller's list object untouched.
     */
    private List<PhotoModel> mList = new ArrayList<>();//数据
    private Context context;

    private static final int VIEW_TYPE_ONE = 1;//正常
    private static final int VIEW_TYPE_TWO = 2;//添加

    public OpinionAdapter(List<PhotoModel> list, Context context) {
        this.mList.clear();
        this.mList.addAll(list);
        // With 3 photos the list becomes 4 entries ending in the placeholder; with 4 or more
        // nothing is appended, so no add tile appears.
        if (list.size() < 4) {
            mList.add(new PhotoModel(null));
        }
        this.context = context;
    }

    /**
     * Rebuilds the copy with the same placeholder rule as the constructor; the null check always
     * passes because the field is initialized at declaration.
     */
    public void updata(List<PhotoModel> list) {
        if (mList != null) {
            this.mList.clear();
            notifyDataSetChanged();
        }
        this.mList.addAll(list);
        if (list.size() < 4) {
            mList.add(new PhotoModel(null));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // An entry with a null URI, such as the placeholder, is shown as the add tile.
        if (mList.get(position).getUri() == null) {
            return VIEW_TYPE_TWO;
        } else {
            return VIEW_TYPE_ONE;
        }
    }

    @Override
    public void whenBindViewHolder(MyViewHolder holder, final int position) {
        PhotoModel photoModel = mList.get(position);
        // The placeholder has no URI, so Glide is skipped and the add layout keeps its own image.
        if (photoModel.getUri() != null){
            Glide.with(context).load(photoModel.getUri()).into(holder.iv_photo);
        }

        holder.iv_photo_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time and counts the placeholder, so it
                // indexes mList directly; listeners tell this event apart by its integer code.
                EventBusUtil.sendEvent(new Event<Integer>(71582788, position));
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == VIEW_TYPE_TWO) {
            view = View.inflate(context, R.layout.item_opinion_add, null);
        } else {
            view = View.inflate(context, R.layout.item_opinion, null);
        }
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_photo_del, iv_photo;

        /**
         * Looks both image views up once per holder so binding does not repeat findViewById.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            iv_photo_del = itemView.findViewById(R.id.iv_photo_del);
        }
    }
}
