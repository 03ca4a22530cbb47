/*
 * Shows a single-select list of camera picture sizes and reports the tapped Size to a callback.
 * The constructor filters the given sorted set right away, keeping sizes of roughly five
 * megapixels or more and listing the largest last-sorted entry first. onCreate then binds views,
 * builds the adapter, loads the filtered list and preselects the current size.
 */
package com.hc.juniu.camera.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.juniu.R;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.base.BaseDialog;
import com.hc.juniu.camera.adapter.CameraPicSizeAdapter;
import com.hc.juniu.camera.com.ComCameraParamsHandle;
import com.hc.mylibrary.easynavigation.view.cameraview.base.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.SortedSet;

public class CameraPicSizeDialog extends BaseDialog {

    /**
     * This is compared against getCameraPX, which is megapixels times 100, so 500 means a
     * megapixel value of at least 5.
     */
    private final static int MIN_W_H = 500;//最小w * h

    @BindView(R.id.view_recycler)
    RecyclerView view_recycler;

    private CameraPicSizeAdapter mAdapter;

    private CallBack mCallBack;

    // 相机支持的照片尺寸
    private ArrayList<Size> mPicSizes;
    // 当前照片 尺寸
    private Size mCurSize;

    public CameraPicSizeDialog(Context context, SortedSet<Size> picSizes, Size curSize) {
        super(context, R.style.camera_tools_dialog);
        mCurSize = curSize;
        // Filtering runs in the constructor, before onCreate, so mPicSizes is ready when setData
        // reads it.
        mPicSizes = buildSize(picSizes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_dialog_pic_size);

        ButterKnife.bind(this);

        initAdapter();

        setData();

        setAttributesWrap();
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        view_recycler.setLayoutManager(manager);

        mAdapter = new CameraPicSizeAdapter();
        mAdapter.setSelectMode(RecycleEasyAdapter.SelectMode.SINGLE_SELECT);
        mAdapter.setOnItemSingleSelectListener(new RecycleEasyAdapter.OnItemSingleSelectListener() {
            @Override
            public void onSelected(int position, boolean isSelected) {
                Size size = mAdapter.getList().get(position);
                if (mCallBack != null) {
                    mCallBack.onSelected(size);
                }
            }
        });

        view_recycler.setAdapter(mAdapter);
    }

    private void setData() {
        // If no size passes the filter, the adapter gets no data and nothing is selected.
        if (mPicSizes.size() <= 0) return;

        mAdapter.setData(mPicSizes);

        // indexOf uses Size.equals. If mCurSize was filtered out or is absent, it returns -1, and
        // that value is passed to setSelected unchanged.
        int index = mPicSizes.indexOf(mCurSize);
        mAdapter.setSelected(index);
    }

    /* 筛选合适的照片尺寸 */
    public ArrayList<Size> buildSize(SortedSet<Size> picSizes) {
        ArrayList<Size> list = new ArrayList<>();

        for (Size size : picSizes) {
            // For example, 4000x3000 is 12,000,000 pixels, giving 12 and then 1200, so it is kept.
            // 1920x1080 is 2,073,600 pixels, giving 2 and then 200, so it is dropped.
            if (ComCameraParamsHandle.getCameraPX(size) >= MIN_W_H) {
                list.add(size);
            }
        }

        // The list is in the set's ascending iteration order, so reversing it puts the set's last
        // element at the top.
        Collections.reverse(list);
        return list;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void onSelected(Size size);
    }

    @Override
    public void show() {
        super.show();
    }
}
