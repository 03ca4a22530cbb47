/*
 * Shows a dialog with a single-select list of four flash modes: auto, on, off and torch. Tapping a
 * mode passes it to the registered CallBack. In onCreate the views are bound, the adapter is
 * built, the list is filled and the mode cached in CameraCacheModel is preselected, and then
 * setAttributesWrap is called. The callback is read each time a row is selected, so setCallBack
 * may be called before or after the dialog is shown.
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
import com.hc.juniu.camera.adapter.CameraFlashAdapter;
import com.hc.juniu.camera.model.CameraFlashModel;
import com.hc.juniu.camera.model.cache.CameraCacheModel;
import com.hc.juniu.camera.type.CameraFlashEnum;

import java.util.ArrayList;
import java.util.List;

public class CameraFlashDialog extends BaseDialog {

    @BindView(R.id.view_recycler)
    RecyclerView view_recycler;

    private CameraFlashAdapter mAdapter;

    private CallBack mCallBack;

    public CameraFlashDialog(Context context) {
        super(context, R.style.camera_tools_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_dialog_flash);

        // Binding must come before initAdapter, because view_recycler stays null until it is
        // bound.
        ButterKnife.bind(this);

        initAdapter();

        setData();

        setAttributesWrap();
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        view_recycler.setLayoutManager(manager);

        mAdapter = new CameraFlashAdapter();
        mAdapter.setSelectMode(RecycleEasyAdapter.SelectMode.SINGLE_SELECT);
        mAdapter.setOnItemSingleSelectListener(new RecycleEasyAdapter.OnItemSingleSelectListener() {
            @Override
            public void onSelected(int position, boolean isSelected) {
                // The position indexes the list given to the adapter in setData, so 0 is auto, 1
                // on, 2 off and 3 torch.
                CameraFlashModel model = mAdapter.getList().get(position);
                // With no callback registered, a selection only changes the highlighted row.
                if (mCallBack != null) {
                    mCallBack.onSelected(model);
                }
            }
        });

        view_recycler.setAdapter(mAdapter);
    }

    private void setData() {
        CameraFlashModel autoModel = new CameraFlashModel(CameraFlashEnum.FLASH_AUTO);
        CameraFlashModel onModel = new CameraFlashModel(CameraFlashEnum.FLASH_ON);
        CameraFlashModel offModel = new CameraFlashModel(CameraFlashEnum.FLASH_OFF);
        CameraFlashModel torchModel = new CameraFlashModel(CameraFlashEnum.FLASH_TORCH);

        List<CameraFlashModel> mList = new ArrayList<>();
        mList.add(autoModel);
        mList.add(onModel);
        mList.add(offModel);
        mList.add(torchModel);
        // The order of the adds fixes both the display order and the indices that the selection
        // listener maps back to.
        mAdapter.setData(mList);

        // indexOf compares with equals, and these models are new instances, so the cached model
        // matches only if CameraFlashModel.equals compares by content. A result of -1 falls back
        // to index 0, the auto mode.
        int index = mList.indexOf(CameraCacheModel.getCache().getFlashModel());
        if (index < 0) {
            index = 0;
        }

        mAdapter.setSelected(index);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void onSelected(CameraFlashModel model);
    }
}
