/*
 * Runs a camera screen with two top-level modes, picked on indicator_main and stored in
 * mModuleType as 0 or 1. Inside mode 1 there are three shooting sub-modes, picked on
 * magic_indicator and stored in mIndexType as 0, 1 or 2. Both a shot from camera_view and a pick
 * from the EasyPhotos album are routed by these two fields. Mode 0 goes to cropping, sub-mode 0
 * collects frame crops into a CameraExtraModel for MouldIDActivity, sub-mode 1 opens the editor
 * with one photo, and sub-mode 2 builds up mPhotoList. Saving and cropping run on an RxJava
 * computation thread, with results handled on the main thread. onBack unwinds this state in
 * reverse, and EventBus codes can finish the screen or drop a collected photo.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hc.juniu.R;
import com.hc.juniu.base.BaseGoogleCameraActivity;
import com.hc.juniu.camera.appview.CameraFrameAppView;
import com.hc.juniu.camera.appview.CameraIDModeAppView;
import com.hc.juniu.camera.appview.CameraMainTabAppView;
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
import com.hc.juniu.crop.activity.CropModule1Activity;
import com.hc.juniu.mould.activity.MouldIDActivity;
import com.hc.juniu.tool.BitmapUtils;
import com.hc.juniu.tool.DensityUtil;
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

public class CameraMainActivity extends BaseGoogleCameraActivity {
    /**
     * Cap on photos in continuous sub-mode (mModuleType 1, mIndexType 2). The shutter refuses more
     * shots once mPhotoList reaches it, and the album picker is given only the remaining count.
     */
    private static final int MAX_TAKE_PHOTO = 9;
    /**
     * Opens the screen at once when CAMERA is already granted. Otherwise it asks AndPermission for
     * the camera and storage groups, starts only on grant, and shows a tip on denial. The direct
     * path checks CAMERA alone, while the request asks for both groups.
     */
    public static void start(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(new Intent(activity, CameraMainActivity.class));
        } else {
            AndPermission.with(activity)
                    .runtime()
                    .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                    .onGranted(permissions -> {
                        activity.startActivity(new Intent(activity, CameraMainActivity.class));
                    })
                    .onDenied(permissions -> Tip.show(activity.getString(R.string.camera_text_1)))
                    .start();
        }

    }

    @BindView(R.id.v_content)
    View v_content;
    @BindView(R.id.indicator_main)
    SlidingTabView indicator_main;
    @BindView(R.id.magic_indicator)
    SlidingTabView magic_indicator;
    @BindView(R.id.view_id_mode)
    CameraIDModeAppView view_id_mode;
    @BindView(R.id.view_id_mode_sample)
    CameraSampleAppView view_id_mode_sample;
    @BindView(R.id.view_tab)
    CameraMainTabAppView view_tab;
    @BindView(R.id.view_frame)
    CameraFrameAppView view_frame;
    @BindView(R.id.tv_select_text)
    TextView tv_select_text;
    @BindView(R.id.iv_camera_pic)
    ImageView iv_camera_pic;
    @BindView(R.id.take_photo_button)
    ImageView take_photo_button;
    @BindView(R.id.ll_close)
    View ll_close;
    @BindView(R.id.ll_back)
    View ll_back;
    @BindView(R.id.ll_album)
    View ll_album;
    /**
     * Bound to the fl_photo_list container, though the field name differs. It holds the newest
     * continuous-mode thumbnail and count, and it takes ll_album's place once photos exist.
     */
    @BindView(R.id.fl_photo_list)
    View ll_photo_list;
    @BindView(R.id.iv_photo_list)
    ImageView iv_photo_list;
    @BindView(R.id.tv_number)
    TextView tv_number;
    /**
     * Top-level mode, written only by initMainIndicator's selection callback. 0 sends each image
     * to CropModule1Activity, and 1 enables the shooting sub-modes.
     */
    private int mModuleType;
    /**
     * Sub-mode index set by magic_indicator's selection callback; it is read only when mModuleType
     * is 1. 0 is framed ID capture, 1 is a single shot to the editor, and 2 is continuous
     * shooting.
     */
    private int mIndexType;
    /**
     * Created on demand by getExtra(). It gathers cropped and original paths across the shots of
     * one ID capture, and finishIdAll clears its paths.
     */
    private CameraExtraModel mExtra;
    /**
     * Every path collected in continuous sub-mode, from both shots and album picks. Its size
     * drives the counter text, the MAX_TAKE_PHOTO limit and the scroll lock on magic_indicator.
     */
    private ArrayList<String> mPhotoList = new ArrayList<>();
    /**
     * Paths shot while an EditPhotoActivity is active. They are handed over and cleared on the
     * next thumbnail tap, so only shots taken since then are sent.
     */
    private ArrayList<String> mContinuePhotos = new ArrayList<>();
    /**
     * Pixel heights measured by showTabPosition after layout; they are zero until that posted task
     * runs.
     */
    int cameraHeight;
    int contentHeight;

    /**
     * Creates the model on first use so callers never get null. Later resets go through clearPath
     * instead of replacing the object.
     */
    private CameraExtraModel getExtra() {
        if (mExtra == null) {
            mExtra = new CameraExtraModel();
        }
        return mExtra;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_google_camera_main;
    }

    @Override
    protected void initData() {
        // initListener sets the shutter and album state from mModuleType as it stands at this
        // point; after that, the main indicator's selection callback toggles them as tabs change.
        super.initData();
        initMainIndicator();
        initIndicator();
        initListener();
        camera_view.setFlash(0);
        showTabPosition();
    }

    /**
     * Posting to camera_view delays the measurement until the views are laid out, so both heights
     * are real values. If the preview is taller than v_content, view_tab is pinned to the parent
     * bottom with a bottom margin. Otherwise it is aligned to the preview's bottom edge. Example:
     * a preview of 1800 px inside 1600 px of content takes the first branch.
     */
    public void showTabPosition() {
        camera_view.post(new Runnable() {
            @Override
            public void run() {
                contentHeight = DensityUtil.getViewHeight2(v_content);
                cameraHeight = DensityUtil.getViewHeight2(camera_view);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_tab.getLayoutParams();
                        //相机的长和宽
                        if (cameraHeight > contentHeight) {
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.camera_view);
                            // The margin size comes from the com_title_height_2 dimension and is
                            // applied only when the preview runs past the content view.
                            layoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(CameraMainActivity.this, getResources().getDimension(R.dimen.com_title_height_2)));
                        } else {
                            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.camera_view);
                        }
                        view_tab.setLayoutParams(layoutParams);
                    }
                });

            }
        });
    }

    /**
     * Shutter and album are switched together when a mode should allow or forbid all capture until
     * something is chosen.
     */
    private void setTakeAndAlbumEnable(boolean isEnable) {
        take_photo_button.setEnabled(isEnable);
        setAlbumEnable(isEnable);
    }

    /**
     * The album can be disabled on its own, as after the first ID-card side. iv_camera_pic's
     * selected state mirrors the enabled flag.
     */
    private void setAlbumEnable(boolean isEnable) {
        ll_album.setEnabled(isEnable);
        iv_camera_pic.setSelected(isEnable);
    }

    private void initListener() {
        // Only mode 0 starts with capture enabled.
        setTakeAndAlbumEnable(mModuleType == 0);

        // Choosing an ID type shows its sample view. The sample's make action then switches to the
        // framed capture views through clickMake.
        view_id_mode.setOnSelectedCallBack(new CameraIDModeAppView.onSelectedCallBack() {
            @Override
            public void getIDMode(CameraIDModeEnum type) {
                view_id_mode_sample.setVisibility(View.VISIBLE);
                view_id_mode_sample.setData(type);
            }
        });
        view_id_mode_sample.setCallBack(new CameraSampleAppView.CallBack() {
            @Override
            public void make() {
                clickMake();
            }
        });

        // Every captured picture from camera_view is delivered to mCallback.
        camera_view.addCallback(mCallback);
    }

    /**
     * Leaves the top-level tabs for the sub-mode strip. It hides view_tab, the main indicator and
     * close, and shows magic_indicator and back.
     */
    private void clickTab() {
        view_tab.setVisibility(View.GONE);
        indicator_main.setVisibility(View.GONE);
        ll_close.setVisibility(View.GONE);
        magic_indicator.setVisibility(View.VISIBLE);
        ll_back.setVisibility(View.VISIBLE);
    }

    /**
     * The inverse of clickTab. It also hides the ID-type chooser and sample, so no sub-mode 0
     * views stay up at the top level.
     */
    private void clickReverseTab() {
        view_tab.setVisibility(View.VISIBLE);
        indicator_main.setVisibility(View.VISIBLE);
        ll_close.setVisibility(View.VISIBLE);
        magic_indicator.setVisibility(View.GONE);
        ll_back.setVisibility(View.GONE);
        setIdModelVisible(View.GONE);
    }

    /**
     * Capture pipeline run for each picture. It saves the bytes, crops in framed ID capture, then
     * routes the resulting path by mode.
     */
    private CameraImpl.Callback mCallback = new CameraImpl.Callback() {

        @Override
        public void onPictureTaken(CameraImpl camera, final byte[] data) {
            super.onPictureTaken(camera, data);
            // Continuous mode re-enables the shutter at once, so more shots can follow without
            // waiting for the save. Other paths re-enable it only where their result branch or the
            // error handler does.
            if (mModuleType == 1 &&
                    mIndexType == 2) {
                take_photo_button.setEnabled(true);
            }
            // Decoding and writing happen on the computation scheduler. Each run emits exactly one
            // path: the raw file, or in framed ID capture the cropped file.
            Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) {
                            File file = ComFilePath.getSaveFile(getActivity());
                            FileUtils.saveByteToFile(data, file);
                            String path = file.getPath();
                            // Sub-mode 0 first records the raw path as an original. It then
                            // decodes the bitmap, rotates it by the degree
                            // BitmapUtils.readPictureDegree reports, and crops it to the frame.
                            if (mModuleType == 1 &&
                                    mIndexType == 0) {
                                getExtra().getOriginal().add(path);
                                Bitmap bitmap = BitmapFactory.decodeFile(path);
                                Bitmap bitmap2 = BitmapUtils.rotatingImageView(BitmapUtils.readPictureDegree(path), bitmap);
                                // The frame's edges are in preview pixels and are scaled per axis
                                // by bitmap size over preview size. Example: with a preview 1080
                                // wide, a bitmap 3240 wide, and frame left 100 and right 980, x =
                                // 100/1080*3240 = 300 and crop width = 3240/1080*880 = 2640.
                                float width = bitmap2.getWidth();
                                float height = bitmap2.getHeight();
                                float width2 = camera_view.getWidth();
                                float height2 = camera_view.getHeight();
                                float width3 = view_frame.getWidth();
                                float height3 = view_frame.getHeight();
                                float left = view_frame.getFrameView().getLeft();
                                float right = view_frame.getFrameView().getRight();
                                float top = view_frame.getFrameView().getTop();
                                float bottom = view_frame.getFrameView().getBottom();
                                // Crop the frame area, scaled from preview to bitmap coordinates
                                Bitmap bitmap3 = Bitmap.createBitmap(bitmap2, (int) (left / width2 * width), (int) (top / height2 * height), (int) (width / width2 * (right - left)), (int) (height / height2 * (bottom - top)));
                                CameraIDModeEnum cameraIDModeEnum = view_id_mode.getSelectedModel().getType();
                                Bitmap bitmap4;
                                // Bank cards and ID cards are turned a further 270 degrees after
                                // cropping; other types keep the crop's orientation.
                                if (CameraIDModeEnum.BANK_CARD == cameraIDModeEnum ||
                                        CameraIDModeEnum.ID_CARD == cameraIDModeEnum) {
                                    bitmap4 = BitmapUtils.rotatingImageView(270, bitmap3);
                                } else {
                                    bitmap4 = bitmap3;
                                }
                                // The crop goes to a second new file, so the raw capture stays on
                                // disk next to it.
                                File file2 = ComFilePath.getSaveFile(getActivity());
                                FileUtils.saveImage(bitmap4, file2);
                                emitter.onNext(file2.getPath());
                            } else {
                                emitter.onNext(path);
                            }
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) {
                            // Runs on the main thread and branches on the same mode fields that
                            // were read during capture.
                            if (mModuleType == 0) {
                                CropModule1Activity.start(getActivity(), s);
                            } else if (mModuleType == 1) {
                                if (mIndexType == 0) {
                                    CameraExtraModel extra = getExtra();
                                    extra.addPath(s);
                                    CameraIDModeEnum type = view_id_mode.getSelectedModel().getType();
                                    extra.setIdModeEnum(type);
                                    // An ID card needs two shots. After the first cropped path,
                                    // the frame switches to side 1, the album is disabled and the
                                    // shutter reopens. Any other type, or the second ID side,
                                    // opens MouldIDActivity with the model and then resets through
                                    // finishIdAll.
                                    if (type == CameraIDModeEnum.ID_CARD && extra.getList().size() == 1) {
                                        view_frame.setIDCard(1);
                                        setAlbumEnable(false);
                                        take_photo_button.setEnabled(true);
                                    } else {
                                        MouldIDActivity.start(getActivity(), extra);
                                        finishIdAll();
                                    }
                                } else if (mIndexType == 1) {
                                    // Single-shot sub-mode passes just this photo to the editor
                                    // and reopens the shutter.
                                    ArrayList<String> list = new ArrayList<>();
                                    list.add(s);
                                    UIHelper.startEditPhotoActivity(getActivity(), list);
                                    take_photo_button.setEnabled(true);
                                } else if (mIndexType == 2) {
                                    // Continuous mode swaps the album button for the thumbnail and
                                    // shows the newest photo and the count. If an editor is
                                    // already active, the path is also queued in mContinuePhotos.
                                    ll_photo_list.setVisibility(View.VISIBLE);
                                    ll_album.setVisibility(View.GONE);
                                    Glide.with(getBaseContext()).load(s).into(iv_photo_list);
                                    mPhotoList.add(s);
                                    tv_number.setText(String.valueOf(mPhotoList.size()));
                                    if (ComActivityLaunchTask.isActive(EditPhotoActivity.class)) {
                                        mContinuePhotos.add(s);
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // Observable.create sends anything thrown in subscribe, such as a failed
                        // decode or write, here. Only the shutter is re-enabled, and no path is
                        // delivered.
                        @Override
                        public void accept(Throwable throwable) {
                            take_photo_button.setEnabled(true);
                        }
                    });
        }
    };

    /**
     * Builds the two top-level tabs. Tab 0 enables capture and hides view_tab. Tab 1 disables
     * capture and shows view_tab, whose buttons lead into the sub-modes. mModuleType is assigned
     * after these toggles, and position 1 is requested as the default.
     */
    private void initMainIndicator() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.text_photo_literacy));
        list.add(getString(R.string.text_scan_production));

        SlidingTabAdapter adapter = new SlidingTabAdapter() {
            @Override
            public void onSelectedView(View view, int pos) {
                TextView tvIndicator = view.findViewById(R.id.tv_indicator);
                tvIndicator.setText(list.get(pos));
                if (pos == 0) {
                    setTakeAndAlbumEnable(true);
                    view_tab.setVisibility(View.GONE);
                } else if (pos == 1) {
                    setTakeAndAlbumEnable(false);
                    view_tab.setVisibility(View.VISIBLE);

                }
                tvIndicator.setTextColor(getResources().getColor(R.color.main_color));
                tvIndicator.setTextSize(15);
                mModuleType = pos;
            }

            @Override
            public void onNormalView(View view, int pos) {
                TextView tvIndicator = view.findViewById(R.id.tv_indicator);
                tvIndicator.setText(list.get(pos));
                tvIndicator.setTextColor(getResources().getColor(R.color.black_3));
                tvIndicator.setTextSize(12);
            }

            @Override
            protected int getLayoutID() {
                return R.layout.item_indicator;
            }
        };
        indicator_main.setAdapter(adapter);
        adapter.setData(list);
        adapter.setSelected(1);
    }

    /**
     * Builds the three sub-mode tabs on magic_indicator, locks swiping during continuous
     * collection, and wires view_tab's three buttons to enter the matching sub-mode.
     */
    private void initIndicator() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.text_document_shooting));
        list.add(getString(R.string.text_single_shooting));
        list.add(getString(R.string.text_multiple_shooting));
        SlidingTabAdapter adapter = new SlidingTabAdapter() {

            // Reports whether continuous mode holds at least one photo, the same condition
            // onScrollStart uses. The single & evaluates both sides but gives the same result as
            // &&.
            @Override
            protected boolean onClickBefore() {
                return mIndexType == 2 & mPhotoList.size() > 0;
            }

            @Override
            public void onSelectedView(View view, int pos) {
                TextView tvIndicator = view.findViewById(R.id.tv_indicator);
                tvIndicator.setText(list.get(pos));
                // Capture toggles apply only while the strip is shown; otherwise a selection just
                // updates mIndexType. Tab 0 shows the ID chooser and disables capture until a
                // type's make action runs, and the other tabs enable capture.
                if (magic_indicator.getVisibility() == View.VISIBLE) {
                    if (pos == 0) {
                        setIdModelVisible(View.VISIBLE);
                        setTakeAndAlbumEnable(false);
                    } else {
                        setIdModelVisible(View.GONE);
                        setTakeAndAlbumEnable(true);
                    }
                }
                tvIndicator.setTextColor(getResources().getColor(R.color.main_color));
                tvIndicator.setTextSize(15);
                mIndexType = pos;
            }

            @Override
            public void onNormalView(View view, int pos) {
                TextView tvIndicator = view.findViewById(R.id.tv_indicator);
                tvIndicator.setText(list.get(pos));
                tvIndicator.setTextColor(getResources().getColor(R.color.black_3));
                tvIndicator.setTextSize(12);
            }

            @Override
            protected int getLayoutID() {
                return R.layout.item_indicator;
            }
        };
        magic_indicator.setListener(new SlidingTabView.OnSlidingScrollListener() {
            @Override
            public void onScrollStart() {
                // Swiping is turned off while continuous mode holds photos, so a swipe cannot
                // change mIndexType while mPhotoList is non-empty.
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
        magic_indicator.setAdapter(adapter);
        adapter.setData(list);
        // Each button calls clickTab and selects its sub-mode. The first also shows the ID chooser
        // and disables capture before the selection lands.
        view_tab.setCallBack(new CameraMainTabAppView.CallBack() {

            @Override
            public void clickTab1() {
                clickTab();
                setIdModelVisible(View.VISIBLE);
                setTakeAndAlbumEnable(false);
                adapter.setSelected(0);

            }

            @Override
            public void clickTab2() {
                clickTab();
                adapter.setSelected(1);
            }

            @Override
            public void clickTab3() {
                clickTab();
                adapter.setSelected(2);
            }
        });
    }

    private void setIdModelVisible(int visibility) {
        view_id_mode.setVisibility(visibility);
        view_id_mode_sample.setVisibility(visibility);
    }

    /**
     * Close, back and the system back key all go through onBack, so all three behave the same.
     */
    @OnClick(R.id.ll_close)
    void clickClose() {
        onBack();
    }

    @OnClick(R.id.ll_back)
    void clickBack() {
        onBack();
    }

    @OnClick(R.id.ll_album)
    void clickAlbum() {
        startAlbum();
    }

    @OnClick(R.id.take_photo_button)
    void clickTakePhotoButton() {
        // Continuous mode allows at most MAX_TAKE_PHOTO shots. The check uses <=, so it still
        // holds if the list has grown past the cap.
        if ((mModuleType == 1 && mIndexType == 2) && MAX_TAKE_PHOTO <= mPhotoList.size()) {
            // The message is two strings joined around the cap number.
            Tip.show(getString(R.string.camera_text_8) + MAX_TAKE_PHOTO + getString(R.string.camera_text_9));
            return;
        }
        // The shutter is disabled before takePicture and re-enabled by mCallback. If the camera is
        // not open, nothing happens and the button stays enabled.
        if (camera_view.isCameraOpened()) {
            take_photo_button.setEnabled(false);
            camera_view.takePicture();
        }
    }

    @OnClick(R.id.fl_photo_list)
    void clickPhotoList() {
        // When an editor is already active, only the photos queued since then are sent and the
        // queue is emptied. Otherwise the full mPhotoList is sent.
        if (ComActivityLaunchTask.isActive(EditPhotoActivity.class)) {
            UIHelper.startEditPhotoActivity(getActivity(), mContinuePhotos);
            mContinuePhotos.clear();
        } else {
            UIHelper.startEditPhotoActivity(getActivity(), mPhotoList);
        }
    }

    /**
     * Opens the EasyPhotos picker with the puzzle and clean menus off. The pick count and result
     * handling depend on the mode fields read when this runs.
     */
    private void startAlbum() {
        AlbumBuilder builder = EasyPhotos.createAlbum(this, false, GlideEngine.getInstance());
        builder.setPuzzleMenu(false).setCleanMenu(false);
        builder.setFileProviderAuthority("com.hc.juniu.fileprovider");
        if (mModuleType == 0) {
            builder.setPictureCount(1).start(new SelectCallback() {
                @Override
                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                    // Exactly one photo is requested, so index 0 is the pick, which goes straight
                    // to cropping.
                    Photo photo = photos.get(0);
                    CropModule1Activity.start(getActivity(), photo.path);
                }
            });
        } else if (mModuleType == 1) {
            if (mIndexType == 0) {
                // In sub-mode 0, the picker opens only while the frame is showing; otherwise the
                // builder is never started.
                if (view_frame.getVisibility() == View.VISIBLE) {
                    if (CameraIDModeEnum.ID_CARD == view_id_mode.getSelectedModel().getType()) {
                        // ID cards allow two images, one per side. Picks go uncropped into both
                        // the list and the originals of a new model, then MouldIDActivity opens
                        // and the ID state resets.
                        builder.setPictureCount(2).start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                final ArrayList<String> list = new ArrayList<>();
                                for (Photo item : photos) {
                                    list.add(item.path);
                                }
                                CameraExtraModel extra = new CameraExtraModel();
                                extra.setIdModeEnum(view_id_mode.getSelectedModel().getType());
                                extra.getList().addAll(list);
                                extra.getOriginal().addAll(list);
                                MouldIDActivity.start(getActivity(), extra);
                                finishIdAll();
                            }
                        });
                    } else {
                        builder.setPictureCount(1).start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                final ArrayList<String> list = new ArrayList<>();
                                for (Photo item : photos) {
                                    list.add(item.path);
                                }
                                CameraExtraModel extra = new CameraExtraModel();
                                extra.setIdModeEnum(view_id_mode.getSelectedModel().getType());
                                extra.getList().addAll(list);
                                extra.getOriginal().addAll(list);
                                MouldIDActivity.start(getActivity(), extra);
                                finishIdAll();
                            }
                        });

                    }
                }
            } else if (mIndexType == 1) {
                builder.setPictureCount(1).start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        final ArrayList<String> list = new ArrayList<>();
                        for (Photo item : photos) {
                            list.add(item.path);
                        }
                        UIHelper.startEditPhotoActivity(getActivity(), list);
                    }
                });
            } else if (mIndexType == 2) {
                // Only the remaining slots are offered: with 6 collected, the picker takes up to 9
                // - 6 = 3. The picks are appended, and the whole list goes to the editor at once.
                builder.setPictureCount(MAX_TAKE_PHOTO - mPhotoList.size()).start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        for (Photo photo : photos) {
                            mPhotoList.add(photo.path);
                        }
                        ll_photo_list.setVisibility(View.VISIBLE);
                        ll_album.setVisibility(View.GONE);
                        tv_number.setText(String.valueOf(mPhotoList.size()));
                        Glide.with(getBaseContext()).load(mPhotoList.get(mPhotoList.size() - 1)).into(iv_photo_list);
                        UIHelper.startEditPhotoActivity(getActivity(), mPhotoList);
                    }
                });
            }
        }
    }


    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Unwinds one level per press according to mode; mode 0 simply finishes.
     */
    private void onBack() {
        if (mModuleType == 0) {
            finish();
        } else if (mModuleType == 1) {
            if (mIndexType == 0) {
                // In framed ID capture with nothing shot yet, the frame is left for the type
                // chooser. Once a side is captured, the user must confirm before finishIdAll
                // discards it. Outside the frame, backIndicator decides.
                if (view_frame.getVisibility() == View.VISIBLE) {
                    if (getExtra().getList().size() <= 0) {
                        finishIDView();
                    } else {
                        new XPopup.Builder(this)
                                .asConfirm(getString(R.string.text_tip),
                                        getString(R.string.camera_text_6),
                                        getString(R.string.text_cancel),
                                        getString(R.string.camera_text_7),
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                finishIdAll();
                                            }
                                        }, null, false)
                                .show();
                    }
                } else {
                    backIndicator();
                }
            } else if (mIndexType == 1) {
                backIndicator();
            } else if (mIndexType == 2) {
                // When photos are collected, confirming clears both lists, restores the album
                // button and posts event 2001. The strip stays on continuous mode. With no photos,
                // back behaves as in other sub-modes.
                if (mPhotoList.size() > 0) {
                    new XPopup.Builder(this)
                            .asConfirm(getString(R.string.text_tip), getString(R.string.camera_text_6), getString(R.string.text_cancel), getString(R.string.camera_text_7), new OnConfirmListener() {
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
                    backIndicator();
                }
            }
        }
    }

    /**
     * Returns from the sub-mode strip to the top-level tabs if the strip is showing; otherwise it
     * closes the screen.
     */
    private void backIndicator() {
        if (magic_indicator.getVisibility() == View.VISIBLE) {
            clickReverseTab();
        } else {
            finish();
        }
    }

    /**
     * Hides the frame and shows the ID-type chooser, sample and strip again, with capture disabled
     * until the next make action.
     */
    private void finishIDView() {
        setMake2(View.VISIBLE);
        setMake1(View.GONE);
        setTakeAndAlbumEnable(false);
    }

    /**
     * After leaving the frame it calls clearPath on the shared model, so the next framed capture
     * starts from an empty model.
     */
    private void finishIdAll() {
        finishIDView();
        getExtra().clearPath();
    }

    private void setMake1(int visibility) {
        view_frame.setVisibility(visibility);
        tv_select_text.setVisibility(visibility);
    }

    /**
     * The chooser views plus the sub-mode strip. Hiding the strip while framing keeps sub-mode
     * switching out of reach.
     */
    private void setMake2(int visibility) {
        view_id_mode.setVisibility(visibility);
        view_id_mode_sample.setVisibility(visibility);
        magic_indicator.setVisibility(visibility);
    }

    /**
     * Called from the sample's make action. It shows the frame set up for the selected ID type and
     * enables capture.
     */
    private void clickMake() {
        setMake1(View.VISIBLE);
        setMake2(View.GONE);
        view_frame.setData(view_id_mode.getSelectedModel().getType());
        setTakeAndAlbumEnable(true);
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (event.getCode() == 2000) {
            finish();
        } else if (event.getCode() == 1005) {
            eventRemove(event);
        }
    }

    /**
     * Returns early when the payload is missing, is not an Integer, or is above the last index.
     * Example: with 3 photos, index 2 removes the last one and the thumbnail moves to the new
     * last, while index 3 is ignored.
     */
    private void eventRemove(Event event) {
        Object object = event.getData();
        if (object == null) return;
        if (!(object instanceof Integer)) return;
        int position = (int) object;
        if (position > mPhotoList.size() - 1) return;
        mPhotoList.remove(position);
        tv_number.setText(String.valueOf(mPhotoList.size()));
        // After the last photo is removed, the photo list is hidden and the album is shown again.
        if (mPhotoList.isEmpty()) {
            ll_photo_list.setVisibility(View.GONE);
            ll_album.setVisibility(View.VISIBLE);
            return;
        }
        String path = mPhotoList.get(mPhotoList.size() - 1);
        Glide.with(getBaseContext()).load(path).into(iv_photo_list);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
