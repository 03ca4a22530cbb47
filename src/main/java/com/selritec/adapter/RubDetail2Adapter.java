/*
 * Binds each string to a RubDetail2VH through setData, and getLayoutId gives rub_item_2_detail as
 * the row layout.
 */
package com.selritec.adapter;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseSimpleEasyAdapter;
import com.selritec.adapter.vh.RubDetail2VH;

public class RubDetail2Adapter extends BaseSimpleEasyAdapter<String, RubDetail2VH> {
    @Override
    protected void bindViewHolder(RubDetail2VH holder, int position, String o) {
        holder.setData(o);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rub_item_2_detail;
    }
}
