/*
 * Shows the finished document for one file and offers follow-up actions on its pages. initData
 * reads file_id and folder_id from the intent, and request loads the page list from
 * files/getfileslist into picList and getfileslistModel, which every handler then reads. The title
 * view and first image come from that reply. Most actions go through EventBus: popups post codes
 * that receiveEvent routes to delete, save, PDF export and share paths. Reload codes run request
 * again, including codes this class posts itself after a rename or delete. Handlers that read
 * getfileslistModel return early while no reply has arrived yet.
 */
package com.hc.juniu.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.camera.activity.CameraModule2Activity;
import com.hc.juniu.common.ComActivityLaunchTask;
import com.hc.juniu.common.ComFilePath;
import com.hc.juniu.custom.PdfManager;
import com.hc.juniu.entity.GetfileslistModel;
import com.hc.juniu.entity.ShareUrlModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.BitmapUtils;
import com.hc.juniu.tool.FileUtils;
import com.hc.juniu.tool.ShareIntentUtil;
import com.hc.juniu.tuning.activity.BrowsePhotoActivity;
import com.hc.juniu.xpopup.ExportPop;
import com.hc.juniu.xpopup.SharePop2;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.leaf.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.rxjava.rxlife.RxLife;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 完成页
 */
public class CompleteActivity extends BaseActivity {
    /**
     * Cleared and refilled on every successful list reply; it stays empty until then, so the
     * export and share paths that check its size do nothing before the first load.
     */
    private List<GetfileslistModel.ListsBean.DataBean> picList = new ArrayList<>();
    public static String EXTRA_FOLDER_ID = "folder_id";
    public static String EXTRA_FILE_ID = "file_id";
    /**
     * Both ids default to 0 when the starting intent lacks the extras.
     */
    private int folder_id, file_id;
    private String title;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * loadingPopup covers list loads and picture saving, and loadingPopup2 covers PDF generation
     * for sharing.
     */
    private LoadingPopupView loadingPopup, loadingPopup2;
    private GetfileslistModel getfileslistModel;
    /**
     * Filled by pdf and then read on a background thread by share(ArrayList); it is cleared at the
     * start of each pdf call.
     */
    ArrayList<String> urlList = new ArrayList<>();

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    public static void start(Activity activity, int folder_id, int file_id) {
        Intent intent = new Intent(activity, CompleteActivity.class);
        intent.putExtra(EXTRA_FOLDER_ID, folder_id);
        intent.putExtra(EXTRA_FILE_ID, file_id);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        loadingPopup = new XPopup.Builder(this).asLoading("加载中...");
        loadingPopup2 = new XPopup.Builder(this).asLoading( "pdf文件生成中...");
        file_id = getIntent().getIntExtra(EXTRA_FILE_ID, 0);
        folder_id = getIntent().getIntExtra(EXTRA_FOLDER_ID, 0);
        request();
    }

    /**
     * The page list is swapped into picList before getfileslistModel is replaced. On an empty list
     * finish() only schedules closing, so bindData still runs for that reply.
     */
    private void request() {
        RxHttp.postForm("files/getfileslist")
                .add("file_id", file_id)
                .asResponse(GetfileslistModel.class)
                .doOnSubscribe(disposable -> loadingPopup.show())
                .doFinally(() -> loadingPopup.delayDismiss(300))
                .to(RxLife.toMain(this))
                .subscribe(getfileslistModel -> {
                    picList.clear();
                    picList.addAll(getfileslistModel.getLists().getData());
                    this.getfileslistModel = getfileslistModel;
                    if (TextUtil.isEmpty(getfileslistModel.getLists().getData())) {
                        finish();
                    }
                    bindData(getfileslistModel);
                }, (OnError) CompleteActivity::onRequestError);
    }

    static void onRequestError(ErrorInfo info) throws Exception {
        Tip.show(info.getErrorMsg());
    }

    /**
     * The title field keeps the server's file name, which later serves as the rename prefill and
     * the PDF screen title.
     */
    private void bindData(GetfileslistModel getfileslistModel) {
        if (getfileslistModel != null) {
            title = getfileslistModel.getFile_name();
            tv_title.setText(title);
            Glide.with(this).load(getfileslistModel.getFirst_file_path()).into(iv_photo);
        }
    }

