/*
 * Shows the pages of one scanned document in a two-column grid and lets the user select pages to
 * copy, move, delete, stitch, lay out, export, print or share. initData reads the document ids and
 * model from the intent, then either fetches the pages from the server through request() or, when
 * offline, rebuilds them from the local database; both paths end in bindData(), which appends an
 * empty placeholder tile after the real pages. picList holds the pages plus that trailing
 * placeholder, and picList2 holds the current selection, filled by the adapter's multi-select
 * callback or by all(). Entering selection mode hides the normal top and bottom bars and shows the
 * selection bars; cancel() restores them, and most actions that change pages call cancel() and
 * request() so the grid is rebuilt from the server. Requests from other screens arrive as
 * event-bus codes in receiveEvent.
 */
package com.hc.juniu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hc.juniu.R;
import com.hc.juniu.adapter.PicAdapter;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.camera.activity.CameraModule1Activity;
import com.hc.juniu.camera.activity.CameraModule2Activity;
import com.hc.juniu.common.ComFilePath;
import com.hc.juniu.common.ComRxObservable;
import com.hc.juniu.custom.PdfManager;
import com.hc.juniu.entity.GetfileslistModel;
import com.hc.juniu.entity.ShareUrlModel;
import com.hc.juniu.entity.UpYun;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.AppHolder;
import com.hc.juniu.http.ExceptionHelper;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.juniu.http.UpYunHttp;
import com.hc.juniu.mould.activity.MouldMultipleActivity;
import com.hc.juniu.mould.activity.MouldSingleActivity;
import com.hc.juniu.tool.BitmapUtils;
import com.hc.juniu.tool.DensityUtil;
import com.hc.juniu.tool.FileUtils;
import com.hc.juniu.tool.GridSpacingItemDecoration;
import com.hc.juniu.tool.PuzzleUtils;
import com.hc.juniu.tool.SPUtils;
import com.hc.juniu.tool.ShareIntentUtil;
import com.hc.juniu.tool.UIHelper;
import com.hc.juniu.tuning.activity.BrowsePhotoActivity;
import com.hc.juniu.xpopup.ExportPop;
import com.hc.juniu.xpopup.SharePop2;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.leaf.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.dorraro.entity.FileBean;
import com.dorraro.entity.FileListBean;
import com.rxjava.rxlife.RxLife;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.upyun.library.listener.UpCompleteListener;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * @desc ${图片列表界面}
 */
