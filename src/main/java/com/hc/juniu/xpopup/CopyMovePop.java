/*
 * Lets the user pick a destination folder in a bottom sheet, then moves or copies a set of files
 * there with a POST to the server. The constructor copies the folder list and, for a move, drops
 * the source folder so it cannot be picked; the file list is copied too. onCreate wires a
 * single-select list that keeps curPosition and new_folder_id in step, plus a reusable NewFilePop
 * whose close appends the newly made folder. On success, request() adjusts folder counts in the
 * caller's list, dismisses the sheet and posts events so other screens can refresh.
 */
package com.hc.juniu.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hc.juniu.R;
import com.hc.juniu.adapter.FileCopyMoveAdapter;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.entity.FileListModel;
import com.hc.juniu.entity.FileNameModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class CopyMovePop extends BottomPopupView {
    private TextView tv_cancel, tv_move;
    private ImageView iv_add;
    private VerticalRecyclerView recyclerView;
    private FileCopyMoveAdapter adapter;
    private List<FileNameModel> titles = new ArrayList<>();
    /**
     * The caller's own list. titles holds the same FileNameModel objects by reference, so counts
     * changed after a move or copy show up here.
     */
    private List<FileNameModel> titlesOld;
    private Context context;
    private int extra_model;
    private NewFilePop newFilePop;
    private List<FileListModel.FilesBean> titles_2 = new ArrayList<>();
    private boolean is_move;
    /**
     * curPosition indexes titles and stays 0 until a row is tapped; oldPosition is the source
     * folder's index into titlesOld.
     */
    int curPosition, oldPosition;
    private int new_folder_id;

    public CopyMovePop(Context context, List<FileNameModel> mList, int position, List<FileListModel.FilesBean> titles, boolean is_move, int extra_model) {
        super(context);
        this.oldPosition = position;
        this.context = context;
        this.extra_model = extra_model;
        this.titlesOld = mList;
        this.titles.clear();
        this.titles.addAll(mList);
        // For a move the source folder is removed, so later indexes shift by one: with mList [A,
        // B, C] and position 1, titles becomes [A, C], and curPosition 1 points at C, which is
        // index 2 in titlesOld.
        if (is_move)
            this.titles.remove(oldPosition);
        this.is_move = is_move;
        titles_2.clear();
        this.titles_2.addAll(titles);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_cancel = findViewById(R.id.tv_cancel);
        iv_add = findViewById(R.id.iv_add);
        tv_move = findViewById(R.id.tv_move);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new FileCopyMoveAdapter(titles, context);
        recyclerView.setAdapter(adapter);
        adapter.setSelectMode(RecycleEasyAdapter.SelectMode.SINGLE_SELECT);
        // Presetting the first folder's id matches curPosition's starting value of 0, so
        // confirming without tapping a row targets the first folder.
        if (titles.size() > 0 && titles != null)
            new_folder_id = titles.get(0).getFolder_id();
        // Built once and reused, so the close listener set below stays attached each time the plus
        // icon shows it.
        newFilePop = new NewFilePop(getContext(), extra_model);
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter.setOnItemSingleSelectListener(new RecycleEasyAdapter.OnItemSingleSelectListener() {
            @Override
            public void onSelected(int position, boolean selected) {
                curPosition = position;
                new_folder_id = titles.get(curPosition).getFolder_id();
            }
        });
        tv_move.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titles.size() > 0 && titles != null)
                    request();
                else
                    Tip.show("没有可选择的文件夹");
            }
        });
        iv_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(context)
                        .moveUpToKeyboard(false)
                        .enableDrag(false)
                        .asCustom(newFilePop)
                        .show();
            }
        });

        newFilePop.setOnCloseListener(new NewFilePop.OnCloseListener() {
            @Override
            public void onClick() {
                // The new folder is read back from SPUtils under "newFile", with an empty
                // FileNameModel as the fallback, and added as the last row.
                adapter.insert((FileNameModel) SPUtils.get("newFile", new FileNameModel()), adapter.getItemCount());
            }
        });
    }

    private void request() {
        List<Integer> mList = new ArrayList<>();
        for (FileListModel.FilesBean filesBean : titles_2) {
            mList.add(filesBean.getFile_id());
        }
        if (is_move) {
            // RxLife.toMain delivers the response on the main thread and ties the request to this
            // popup's lifecycle.
            RxHttp.postJson("files/movefolder")
                    .add("new_folder_id", new_folder_id)
                    .add("file_ids", mList)
                    .asResponse(String.class)
                    .to(RxLife.toMain(this))
                    .subscribe(s -> {
                        // Both lists share the same objects, so these updates change the caller's
                        // counts directly: the source loses one per file and the target gains one
                        // per file. For example, moving 3 files turns counts 5 and 2 into 2 and 5.
                        titlesOld.get(oldPosition).setCounts(titlesOld.get(oldPosition).getCounts() - mList.size());
                        titles.get(curPosition).setCounts(titles.get(curPosition).getCounts() + mList.size());
                        dismiss();
                        EventBusUtil.sendEvent(new Event<>(4473924, is_move));
                        EventBusUtil.sendEvent(new Event<>(89478485));
                    }, (OnError) errorInfo -> {
                        Tip.show(errorInfo.getErrorMsg());
                    });
        } else {
            RxHttp.postJson("files/copyfiles")
                    .add("new_folder_id", new_folder_id)
                    .add("file_ids", mList)
                    .asResponse(String.class)
                    .to(RxLife.toMain(this))
                    .subscribe(s -> {
                        // For a copy, titles holds the same entries as titlesOld, so curPosition
                        // refers to the same folder in both. A folder made in this sheet is in
                        // titlesOld only once the caller's reload has answered.
                        if (curPosition < titlesOld.size())
                            titlesOld.get(curPosition).setCounts(titlesOld.get(curPosition).getCounts() + 1);
                        dismiss();
                        EventBusUtil.sendEvent(new Event<>(4473924, is_move));
                    }, (OnError) errorInfo -> {
                        Tip.show(errorInfo.getErrorMsg());
                    });
        }
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 85% of the window height, for example 1700 px in a 2000 px window.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup_copy_move;
    }
}
