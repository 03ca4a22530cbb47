/*
 * Shows a paged three-column grid of folders from "files/getfiles" and, when one is tapped, moves
 * or copies a list of items received earlier into it. initData reads the intent extras, enables
 * load-more only, and fetches the first page. Each response advances the mLast_id cursor and is
 * appended to dataBeanList. bindDate then builds the adapter once, or refreshes it on later pages.
 * The items to transfer arrive through sticky event code 5592405 into picList. The move flag picks
 * between request3 (move) and request2 (copy), and either one posts event code 6710886 and
 * finishes on success.
 */
package com.hc.juniu.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.adapter.FileListAdapter;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.entity.FileListModel;
import com.hc.juniu.entity.GetfileslistModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.DensityUtil;
import com.hc.juniu.tool.GridSpacingItemDecoration;
import com.leaf.library.StatusBarUtil;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class FileListActivity extends BaseActivity {

    /**
     * Source entry id from "extra_file_id" (0 if absent). It is used only to refuse moving an
     * entry onto itself.
     */
    private int file_id;
    private List<FileListModel.FilesBean> dataBeanList = new ArrayList<>();
    private FileListAdapter adapter;
    public static final String EXTRA_MOVE = "extra_move";
    /**
     * Sent as "folder_id" on every page request. It comes from "extra_folder_id" and defaults to
     * 0.
     */
    private int folder_id;
    /**
     * A value of 1 makes a tap move the items; any other value, including the default 0, copies
     * them.
     */
    private int move;
    /**
     * Sent to the server as "module_id".
     */
    private int extra_model;
    /**
     * Set only by receiveStickyEvent. While it is null or empty, the move and copy requests send
     * an empty "ids" list.
     */
    private List<GetfileslistModel.ListsBean.DataBean> picList;

    @BindView(R.id.recycleView2)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Paging cursor. It starts at 0 for the first page and is replaced by each response's last_id,
     * so the next load continues after the last item received.
     */
    private int mLast_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_list;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        file_id = getIntent().getIntExtra("extra_file_id", 0);
        folder_id = getIntent().getIntExtra("extra_folder_id", 0);
        move = getIntent().getIntExtra(EXTRA_MOVE, 0);
        extra_model = getIntent().getIntExtra("extra_model", 0);

        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh is off, so the list only grows and is never reset.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Waits 1000 ms before fetching the next page.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        request();
                    }
                }, 1000);
            }
        });

        // Loads the first page with last_id 0.
        request();
    }

    private void request() {
        RxHttp.postForm("files/getfiles")
                .add("module_id", extra_model)
                .add("folder_id", folder_id)
                .add("last_id", mLast_id)
                .add("size", 15)
                .asResponse(FileListModel.class)
                .to(RxLife.toMain(this))//json转换实体，自动管理生命周期
                .subscribe(model -> {
                    mLast_id = model.getLast_id();

                    // A short page marks the end. For example, 9 files stops load-more and shows
                    // the no-more-data footer. Exactly 15 keeps load-more on, and a following
                    // empty page then ends it.
                    if (model.getFiles().size() < 15) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }

                    // New files are appended to the same list instance the adapter holds, so
                    // bindDate only needs to refresh it.
                    dataBeanList.addAll(model.getFiles());
                    bindDate();

                }, (OnError) (ErrorInfo info) -> {
                    //功能说明：出现异常
                    refreshLayout.finishLoadMore(false);
                    // On failure the footer is finished as failed and the loaded list is kept.
                    Tip.show(info.getErrorMsg());
                });

    }

    private void request2(int folder_id) {
        // Collects the id of each DataBean in picList, in list order.
        List list = new ArrayList<>();
        if (picList != null && picList.size() > 0) {
            for (GetfileslistModel.ListsBean.DataBean sBean : picList) {
                list.add(sBean.getId());
            }
        }

        // Copies the items into the tapped folder, whose id is sent as "new_file_id" in a JSON
        // body.
        RxHttp.postJson("files/copyfilelist")
                .add("new_file_id", folder_id)
                .add("ids", list)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    // Posts event code 6710886 before closing, so subscribers hear of the
                    // completed copy.
                    EventBusUtil.sendEvent(new Event<>(6710886));
                    finish();
                }, (OnError) (ErrorInfo info) -> {
                    Tip.show(info.getErrorMsg());
                });
    }

    private void request3(int file_id) {
        List list = new ArrayList<>();
        if (picList != null && picList.size() > 0) {
            for (GetfileslistModel.ListsBean.DataBean sBean : picList) {
                list.add(sBean.getId());
            }
        }

        // Same body as request2, but posted to "files/movefiles".
        RxHttp.postJson("files/movefiles")
                .add("new_file_id", file_id)
                .add("ids", list)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    EventBusUtil.sendEvent(new Event<>(6710886));
                    finish();
                }, (OnError) (ErrorInfo info) -> {
                    Tip.show(info.getErrorMsg());
                });
    }

    /**
     * The first call sets the grid layout, the spacing decoration, the adapter and the click
     * listener. Later calls only pass the grown list to updata, so the decoration and listener are
     * added once.
     */
    private void bindDate() {
        if (adapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            recycleView.setLayoutManager(gridLayoutManager);
            adapter = new FileListAdapter(dataBeanList, this);
            adapter.setSelectMode(RecycleEasyAdapter.SelectMode.CLICK);

            int spanCount = 3;//列
            // Converts 6 dp into pixels for the gap between cells and around the edges.
            int spacing = DensityUtil.dip2px(this, 6f);
            boolean includeEdge = true;
            recycleView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));//item 间距

            recycleView.setAdapter(adapter);
            // The pos value indexes dataBeanList, which matches the adapter's data because both
            // share the same list.
            adapter.setOnItemClickListener((int pos) -> {
                if (move == 1) {
                    // A move whose target file_id equals the source file_id is refused with a tip
                    // and no request is sent.
                    if (dataBeanList.get(pos).getFile_id() == file_id) {
                        Tip.show("不能移动给自己");
                    } else {
                        request3(dataBeanList.get(pos).getFile_id());
                    }
                } else {
                    request2(dataBeanList.get(pos).getFile_id());
                }
            });
        } else {
            adapter.updata(dataBeanList);
        }
    }

    @Override
    protected   void receiveStickyEvent(Event event) {
        super.receiveEvent(event);
        // Only code 5592405 is handled. The unchecked cast means its payload must be a list of
        // DataBean, or iterating picList later fails.
        if (event.getCode() == 5592405) {
            picList = (List<GetfileslistModel.ListsBean.DataBean>) event.getData();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Closes without moving or copying anything.
     */
    @OnClick(R.id.tv_cancel)
    void cancel() {
        finish();
    }
}
