/*
 * Adapter for the ID photo mode list, binding each CameraIDModeModel and its selected state to a
 * CameraIDModeVH row.
 */
package com.hc.juniu.camera.adapter;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseSimpleEasyAdapter;
import com.hc.juniu.camera.adapter.viewholder.CameraIDModeVH;
import com.hc.juniu.camera.model.CameraIDModeModel;

public class CameraIDModeAdapter extends BaseSimpleEasyAdapter<CameraIDModeModel, CameraIDModeVH> {

    @Override
    protected int getLayoutId() {
        return R.layout.item_id_mode;
    }

    @Override
    protected void bindViewHolder(CameraIDModeVH p, int position, CameraIDModeModel itemData) {
        p.setData(itemData, isSelected(position));
    }

    /**
     * Returns the item at the single-selected index, and List.get throws if that index falls
     * outside the list.
     */
    public CameraIDModeModel getSelectedModel() {
        return getList().get(getSingleSelected());
    }
}
