/*
 * Binds each RubRefueseModel to a RubHomeVH through setData, and getLayoutId names rub_item_home
 * as the row layout.
 */
package com.selritec.adapter;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseSimpleEasyAdapter;
import com.selritec.adapter.vh.RubHomeVH;
import com.selritec.model.RubRefueseModel;

public class RubHomeAdapter extends BaseSimpleEasyAdapter<RubRefueseModel, RubHomeVH> {
    @Override
    protected void bindViewHolder(RubHomeVH holder, int position, RubRefueseModel o) {
        holder.setData(o);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rub_item_home;
    }
}
