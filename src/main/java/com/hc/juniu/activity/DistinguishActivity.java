/*
 * Shows a scanned file's page images in a banner, with the recognized text of the selected page
 * listed below as separate segments. Pages come from the local database when offline, or from the
 * server otherwise: a single page when type is 0, the whole file's list when it is not. bindData
 * then fills the banner and the list. Each page's text is stored as segments joined by "|^";
 * edited segments arrive as event 7829367 and are queued in fileModifyModelList, which request7
 * uploads before closing. The toolbar actions (copy, translate, listen, re-recognize, share and
 * export) each work on wordList, and most first flatten it into sb through getString.
 */
package com.hc.juniu.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.ocr.sdk.exception.OCRError;
import com.bumptech.glide.Glide;
import com.hc.juniu.R;
import com.hc.juniu.adapter.DistinguishAdapter;
import com.hc.juniu.adapter.DistinguishListAdapter;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.common.ComActivityLaunchTask;
import com.hc.juniu.entity.FileListModel;
import com.hc.juniu.entity.FileModifyModel;
import com.hc.juniu.entity.FileNameModel;
import com.hc.juniu.entity.GetfileslistModel;
import com.hc.juniu.entity.GettransModel;
import com.hc.juniu.entity.ShareUrlModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.AppHolder;
import com.hc.juniu.http.ExceptionHelper;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.juniu.recognize.JuniuResult;
import com.hc.juniu.recognize.RecognizeService;
import com.hc.juniu.tool.UIHelper;
import com.hc.juniu.xpopup.PreservationPop;
import com.hc.juniu.xpopup.SharePop;
import com.hc.juniu.xpopup.SharePop3;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.leaf.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.dorraro.entity.FileListBean;
import com.rxjava.rxlife.RxLife;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import rxhttp.wrapper.param.RxHttp;

public class DistinguishActivity extends BaseActivity {
    /**
     * Intent extra keys read back in initData; EXTRA_FROM_POSTION holds the zero-based index of
     * the page to show first.
     */
    public static final String EXTRA_FILE_ID = "file_id";
    public static String EXTRA_FOLDER_ID = "folder_id";
    public static String EXTRA_FROM_POSTION = "extra_from_postion";

    /**
     * Always sends type 0, so initData fetches only the one page by file id, and the back button
     * closes without asking about edits; no start position is passed, so the first page is shown.
     */
    public static void start(Activity from, int folder_id, int file_id, int model) {
        Intent intent = new Intent(from, DistinguishActivity.class);
        intent.putExtra(EXTRA_FOLDER_ID, folder_id);
        intent.putExtra(EXTRA_FILE_ID, file_id);
        intent.putExtra("extra_model", model);
        intent.putExtra("type", 0);
        from.startActivity(intent);
    }

