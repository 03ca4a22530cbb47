/*
 * A bottom popup that lists the folders of module 2 and lets the user pick one, add one, or
 * confirm with move. onCreate binds the views and builds a single-select adapter. Each onShow
 * fetches the folder list again, then restores the selection from mFolderId. mFolderId is set by a
 * row tap or by folderIdSelected beforehand, and clickMove hands it to the CallBack. New folders
 * come from a lazily built NewFilePop and are appended to the list when it closes.
 */
package com.hc.juniu.mould.popup;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.adapter.FileCopyMoveAdapter;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.common.ComRxObservable;
import com.hc.juniu.entity.FileNameModel;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.SPUtils;
import com.hc.juniu.xpopup.NewFilePop;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.rxjava.rxlife.RxLife;

import java.util.List;

public class MouldSaveFilePop extends BottomPopupView {
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_move)
    TextView tv_move;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.recyclerView)
    VerticalRecyclerView recyclerView;
    /**
     * The same module id goes to the folder-list request and to the new-folder popup, so both work
     * on the same module's folders.
     */
    protected int mModuleId = 2;
    private FileCopyMoveAdapter mAdapter;
    /**
     * This is 0 until a row is tapped or folderIdSelected gives a positive id. postRequest reads
     * it to restore the selection, and clickMove reports it.
     */
    private int mFolderId;
    private CallBack mCallBack;
    private NewFilePop newFilePop;

    public MouldSaveFilePop(Context context) {
        super(context);

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // This must follow ButterKnife.bind, because initAdapter uses recyclerView.
        initAdapter();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The list is fetched on every show, not once in onCreate, so each opening shows the
        // current folders.
        postRequest();
    }

    private void initAdapter() {
        mAdapter = new FileCopyMoveAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setSelectMode(RecycleEasyAdapter.SelectMode.SINGLE_SELECT);
        mAdapter.setOnItemSingleSelectListener(new RecycleEasyAdapter.OnItemSingleSelectListener() {
            @Override
            public void onSelected(int pos, boolean isSelected) {
                List<FileNameModel> data = mAdapter.getData();
                // The tapped row's folder id becomes the value that clickMove reports.
                mFolderId = data.get(pos).getFolder_id();


            }
        });
    }

    private NewFilePop getPop() {
        // Only one NewFilePop is built, and its close listener is set once. Later adds reuse it.
        if (newFilePop == null) {
            newFilePop = new NewFilePop(getContext(), mModuleId);
            newFilePop.setOnCloseListener(new NewFilePop.OnCloseListener() {
                @Override
                public void onClick() {
                    // Reads the model stored under "newFile", with a fresh FileNameModel as the
                    // default. It is appended after the last row.
                    FileNameModel model = SPUtils.get("newFile", new FileNameModel());
                    mAdapter.insert(model, mAdapter.getItemCount());
                }
            });
        }
        return newFilePop;
    }

    @OnClick(R.id.tv_cancel)
    void clickCancel() {
        dismiss();
    }

    @OnClick(R.id.tv_move)
    void clickMove() {
        // Without a callback, move does nothing. The popup passes itself along so the receiver can
        // dismiss it.
        if (mCallBack == null) return;
        mCallBack.clickMove(this, mFolderId);

    }

    @OnClick(R.id.iv_add)
    void clickAdd() {
        new XPopup.Builder(getContext())
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .asCustom(getPop())
                .show();
    }

    public void postRequest() {
        ComRxObservable.postFolderList(mModuleId)
                .to(RxLife.toMain(this))
                .subscribe(list -> {
                    mAdapter.setData(list);
                    // setData replaces the rows, so the remembered folder id is applied again to
                    // the new list.
                    selectIdPos(mFolderId);
                }, (OnError) e -> Tip.show(e.getErrorMsg()));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup_copy_move;
    }


    public void folderIdSelected(int id) {
        // Zero or negative ids are ignored, and the previous choice is kept.
        if (id <= 0) return;
        mFolderId = id;
    }

    /**
     * Maps a folder id to a row. An empty list clears the selection. An id of zero or less selects
     * row 0. Otherwise the matching row is selected. For example, with ids [5, 8, 12] and folderId
     * 8, pos is 1. If nothing matches, the selection is left as it was.
     */
    private void selectIdPos(int folderId) {
        List<FileNameModel> data = mAdapter.getData();
        if (data == null || data.size() == 0) {
            // Nothing is chosen, so a tap on a folder created later selects it.
            mAdapter.setSingleSelected(-1);
            return;
        }
        if (folderId <= 0) {
            mAdapter.setSelected(0);//让列表默认选中第一个item
            return;
        }
        FileNameModel selectItem = null;
        // The loop does not stop at the first hit, so if an id appears twice, the last matching
        // item is the one chosen.
        for (FileNameModel item : data) {
            if (item.getFolder_id() == folderId) {
                selectItem = item;
            }
        }
        if (selectItem == null) return;
        int pos = data.indexOf(selectItem);
        mAdapter.setSelected(pos);
    }

    @Override
    protected int getMaxHeight() {
        // The popup is capped at 85% of the window height. For example, a 2000 px window gives
        // 1700 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void clickMove(BottomPopupView pop, int folderId);
    }
}
