/*
 * Lists RubRefueseModel entries by title, and tapping a row opens RubSubTopicActivity with that
 * whole entry. The constructor copies the items into the adapter's own list, and updata swaps in
 * new contents and refreshes the view. The context is cast to Activity on click, so it must be
 * one.
 */
package com.selritec.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.selritec.activity.RubSubTopicActivity;
import com.selritec.model.RubRefueseModel;

import java.util.ArrayList;
import java.util.List;

public class RubbishSpecialAdapter extends RecycleEasyAdapter<RubbishSpecialAdapter.MyViewHolder> {

    private List<RubRefueseModel> mList;
    private Context context;

    public RubbishSpecialAdapter(Context context,List<RubRefueseModel> list) {
        this.context = context;
        mList = new ArrayList<>();
        // The list holds copied references, so the caller's list can change without affecting the
        // rows until updata is called.
        mList.addAll(list);
    }

    public void updata(List<RubRefueseModel> list) {
        if(mList!=null){
            // The null check always passes, because the constructor always creates mList. The
            // first refresh runs while the list is empty, and the second runs after the new items
            // are added.
            mList.clear();
            notifyDataSetChanged();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void whenBindViewHolder(MyViewHolder holder, int position) {
        final RubRefueseModel bean = mList.get(position);
        holder.tv_title.setText(bean.getTitle());
        // The listener goes on the row container, so a tap anywhere in the row opens the topic. It
        // is set again on each bind so a recycled holder opens its current entry.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RubSubTopicActivity.start((Activity) context,bean);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rubbish_special, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_item;
        private TextView tv_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

}
