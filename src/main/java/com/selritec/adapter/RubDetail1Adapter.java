/*
 * Binds each RubSubTypeModel to a RubDetail1VH by passing it to setData, and getLayoutId names
 * rub_item_1_detail as the row layout.
 */
package com.selritec.adapter;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseSimpleEasyAdapter;
import com.selritec.adapter.vh.RubDetail1VH;
import com.selritec.model.type.RubSubTypeModel;

public class RubDetail1Adapter extends BaseSimpleEasyAdapter<RubSubTypeModel, RubDetail1VH> {
    @Override
    protected void bindViewHolder(RubDetail1VH holder, int position, RubSubTypeModel o) {
        holder.setData(o);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rub_item_1_detail;
    }
}
