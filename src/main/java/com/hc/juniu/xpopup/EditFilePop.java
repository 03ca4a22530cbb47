/*
 * Lists the user's folders in a bottom sheet for multi-selection and deletes the chosen ones after
 * a confirm dialog. mList tracks the selected folders and is filled either by the adapter's select
 * callback or by the select-all toggle; is_select records which action that toggle performs next.
 * requestDelete() sends the folder ids to the server. On success it posts a refresh event,
 * dismisses the sheet and removes the matching folder, file and file-list rows from the local
 * database.
 */
package com.hc.juniu.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hc.juniu.R;
import com.hc.juniu.adapter.FileEditAdapter;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.entity.FileNameModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.AppHolder;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.dorraro.entity.FileBean;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class EditFilePop extends BottomPopupView {
    private LinearLayout ll_delete;
    private TextView tv_cancel, tv_choose;
    private boolean is_select = true;
    private Context context;
    private FileEditAdapter adapter;
    private VerticalRecyclerView recyclerView;
    private List<FileNameModel> mList = new ArrayList<>();
    /**
     * A private copy of the caller's folder list, so removing the first entry below leaves the
     * caller's list unchanged.
     */
    private List<FileNameModel> fileNameList;

    public EditFilePop(Context context, List<FileNameModel> fileNameList) {
        super(context);
        this.context = context;
        this.fileNameList = new ArrayList<>();
        this.fileNameList.addAll(fileNameList);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_choose = findViewById(R.id.tv_choose);
        ll_delete = findViewById(R.id.ll_delete);
        recyclerView = findViewById(R.id.recyclerView);
        // A first entry named “默认” is dropped before the adapter is built, so it can never be
        // selected for deletion.
        if (fileNameList.get(0).getFolder_name().equals("默认")) {
            fileNameList.remove(0);
        }
        adapter = new FileEditAdapter(fileNameList, context);
        adapter.setSelectMode(RecycleEasyAdapter.SelectMode.MULTI_SELECT);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemMultiSelectListener((operation, position, select) -> {
            if (select) {
                mList.add(fileNameList.get(position));
                // When the selection count reaches the list size, for example 4 of 4, the toggle
                // flips to offer clearing instead.
                if (fileNameList.size() == mList.size()) {
                    tv_choose.setText("取消全选");
                    is_select = false;
                }
            } else {
                // A position of -1 is skipped, leaving mList and the toggle as they are; any real
                // deselection resets the toggle to select all.
                if (position != -1) {
                    mList.remove(fileNameList.get(position));
                    tv_choose.setText("全选");
                    is_select = true;
                }
            }
        });
        tv_cancel.setOnClickListener(view -> dismiss());
        tv_choose.setOnClickListener(view -> {
            // When is_select is true the next tap selects every row; when it is false the tap
            // clears the rows together with mList.
            if (is_select) {
                adapter.selectAll();
                is_select = false;
                tv_choose.setText("取消全选");
                mList.addAll(fileNameList);
            } else {
                tv_choose.setText("全选");
                adapter.clearSelected();
                is_select = true;
                mList.clear();
            }
        });
        ll_delete.setOnClickListener(view -> {
            // The confirm dialog appears only when at least one folder is selected; otherwise a
            // tip is shown and nothing is sent.
            if (mList != null && mList.size() > 0) {
                new XPopup.Builder(getContext()).asConfirm("提示", "您确定删除？删除后该文件夹内文档将会一同删除。", "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                requestDelete();
                            }
                        }, null, false)
                        .show();
            } else
                Tip.show("您还未选中删除项！");

        });
    }

    /**
     * Turns the selected folders into ids and posts them as folder_id in one request; for example,
     * three selected folders give three ids.
     */
    final void requestDelete() {
        List<Integer> mList2 = new ArrayList<>();
        for (FileNameModel m : mList) {
            mList2.add(m.getFolder_id());
        }
        RxHttp.postJson("files/delfolder")
                .add("folder_id", mList2)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    EventBusUtil.sendEvent(new Event<>(3355443));
                    dismiss();
                    // Local rows are removed only after the server accepts the delete, one folder
                    // id at a time.
                    for (int i : mList2){
                        // look up the file before its row is deleted
                        FileBean fileBean = AppHolder.getMyDatabase().getFileBeanDao().findByFolderId(i);
                        AppHolder.getMyDatabase().getFolderBeanDao().deleteFolderId(i);
                        AppHolder.getMyDatabase().getFileBeanDao().deleteFolderId(i);
                        // When no file was found for the folder, the file-list cleanup is skipped.
                        if(fileBean!=null){
                            AppHolder.getMyDatabase().getFileListBeanDao().deleteFileId(fileBean.getFile_id());
                        }
                    }
                }, (OnError) errorInfo -> {
                    Tip.show(errorInfo.getErrorMsg());
                });
    }


    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 85% of the window height, for example 1360 px for a 1600 px window.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.85f);
    }

    @Override
    protected void onShow() {
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup_edit;
    }
}
