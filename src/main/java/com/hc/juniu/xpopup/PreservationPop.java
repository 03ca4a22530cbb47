/*
 * Lets the user choose a destination folder for a set of files and moves them there. The
 * constructor copies the folder list and the files into its own lists. onCreate shows the folders
 * in a single-select adapter, defaults new_folder_id to the first folder and keeps it in step with
 * each tap. Pressing move either reports success at once, when no move is judged needed, or posts
 * the file ids to the server. The plus button opens a reused NewFilePop, and its close listener
 * appends the newly created folder to the list.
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
import com.hc.juniu.http.ErrorInfo;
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

import io.reactivex.rxjava3.functions.Consumer;
import rxhttp.wrapper.param.RxHttp;

public class PreservationPop extends BottomPopupView {
    private Context context;
    private TextView tv_cancel;
    private TextView tv_move;
    private ImageView iv_add;
    private VerticalRecyclerView recyclerView;
    private List<FileNameModel> titles = new ArrayList<>();
    private List<FileListModel.FilesBean> titles_2 = new ArrayList<>();
    private int folder_id;//移动前文件夹ID
    private int new_folder_id;//移动后文件夹ID
    /**
     * Passed on to NewFilePop as the module for new folders.
     */
    private int extra_model;

    private FileCopyMoveAdapter adapter;
    private NewFilePop newFilePop;

    public PreservationPop(Context context, List<FileNameModel> titles, List<FileListModel.FilesBean> data,
                           int folder_id, int extra_model) {
        super(context);
        this.context = context;
        this.extra_model = extra_model;
        this.folder_id = folder_id;

        // The items are copied into lists this popup owns, so the caller adding or removing
        // entries later does not change them. A null list argument throws on addAll.
        this.titles.clear();
        this.titles.addAll(titles);
        this.titles_2.clear();
        this.titles_2.addAll(data);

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
        // With no folders, new_folder_id stays 0 until an item is picked.
        if (titles.size() > 0) {
            if (null != titles) {
                new_folder_id = titles.get(0).getFolder_id();
            }
        }
        // One NewFilePop is built per onCreate and shown again on each plus tap. That reuse is why
        // it clears its own text after a success.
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
                // The selected flag is ignored, so the id always follows the last tapped position.
                new_folder_id = titles.get(position).getFolder_id();
            }
        });
        tv_move.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The destination equals the source, so there is nothing to move. The same three
                // events as a server success are posted, plus a success tip, and no request is
                // sent.
                if (folder_id == new_folder_id) {
                    Tip.show("保存成功！");
                    EventBusUtil.sendEvent(new Event(4473924, false));
                    EventBusUtil.sendEvent(new Event(89478485));
                    EventBusUtil.sendEvent(new Event(2000));
                    dismiss();
                } else if (!titles.isEmpty() && new_folder_id == titles.get(0).getFolder_id() && folder_id == 0) {
                    Tip.show("保存成功！");
                    EventBusUtil.sendEvent(new Event(4473924, false));
                    EventBusUtil.sendEvent(new Event(89478485));
                    EventBusUtil.sendEvent(new Event(2000));
                    dismiss();
                } else {
                    request();
                }
            }
        });
        iv_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                XPopup.Builder builder = new XPopup.Builder(context)
                        .moveUpToKeyboard(false)
                        .enableDrag(false);
                builder.asCustom(newFilePop).show();
            }
        });
        newFilePop.setOnCloseListener(new NewFilePop.OnCloseListener() {
            @Override
            public void onClick() {
                // Reads back the model NewFilePop just saved under newFile, passing a new
                // FileNameModel as the default, and appends it after the current last item.
                adapter.insert(SPUtils.get("newFile", new FileNameModel()), adapter.getItemCount());
            }
        });
    }

    private void request() {
        // Only each file's file_id is sent, as the JSON list file_ids alongside new_folder_id.
        List<Integer> ids = new ArrayList<>();
        for (FileListModel.FilesBean bean : titles_2) {
            ids.add(bean.getFile_id());
        }
        RxHttp.postJson("files/movefolder")
                .add("new_folder_id", new_folder_id)
                .add("file_ids", ids)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        // On success no tip is shown, unlike the no-move branches. An error
                        // instead shows the server message and leaves the sheet open.
                        dismiss();
                        EventBusUtil.sendEvent(new Event(4473924, false));
                        EventBusUtil.sendEvent(new Event(89478485));
                        EventBusUtil.sendEvent(new Event(2000));
                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        Tip.show(error.getErrorMsg());
                    }
                });
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup_copy_move;
    }
}
