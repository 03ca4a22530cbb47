/*
 * Adapter for the flash option list: each row inflates camera_item_flash, and its CameraFlashVH
 * receives the CameraFlashModel plus whether that position is selected.
 */
package com.hc.juniu.camera.adapter;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseSimpleEasyAdapter;
import com.hc.juniu.camera.adapter.viewholder.CameraFlashVH;
import com.hc.juniu.camera.model.CameraFlashModel;

public class CameraFlashAdapter extends BaseSimpleEasyAdapter<CameraFlashModel, CameraFlashVH> {

    @Override
    protected int getLayoutId() {
        return R.layout.camera_item_flash;
    }

    @Override
    protected void bindViewHolder(CameraFlashVH p, int position, CameraFlashModel itemData) {
        p.setData(itemData, isSelected(position));
    }
}
