/*
 * Adapter for the picture size list: each row inflates camera_item_pic_size, and its
 * CameraPicSizeVH receives the Size plus whether that position is selected.
 */
package com.hc.juniu.camera.adapter;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseSimpleEasyAdapter;
import com.hc.juniu.camera.adapter.viewholder.CameraPicSizeVH;
import com.hc.mylibrary.easynavigation.view.cameraview.base.Size;

public class CameraPicSizeAdapter extends BaseSimpleEasyAdapter<Size, CameraPicSizeVH> {

    @Override
    protected int getLayoutId() {
        return R.layout.camera_item_pic_size;
    }

    @Override
    protected void bindViewHolder(CameraPicSizeVH p, int position, Size itemData) {
        p.setData(itemData, isSelected(position));
    }
}
