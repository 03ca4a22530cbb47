/*
 * Camera screen with three shooting modes picked from a sliding tab bar: ID document (0), single
 * shot (1) and multiple shots (2), held in mIndexType. Pictures come either from the shutter
 * through mCallback or from the EasyPhotos album in startAlbum. Captured bytes are saved on a
 * computation thread, and in ID mode they are cropped to the on-screen frame. The result is then
 * handled on the main thread according to the mode: ID captures collect in a CameraExtraModel for
 * MouldIDActivity, single shots go straight to EditPhotoActivity, and multiple shots build up in
 * mPhotoList, capped at MAX_TAKE_PHOTO. Back, close and event-bus codes 2000 and 1005 change or
 * end this state.
 */
package com.hc.juniu.camera.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hc.juniu.R;
import com.hc.juniu.base.BaseGoogleCameraActivity;
import com.hc.juniu.camera.appview.CameraFrameAppView;
import com.hc.juniu.camera.appview.CameraIDModeAppView;
import com.hc.juniu.camera.appview.CameraSampleAppView;
import com.hc.juniu.camera.model.extra.CameraExtraModel;
import com.hc.juniu.camera.sliding.SlidingTabAdapter;
import com.hc.juniu.camera.sliding.SlidingTabView;
import com.hc.juniu.camera.type.CameraIDModeEnum;
import com.hc.juniu.common.ComActivityLaunchTask;
import com.hc.juniu.common.ComFilePath;
import com.hc.juniu.easyphotos.GlideEngine;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.Tip;
import com.hc.juniu.mould.activity.MouldIDActivity;
import com.hc.juniu.tool.BitmapUtils;
import com.hc.juniu.tool.FileUtils;
import com.hc.juniu.tool.UIHelper;
import com.hc.juniu.tuning.activity.EditPhotoActivity;
import com.hc.mylibrary.easynavigation.view.cameraview.CameraImpl;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraModule2Activity extends BaseGoogleCameraActivity {

    /**
     * Intent extra keys; initParams reads both back with a default of 0.
     */
    private static String EXTRA_FILE_ID = "file_id";
    private static String EXTRA_FOLDER_ID = "folder_id";

    /**
     * 最大拍照数
     */
    private static final int MAX_TAKE_PHOTO = 9;

    /**
     * Passes 0 for both ids, the same value initParams falls back to when an extra is missing.
     */
    public static void start(Activity activity) {
        start(activity, 0, 0);
    }

    public static void start(Activity activity, int folderId, int fileId) {
        // Only the camera permission is checked here. When it is missing, the camera and storage
        // groups are requested together; the activity starts from the grant callback, and a denial
        // shows a tip instead.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(activity, CameraModule2Activity.class);
            intent.putExtra(EXTRA_FOLDER_ID, folderId);
            intent.putExtra(EXTRA_FILE_ID, fileId);
            activity.startActivity(intent);
        } else {
            AndPermission.with(activity).runtime().permission(Permission.Group.CAMERA, Permission.Group.STORAGE).onGranted(permissions -> {
                Intent intent = new Intent(activity, CameraModule2Activity.class);
                intent.putExtra(EXTRA_FOLDER_ID, folderId);
                intent.putExtra(EXTRA_FILE_ID, fileId);
                activity.startActivity(intent);
            }).onDenied(permissions -> Tip.show(activity.getString(R.string.camera_text_1))).start();
        }
    }


    @BindView(R.id.ll_close)
    View ll_close;
    @BindView(R.id.ll_album)
    View ll_album;
    @BindView(R.id.iv_camera_pic)
    ImageView iv_camera_pic;
    @BindView(R.id.take_photo_button)
    ImageView take_photo_button;
    @BindView(R.id.magic_indicator)
    SlidingTabView magic_indicator;
    @BindView(R.id.view_id_mode)
    CameraIDModeAppView view_id_mode;
    @BindView(R.id.view_id_mode_sample)
    CameraSampleAppView view_id_mode_sample;
    @BindView(R.id.view_frame)
    CameraFrameAppView view_frame;
    @BindView(R.id.ll_back)
    View ll_back;
    @BindView(R.id.tv_select_text)
    TextView tv_select_text;
    @BindView(R.id.iv_photo_list)
    ImageView iv_photo_list;
    @BindView(R.id.fl_photo_list)
    View ll_photo_list;
    @BindView(R.id.tv_number)
    TextView tv_number;

    /**
     * 0证件模式
     * 1单张拍摄
     * 2多张拍摄
     */
    private int mIndexType;

    /**
     * Collects ID-mode captures. getExtra creates it lazily and finishIdAll drops it, so each ID
     * session starts with an empty model.
     */
    private CameraExtraModel mExtra;
    /**
     * 文件夹id
     */
    private int mFolderId;
    /**
     * 文件id
     */
    private int mFileId;

    /**
     * Never returns null, so callers can add paths without checking.
     */
    private CameraExtraModel getExtra() {
        if (mExtra == null) {
            mExtra = new CameraExtraModel();
        }
        return mExtra;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_google_camera_module_2;
    }

    @Override
    protected void initData() {
        // super.initData runs first, and the flash is set after the listeners are in place.
        super.initData();
        initParams();
        initIndicator();
        initListener();
        //关闭闪光灯
        camera_view.setFlash(0);
    }

    private void initParams() {
        mFolderId = getIntent().getIntExtra(EXTRA_FOLDER_ID, 0);
        mFileId = getIntent().getIntExtra(EXTRA_FILE_ID, 0);
    }

    private void setTakeAndAlbumEnable(boolean isEnable) {
        take_photo_button.setEnabled(isEnable);
        setAlbumEnable(isEnable);
    }

    private void setAlbumEnable(boolean isEnable) {
        ll_album.setEnabled(isEnable);
        iv_camera_pic.setSelected(isEnable);
    }

    private void initListener() {
        setTakeAndAlbumEnable(true);

        //拍照模式选中监听器
        view_id_mode.setOnSelectedCallBack(cidme -> {
            view_id_mode_sample.setVisibility(View.VISIBLE);
            view_id_mode_sample.setData(cidme);
        });
        //证件模式拍摄按钮监听器
        view_id_mode_sample.setCallBack(() -> CameraModule2Activity.this.clickMake());
        //拍照
        camera_view.addCallback(mCallback);
    }

    /**
     * 初始化指示器
     */
    private void initIndicator() {
        //标题文字内容
        List<String> list = new ArrayList<>();
        // Tab order matches the mIndexType values 0, 1 and 2.
        list.add(getString(R.string.text_document_shooting));
        list.add(getString(R.string.text_single_shooting));
        list.add(getString(R.string.text_multiple_shooting));
        //初始化一个指示器的适配器
        SlidingTabAdapter adapter = new SlidingTabAdapter() {
            @Override
            protected boolean onClickBefore() {
                // Same test as onScrollStart below: true only in multiple mode with at least one
                // kept photo. The non-short-circuit & evaluates both sides but gives the same
                // result as &&.
                return mIndexType == 2 & mPhotoList.size() > 0;
            }

            @Override
            public void onSelectedView(View view, int position) {
                TextView indicator = view.findViewById(R.id.tv_indicator);
                //判断
                if (position == 0) {
                    view_id_mode.setVisibility(View.VISIBLE);
                    view_id_mode_sample.setVisibility(View.VISIBLE);
                    setTakeAndAlbumEnable(false);
                } else {
                    view_id_mode.setVisibility(View.GONE);
                    view_id_mode_sample.setVisibility(View.GONE);
                    setTakeAndAlbumEnable(true);
                }

                indicator.setTextColor(getResources().getColor(R.color.main_color));
                indicator.setTextSize(15);
                // mIndexType follows the selected tab, so every mode branch in this class changes
                // with it.
                mIndexType = position;
            }

            @Override
            public void onNormalView(View view, int position) {
                TextView indicator = view.findViewById(R.id.tv_indicator);
                // Only the normal state sets the label text; the selected state changes only its
                // colour and size.
                indicator.setText(list.get(position));
                indicator.setTextColor(getResources().getColor(R.color.black_3));
                indicator.setTextSize(12);
            }

            @Override
            protected int getLayoutID() {
                return R.layout.item_indicator;
            }

        };
        magic_indicator.setListener(new SlidingTabView.OnSlidingScrollListener() {
            @Override
            public void onScrollStart() {
                // Checked each time a scroll begins: while multiple-shot photos are kept the tab
                // bar cannot scroll, otherwise scrolling is re-enabled.
                if (mIndexType == 2 & mPhotoList.size() > 0) {
                    magic_indicator.setEnableScroll(false);
                } else {
                    magic_indicator.setEnableScroll(true);
                }
            }

            @Override
            public void onScrollEnd() {

            }
        });
        // The adapter is attached before its data is set, and the screen opens on tab 0, the ID
        // mode.
        magic_indicator.setAdapter(adapter);
        adapter.setData(list);
        adapter.setSelected(0);
    }

    /**
     * 关闭页面
     */
    @OnClick(R.id.ll_close)
    void clickClose() {
        // Close, the back view and the system back key all go through onBack.
        onBack();
    }

    /**
     * 返回操作
     */
    @OnClick(R.id.ll_back)
    void clickBack() {
        onBack();
    }

    /**
     * 点击相册
     */
    @OnClick(R.id.ll_album)
    void clickAlbum() {
        startAlbum();
    }

    /**
     * 拍照
     */
    @OnClick(R.id.take_photo_button)
    void clickTakePhotoButton() {
        // With 9 photos already kept in multiple mode, a tip is built from two strings around the
        // number 9 and no picture is taken.
        if (mIndexType == 2 && MAX_TAKE_PHOTO == mPhotoList.size()) {
            Tip.show(getString(R.string.camera_text_8) + MAX_TAKE_PHOTO + getString(R.string.camera_text_9));
            return;
        }
        // The shutter is disabled until the capture result or the error handler turns it back on,
        // so one tap yields one capture; a closed camera ignores the tap.
        if (camera_view.isCameraOpened()) {
            take_photo_button.setEnabled(false);
            camera_view.takePicture();
        }
    }

    /**
     * Multiple-mode photo paths in the order taken, at most MAX_TAKE_PHOTO.
     */
    private ArrayList<String> mPhotoList = new ArrayList<>();

    /**
     * Multiple-mode photos taken while EditPhotoActivity is active, held for the next tap on the
     * thumbnail.
     */
    private ArrayList<String> mContinuePhotos = new ArrayList<>();

    /**
     * 打开编辑页
     */
    @OnClick(R.id.fl_photo_list)
    void clickPhotoList() {
        // If the editor is already active, only the photos taken since are passed, and the queue
        // is then cleared; otherwise the whole list is sent.
        if (ComActivityLaunchTask.isActive(EditPhotoActivity.class)) {
            UIHelper.startEditPhotoActivity(this, mContinuePhotos, mFolderId, mFileId);
            mContinuePhotos.clear();
        } else {
            UIHelper.startEditPhotoActivity(this, mPhotoList, mFolderId, mFileId);
        }
    }

    private void startAlbum() {
        //创建相册
        AlbumBuilder builder = EasyPhotos.createAlbum(this, false, GlideEngine.getInstance());
        //隐藏拼图和清空菜单
        builder.setPuzzleMenu(false).setCleanMenu(false);
        //设置fileProvider
        builder.setFileProviderAuthority("com.hc.juniu.fileprovider");
        // In ID mode the album opens only once a type has been confirmed and the frame is showing;
        // otherwise the tap does nothing.
        if (mIndexType == 0) {
            if (view_frame.getVisibility() == View.VISIBLE) {
                // 证件扫描
                if (CameraIDModeEnum.ID_CARD == view_id_mode.getSelectedModel().getType()) {
                    // An ID card allows two pictures, one for each side; every other ID type takes
                    // one.
                    builder.setPictureCount(2).start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            ArrayList<String> paths = new ArrayList<>();
                            for (Photo p : photos) {
                                paths.add(p.path);
                            }
                            CameraExtraModel extraModel = new CameraExtraModel();
                            extraModel.setIdModeEnum(view_id_mode.getSelectedModel().getType());
                            // Album pictures are not cropped, so the same paths fill both the
                            // working list and the originals.
                            extraModel.getList().addAll(paths);
                            extraModel.getOriginal().addAll(paths);
                            //证件模式
                            MouldIDActivity.start(getActivity(), extraModel, mFolderId, mFileId);
                            // Resets the screen to type selection so the next ID session starts
                            // fresh.
                            finishIdAll();
                        }
                    });
                } else {
                    //单面模式
                    builder.setPictureCount(1).start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            ArrayList<String> paths = new ArrayList<>();
                            for (Photo p : photos) {
                                paths.add(p.path);
                            }
                            CameraExtraModel extraModel = new CameraExtraModel();
                            extraModel.setIdModeEnum(view_id_mode.getSelectedModel().getType());
                            extraModel.getList().addAll(paths);
                            extraModel.getOriginal().addAll(paths);
                            //证件模式
                            MouldIDActivity.start(getActivity(), extraModel, mFolderId, mFileId);
                            finishIdAll();
                        }
                    });
                }
            }
        } else if (mIndexType == 1) {
            //单张模式
            builder.setPictureCount(1).start(new SelectCallback() {
                @Override
                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                    ArrayList<String> paths = new ArrayList<>();
                    for (Photo p : photos) {
                        paths.add(p.path);
                    }
                    // Single mode sends the picked photo straight to the editor without keeping
                    // it.
                    UIHelper.startEditPhotoActivity(CameraModule2Activity.this, paths, mFolderId, mFileId);
                }
            });
        } else if (mIndexType == 2) {
            //多张模式
            builder.setPictureCount(MAX_TAKE_PHOTO - mPhotoList.size()).start(new SelectCallback() {
                @Override
                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                    // Picked photos are appended, the album button gives way to the thumbnail and
                    // count, the last path is shown, and the whole list goes to the editor.
                    for (Photo p : photos) {
                        mPhotoList.add(p.path);
                    }
                    ll_photo_list.setVisibility(View.VISIBLE);
                    ll_album.setVisibility(View.GONE);
                    tv_number.setText(String.valueOf(mPhotoList.size()));
                    Glide.with(getBaseContext()).load(mPhotoList.get(mPhotoList.size() - 1)).into(iv_photo_list);
                    UIHelper.startEditPhotoActivity(getActivity(), mPhotoList, mFolderId, mFileId);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * 返回触发
     */
    private void onBack() {
        // In ID mode with the frame showing, back returns to type selection if nothing has been
        // captured; otherwise it asks before discarding. The return keeps the screen open either
        // way. Without the frame, the screen is on type selection and finishes.
        if (mIndexType == 0) {
            if (view_frame.getVisibility() == View.VISIBLE) {
                if (getExtra().getList().size() <= 0) {
                    finishIDView();
                } else {
                    // 证件模式关闭提示
                    new XPopup.Builder(this).asConfirm(getString(R.string.text_tip), getString(R.string.camera_text_6), getString(R.string.text_cancel), getString(R.string.camera_text_7), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finishIdAll();
                        }
                    }, null, false).show();
                }
                return;
            }
            //关闭页面
            finish();
        } else if (mIndexType == 1) {
            //关闭页面
            finish();
        } else if (mIndexType == 2) {
            // With kept photos, back asks first; confirming clears both lists, restores the album
            // button and sends event 2001, but the screen stays open. With none, it finishes.
            if (mPhotoList.size() > 0) {
                new XPopup.Builder(this).asConfirm(getString(R.string.text_tip), getString(R.string.camera_text_6), getString(R.string.text_cancel), getString(R.string.camera_text_7), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ll_photo_list.setVisibility(View.GONE);
                        ll_album.setVisibility(View.VISIBLE);
                        mPhotoList.clear();
                        mContinuePhotos.clear();
                        EventBusUtil.sendEvent(new Event<>(2001));
                    }
                }, null, false).show();
            } else {
                //关闭页面
                finish();
            }
        }
    }

    /**
     * 还原界面
     */
    private void finishIDView() {
        // Shows the type-selection views and hides the frame views, disabling shutter and album
        // until a type is confirmed again.
        setMake2(View.VISIBLE);
        setMake1(View.GONE);
        setTakeAndAlbumEnable(false);
    }

    /**
     * 还原界面
     */
    private void finishIdAll() {
        // The views are reset and a new extra is made for the next capture (the one just handed
        // on keeps its paths), so ID mode starts over from type selection.
        finishIDView();
        mExtra = null;
    }

    /**
     * 设置可见性
     */
    private void setMake1(int state) {
        // Views of the capture-frame stage; setMake2 below holds the type-selection stage, and the
        // two are always toggled opposite to each other.
        view_frame.setVisibility(state);
        ll_back.setVisibility(state);
        tv_select_text.setVisibility(state);
    }

    /**
     * 设置可见性
     */
    private void setMake2(int state) {
        view_id_mode.setVisibility(state);
        view_id_mode_sample.setVisibility(state);
        ll_close.setVisibility(state);
        magic_indicator.setVisibility(state);
    }

    /**
     * Enters the capture-frame stage for the selected ID type and enables shutter and album.
     */
    private void clickMake() {
        setMake1(View.VISIBLE);
        setMake2(View.GONE);
        view_frame.setData(view_id_mode.getSelectedModel().getType());
        setTakeAndAlbumEnable(true);
    }

    private CameraImpl.Callback mCallback = new CameraImpl.Callback() {

        @Override
        public void onPictureTaken(CameraImpl camera, byte[] data) {
            // In multiple mode the shutter comes back at once, so the next shot can start while
            // this one is still being saved.
            super.onPictureTaken(camera, data);
            if (mIndexType == 2) {
                take_photo_button.setEnabled(true);
            }


            // Saving and cropping run on a computation thread; the resulting path is handled on
            // the main thread.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) {
                    // 设置文件为图片
                    File file = ComFilePath.getSaveFile(getActivity());
                    // Each capture is written to a fresh file from getSaveFile.
                    FileUtils.saveByteToFile(data, file);
                    String path = file.getPath();
                    // 判断证件模式
                    if (mIndexType == 0) {
                        // The uncropped path is recorded as an original before any cropping.
                        getExtra().getOriginal().add(path);
                        // 加载bitmap
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        // 调整旋转角度
                        bitmap = BitmapUtils.rotatingImageView(BitmapUtils.readPictureDegree(path), bitmap);

                        // 获取原图尺寸
                        float desWidth = (float) bitmap.getWidth();
                        float desHeight = (float) bitmap.getHeight();
                        // 获取view尺寸
                        float srcWidth = (float) camera_view.getWidth();
                        float srcHeight = (float) camera_view.getHeight();
                        float frameWidth = (float) view_frame.getWidth();
                        float frameHeight = (float) view_frame.getHeight();

                        // 获取位置
                        float x = (float) view_frame.getFrameView().getLeft();
                        float x1 = (float) view_frame.getFrameView().getRight();
                        //获取框的上下边界
                        float y = (float) view_frame.getFrameView().getTop();
                        float y1 = view_frame.getFrameView().getBottom();

                        // 计算
                        int bitX = (int) (x / srcWidth * desWidth);
                        int bitY = (int) (y / srcHeight * desHeight);
                        // 图宽度计算
                        int bitW = (int) (desWidth / srcWidth * (x1 - x));
                        int bitH = (int) (desHeight / srcHeight * (y1 - y));

                        // 裁剪
                        bitmap = Bitmap.createBitmap(bitmap, bitX, bitY, bitW, bitH);

                        CameraIDModeEnum cidme= view_id_mode.getSelectedModel().getType();
                        // Bank cards and ID cards get a further 270-degree turn; other ID types
                        // keep the cropped orientation.
                        if (CameraIDModeEnum.BANK_CARD == cidme || CameraIDModeEnum.ID_CARD == cidme) {
                            // 银行卡、身份证调整
                            bitmap = BitmapUtils.rotatingImageView(270, bitmap);
                        }

                        // 重新保存图片
                        File file1 = ComFilePath.getSaveFile(getActivity());
                        FileUtils.saveImage(bitmap, file1);
                        emitter.onNext(file1.getPath());
                    } else {
                        // Other modes pass on the uncropped saved path.
                        emitter.onNext(path);
                    }
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String path) {
                    // 判断证件模式
                    if (mIndexType == 0) {
                        // 获取额外对象
                        CameraExtraModel extraModel = getExtra();
                        // The cropped path joins the model's list, whose size decides the next
                        // step.
                        extraModel.addPath(path);
                        //记录证件模式选择
                        CameraIDModeEnum cidme= view_id_mode.getSelectedModel().getType();
                        extraModel.setIdModeEnum(cidme);

                        // 身份证已拍一面，继续拍另一面
                        if (cidme == CameraIDModeEnum.ID_CARD && extraModel.getList().size() == 1) {
                            view_frame.setIDCard(1);
                            setAlbumEnable(false);
                            take_photo_button.setEnabled(true);
                        } else {
                            MouldIDActivity.start(getActivity(), extraModel, mFolderId, mFileId);
                            finishIdAll();
                        }
                        return;
                    }

                    //单张模式
                    if (mIndexType == 1) {
                        // Single mode sends a one-item list to the editor and re-enables the
                        // shutter.
                        ArrayList<String> list = new ArrayList<>();
                        list.add(path);
                        UIHelper.startEditPhotoActivity(CameraModule2Activity.this, list, mFolderId, mFileId);
                        take_photo_button.setEnabled(true);
                    }

                    //多张模式
                    if (mIndexType == 2) {
                        ll_photo_list.setVisibility(View.VISIBLE);
                        ll_album.setVisibility(View.GONE);

                        // The thumbnail shows the newest shot and the count is updated; if the
                        // editor is open, the path is also queued for clickPhotoList.
                        Glide.with(getBaseContext()).load(path).into(iv_photo_list);
                        mPhotoList.add(path);
                        tv_number.setText(String.valueOf(mPhotoList.size()));

                        if (ComActivityLaunchTask.isActive(EditPhotoActivity.class)) {
                            mContinuePhotos.add(path);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // Any failure while saving or cropping re-enables the shutter so the user can
                    // try again.
                    take_photo_button.setEnabled(true);
                }
            });
        }
    };


    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);

        // Code 2000 finishes the screen; code 1005 removes a kept photo by index.
        if (event.getCode() == 2000) {
            // 关闭拍照
            finish();
            return;
        }

        if (event.getCode() == 1005) {
            eventRemove(event);
        }
    }

    /**
     * Ignores missing, non-Integer or too-large indexes: with 3 photos, index 3 is above 2 and is
     * dropped.
     */
    private void eventRemove(Event event) {
        Object obj = event.getData();
        if (obj == null) {
            return;
        }
        if (!(obj instanceof Integer)) {
            return;
        }
        // 如果大于长度
        int index = (int) obj;
        if (index > mPhotoList.size() - 1) {
            return;
        }
        //移除指定内容
        mPhotoList.remove(index);
        // The count is updated even when the list becomes empty; the thumbnail then keeps its last
        // image.
        tv_number.setText(String.valueOf(mPhotoList.size()));
        // 列表已空时没有可显示的图片
        if (mPhotoList.isEmpty()) {
            return;
        }
        // 获取最终索引
        String path = mPhotoList.get(mPhotoList.size() - 1);
        // 图片加载
        Glide.with(getBaseContext()).load(path).into(iv_photo_list);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts in to the event bus, which is how receiveEvent gets codes 2000 and 1005.
        return true;
    }
}
