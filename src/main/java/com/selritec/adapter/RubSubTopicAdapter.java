/*
 * Shows AllDataModel.ListBean items as rows in the rub_item_sub_topic layout, each one filled by
 * RubSubTopicVH.
 */
package com.selritec.adapter;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseSimpleEasyAdapter;
import com.selritec.adapter.vh.RubSubTopicVH;
import com.selritec.model.AllDataModel;

public class RubSubTopicAdapter extends BaseSimpleEasyAdapter<AllDataModel.ListBean, RubSubTopicVH> {
    @Override
    protected void bindViewHolder(RubSubTopicVH holder, int position, AllDataModel.ListBean o) {
        // Only the last row passes 4 and every other row passes 0. In a three-item list, position
        // 2 gets 4.
        int end=0;
        if(position==getList().size()-1){
            end=4;
        }
        holder.setData(o,end);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rub_item_sub_topic;
    }
}
