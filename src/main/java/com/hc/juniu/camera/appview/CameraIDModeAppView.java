/*
 * Presents the document types as a six-column grid of selectable items and reports the chosen
 * CameraIDModeEnum to a listener. The constructor inflates and binds the layout and sets the
 * background. It then builds the adapter before loading the six models, because initData fills and
 * selects through mAdapter. Subclasses can change the background, item text color and default
 * position through the protected getters. The constructor calls these getters, so overrides must
 * not rely on subclass fields that the subclass constructor has not yet set.
 */
package com.hc.juniu.camera.appview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.juniu.R;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.base.BaseAppView;
import com.hc.juniu.camera.adapter.CameraIDModeAdapter;
import com.hc.juniu.camera.model.CameraIDModeModel;
import com.hc.juniu.camera.type.CameraIDModeEnum;

import java.util.ArrayList;
import java.util.List;

public class CameraIDModeAppView  extends BaseAppView
{
    @BindView(R.id.view_recycler)
    RecyclerView view_recycler;

    private CameraIDModeAdapter mAdapter;
    private onSelectedCallBack mOnSelectedCallBack;

    public CameraIDModeAppView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setContentView(R.layout.appview_id_mode);
        ButterKnife.bind(this);
        // getParentBackGroundResColor returns a color resource id, which setBackgroundResource
        // accepts.
        setBackgroundResource(getParentBackGroundResColor());

        initAdapter();
        initData();
    }

    protected int getParentBackGroundResColor()
    {
        return R.color.color_id_mode_background;
    }

    protected int getItemTextColorResID()
    {
        // Returns a resolved color value, not a resource id; every model receives it as its text
        // color.
        return getResources().getColor(R.color.white);
    }

    private void initAdapter()
    {
        mAdapter = new CameraIDModeAdapter();
        mAdapter.setSingleSelected(-1);
        view_recycler.setAdapter(mAdapter);

        mAdapter.setSelectMode(RecycleEasyAdapter.SelectMode.SINGLE_SELECT);
        mAdapter.setOnItemSingleSelectListener(new RecycleEasyAdapter.OnItemSingleSelectListener()
        {
            @Override
            public void onSelected(int pos, boolean isSelected)
            {
                // Until setOnSelectedCallBack is called, selections are not reported anywhere.
                if(mOnSelectedCallBack==null)
                {
                    return;
                }

                // isSelected is not checked, so the type at pos is reported on every call. With
                // the list from initData, pos 0 maps to ID_CARD and pos 5 maps to BANK_CARD.
                mOnSelectedCallBack.getIDMode(mAdapter.getList().get(pos).getType());
            }
        });

        // Six columns hold all six types in a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 6);
        view_recycler.setLayoutManager(gridLayoutManager);
    }

    private void initData()
    {
        CameraIDModeModel model_1 = new CameraIDModeModel(CameraIDModeEnum.ID_CARD,
            getItemTextColorResID());
        CameraIDModeModel model_2 = new CameraIDModeModel(CameraIDModeEnum.DRIVER_LICENSE,
            getItemTextColorResID());
        CameraIDModeModel model_3 = new CameraIDModeModel(CameraIDModeEnum.PASSPORT,
            getItemTextColorResID());
        CameraIDModeModel model_4 = new CameraIDModeModel(CameraIDModeEnum.ACCOUNT_BOOK,
            getItemTextColorResID());
        CameraIDModeModel model_5 = new CameraIDModeModel(CameraIDModeEnum.DRIVING_LICENSE,
            getItemTextColorResID());
        CameraIDModeModel model_6 = new CameraIDModeModel(CameraIDModeEnum.BANK_CARD,
            getItemTextColorResID());

        List<CameraIDModeModel> listData = new ArrayList<>();
        listData.add(model_1);
        listData.add(model_2);
        listData.add(model_3);
        listData.add(model_4);
        listData.add(model_5);
        listData.add(model_6);

        mAdapter.setData(listData);
        // Applies the overridable default position; a negative default leaves the initial
        // selection untouched.
        performSelected(getDefaultPos());
    }

    protected int getDefaultPos()
    {
        return 0;
    }

    public void performSelected(int pos)
    {
        // Negative positions are ignored rather than passed to the adapter.
        if(pos <0)
        {
            return;
        }

        mAdapter.setSelected(pos);
    }

    public CameraIDModeModel getSelectedModel()
    {
        return mAdapter.getSelectedModel();
    }

    public void setOnSelectedCallBack(onSelectedCallBack onSelectedCallBack)
    {
        this.mOnSelectedCallBack = onSelectedCallBack;
    }

    /**
     * Implemented by the host to receive the CameraIDModeEnum of each item the user picks.
     */
    public interface onSelectedCallBack
    {
        void getIDMode(CameraIDModeEnum mode);
    }
}
