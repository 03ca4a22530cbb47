/*
 * Shows one module's folders in a side list and the chosen folder's files in a two-column paged
 * grid, with a multi-select mode for copy, move and delete. Online, folders and file pages come
 * from the server and are written to local tables for the current user. Offline, those tables are
 * read back and filtered by module or folder id. file_potion and mLast_id link the two lists:
 * choosing a folder resets the file list and page cursor, and later pages, reloads and deletes use
 * that folder. dataBeanList2 holds the checked files, kept in step with index and the selection
 * bar, and cancel() restores browsing mode.
 */
package com.hc.juniu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.activity.PicListActivity;
import com.hc.juniu.activity.SearchActivity;
import com.hc.juniu.adapter.FileAdapter;
import com.hc.juniu.adapter.FileListAdapter;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.base.BaseFragment;
import com.hc.juniu.entity.FileListModel;
import com.hc.juniu.entity.FileNameModel;
import com.hc.juniu.eventbus.C;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.AppHolder;
import com.hc.juniu.http.ExceptionHelper;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.DensityUtil;
import com.hc.juniu.tool.GridSpacingItemDecoration;
import com.hc.juniu.tool.SPUtils;
import com.hc.juniu.tool.UIHelper;
import com.hc.juniu.xpopup.CopyMovePop;
import com.hc.juniu.xpopup.EditFilePop;
import com.hc.juniu.xpopup.NewFilePop;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.dorraro.dao.FolderBeanDao;
import com.dorraro.entity.FileBean;
import com.dorraro.entity.FolderBean;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class FileFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.recycleView2)
    RecyclerView recycleView2;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;//顶部导航
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;//多选顶部导航
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;//多选底部导航
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_choice)
    TextView tv_choice;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.view_left)
    View view_left;
    private FileAdapter adapter;//侧滑文件夹列表
    private FileListAdapter adapter2;//文件列表
    private List<FileNameModel> fileNameList = new ArrayList<>();//文件夹列表
    private List<FileListModel.FilesBean> dataBeanList = new ArrayList<>();//文件列表
    /**
     * This is an index into fileNameList, not a folder id. request2 calls, requestDelete and the
     * copy and move pops all read the folder at this index.
     */
    private int file_potion;//选中的那个文件夹
    /**
     * This is the cursor sent as last_id. A value of 0 asks for the first page, and each response
     * replaces it with the server's last_id.
     */
    private int mLast_id;//文件数据分页id
    /**
     * true means the all button will select everything next; false means it will clear.
     */
    private boolean is_select=true;//全选 与 取消全选
    /**
     * This count is shown in tv_choice. It changes by one on each toggle and is set outright by
     * all() and cancel().
     */
    private int index;//用于标记选中的项数
    /**
     * These are the checked files that copy, move and delete act on, held as the same objects
     * found in dataBeanList so removeAll can match them.
     */
    private List<FileListModel.FilesBean> dataBeanList2 = new ArrayList<>();
    /**
     * This module id is sent with every request and used to filter the offline folder rows.
     */
    private int extra_model;


    /**
     * The value is only stored here and is read later, when initData and the requests run.
     */
    public FileFragment(int extra_model){
        this.extra_model=extra_model;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableRefresh(false);//不开启刷新
        refreshLayout.setEnableLoadMore(true);//开启加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Waits one second, then fetches the next page of the current folder, continuing
                // from mLast_id.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        request2(fileNameList.get(file_potion).getFolder_id());
                    }
                }, 1000);
            }
        });

        if (!ExceptionHelper.isNetworkConnected(getContext())) {
            // A stored userId of 0 skips the offline load entirely, leaving both lists unbound.
            if(SPUtils.get("userId", 0)!=0){
                List<FolderBean> userIdList = AppHolder.getMyDatabase().getFolderBeanDao().
                        getUserIdList(SPUtils.get("userId",0));
                fileNameList.clear();
                // bindData runs only when the user has stored folders. If none of them match this
                // module, it binds an empty side list and opens no folder.
                if(!TextUtil.isEmpty(userIdList)){
                    for (FolderBean folderBean : userIdList) {
                        FileNameModel fileNameModel=new FileNameModel();
                        if(folderBean.getModule_id()==extra_model){
                            fileNameModel.setFolder_name(folderBean.getFolder_name());
                            fileNameModel.setFolder_id(folderBean.getFolder_id());
                            fileNameModel.setCounts(folderBean.getCounts());
                            fileNameModel.setModule_id(folderBean.getModule_id());
                            fileNameList.add(fileNameModel);
                        }
                    }
                    bindData();
                }
            }

        }
        else {
            request();
        }
    }

    /**
     * 网络请求分组
     */
    private void request() {
        // Fetches this module's folder list. On success the server rows replace fileNameList's
        // contents in place, so the adapter built on that same list sees them. A failure only
        // shows a tip and keeps the old folders.
        RxHttp.postForm("files/folderlist")
                .add("module_id",extra_model)
                .asResponseList(FileNameModel.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                            fileNameList.clear();
                            fileNameList.addAll(s);
                            // Kept in Room for offline reading: this module's folders replace the stored ones.
                            FolderBeanDao folderDao = AppHolder.getMyDatabase().getFolderBeanDao();
                            for (FolderBean b : folderDao.getUserIdList(SPUtils.get("userId", 0))) if (b.getModule_id() == extra_model) folderDao.deleteBean(b);
                            // Each stored row takes its id, name and count from the server and the
                            // current user and module from here; the other constructor arguments
                            // are passed as constants.
                            for (FileNameModel m : s) folderDao.addBean(new FolderBean(m.getFolder_id(), SPUtils.get("userId", 0), extra_model, m.getFolder_name(), 0, m.getCounts(), 0, null, 0));
                            bindData();
                        }, (OnError) alert -> {
                            Tip.show(alert.getErrorMsg());
                        }
                );
    }
    /**
     * 绑定数据分组
     */
    private void bindData() {
        // The adapter, its single-select listener and the first-folder load are set up only on the
        // first call; later calls just hand the refreshed list to updata.
        if(adapter==null){
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
            recycleView.setLayoutManager(linearLayoutManager);
            adapter=new FileAdapter(fileNameList,getContext());
            adapter.setSelectMode(RecycleEasyAdapter.SelectMode.SINGLE_SELECT);
            recycleView.setAdapter(adapter);
            adapter.setOnItemSingleSelectListener((position, s) -> {
                // Only a newly selected folder (s true) reloads. The old files, page cursor and
                // no-more-data state are reset before getFile, so pages from two folders don't
                // mix.
                if(s){
                    dataBeanList.clear();
                    mLast_id=0;
                    refreshLayout.resetNoMoreData();
                    file_potion=position;
                    getFile(position);
                }
            });
            // The first folder is opened on first bind, when there is one.
            if (!fileNameList.isEmpty()) {
                getFile(0);
            }
        }
        else{
            adapter.updata(fileNameList);
        }
    }

    /**
     * 根据选中的文件夹加载相应文件
     * @param position
     */
    private void getFile(int position) {
        // Online, it requests a page through request2, which relies on the caller having set
        // mLast_id to 0. Offline, it rebuilds dataBeanList at once from every stored file of the
        // user with a matching folder id, so load-more is closed right after.
        if (ExceptionHelper.isNetworkConnected(getContext())) {
            request2(fileNameList.get(position).getFolder_id());
        }
        else {
            if(SPUtils.get("userId", 0)!=0){
                List<FileBean> userIdList = AppHolder.getMyDatabase().getFileBeanDao().
                        getUserIdList(SPUtils.get("userId",0));
                if(dataBeanList.size()>0){
                    dataBeanList.clear();
                }
                for (FileBean fileBean : userIdList) {
                    if(fileBean.getFolder_id()==fileNameList.get(position).getFolder_id()){
                        // Copies the stored row into the list model field by field, in the
                        // constructor's argument order.
                        FileListModel.FilesBean filesBean=new FileListModel.FilesBean(fileBean.getFile_id(),fileBean.getUser_id(),
                                fileBean.getModule_id(),fileBean.getFolder_id(),fileBean.getFile_name(),fileBean.getFirst_file_id(),fileBean.getFirst_file_path(),
                                fileBean.getEncrypt_status(),fileBean.getCounts(),
                                fileBean.getRevoked(),fileBean.getCreated_at(),fileBean.getUpdated_at());
                        dataBeanList.add(filesBean);
                    }
                }
                bindData2();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * 网络请求文件列表
     */

    private void request2(int folder_id) {
        // Asks the server for up to 16 files of folder_id that follow mLast_id.
        RxHttp.postForm("files/getfiles")
                .add("module_id",extra_model)
                .add("folder_id", folder_id)
                .add("last_id",mLast_id)
                .add("size",16)
                .asResponse(FileListModel.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                            // Kept in Room for offline reading: the first page replaces the folder's stored files.
                            if (mLast_id == 0) AppHolder.getMyDatabase().getFileBeanDao().deleteFolderId(folder_id);
                            // Every page is also stored. Together with the first-page delete, this
                            // makes the stored rows match all the pages fetched so far.
                            for (FileListModel.FilesBean f : s.getFiles()) AppHolder.getMyDatabase().getFileBeanDao().addBean(new FileBean(f.getFile_id(), f.getUser_id(), f.getModule_id(), f.getFolder_id(), f.getFile_name(), f.getFirst_file_id(), f.getFirst_file_path(), f.getEncrypt_status(), f.getCounts(), f.getRevoked(), f.getCreated_at(), f.getUpdated_at()));
                            // The cursor is taken from the response rather than worked out
                            // locally, so the next request continues where the server says this
                            // page ended.
                            mLast_id=s.getLast_id();
                            // A page shorter than 16 marks the end. For example, 20 files load as
                            // 16 and then 4, after which load-more stops; with exactly 16 files,
                            // one more empty request is needed.
                            if(s.getFiles().size()<16){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            else{
                                refreshLayout.finishLoadMore();
                            }
                            // Files are appended, not replaced, because dataBeanList holds every
                            // page loaded for the folder; bindData2 then passes the whole list to
                            // the adapter.
                            dataBeanList.addAll(s.getFiles());
                            bindData2();
                        }, (OnError) alert -> {
                            // Ends the footer's loading state as failed. mLast_id is left
                            // unchanged, so the next pull asks for the same page again.
                            refreshLayout.finishLoadMore(false);
                            Tip.show(alert.getErrorMsg());
                        }
                );

    }

    /**
     * 绑定数据列表
     */
    private void bindData2() {
        // recycleView适配
        if(adapter2==null){
            // This grid is built only once, and so is its 10dp spacing decoration; adding it on
            // every call would stack the spacing.
            GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),2);
            recycleView2.setLayoutManager(gridLayoutManager);
            int mSpace = DensityUtil.dip2px(getContext(), 10);
            recycleView2.addItemDecoration(new GridSpacingItemDecoration(2,mSpace,true));
            adapter2=new FileListAdapter(dataBeanList,getContext());
            adapter2.setSelectMode(RecycleEasyAdapter.SelectMode.CLICK);
            adapter2.setHasStableIds(true);
            recycleView2.setAdapter(adapter2);
            adapter2.setOnItemClickListener(position -> {
                // clickDebounce returning true means the tap came too soon, so it is dropped. The
                // size check skips a position outside the current list.
                if(!UIHelper.clickDebounce()){
                    if (position < dataBeanList.size()) {
                        Intent intent = new Intent(getActivity(), PicListActivity.class);
                        intent.putExtra("extra_title", dataBeanList.get(position).getFile_name());
                        intent.putExtra("extra_file_id",dataBeanList.get(position).getFile_id() );
                        intent.putExtra("extra_folder_id",dataBeanList.get(position).getFolder_id() );
                        intent.putExtra("extra_model", extra_model);
                        getActivity().startActivity(intent);
                    }


                }
            });
            // A long press enters multi-select the same way the choice button does: load-more is
            // turned off, the browse bar gives way to the selection bars, the main bottom bar is
            // hidden by event, and view_left is shown.
            adapter2.setOnItemLongClickListener(position -> {
                refreshLayout.setEnableLoadMore(false);//多选时不允许其刷新或加载
                adapter2.setSelectMode(RecycleEasyAdapter.SelectMode.MULTI_SELECT);
                ll_top.setVisibility(View.GONE);
                rl_top.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                EventBusUtil.sendEvent(new Event<>(C.EventCode.Close_Main_Bottom));
                view_left.setVisibility(View.VISIBLE);
            });
            // Each toggle updates index and dataBeanList2 together. Checking the last unchecked
            // file switches the all button to clear, and any uncheck switches it back. A position
            // of -1 is skipped for the list removal.
            adapter2.setOnItemMultiSelectListener(((operation, position, isSelect) -> {
                if (isSelect) {
                    index = index + 1;
                    tv_choice.setText("已选择" + index + "项");
                    dataBeanList2.add(dataBeanList.get(position));
                    // For example, with 5 files loaded, checking the fifth makes both sizes 5.
                    if(dataBeanList.size()==dataBeanList2.size()){
                        tv_all.setText("取消全选");
                        is_select=false;
                    }
                } else {
                    index = index - 1;
                    tv_choice.setText("已选择" + index + "项");
                    tv_all.setText("全选");
                    is_select=true;
                    if (position != -1) {
                        dataBeanList2.remove(dataBeanList.get(position));
                    }
                }
            }));
        }
        else{
            adapter2.updata(dataBeanList);
        }
        // The empty-state views follow dataBeanList on every bind, the offline path included.
        if(dataBeanList.size()==0){
            iv_empty.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.VISIBLE);
        }
        else{
            iv_empty.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
        }
    }

    /**
     * 搜索按钮
     */
    @OnClick(R.id.ll_search)
    void ll_search(){
        // Search only works online, and it passes extra_model on to SearchActivity.
        if (UIHelper.clickDebounce()) {
            return;
        }
        if (!ExceptionHelper.isNetworkConnected(getContext())) {
            Tip.show(R.string.net_no);
            return;
        }
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("extra_model", extra_model);
        startActivity(intent);
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.ll_back)
    void back() {
        if (UIHelper.clickDebounce()) {
            return;
        }
        getActivity().finish();
    }



    /**
     * 新建文件夹按钮
     */
    @OnClick(R.id.ll_add)
    void add() {
        if (UIHelper.clickDebounce()) {
            return;
        }
        if (!ExceptionHelper.isNetworkConnected(getContext())) {
            Tip.show(R.string.net_no);
            return;
        }
        // The pop gets the module id. receiveEvent reloads the folders when code 0x333333
        // (CREATE_FILE_SUSSESS) arrives.
        new XPopup.Builder(getContext()).moveUpToKeyboard(false).enableDrag(false)
                .asCustom(new NewFilePop(getContext(),extra_model)).show();


    }

    /**
     * 编辑文件夹按钮
     */
    @OnClick(R.id.ll_edit)
    void edit() {
        if (UIHelper.clickDebounce()) {
            return;
        }
        if (!ExceptionHelper.isNetworkConnected(getContext())) {
            Tip.show(R.string.net_no);
            return;
        }
        // A single folder gives a tip and two or more open the edit pop; an empty list does
        // neither.
        if(fileNameList.size()==1&&fileNameList!=null){
            Tip.show("没有可编辑的文件夹");
        }
        else if(fileNameList.size()>1&&fileNameList!=null){
            new XPopup.Builder(getContext()).moveUpToKeyboard(false).enableDrag(false)
                    .asCustom(new EditFilePop(getContext(), fileNameList)).show();
        }

    }

    /**
     * 顶部多选
     */
    @OnClick(R.id.ll_choice)
    void choice() {
        if (UIHelper.clickDebounce()) {
            return;
        }
        if (!ExceptionHelper.isNetworkConnected(getContext())) {
            Tip.show(R.string.net_no);
            return;
        }
        // Multi-select needs at least one loaded file. With none, a tip shows only when there is
        // more than one folder.
        if(dataBeanList.size()>0&&dataBeanList!=null){
            refreshLayout.setEnableLoadMore(false);//多选时不允许其刷新或加载
            adapter2.setSelectMode(RecycleEasyAdapter.SelectMode.MULTI_SELECT);
            ll_top.setVisibility(View.GONE);
            rl_top.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            EventBusUtil.sendEvent(new Event<>(C.EventCode.Close_Main_Bottom));
            view_left.setVisibility(View.VISIBLE);
        }
        else if(fileNameList.size()>1&&fileNameList!=null){
            Tip.show("没有可编辑的文档");
        }

    }

    /**
     * 多选返回
     */
    @OnClick(R.id.tv_cancel)
    void tv_cancel() {
        cancel();
    }

    /**
     * view_left covers the folder tabs while selecting: its tap is taken so the folder can't change.
     */
    void left() {
    }

    /**
     * 取消选择
     */
    private void cancel() {
        // Undoes each step of entering multi-select, empties the checked set and sends
        // Open_Main_Bottom so the main bottom bar comes back.
        refreshLayout.setEnableLoadMore(true);//取消多选，加载恢复
        // This resets the counter to 0, as clearing through the all button does.
        index = 0;
        adapter2.clearSelected();
        dataBeanList2.clear();
        ll_top.setVisibility(View.VISIBLE);
        rl_top.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        adapter2.setSelectMode(RecycleEasyAdapter.SelectMode.CLICK);
        EventBusUtil.sendEvent(new Event<>(C.EventCode.Open_Main_Bottom));
        view_left.setVisibility(View.GONE);

    }

    /**
     * 全选
     */
    @OnClick(R.id.tv_all)
    void all(){
        // Select-all copies the whole dataBeanList into dataBeanList2 and sets index to the
        // adapter's item count. Clearing empties both, so later single toggles count from 0 again.
        if (is_select) {
            adapter2.selectAll();
            is_select=false;
            tv_all.setText("取消全选");
            tv_choice.setText("已选择"+adapter2.getItemCount()+"项");
            index=adapter2.getItemCount();
            dataBeanList2.clear();
            dataBeanList2.addAll(dataBeanList);
        } else {
            tv_all.setText("全选");
            adapter2.clearSelected();
            is_select=true;
            tv_choice.setText("已选择"+0+"项");
            index=0;
            dataBeanList2.removeAll(dataBeanList);
            dataBeanList2.clear();
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // The codes are written as literals: 0x444444 is FILE_COPY_MOVE_SUCCESS, 0x333333 is
        // CREATE_FILE_SUSSESS and 0x4444 is SEARCH_FOLDER in C.EventCode.
        switch (event.getCode()) {
            case 0x444444:
                // A true payload removes the checked files from the grid locally, while false
                // reloads the folder from its first page. Both branches then leave multi-select.
                if ((Boolean) event.getData()) {
                    dataBeanList.removeAll(dataBeanList2);
                    adapter2.removeData(dataBeanList2);
                } else {
                    dataBeanList.clear();
                    mLast_id=0;
                    refreshLayout.resetNoMoreData();
                    request2(fileNameList.get(file_potion).getFolder_id());
                }
                cancel();
                break;
            case 0x333333:
                request();//创建成功刷新列表
                break;
            case 0x4444:
                // The payload is a folder id. Each folder in the side list with that id is marked
                // selected in the adapter.
                Integer data = (Integer) event.getData();
                for (int i = 0; i < fileNameList.size(); i++) {
                    if(data==fileNameList.get(i).getFolder_id()){
                        adapter.setSelected(i);
                    }
                }
                break;
        }

    }
    /**
     * 复制按钮
     */
    @OnClick(R.id.ll_copy)
    void copy() {
        if (dataBeanList2 != null && dataBeanList2.size() > 0) {
            // Copy accepts exactly one checked file, while move accepts any number. Both give the
            // pop the folder list, file_potion and the checked list; the boolean is false here and
            // true in move.
            if (dataBeanList2.size() == 1) {
                new XPopup.Builder(getContext()).moveUpToKeyboard(false).enableDrag(false)
                        .asCustom(new CopyMovePop(getContext(), fileNameList, file_potion, dataBeanList2, false,extra_model)).show();

            }
            else{
                Tip.show("只允许复制一项");
            }

        } else {
            Tip.show(R.string.is_not_choice);
        }
    }

    /**
     * 移动按钮
     */
    @OnClick(R.id.ll_move)
    void move() {
        if (dataBeanList2 != null && dataBeanList2.size() > 0) {
            new XPopup.Builder(getContext()).moveUpToKeyboard(false).enableDrag(false)
                    .asCustom(new CopyMovePop(getContext(), fileNameList, file_potion, dataBeanList2, true,extra_model)).show();
        } else {
            Tip.show(R.string.is_not_choice);
        }
    }

    /**
     * 删除按钮
     */
    @OnClick(R.id.ll_delete)
    void delete(){
        // Asks for confirmation first. Only the confirm button runs requestDelete, and the cancel
        // button has no listener.
        if (dataBeanList2 != null && dataBeanList2.size() > 0) {
            new XPopup.Builder(getContext())
                    .asConfirm("提示", "是否确定删除？", "取消",
                            "确定", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    requestDelete();
                                }
                            }, null, false)
                    .show();

        }
        else {
            Tip.show(R.string.is_not_choice);
        }
    }

    /**
     * 删除文件
     */
    private void requestDelete() {
        // Collects the checked file ids. The folder's count is lowered by their number as the
        // request is built, before any reply comes back.
        List<Integer> list=new ArrayList<>();
        for (FileListModel.FilesBean filesBean : dataBeanList2) {
            list.add(filesBean.getFile_id());
        }
        fileNameList.get(file_potion).setCounts(fileNameList.get(file_potion).getCounts()-list.size());
        RxHttp.postJson("files/deletefolder")
                .add("folder_id",fileNameList.get(file_potion).getFolder_id())
                .add("file_id",list)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                            // On success the files leave the list and the adapter and multi-select
                            // ends. Then, for each id with a stored row, that row and its
                            // file-list rows are deleted; ids with no stored row are skipped.
                            dataBeanList.removeAll(dataBeanList2);
                            adapter2.removeData(dataBeanList2);
                            cancel();
                            for (Integer ids:list) {
                                FileBean findByFileId = AppHolder.getMyDatabase().getFileBeanDao().findByFileId(ids);
                                if(findByFileId!=null){
                                    AppHolder.getMyDatabase().getFileBeanDao().deleteBean(findByFileId);
                                    AppHolder.getMyDatabase().getFileListBeanDao().deleteFileId(findByFileId.getFile_id());
                                }
                            }

                        }, (OnError) alert -> {
                            Tip.show(alert.getErrorMsg());
                        }
                );
    }

}