    @OnClick(R.id.tv_complete)
    void tv_complete() {
        // PhotoLiteracyActivity is started with extra_model 2 only when ComActivityLaunchTask
        // reports it inactive; this screen closes in both cases.
        if (!ComActivityLaunchTask.isActive(PhotoLiteracyActivity.class)) {
            Intent intent = new Intent(getActivity(), PhotoLiteracyActivity.class);
            intent.putExtra("extra_model", 2);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 文档重命名
     */
    @OnClick(R.id.tv_title)
    void tv_title() {
        // The dialog starts with the current title, and an empty entry sends no rename request.
        new XPopup.Builder(this)
                .asInputConfirm("文档重命名", "请输入文档名", title, "", new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        if (!TextUtils.isEmpty(text)) {
                            request3(text);
                        }
                    }
                }).show();
    }

    /**
     * On success the new name is shown and two events go out: 30583 with the name, and 4473924
     * with false, a code that receiveEvent here also answers by reloading the list.
     */
    private void request3(String title) {
        RxHttp
                .postJson("files/renamefiles")
                .add("name", title)
                .add("file_id", file_id)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    tv_title.setText(title);
                    EventBusUtil.sendEvent(new Event(30583, title));
                    EventBusUtil.sendEvent(new Event(4473924, false));
                }, (OnError) CompleteActivity::onRequest3Error);
    }

    static void onRequest3Error(ErrorInfo info) throws Exception {
        Tip.show(info.getErrorMsg());
    }

    @OnClick(R.id.ll_continue_add)
    void ll_continue_add() {
        CameraModule2Activity.start(this, folder_id, file_id);
    }

    /**
     * 导出
     */
    @OnClick(R.id.ll_export)
    void ll_export() {
        // Page paths are passed in list order; with no pages loaded, the export popup is not
        // opened.
        if (picList != null && picList.size() > 0) {
            ArrayList<String> imagPathList = new ArrayList<>();
            for (GetfileslistModel.ListsBean.DataBean dataBean : picList) {
                imagPathList.add(dataBean.getFile_path());
            }
            new XPopup.Builder(this)
                    .asCustom(new ExportPop(this, picList.size() + 1, 1, imagPathList))
                    .show();
        }
    }

    /**
     * 查看PDF
     */
    @OnClick(R.id.ll_pdf_look)
    void ll_pdf_look() {
        if (getfileslistModel == null) return;
        Intent intent = new Intent(this, PdfActivity.class);
        // getfileslistModel stays null until the first reply, so a tap before the list loads
        // is ignored above.
        intent.putExtra("extra_data_list", (Serializable) getfileslistModel.getLists().getData());
        intent.putExtra("extra_file_id", file_id);
        intent.putExtra("extra_title", title);
        startActivity(intent);
    }

    /**
     * 打印
     */
    @OnClick(R.id.ll_printing)
    void ll_printing() {
        // Print reads the pages from getfileslistModel and hands the shared loading popup to
        // BitmapUtils.pathToPdf along with the path list.
        if (getfileslistModel == null) return;
        List<String> smartimagPath = new ArrayList<>();
        for (int i = 0; i < getfileslistModel.getLists().getData().size(); i++) {
            String path = getfileslistModel.getLists().getData().get(i).getFile_path();
            smartimagPath.add(path);
        }
        getLoadingPopupView().show();
        BitmapUtils.pathToPdf(getActivity(), smartimagPath, true, getLoadingPopupView());
    }

    /**
     * 打开图片浏览页
     */
    @OnClick(R.id.ll_change_pint)
    void ll_change_pint() {
        if (getfileslistModel == null) return;
        // Page browsing always opens at index 0 and carries both ids so later edits apply to this
        // file.
        BrowsePhotoActivity.start(this, getfileslistModel.getLists().getData(), 0, folder_id, file_id);
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 1005:
                // Code 1005 carries the index of a page to delete. Event 4473924 is posted right
                // away, before the server answers, and del posts it again on success.
                del((int) event.getData());
                EventBusUtil.sendEvent(new Event(4473924, false));
                break;
            case 8738:
                int type = (int) event.getData();
                // Saving runs on a new thread because savePicPhoto downloads every page one after
                // another.
                if (type == 1) {//保存图片
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            savePicPhoto();
                        }
                    }).start();
                } else if (type == 2) {//导出pdf
                    // The PDF export uses picList, while printing uses getfileslistModel; both
                    // hold the same pages after a reload.
                    getLoadingPopupView().show();
                    List<String> smartimagPath = new ArrayList<>();
                    for (int i = 0; i < picList.size(); i++) {
                        String path = picList.get(i).getFile_path();
                        smartimagPath.add(path);
                    }
                    BitmapUtils.pathToPdf(getActivity(), smartimagPath, true, getLoadingPopupView());
                } else if (type == 3) {//生成pdf并分享
                    pdf(picList);
                } else if (type == 4) {//分享
                    // Only the first page's URL is shared, and nothing happens when the list is
                    // empty.
                    if (picList != null && picList.size() > 0) {
                        ShareUrlModel shareUrlModel = new ShareUrlModel();
                        shareUrlModel.setUrl(picList.get(0).getFile_path());
                        shareUrlModel.setContent("图片分享");
                        new XPopup.Builder(this)
                                .asCustom(new SharePop2(this, shareUrlModel))
                                .show();
                    }
                }
                break;
            case 4369:
                // Share types 1 to 4 select WeChat, QQ, SMS and email in turn; any other type is
                // ignored.
                ShareUrlModel shareUrlModel = (ShareUrlModel) event.getData();
                if (shareUrlModel.getType() == 1) {
                    share(SHARE_MEDIA.WEIXIN, shareUrlModel);
                } else if (shareUrlModel.getType() == 2) {
                    share(SHARE_MEDIA.QQ, shareUrlModel);
                } else if (shareUrlModel.getType() == 3) {
                    share(SHARE_MEDIA.SMS, shareUrlModel);
                } else if (shareUrlModel.getType() == 4) {
                    share(SHARE_MEDIA.EMAIL, shareUrlModel);
                }
                break;
            case 2000:
            // Both codes reload the page list from the server.
            case 4473924:
                request();
                break;
        }
    }

    /**
     * position indexes the currently loaded page list, and its page id is sent as a one-element
     * file_list_id list together with both ids.
     */
    private void del(int position) {
        List<Integer> idsList = new ArrayList<>();
        idsList.add(getfileslistModel.getLists().getData().get(position).getId());
        RxHttp
                .postJson("files/deletefolder")
                .add("folder_id", folder_id)
                .add("file_id", file_id)
                .add("file_list_id", idsList)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    request();
                    EventBusUtil.sendEvent(new Event(4473924, false));
                }, (OnError) CompleteActivity::onDelError);
    }

    static void onDelError(ErrorInfo info) throws Exception {
        Tip.show(info.getErrorMsg());
    }

    /**
     * The background thread starts only when at least one path was collected.
     */
    private void pdf(List<GetfileslistModel.ListsBean.DataBean> data) {
        loadingPopup2.show();
        urlList.clear();
        for (GetfileslistModel.ListsBean.DataBean dataBean : data) {
            urlList.add(dataBean.getFile_path());
        }
        if (urlList != null && urlList.size() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    share(urlList);
                }
            }).start();
        }
    }

    /**
     * The PDF is written into the ComFilePath save directory under a name of "juniu" plus the
     * current time in milliseconds. createNewFile leaves an existing file untouched, and an
     * IOException is only printed, so sharing still goes ahead.
     */
    private void share(ArrayList<String> urlList) {
        File file = PdfManager.Pdf(urlList, ComFilePath.getSaveFile(this, "juniu" + System.currentTimeMillis() + ".pdf").getAbsolutePath());
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        loadingPopup2.delayDismiss(300);
        ShareIntentUtil.shareOneFile(this, file.getAbsolutePath(), "分享");
    }

    /**
     * Each share sends a web link with a fixed title, the app icon as thumbnail and the model's
     * content as description; the outcome reaches shareListener as a toast.
     */
    private void share(SHARE_MEDIA share_media, ShareUrlModel shareUrlModel) {
        UMWeb web = new UMWeb(shareUrlModel.getUrl());
        web.setTitle("巨牛扫描");//标题
        web.setThumb(new UMImage(this, R.mipmap.icon));  //缩略图
        web.setDescription(shareUrlModel.getContent());//描述
        new ShareAction(this)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Runs on the thread started for save type 1. subscribeOnCurrent keeps each download on this
     * thread, so pages are fetched and saved in order. The success toast follows the loop, and
     * each failed page shows its own error toast.
     */
    private void savePicPhoto() {
        if (picList != null) {
            loadingPopup.show();
            for (GetfileslistModel.ListsBean.DataBean dataBean : picList) {
                if (dataBean != null) {
                    RxHttp
                            .get(dataBean.getFile_path())
                            .subscribeOnCurrent()
                            .asBitmap()
                            .subscribe(bitmap -> {
                                FileUtils.saveImageToGallery(bitmap, this);
                            }, (OnError) CompleteActivity::onSavePicError);
                }
            }
            loadingPopup.delayDismissWith(500, new Runnable() {
                @Override
                public void run() {
                    Tip.show("保存图片成功");
                }
            });
        }
    }

    static void onSavePicError(ErrorInfo info) throws Exception {
        Tip.show(info.getErrorMsg());
    }

    /**
     * 分享回调
     **/
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Tip.show("成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Tip.show("失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Tip.show("取消了");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs these results to finish a share that opened another app and to call
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