    public static final String EXTRA_TYPE = "type";



    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_banner)
    LinearLayout ll_banner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_arr)
    ImageView iv_arr;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_preservation)
    TextView tv_preservation;

    /**
     * All four are read from the intent in initData and default to 0 when the extra is missing;
     * extra_from_postion indexes picList.
     */
    private int file_id,folder_id, extra_model,extra_from_postion;
    private MediaPlayer mediaPlayer;
    private String currentText;
    private ClipboardManager mClipboardManager;
    /**
     * Index into picList of the page the banner currently shows; edits, re-recognition and the
     * page title all use it.
     */
    private int mPostion;

    private LoadingPopupView loadingPopup;
    /**
     * Pages of the file, replaced wholesale by each load path before bindData runs.
     */
    private List<GetfileslistModel.ListsBean.DataBean> picList = new ArrayList<>();
    /**
     * True while the banner is visible; ll_arr_top flips it together with the arrow icon.
     */
    private boolean is_open = true;
    /**
     * Text segments of the current page; the list adapter is built over this same list object, so
     * clearing or filling it changes what the adapter holds.
     */
    List<String> wordList = new ArrayList<>();
    /**
     * Reused buffer that getString rebuilds from wordList before every copy, translate or export.
     */
    StringBuffer sb = new StringBuffer();
    private String url;
    private List<FileNameModel> titleList = new ArrayList<>();
    private List<FileListModel.FilesBean> titles_2 = new ArrayList<>();
    /**
     * Pending text edits, at most one per page id, uploaded by request7.
     */
    private List<FileModifyModel> fileModifyModelList = new ArrayList<>();
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distinguish;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        // Shown and dismissed around the request and request3 loads.
        loadingPopup = new XPopup.Builder(this)
                .asLoading("加载中...");
        file_id = getIntent().getIntExtra(EXTRA_FILE_ID, 0);
        folder_id = getIntent().getIntExtra(EXTRA_FOLDER_ID, 0);
        extra_model = getIntent().getIntExtra("extra_model", 0);
        extra_from_postion = getIntent().getIntExtra(EXTRA_FROM_POSTION, 0);
        mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The player starts itself as soon as preparation finishes, so request2 only has to call
        // prepareAsync.
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        // Offline path: reads every cached row and keeps those whose file_id matches; bindData
        // runs only when the database returned any rows at all, and if none match, picList stays
        // empty and bindData draws nothing.
        if (!ExceptionHelper.isNetworkConnected(this)) {
            List<FileListBean> listBeans = AppHolder.getMyDatabase().getFileListBeanDao().getAll();
            picList.clear();
            if (!TextUtil.isEmpty(listBeans)) {
                for (FileListBean l : listBeans) {
                    if (l.getFile_id()==file_id){
                        GetfileslistModel.ListsBean.DataBean d = new GetfileslistModel.ListsBean.DataBean(l.getId(),l.getFile_id(),l.getUser_id(),l.getFile_list_name(),l.getFile_path()
                                ,l.getFile_text_status(),l.getFile_text(),l.getPicture_path(),l.getPosition(),l.getEncrypt_status(),l.getRevoked(),l.getCreated_at(),l.getUpdated_at());
                        picList.add(d);
                    }
                }
                bindData();
            }
        } else {
            // Online path: type 0 loads one page through request3, any other type loads the whole
            // page list through request.
            if (type == 0) {
                request3();
            } else {
                request();
            }
        }
    }
    @OnClick(R.id.iv_back)
    void iv_back() {
        // With type 0 the screen closes at once, even if edits are pending.
        if (type == 0) {
            finish();
        } else {
            // Pending edits trigger a prompt: confirming uploads them through request7, which
            // closes the screen on success; cancelling closes it and drops the edits.
            if (fileModifyModelList.size() > 0 && fileModifyModelList != null) {
                new XPopup.Builder(this).asConfirm("提示", "是否保存已修改内容", "取消",
                        "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                request7();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                finish();
                            }
                        }, false)
                        .show();
            } else {
                finish();
            }

        }


    }

    /**
     * Uploads every queued edit as one JSON array of id and file_text pairs. On success it posts
     * three events and closes; on failure it shows the error and stays open, so the queue is kept.
     */
    private void request7() {
        RxHttp.postForm("files/updatefilelist")
                .add("ids", JSON.toJSONString(fileModifyModelList))
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    Tip.show("修改成功！");
                    EventBusUtil.sendEvent(new Event<>(4473924, false));
                    EventBusUtil.sendEvent(new Event<>(89478485));
                    EventBusUtil.sendEvent(new Event<>(2000));
                    finish();
                }, (OnError) info -> Tip.show(info.getErrorMsg()));
    }

    /**
     * The response is a single page, so picList ends up holding exactly one entry.
     */
    private void request3() {
        RxHttp.postForm("files/getfiledetail")
                .add("id", file_id)
                .asResponse(GetfileslistModel.ListsBean.DataBean.class)
                .doOnSubscribe(e -> loadingPopup.show())
                .doFinally(() -> loadingPopup.delayDismiss(300))
                .to(RxLife.toMain(this))
                .subscribe(dataBean -> {
                    picList.clear();
                    picList.add(dataBean);
                    bindData();
                }, (OnError) info -> Tip.show(info.getErrorMsg()));
    }

    /**
     * Replaces picList with the data list nested in the response's lists.
     */
    private void request() {
        RxHttp.postForm("files/getfileslist")
                .add("file_id", file_id)
                .asResponse(GetfileslistModel.class)
                .doOnSubscribe(e -> loadingPopup.show())
                .doFinally(() -> loadingPopup.delayDismiss(300))
                .to(RxLife.toMain(this))
                .subscribe(getfileslistModel -> {
                    picList.clear();
                    picList.addAll(getfileslistModel.getLists().getData());
                    bindData();
                }, (OnError) info -> Tip.show(info.getErrorMsg()));
    }
    /**
     * Loads the folders of the current module, then opens the folder picker with those folders and
     * titles_2, which holds the file being saved.
     */
    private void request4() {
        RxHttp.postForm("files/folderlist")
                .add("module_id",extra_model)
                .asResponseList(FileNameModel.class)
                .to(RxLife.toMain(this))
                .subscribe(fileNameModels -> {
                    titleList.clear();
                    titleList.addAll(fileNameModels);
                    new XPopup.Builder(this)
                            .moveUpToKeyboard(false)
                            .enableDrag(false)
                            .asCustom(new PreservationPop(this,titleList,titles_2,folder_id,extra_model))
                            .show();
                }, (OnError) info -> Tip.show(info.getErrorMsg()));
    }
    /**
     * Sends the current page's raw text, with its "|^" separators, to be translated from an
     * auto-detected language to English, and plays the returned speech URL.
     */
    private void request2() {
        RxHttp.postForm("files/gettrans")
                .add("content", currentText)
                .add("lang_from", "auto")
                .add("lang_to", "en")
                .asResponse(GettransModel.class)
                .to(RxLife.toMain(this))
                .subscribe(gettransModel -> {
                    url = gettransModel.getSpeakUrl();
                    // reset must come before setDataSource, because a player that has already
                    // played cannot take a new source. The audio is prepared in the background
                    // and starts when it is ready.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(url);
                    mediaPlayer.prepareAsync();
                }, (OnError) info -> Tip.show(info.getErrorMsg()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback halts when the screen leaves the foreground; the player itself is released only
        // in onDestroy.
        mediaPlayer.stop();
    }

    private void bindData() {
        // Does nothing when no page was loaded.
        if (picList != null && picList.size() > 0) {
            banner.addBannerLifecycleObserver(this)//添加观察者
                    .setStartPosition(extra_from_postion+1)
                    .setAdapter(new DistinguishAdapter(picList, this))
                    .isAutoLoop(false)
                    .start();
            mPostion = extra_from_postion;
            currentText = picList.get(mPostion).getFile_text();
            // Both characters are escaped because split takes a regex, so the text breaks on the
            // literal "|^": "a|^b" gives ["a", "b"], and text without a separator gives one
            // segment.
            String[] split = currentText.split("\\|\\^");
            for (int i = 0; i < split.length; i++) {
                wordList.add(split[i]);
            }
            // The title is one-based: index 0 of 3 pages shows "1/3".
            tv_title.setText(extra_from_postion+1 + "/" + picList.size());

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            DistinguishListAdapter distinguishListAdapter = new DistinguishListAdapter(wordList, this);
            recyclerView.setAdapter(distinguishListAdapter);

            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Every page change refills wordList from the newly selected page and sets a
                    // fresh adapter, so the list always shows the visible page's stored text,
                    // including any edits already written into picList.
                    mPostion = position;
                    tv_title.setText(position + 1 + "/" + picList.size());

                    wordList.clear();
                    currentText = picList.get(position).getFile_text();
                    String[] split = currentText.split("\\|\\^");
                    for (int i = 0; i < split.length; i++) {
                        wordList.add(split[i]);
                    }
                    DistinguishListAdapter distinguishListAdapter = new DistinguishListAdapter(wordList, DistinguishActivity.this);
                    recyclerView.setAdapter(distinguishListAdapter);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        banner.destroy();
        mediaPlayer.release();
        // Nulled after release so the released player is not reused.
        mediaPlayer = null;
    }

    @OnClick(R.id.tv_preservation)
    void tv_preservation() {
        // Repeated taps within the debounce window are ignored.
        if (UIHelper.clickDebounce()){return;}
        // With no folder id, the file is first placed into a folder through the picker that
        // request4 opens.
        if (folder_id==0){
            // With no page there is no file to file into a folder.
            if (picList.isEmpty()) {
                return;
            }
            FileListModel.FilesBean filesBean = new FileListModel.FilesBean();
            // The file id is taken from the first page only; titles_2 is reset so it holds this
            // single entry.
            filesBean.setFile_id(picList.get(0).getFile_id());
            titles_2.clear();
            titles_2.add(filesBean);
            request4();
        }else {
            // With a folder id, pending edits prompt a save as on back; without edits, the same
            // three events that follow a successful upload are posted before closing.
            if (fileModifyModelList.size() > 0 && fileModifyModelList != null) {
                new XPopup.Builder(this).asConfirm("提示", "是否保存已修改内容", "取消",
                        "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                request7();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                finish();
                            }
                        }, false)

                        .show();
            } else {
                EventBusUtil.sendEvent(new Event<>(4473924, false));
                EventBusUtil.sendEvent(new Event<>(89478485));
                EventBusUtil.sendEvent(new Event<>(2000));
                finish();
            }
        }


    }

    @OnClick(R.id.ll_arr_top)
    void ll_arr_top() {
        // Hiding the banner leaves the whole screen to the text list; the arrow icon shows which
        // way the next tap goes.
        if (is_open) {
            banner.setVisibility(View.GONE);
            is_open = false;
            iv_arr.setImageResource(R.drawable.ic_arr_bot);
        } else {
            banner.setVisibility(View.VISIBLE);
            is_open = true;
            iv_arr.setImageResource(R.drawable.ic_arr_top);
        }
    }
    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            // Share request: status true means the URL is an exported file and is sent as a web
            // card through share; status false means the URL field carries plain text and is sent
            // as text. Types 1 to 4 map to WeChat, QQ, SMS and email; any other type does nothing.
            case 21845:
                ShareUrlModel shareUrlModel = (ShareUrlModel) event.getData();
                if (shareUrlModel.isStatus()){
                    if (shareUrlModel.getType()==1) {
                        share(SHARE_MEDIA.WEIXIN, shareUrlModel);
                    } else if (shareUrlModel.getType()==2){
                        share(SHARE_MEDIA.QQ, shareUrlModel);
                    } else if (shareUrlModel.getType()==3){
                        share(SHARE_MEDIA.SMS, shareUrlModel);
                    } else if (shareUrlModel.getType()==4){
                        share(SHARE_MEDIA.EMAIL, shareUrlModel);
                    }
                }else {
                    if (shareUrlModel.getType()==1) {
                        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withText(shareUrlModel.getUrl())
                                .setCallback(shareListener)
                                .share();
                    }else if (shareUrlModel.getType()==2){
                        // Plain text for QQ goes through a system send intent instead of the share
                        // SDK.
                        shareQQ(this, shareUrlModel.getUrl());
                    }else if (shareUrlModel.getType()==3){
                        new ShareAction(this).setPlatform(SHARE_MEDIA.SMS)
                                .withText(shareUrlModel.getUrl())
                                .setCallback(shareListener)
                                .share();
                    }else if (shareUrlModel.getType()==4){
                        new ShareAction(this).setPlatform(SHARE_MEDIA.EMAIL)
                                .withText(shareUrlModel.getUrl())
                                .setCallback(shareListener)
                                .share();
                    }
                }


                break;
            case 89478485:
                // The other activity is opened only if it is not already running, and this screen
                // closes either way.
                if (!ComActivityLaunchTask.isActive(PhotoLiteracyActivity.class)) {             //判断是否已经启动
                    Intent intent = new Intent(getActivity(), PhotoLiteracyActivity.class);
                    intent.putExtra("extra_model", 1);
                    startActivity(intent);
                }
                finish();
                break;
            // Edited segments for the page at mPostion, which is the page currently shown. They
            // are joined back with "|^", so ["a", "b"] becomes "a|^b", and written into the page
            // only when they differ from what is already recorded.
            case 7829367:
                List<String> list = (List<String>) event.getData();
                GetfileslistModel.ListsBean.DataBean dataBean = picList.get(mPostion);
                String str = list.stream().map(String::valueOf).collect(Collectors.joining("|^"));
                FileModifyModel fileModifyModel = new FileModifyModel();
                fileModifyModel.setId(dataBean.getId());
                fileModifyModel.setFile_text(str);
                // Once edits exist, a change is checked against the queued entry for this page id,
                // not against the page text.
                if (fileModifyModelList.size() > 0 && fileModifyModelList != null) {
                    // Replace an existing change for this page, or record a new one
                    FileModifyModel existing = null;
                    for (FileModifyModel f : fileModifyModelList) {
                        if (f.getId() == fileModifyModel.getId()) {
                            existing = f;
                            break;
                        }
                    }
                    if (existing == null) {
                        fileModifyModelList.add(fileModifyModel);
                        dataBean.setFile_text(str);
                    } else if (!existing.getFile_text().equals(fileModifyModel.getFile_text())) {
                        fileModifyModelList.remove(existing);
                        fileModifyModelList.add(fileModifyModel);
                        dataBean.setFile_text(str);
                    }

                } else {
                    // First edit overall: it is queued only if it differs from the page's stored
                    // text, so an unchanged save adds nothing.
                    if (!dataBean.getFile_text().equals(str)) {
                        fileModifyModelList.add(fileModifyModel);
                        dataBean.setFile_text(str);
                    }
                }


                break;

            // Export choice: 1 exports a Word file and 2 a text file through the server, while 3
            // shares the joined text directly. Each path first rebuilds sb from the current
            // segments.
            case 125269879:
                int data = (int) event.getData();
                if (data == 1) {
                    getString();
                    request5();
                } else if (data == 2) {
                    getString();
                    request6();
                } else if (data == 3) {
                    getString();
                    ShareUrlModel shareUrlModel1 = new ShareUrlModel();
                    shareUrlModel1.setStatus(false);
                    shareUrlModel1.setContent("文字分享");
                    shareUrlModel1.setUrl(sb.toString());
                    new XPopup.Builder(this)
                            .asCustom(new SharePop3(this, shareUrlModel1))
                            .show();
                }
        }
    }

    /**
     * Wraps the URL in a web card with a fixed title, the app icon as thumbnail and the model's
     * content as description; the result is reported through shareListener.
     */
    private void share(SHARE_MEDIA sm, ShareUrlModel shareUrlModel) {
        UMWeb web = new UMWeb(shareUrlModel.getUrl());
        web.setTitle("巨牛扫描");//标题
        web.setThumb(new UMImage(this, R.mipmap.icon));  //缩略图
        web.setDescription(shareUrlModel.getContent());//描述
        new ShareAction(this).setPlatform(sm)
                .withMedia(web)
                .setCallback(shareListener)
                .share();

    }


    /**
     * Targets QQ's activity explicitly inside a chooser; if starting the chooser throws, the same
     * intent is started directly.
     */
    private void shareQQ(Context context,String url) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);// 设置分享行为
        share_intent.putExtra(Intent.EXTRA_TEXT, url);// 添加分享内容
        share_intent.setType("text/plain");// 分享发送的数据类型
        try {
            share_intent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
            Intent chooser = Intent.createChooser(share_intent, "选择分享途径");
            if (null == chooser) {
                return;
            }
            context.startActivity(chooser);
        }catch (Exception ex){
            context.startActivity(share_intent);
        }
    }

    /**
     * The file name is a fixed prefix plus whole seconds since the epoch, so 12345678 ms gives the
     * suffix 12345. Marking the result with status true makes the share popup send it as a link.
     */
    private void request5() {
        RxHttp.postForm("files/exportword")
                .add("content", sb.toString())
                .add("name", "巨牛扫描" + System.currentTimeMillis() / 1000)
                .asResponse(ShareUrlModel.class)
                .to(RxLife.toMain(this))
                .subscribe(shareUrlModel -> {
                    shareUrlModel.setStatus(true);
                    shareUrlModel.setContent("word文件分享");
                    new XPopup.Builder(this)
                            .asCustom(new SharePop3(this, shareUrlModel))
                            .show();

                }, (OnError) info -> Tip.show(info.getErrorMsg()));
    }

    private void request6() {
        RxHttp.postForm("files/exporttxt")
                .add("content", sb.toString())
                .add("name", "巨牛扫描" + System.currentTimeMillis() / 1000)
                .asResponse(ShareUrlModel.class)
                .to(RxLife.toMain(this))
                .subscribe(shareUrlModel1 -> {
                    shareUrlModel1.setStatus(true);
                    shareUrlModel1.setContent("txt文件分享");
                    new XPopup.Builder(this)
                            .asCustom(new SharePop3(this, shareUrlModel1))
                            .show();
                }, (OnError) info -> Tip.show(info.getErrorMsg()));
    }

    /**
     * Hands the newline-joined text of the current page to the translation screen.
     */
    @OnClick(R.id.ll_translate)
    void ll_translate() {
        if (!ExceptionHelper.isNetworkConnected(this)) {
            Tip.show(R.string.net_no);
            return;
        }
        getString();
        Intent intent = new Intent(this, TranslateActivity.class);
        intent.putExtra("extra_string", sb.toString());
        startActivity(intent);
    }

    /**
     * Empties sb and appends each segment followed by a newline: ["a", "b"] gives "a\nb\n", and an
     * empty list gives an empty buffer.
     */
    private void getString() {
        sb.delete(0, sb.length());
        for (String s : wordList) {
            sb.append(s + "\n");
        }
    }

    /**
     * Copies only when there is text, after the same network check the other actions use.
     */
    @OnClick(R.id.ll_copy)
    void ll_copy() {
        if (!ExceptionHelper.isNetworkConnected(this)) {
            Tip.show(R.string.net_no);
            return;
        }
        getString();
        if (sb.length() > 0) {
            //创建剪贴数据集
            ClipData clipData = ClipData.newPlainText("copy str", sb.toString());
            // 将ClipData内容放到系统剪贴板里。
            mClipboardManager.setPrimaryClip(clipData);
            Tip.show("复制成功");

        }

    }

    @OnClick(R.id.ll_listen)
    void ll_listen() {
        if (!ExceptionHelper.isNetworkConnected(this)) {
            Tip.show(R.string.net_no);
            return;
        }
        // A second tap during playback only shows a notice; otherwise a new speech URL is fetched,
        // and request2 resets the player before loading it.
        if (mediaPlayer.isPlaying()) {
            Tip.show("语音正在播放中...");
        } else {
            request2();
        }
    }

    /**
     * Re-runs text recognition on the current page's image. Glide's submit().get() blocks until
     * the file is on disk, which is why the download runs on a new thread.
     */
    @OnClick(R.id.ll_return_look)
    void ll_return_look() {
        if (!ExceptionHelper.isNetworkConnected(this)) {
            Tip.show(R.string.net_no);
            return;
        }
        getIdentifyDialog().show();
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    filepath = Glide.with(getApplicationContext())
                            .asFile()
                            .load(picList.get(mPostion).getFile_path())
                            .submit()
                            .get();
                    getData();
                } catch (ExecutionException | InterruptedException e) {
                    // A failed download closes the identify dialog and says so.
                    e.printStackTrace();
                    // The dialog has to be dismissed on the UI thread because this code runs on
                    // the worker thread.
                    runOnUiThread(() -> getIdentifyDialog().dismiss());
                    Tip.show("图片加载失败,请稍后再试!");
                }
            }
        }).start();
    }

    /**
     * Written by the download thread in ll_return_look and read by getData right after.
     */
    private File filepath;

    /**
     * Runs accurate OCR on the downloaded image. An error only closes the dialog, and empty output
     * shows a notice and keeps the old text. Otherwise the segments replace wordList, the list is
     * redrawn, and event 7829367 is posted so the new text is queued as an edit of the page at
     * mPostion.
     */
    private void getData() {
        RecognizeService.recAccurateBasic(this, filepath.getPath(),
                new JuniuResult() {
                    @Override
                    public void onError(OCRError error) {
                        getIdentifyDialog().dismiss();
                    }

                    @Override
                    protected void onWordsRes(String words) {
                        getIdentifyDialog().dismiss();
                        if (TextUtils.isEmpty(words)) {
                            Tip.show(getString(R.string.crop_module_1_text_1));
                            return;
                        }
                        String[] split = words.split("\\|\\^");
                        wordList.clear();
                        for (int i = 0; i < split.length; i++) {
                            wordList.add(split[i]);
                        }
                        DistinguishListAdapter distinguishListAdapter = new DistinguishListAdapter(wordList, DistinguishActivity.this);
                        recyclerView.setAdapter(distinguishListAdapter);

                        EventBusUtil.sendEvent(new Event<>(7829367, wordList));
                    }
                });
    }

    @OnClick(R.id.ll_share)
    void ll_share() {
        if (!ExceptionHelper.isNetworkConnected(this)) {
            Tip.show(R.string.net_no);
            return;
        }
        // Opens the share popup that lets the user pick a share option.
        new XPopup.Builder(this)
                .asCustom(new SharePop(this))
                .show();
    }

    /**
     * Reports the share SDK's outcome to the user; starting a share shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Tip.show("分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Tip.show("分享失败了");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Tip.show("分享取消了");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives results from the other apps only when they are forwarded here, so
        // shareListener depends on this call.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
