/*
 * Shows string rows in the rub_item_error layout, with each row's selection state taken from the
 * base adapter.
 */
package com.selritec.adapter;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseSimpleEasyAdapter;
import com.selritec.adapter.vh.RubErrorVH;

public class RubErrorAdapter extends BaseSimpleEasyAdapter<String, RubErrorVH> {
    @Override
    protected void bindViewHolder(RubErrorVH holder, int position, String o) {
        // end is 4 only for the last item and 0 for the rest. In a five-item list, only position 4
        // passes 4 to RubErrorVH.
        int end = 0;
        if (position == getList().size() - 1) {
            end = 4;
        }
        holder.setData(o, isSelected(position), end);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rub_item_error;
    }
}