public class PicListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.ll_export)
    LinearLayout ll_export;
    @BindView(R.id.ll_pdf)
    LinearLayout ll_pdf;
    @BindView(R.id.ll_look )
    LinearLayout ll_look;
    @BindView(R.id.ll_bottom )
    LinearLayout ll_bottom;
    @BindView(R.id.ll_bottom_2 )
    LinearLayout ll_bottom_2;
    @BindView(R.id.ll_bottom_4 )
    LinearLayout ll_bottom_4;
    @BindView(R.id.rl_top_2)
    RelativeLayout rl_top_2;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_choice)
    TextView tv_choice;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_bottom_3 )
    LinearLayout ll_bottom_3;
    @BindView(R.id.ll_puzzle2 )
    LinearLayout ll_puzzle2;
    @BindView(R.id.ll_pdf_2)
    LinearLayout ll_pdf_2;
    @BindView(R.id.ll_export_2)
    LinearLayout ll_export_2;
    @BindView(R.id.iv_puzzle2)
    ImageView iv_puzzle2;
    @BindView(R.id.tv_puzzle2)
    TextView tv_puzzle2;
    @BindView(R.id.tv_puzzle)
    TextView tv_puzzle;
    /**
     * Created once by the first bindData() call; later calls only refresh it, so the listeners
     * below are registered a single time.
     */
    private PicAdapter adapter;
    /**
     * The document's pages in display order, always followed by one empty placeholder item once
     * bindData() has run, so the real page count is picList.size() - 1.
     */
    private List<GetfileslistModel.ListsBean.DataBean> picList = new ArrayList<>();
    /**
     * True when the next tap on tv_all should select everything; false once every real page is
     * selected, so the same button then clears the selection.
     */
    private boolean is_select = true;
    /**
     * Running count of selected items, raised and lowered by the multi-select callback and reset
     * to 0 by cancel() and by clearing in all(); it drives the "selected N" label and the puzzle
     * limits.
     */
    private int index;
    /**
     * The current selection; some actions (save, PDF share, case 1005) refill it with every real
     * page before use.
     */
    private List<GetfileslistModel.ListsBean.DataBean> picList2 = new ArrayList<>();
    /**
     * True while multi-select was opened for stitching or layout, which turns on the 5-picture
     * (model 1) or 9-picture (model 2) limit in the select callback.
     */
    private boolean is_puzzle;
    /**
     * Downloaded thumbnails for stitching; cleared by ll_puzzle before each run of puzzleData().
     */
    private ArrayList<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Recognised text of the stitched pages, built in puzzleData() and reset by ll_puzzle.
     */
    private StringBuilder stringBuilder=new StringBuilder();
    private String title;
    /**
     * True when export or share acts on the selection rather than the whole document; the share
     * callbacks, pdf(), print() and savePicPhoto() then leave selection mode when done.
     */
    private boolean is_choice_share;
    private int extra_model;//识别型号

    /**
     * General loading dialog; loadingPopup2 is shown only while a PDF is being built for sharing.
     */
    private LoadingPopupView loadingPopup;
    private LoadingPopupView loadingPopup2;

    public final static String EXTRA_TITLE = "extra_title";
    public final static String EXTRA_FILE_ID = "extra_file_id";
    public final static String EXTRA_FOLDER_ID = "extra_folder_id";
    public final static String EXTRA_DATA_LIST = "extra_data_list";
    private int file_id;
    private int folder_id;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        loadingPopup = new XPopup.Builder(this).asLoading("加载中...");
        loadingPopup2 = new XPopup.Builder(this).asLoading("pdf文件生成中...");
        title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing id falls back to 0, which request() and the offline filter then use as the
        // document id.
        file_id = getIntent().getIntExtra(EXTRA_FILE_ID, 0);
        folder_id = getIntent().getIntExtra(EXTRA_FOLDER_ID, 0);
        extra_model = getIntent().getIntExtra("extra_model", 0);
        if (title != null) {
            tv_title.setText(title);
        }
        // Model 2 shows the PDF and export buttons in the normal bottom bar, hides the recognise
        // button and relabels the puzzle buttons as layout.
        if (extra_model == 2) {
            ll_pdf.setVisibility(View.VISIBLE);
            ll_export.setVisibility(View.VISIBLE);
            ll_look.setVisibility(View.GONE);
            tv_puzzle.setText("排版");
            tv_puzzle2.setText("排版");
            iv_puzzle2.setImageResource(R.drawable.ic_mould_normal);
        }
        // Offline, the page list is rebuilt from rows saved by request(); with no stored user id
        // (0) or no rows the grid is never bound and stays empty.
        if (ExceptionHelper.isNetworkConnected(this)){
            request();
        }else{
            int userId = SPUtils.get("userId", 0);
            if (userId != 0){
                List<FileListBean>userIdList = AppHolder.getMyDatabase().getFileListBeanDao().getUserIdList(userId);
                picList.clear();
                if (!TextUtil.isEmpty(userIdList)){
                    for (FileListBean bean : userIdList) {
                        // The database query returns every page of the user, so only rows of this
                        // document are kept.
                        if (bean.getFile_id() == file_id){
                            GetfileslistModel.ListsBean.DataBean dataBean = new GetfileslistModel.ListsBean.DataBean(bean.getId(),bean.getFile_id(),bean.getUser_id(),bean.getFile_list_name(),bean.getFile_path(),bean.getFile_text_status(),bean.getFile_text(),bean.getPicture_path(),bean.getPosition(),bean.getEncrypt_status(),bean.getRevoked(),bean.getCreated_at(),bean.getUpdated_at());
                            picList.add(dataBean);
                        }
                    }

                    bindData();
                }

            }
        }
    }

    /**
     * Share callbacks shared by every share() call; each outcome leaves selection mode first when
     * the share came from a selection, then shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {}
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (is_choice_share){
                cancel();
            }
            Tip.show("分享成功了");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (is_choice_share){
                cancel();
            }
            Tip.show("分享失败了");
        }
        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (is_choice_share){
                cancel();
            }
            Tip.show("分享取消了");
        }
    };

    /**
     * @desc ${导出：型号2}
     * */
    @OnClick(R.id.ll_export)
    void ll_export(){
        if (!ExceptionHelper.isNetworkConnected(this)) {
            Tip.show(R.string.net_no);
        } else {
            is_choice_share=false;
            // Exports every entry of picList, so the count and path list given to ExportPop
            // include the trailing placeholder.
            if (picList.size()>0&&picList!=null){
                ArrayList<String> list = new ArrayList<>();
                for (GetfileslistModel.ListsBean.DataBean bean : picList) {
                    list.add(bean.getFile_path());
                }
                new XPopup.Builder(this)
                        .asCustom(new ExportPop(this,picList.size(),2,list))
                        .show();
            }
        }
    }
    /**
     * Fetches this document's pages, mirrors them into the local database and rebinds the grid. An
     * empty result closes the screen and also removes the document's own row, so the offline path
     * does not show a document with no pages.
     */
    private void request() {
        RxHttp.postForm("files/getfileslist")
                .add("file_id", file_id)
                .asResponse(GetfileslistModel.class)
                .to(RxLife.toMain(this))
                .subscribe(model -> {
                    // Replacing the list also drops the old placeholder; bindData() appends a
                    // fresh one.
                    picList.clear();
                    picList.addAll(model.getLists().getData());
                    // Kept in Room for offline reading: the document's stored pages are replaced.
                    AppHolder.getMyDatabase().getFileListBeanDao().deleteFileId(file_id);
                    for (GetfileslistModel.ListsBean.DataBean b : picList) AppHolder.getMyDatabase().getFileListBeanDao().addBean(new FileListBean(b.getId(), b.getFile_id(), b.getUser_id(), b.getFile_list_name(), b.getFile_path(), b.getFile_text_status(), b.getFile_text(), b.getPicture_path(), b.getPosition(), b.getEncrypt_status(), b.getRevoked(), b.getCreated_at(), b.getUpdated_at()));
                    if (picList.size() == 0) {
                        finish();
                        // 删除数据库中对应的文件
                        FileBean byFileId = AppHolder.getMyDatabase().getFileBeanDao().findByFileId(file_id);
                        if (byFileId != null){
                            AppHolder.getMyDatabase().getFileBeanDao().deleteBean(byFileId);
                        }
                    } else {
                        bindData();
                    }
                }, (OnError) error -> Tip.show(error.getErrorMsg()));
    }

    /**
     * Model 1 offers stitching only with at least two real pages plus the placeholder (size 2
     * means one page, so the button hides); other models always show it.
     */
    private void showPuzzle() {
        if (extra_model==1){
            if (picList.size()>=2){
                ll_puzzle2.setVisibility(View.VISIBLE);
            }else{
                ll_puzzle2.setVisibility(View.GONE);
            }
        }else{
            ll_puzzle2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds picList to the grid. The first call builds the layout, adapter and all listeners;
     * later calls append the placeholder and hand the list to adapter.updata().
     */
    private void bindData() {
        showPuzzle();
        if (adapter == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(layoutManager);
            // 18 dp of spacing between the two columns, converted to pixels for the decoration.
            int dividerWidth = DensityUtil.dip2px(this, 18);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dividerWidth, true));
            // 末尾追加一个空的占位项
            picList.add(new GetfileslistModel.ListsBean.DataBean());
            adapter = new PicAdapter(picList, this, extra_model);
            adapter.setHasStableIds(true);
            recyclerView.setAdapter(adapter);
            adapter.setSelectMode(RecycleEasyAdapter.SelectMode.CLICK);
            adapter.setOnItemClickListener(position -> {
                // The last position is the placeholder tile. With one real page (size 2) it opens
                // the camera for the model to add pages; with more it enters stitching selection
                // mode, like ll_puzzle2 but without the model 2 single-page shortcut.
                if ((picList.size()-1) == position){
                    if (!ExceptionHelper.isNetworkConnected(this)) {
                        Tip.show(R.string.net_no);
                    } else {
                        if (picList.size()==2){
                            if (UIHelper.clickDebounce()) return;
                            if (extra_model==1){
                                CameraModule1Activity.start(this,folder_id,file_id);
                            }else if (extra_model==2){
                                CameraModule2Activity.start(this,folder_id,file_id);
                            }
                        }else{
                            picList2.clear();
                            is_puzzle=true;
                            tv_all.setVisibility(View.GONE);
                            adapter.setSelectMode(RecycleEasyAdapter.SelectMode.MULTI_SELECT);
                            rl_top.setVisibility(View.GONE);
                            rl_top_2.setVisibility(View.VISIBLE);
                            ll_bottom.setVisibility(View.GONE);
                            ll_bottom_3.setVisibility(View.VISIBLE);
                            adapter.upDataType(1);
                        }
                    }
                } else{
                    // A real page opens the recognition screen at that position for model 1, or
                    // the photo browser over a copy of picList for model 2.
                    if (UIHelper.clickDebounce()) return;
                    if (extra_model==1){
                        Intent intent = new Intent(PicListActivity.this,DistinguishActivity.class);
                        intent.putExtra("file_id",file_id);
                        intent.putExtra(DistinguishActivity.EXTRA_FOLDER_ID,folder_id);
                        intent.putExtra(DistinguishActivity.EXTRA_FROM_POSTION,position);
                        intent.putExtra("type",1);
                        startActivity(intent);
                    }else if (extra_model==2){
                        picList2.clear();
                        picList2.addAll(picList);
                        BrowsePhotoActivity.start(getActivity(),picList2,position,folder_id,file_id);
                    }

                }
            });
            // A long press enters ordinary selection mode, the same state choice() sets, with
            // select-all visible and puzzle limits off.
            adapter.setOnItemLongClickListener(position -> {
                picList2.clear();
                adapter.setSelectMode(RecycleEasyAdapter.SelectMode.MULTI_SELECT);
                is_puzzle=false;
                tv_all.setVisibility(View.VISIBLE);
                rl_top.setVisibility(View.GONE);
                rl_top_2.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.GONE);
                ll_bottom_2.setVisibility(View.VISIBLE);
                adapter.upDataType(1);
                if (extra_model==2){
                    ll_pdf_2.setVisibility(View.VISIBLE);
                    ll_export_2.setVisibility(View.VISIBLE);
                }else{
                    ll_pdf_2.setVisibility(View.GONE);
                    ll_export_2.setVisibility(View.GONE);
                }
            });
            // Adds or removes the tapped page in picList2 and keeps index and the labels in step.
            // Example: with 3 real pages picList.size() is 4, so the third selection makes
            // picList2.size() equal 3 and flips the button to "cancel select all".
            adapter.setOnItemMultiSelectListener((operation, position, isSelected) -> {
                if (isSelected) {
                    index = index + 1;
                    tv_choice.setText("已选择" + index + "项");
                    picList2.add(picList.get(position));
                    if ((picList.size()-1) == picList2.size()) {
                        tv_all.setText("取消全选");
                        is_select = false;
                    }
                    // Past the limit the tapped item's selection is cleared again on the adapter;
                    // with model 1, a sixth pick makes index 6 and is rejected.
                    if (is_puzzle){
                        if (extra_model==1){
                            if (index>5){
                                adapter.clearItemSelected(position);
                                Tip.show("最多只能选择5张");
                            }
                        }else if (extra_model==2){
                            if (index>9){
                                adapter.clearItemSelected(position);
                                Tip.show("最多只能选择9张");
                            }
                        }
                    }
                } else {
                    index = index - 1;
                    tv_choice.setText("已选择" + index + "项");
                    tv_all.setText("全选");
                    is_select = true;
                    // A position of -1 carries no item, so only the counter and labels change.
                    if (position!=-1){
                        picList2.remove(picList.get(position));
                    }
                }
            });
        } else {
            // Adapter already exists: the list from request() has no placeholder yet, so one is
            // appended before the refresh.
            picList.add(new GetfileslistModel.ListsBean.DataBean());
            adapter.updata(picList);
        }
    }

    /**
     * @desc ${处理九宫格数据1-3}
    * */
    private void puzzleData() {
        // Runs on the worker thread started by ll_puzzle. subscribeOnCurrent makes each thumbnail
        // request run on this thread, so bitmapList is filled in selection order before its size
        // is checked.
        if (picList!=null){
            loadingPopup.show();
            for (GetfileslistModel.ListsBean.DataBean bean : picList2) {
                if (bean!=null){
                    // The "!w200" suffix is appended to the stored path to request a smaller copy
                    // of each picture for stitching.
                    RxHttp.get(bean.getFile_path()+"!w200").subscribeOnCurrent()
                            .asBitmap()
                            .subscribe(bitmap -> {
                                bitmapList.add(bitmap);
                            }, (OnError) error -> {
                                Tip.show(error.getErrorMsg());
                                error.show("图片加载失败,请稍后再试!");
                            });
                }
                // Each picture's recognised rows are joined by "|^" in selection order and uploaded
                // with the stitched image.
                if (stringBuilder.length() > 0) stringBuilder.append("|^");
                stringBuilder.append(bean.getFile_text());
            }
            // If no bitmap loaded, nothing is saved or uploaded, and loadingPopup is dismissed.
            if (bitmapList.size()>0&&bitmapList!=null){
                // PuzzleUtils.combineImage takes an array, so the downloaded list is copied into
                // one of the same size and order.
                Bitmap[] oldPosition = new Bitmap[bitmapList.size()];
                for (int i = 0; i < bitmapList.size(); i++) {
                    oldPosition[i]=bitmapList.get(i);
                }
                // 保存排版的图片到本地
                FileUtils.saveImage(PuzzleUtils.combineImage(oldPosition), ComFilePath.getSaveFile(this, "puzzle"));
                // 上传图片
                postUpload(ComFilePath.getSaveFile(this, "puzzle"),stringBuilder.toString());
            } else {
                loadingPopup.delayDismiss(300);
            }
        }
    }
    /**
     * @desc ${又拍云上传图片}
    * */
    private void postUpload(File file,String res) {
        UpYunHttp.formUpload(file.getPath(), new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                if (isSuccess){
                    try {
                        UpYun upYun = com.alibaba.fastjson.JSON.toJavaObject(JSON.parseObject(result), UpYun.class);
                        saveWords(upYun.getUrl(),res);
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadingPopup.delayDismiss(300);
                    }
                }else {
                    loadingPopup.delayDismiss(300);
                }
            }
        },null);
    }

    /**
     * Saves the uploaded picture and its text as a new record under this folder and document, then
     * opens the recognition screen on the returned id, leaves selection mode, reloads the list and
     * notifies other screens.
     */
    private void saveWords(String path,String content) {
        ComRxObservable.postSaveWords(path,content,folder_id,file_id)
                .to(RxLife.toMain(this))
                .subscribe(data -> {
                    loadingPopup.delayDismiss(300);
                    DistinguishActivity.start(this,folder_id,data.getId(),extra_model);
                    cancel();
                    request();
                    EventBusUtil.sendEvent(new Event<>(4473924, false));
                }, (OnError) error -> {
                    loadingPopup.delayDismiss(300);
                    Tip.show(error.getErrorMsg());
                });
    }


    /**
     * @desc ${选择}
     * */
    @OnClick(R.id.tv_choice)
    void choice(){
        // The adapter only exists after bindData(), which the online path calls through request().
        if (UIHelper.clickDebounce()) return;
        if (!ExceptionHelper.isNetworkConnected(this)) {
            Tip.show(R.string.net_no);
        } else {
            picList2.clear();
            is_puzzle=false;
            adapter.setSelectMode(RecycleEasyAdapter.SelectMode.MULTI_SELECT);
            rl_top.setVisibility(View.GONE);
            rl_top_2.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            ll_bottom_2.setVisibility(View.VISIBLE);
            adapter.upDataType(1);
            tv_all.setVisibility(View.VISIBLE);
            if (extra_model==2){
                ll_pdf_2.setVisibility(View.VISIBLE);
                ll_export_2.setVisibility(View.VISIBLE);
            }else{
                ll_pdf_2.setVisibility(View.GONE);
                ll_export_2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @desc ${全选}
     * */
    @OnClick(R.id.tv_all)
    void all(){
        // Selecting all fills picList2 with every real page but skips the placeholder, found by
        // both ids being 0.
        if (is_select) {
            adapter.selectAll();
            is_select = false;
            tv_all.setText("取消全选");
            tv_choice.setText("已选择" + adapter.getItemCount() + "项");
            // index is taken from adapter.getItemCount(), the same figure shown in the label.
            index=adapter.getItemCount();
            picList2.clear();
            for (GetfileslistModel.ListsBean.DataBean bean : picList) {
                if ((bean.getFile_id()==0)&&(bean.getId()==0)){
                    //过滤掉没有数据的item
                }else{
                    picList2.add(bean);
                }
            }
        } else {
            tv_all.setText("全选");
            adapter.clearSelected();
            is_select = true;
            tv_choice.setText("已选择" + 0 + "项");
            index=0;
            picList2.clear();
        }
    }

    @OnClick(R.id.tv_cancel)
    void tv_cancel(){
        cancel();
    }
    /**
     * Leaves selection mode and restores the normal top and bottom bars. The index is reset to 0,
     * so the next counted selection starts from there.
     */
    private void cancel() {
        index=0;
        adapter.clearSelected();
        picList2.clear();
        adapter.setSelectMode(RecycleEasyAdapter.SelectMode.CLICK);
        rl_top.setVisibility(View.VISIBLE);
        rl_top_2.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.VISIBLE);
        ll_bottom_2.setVisibility(View.GONE);
        ll_bottom_3.setVisibility(View.GONE);
        ll_bottom_4.setVisibility(View.GONE);
        adapter.upDataType(0);
    }

    /**
     * @desc ${pdf}
     * */
    @OnClick(R.id.ll_pdf)
    void ll_pdf(){
        if (!ExceptionHelper.isNetworkConnected(this)) {
            Tip.show(R.string.net_no);
        } else {
            if (UIHelper.clickDebounce()) return;
            Intent intent = new Intent(PicListActivity.this,PdfActivity.class);
            // Passes the whole picList, placeholder included, as a Serializable extra.
            intent.putExtra(EXTRA_DATA_LIST,((Serializable)picList));
            intent.putExtra(EXTRA_TITLE,title);
            startActivity(intent);
        }
    }
    /**
     * @desc ${返回}
     * */
    @OnClick(R.id.ll_back)
    void back(){
        if (UIHelper.clickDebounce()) return;
            finish();
    }
    /**
     * @desc ${复制}
     * */
    @OnClick(R.id.ll_copy)
    void ll_copy(){
        // Copying works on exactly one selected page; moving below accepts any number. The
        // selection is posted as a sticky event so FileListActivity can still read it after it
        // starts and subscribes.
        if (picList2.size()>0&&picList2!=null){
            if (picList2.size()==1){
                Intent intent = new Intent(this,FileListActivity.class);
                intent.putExtra("extra_folder_id",folder_id);
                intent.putExtra("extra_file_id",file_id);
                intent.putExtra("extra_model",extra_model);
                startActivity(intent);
                EventBusUtil.sendStickyEvent(new Event<>(5592405, picList2));
            }else{
                Tip.show("只允许复制一项");
            }
        }else{
            Tip.show(R.string.is_not_choice);
        }
    }
    /**
     * @desc ${移动}
     * */
    @OnClick(R.id.ll_move)
    void ll_move(){
        if (picList2.size()>0&&picList2!=null){
            Intent intent = new Intent(this,FileListActivity.class);
            intent.putExtra("extra_folder_id",folder_id);
            intent.putExtra("extra_file_id",file_id);
            // extra_move set to 1 marks the same target screen as a move instead of a copy.
            intent.putExtra("extra_move",1);
            intent.putExtra("extra_model",extra_model);
            startActivity(intent);
            EventBusUtil.sendStickyEvent(new Event<>(5592405, picList2));
        }else{
            Tip.show(R.string.is_not_choice);
        }
    }
    /**
     * @desc ${删除}
     * */
    @OnClick(R.id.ll_delete)
    void ll_delete(){
        if (!TextUtil.isEmpty(picList2)){
            new XPopup.Builder(this).asConfirm("提示", "是否确定删除？",
                    "取消", "确定",
                    new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // -1 asks del() to delete the whole selection.
                            del(-1);
                        }
                    }, null, false)
                    .show();
        }else{
            Tip.show(R.string.is_not_choice);
        }
    }
    /**
     * Deletes pages on the server: -1 sends the id of every page in picList2, any other value
     * sends only the page at that index of picList2. On success it leaves selection mode, reloads,
     * notifies other screens, then removes each matching local row and lowers the document's
     * stored page count by one per row found.
     */
    private void del(int position) {
        List<Integer>file_list_ids=new ArrayList<>();
        if (position == -1){
            if (!TextUtil.isEmpty(picList2)){
                for (GetfileslistModel.ListsBean.DataBean bean : picList2) {
                    file_list_ids.add(bean.getId());
                }
            }
        }else{
            // The index refers to picList2, so callers must fill picList2 first; case 1005 copies
            // picList into it, where indexes match the grid.
            file_list_ids.add(picList2.get(position).getId());
        }
        RxHttp.postJson("files/deletefolder")
                .add("folder_id", folder_id)
                .add("file_id", file_id)
                .add("file_list_id", file_list_ids)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    cancel();
                    request();
                    EventBusUtil.sendEvent(new Event<>(4473924, false));
                    for (Integer integer : file_list_ids) {
                        FileListBean byId = AppHolder.getMyDatabase().getFileListBeanDao().findById(integer);
                        if (byId != null){
                            AppHolder.getMyDatabase().getFileListBeanDao().deleteBean(byId);
                            FileBean byFileId = AppHolder.getMyDatabase().getFileBeanDao().findByFileId(file_id);
                            if (byFileId != null){
                                byFileId.setCounts(byFileId.getCounts()-1);
                                AppHolder.getMyDatabase().getFileBeanDao().updateBean(byFileId);
                            }
                        }
                    }
                }, (OnError) error->Tip.show(error.getErrorMsg()));
    }

    @Override
    protected void receiveEvent(Event event){
        super.receiveEvent(event);
        // Event codes come from other screens; each case either reloads the list, shares, exports,
        // renames the title or deletes a page.
        switch (event.getCode()) {
            case 2000:
                request();
                break;
            case 1005:
                // The event carries a grid position, so the whole list is copied into picList2 to
                // make that index valid for del().
                picList2.clear();
                picList2.addAll(picList);
                del((Integer) event.getData());
                request();
                EventBusUtil.sendEvent(new Event<>(4473924, false));
                cancel();
                request();
                EventBusUtil.sendEvent(new Event<>(4473924, false));
                request();
                break;
            case 4369:
                ShareUrlModel shareUrlModel = (ShareUrlModel) event.getData();
                // Share type 1 goes to WeChat, 2 to QQ, 3 to SMS and 4 to email; any other type is
                // ignored.
                if (shareUrlModel.getType() == 1){
                    share(SHARE_MEDIA.WEIXIN,shareUrlModel);
                }else if (shareUrlModel.getType() == 2){
                    share(SHARE_MEDIA.QQ,shareUrlModel);
                }else if (shareUrlModel.getType() == 3){
                    share(SHARE_MEDIA.SMS,shareUrlModel);
                }else if (shareUrlModel.getType() == 4){
                    share(SHARE_MEDIA.EMAIL,shareUrlModel);
                }
                break;
            case 13107:
                int type = (int) event.getData();
                if (type==1){//保存图片到本地
                    // Saving downloads each picture, so it runs off the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            savePicPhoto();
                        }
                    }).start();
                }else if (type==2){//打印功能
                    print();
                }else if (type==3){//pdf分享
                    // Without a selection share every real page: the full list is copied and its
                    // last entry, the placeholder, is removed by index.
                    if (!is_choice_share){
                        picList2.clear();
                        picList2.addAll(picList);
                        picList2.remove(picList.size()-1);
                    }
                    pdf(picList2);
                }else if (type==4){//文件分享
                    // File sharing offers a share popup for the first page's URL only.
                    if (picList.size()>0&&picList!=null){
                        ShareUrlModel shareUrlModel1 = new ShareUrlModel();
                        shareUrlModel1.setUrl(picList.get(0).getFile_path());
                        shareUrlModel1.setContent("图片分享");
                        new XPopup.Builder(this)
                                .asCustom(new SharePop2(this,shareUrlModel1))
                                .show();
                    }
                }
                break;
            case 30583:
                // This local title shadows the field, so only the visible label changes, not the
                // title later passed to PdfActivity.
                String title = (String) event.getData();
                tv_title.setText(title);
                break;
            case 6710886:
                cancel();
                request();
                EventBusUtil.sendEvent(new Event<>(4473924, false));
                request();
                break;
        }
    }
    // 分享
    private void share(SHARE_MEDIA shareMedia,ShareUrlModel shareUrlModel) {
        UMWeb web = new UMWeb(shareUrlModel.getUrl());
        web.setTitle("巨牛扫描");//标题
        web.setThumb(new UMImage(this, R.mipmap.icon));  //缩略图
        web.setDescription(shareUrlModel.getContent());//描述
        new ShareAction(this).setPlatform(shareMedia).withMedia(web)
                .setCallback(shareListener).share();
    }
    /**
     * Paths for the PDF share, refilled by each pdf() call and read by the worker thread it
     * starts.
     */
    ArrayList<String>urlList=new ArrayList<>();
    /**
     * Collects the pictures' paths and builds and shares the PDF on a new thread, since
     * share(ArrayList) does the building. With a selection, selection mode is left as soon as the
     * thread starts.
     */
    private void pdf(List<GetfileslistModel.ListsBean.DataBean> list) {
        loadingPopup2.show();
        urlList.clear();
        for (GetfileslistModel.ListsBean.DataBean bean : list) {
            urlList.add(bean.getFile_path());
        }
        if (urlList.size()>0&&urlList!=null){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    share(urlList);
                }
            }).start();
            if (is_choice_share){
                cancel();
            }
        }
    }
    // 打印功能
    private void print() {
        // With no selection every entry except the trailing placeholder is printed: for 4 items,
        // indexes 0 to 2. Otherwise only the selected pages are used, in selection order.
        getLoadingPopupView().show();
        List<String> pdfList=new ArrayList<>();
        if (TextUtil.isEmpty(picList2)){
            for (int i = 0; i < picList.size()-1; i++) {
                pdfList.add(picList.get(i).getFile_path());
            }
        }else{
            for (int i = 0; i <picList2.size(); i++) {
                pdfList.add(picList2.get(i).getFile_path());
            }
        }

        if (is_choice_share){
            cancel();
        }
        // Selection mode is left before the PDF is built, so the page list is fixed in pdfList
        // first.
        BitmapUtils.pathToPdf(getActivity(), pdfList,true,getLoadingPopupView());
    }
    // 分享pdf
    private void share(ArrayList<String> imgPdfList) {
        File file = PdfManager.Pdf(imgPdfList,ComFilePath.getSaveFile(this,"juniu"+System.currentTimeMillis()+".pdf").getAbsolutePath());
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        loadingPopup2.delayDismiss(300);
        ShareIntentUtil.shareOneFile(this, file.getAbsolutePath(),"分享");
    }

    // 保存图片到本地
    private void savePicPhoto() {
        // Runs on the thread started for event 13107; without a selection it copies every real
        // page, as in the PDF case.
        loadingPopup.show();
        if (!is_choice_share){
            picList2.clear();
            picList2.addAll(picList);
            picList2.remove(picList.size()-1);
        }
        for (GetfileslistModel.ListsBean.DataBean bean : picList2) {
            if (bean!=null){
                // subscribeOnCurrent keeps each download and gallery save on this worker thread,
                // one picture after another.
                RxHttp.get(bean.getFile_path()).subscribeOnCurrent()
                        .asBitmap()
                        .subscribe(bitmap -> {
                            FileUtils.saveImageToGallery( bitmap,this);
                        }, (OnError) error -> Tip.show(error.getErrorMsg()));
            }
        }
        // The success toast and leaving selection mode follow a 500 ms dismiss delay.
        loadingPopup.delayDismissWith(500, new Runnable() {
            @Override
            public void run() {
                Tip.show("保存图片成功");
                if (is_choice_share){
                    cancel();
                }
            }
        });
    }

    /**
     * @desc ${重命名文档}
     * */
    @OnClick(R.id.ll_rename_file)
    void ll_rename_file(){
        new XPopup.Builder(this)
                .asInputConfirm("文档重命名","请输入文档名", tv_title.getText().toString(),"",(text) -> {
                    // An empty name is ignored; the label changes only after the server accepts
                    // the new name.
                    if (!TextUtils.isEmpty(text)){
                        request3(text);
                    }
                })
                .show();
    }
    private void request3(String text) {
        RxHttp.postJson("files/renamefiles")
                .add("name", text)
                .add("file_id", file_id)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(data -> {
                    tv_title.setText(text);
                    EventBusUtil.sendEvent(new Event<>(4473924, false));
                }, (OnError) error->Tip.show(error.getErrorMsg()));
    }

    /**
     * @desc ${识别}
     * */
    @OnClick(R.id.ll_look)
    void ll_look(){
        if (UIHelper.clickDebounce()) return;
        Intent intent = new Intent(PicListActivity.this,DistinguishActivity.class);
        intent.putExtra("file_id",file_id);
        intent.putExtra("type",1);
        startActivity(intent);
    }
    /**
     * @desc ${新增}
     * */
    @OnClick(R.id.ll_add)
    void ll_add(){
        if (UIHelper.clickDebounce()) return;
        if (!ExceptionHelper.isNetworkConnected(this)) {
            Tip.show(R.string.net_no);
        } else {
            if (extra_model==1){
                CameraModule1Activity.start(this,folder_id,file_id);
            }else if (extra_model==2){
                CameraModule2Activity.start(this,folder_id,file_id);
            }

        }
    }
    /**
     * @desc ${排版}
     * */
    @OnClick(R.id.ll_puzzle)
    void ll_puzzle(){
        // Model 2 opens single-picture layout for one selected page or multi-picture layout for
        // several, and leaves selection mode even when nothing was selected.
        if (extra_model==2){
            if (!TextUtil.isEmpty(picList2)){
                if (picList2.size()==1){
                    MouldSingleActivity.start(this,picList2.get(0).getFile_path(),folder_id,file_id);
                }else{
                    MouldMultipleActivity.startListModel(this, picList2,folder_id,file_id);
                }
            }
            cancel();
        }else{
            // Model 1 resets the stitching buffers before puzzleData() refills them on a worker
            // thread.
            if (!TextUtil.isEmpty(picList2)){
                bitmapList.clear();
                stringBuilder.setLength(0);
                if (extra_model==1){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            puzzleData();
                        }
                    }).start();
                }
            }else{
                Tip.show("至少选择2项");
            }
        }

    }
    /**
     * @desc ${拼图/排版：型号1拼图，型号2排版}
     * */
    @OnClick(R.id.ll_puzzle2)
    void ll_puzzle2(){
        // Enters puzzle selection mode with select-all hidden. Model 1 shows the stitching bar;
        // model 2 with a single real page (size 2 with the placeholder) opens single-picture
        // layout directly and leaves selection again.
        if (!ExceptionHelper.isNetworkConnected(this)) {
            Tip.show(R.string.net_no);
        } else {
            is_puzzle=true;
            tv_all.setVisibility(View.GONE);
            adapter.setSelectMode(RecycleEasyAdapter.SelectMode.MULTI_SELECT);
            rl_top.setVisibility(View.GONE);
            rl_top_2.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            adapter.upDataType(1);
            picList2.clear();
            if (extra_model==1){
                ll_bottom_3.setVisibility(View.VISIBLE);
            }else{
                if (picList.size()==2){
                    MouldSingleActivity.start(this,picList.get(0).getFile_path(),folder_id,file_id);
                    cancel();
                }else{
                    is_puzzle=true;
                    tv_all.setVisibility(View.GONE);
                    adapter.setSelectMode(RecycleEasyAdapter.SelectMode.MULTI_SELECT);
                    rl_top.setVisibility(View.GONE);
                    rl_top_2.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.GONE);
                    ll_bottom_3.setVisibility(View.VISIBLE);
                    adapter.upDataType(1);
                }
            }


        }
    }
    /**
     * @desc ${编辑-型号2}
     * */
    @OnClick(R.id.ll_edit)
    void ll_edit(){
        if (!TextUtil.isEmpty(picList2)){
            // Editing, layout, PDF and export from a selection accept 1 to 9 pictures; size below
            // 10 is the upper bound.
            if (picList2.size()<10){
                BrowsePhotoActivity.start(getActivity(),picList2,0,folder_id,file_id);
                cancel();
            }else{
                Tip.show("最多选择9张图片");
            }
        }else{
            Tip.show("至少选择1张图片");
        }
    }
    /**
     * @desc ${排版-型号2}
     * */
    @OnClick(R.id.ll_typesetting)
    void ll_typesetting(){
        if (!TextUtil.isEmpty(picList2)){
            if (picList2.size()<10){
                if (picList2.size()==1){
                    MouldSingleActivity.start(this,picList2.get(0).getFile_path(),folder_id,file_id);
                }else{
                    MouldMultipleActivity.startListModel(this, picList2,folder_id,file_id);
                }
                cancel();
            }else{
                Tip.show("最多选择9张图片");
            }
        }else{
            Tip.show("至少选择1张图片");
        }
    }
    /**
     * @desc ${pdf导出-型号2}
     * */
    @OnClick(R.id.ll_pdf_2)
    void ll_pdf_2(){
        if (!ExceptionHelper.isNetworkConnected(this)) {
            Tip.show(R.string.net_no);
        } else {
            if (!TextUtil.isEmpty(picList2)){
                if (picList2.size()<10){
                    Intent intent = new Intent(PicListActivity.this,PdfActivity.class);
                    intent.putExtra(EXTRA_DATA_LIST,((Serializable)picList2));
                    intent.putExtra(EXTRA_TITLE,title);
                    startActivity(intent);
                    cancel();
                }else{
                    Tip.show("最多选择9张图片");
                }
            }else{
                Tip.show("至少选择1张图片");
            }

        }

    }

    /**
     * @desc ${导出-型号2}
     * */
    @OnClick(R.id.ll_export_2)
    void ll_export_2(){
        if (!ExceptionHelper.isNetworkConnected(this)) {
            Tip.show(R.string.net_no);
        } else {
            // Set before the checks, so the share and save handlers then act on the selection and
            // leave selection mode when done.
            is_choice_share=true;
            if (!TextUtil.isEmpty(picList2)){
                if (picList2.size()<10){
                    ArrayList<String> list = new ArrayList<>();
                    for (GetfileslistModel.ListsBean.DataBean bean : picList2) {
                        list.add(bean.getFile_path());
                    }
                    new XPopup.Builder(this)
                            .asCustom(new ExportPop(this,picList2.size()+1,2,list))
                            .show();
                }else{
                    Tip.show("最多选择9张图片");
                }
            }else{
                Tip.show("至少选择1张图片");
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can deliver the outcome to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_list;
    }

}
