/*
 * Lays out a vertical stack of white page areas, one per image or one per pair of images in
 * ID-card mode, each with a movable image view, a watermark layer, a page-number label and gap
 * views between pages. Image paths arrive through the launch intent and are fetched to local files
 * by Glide off the main thread once the window first gains focus. The fetched paths then drive
 * bindParams, which sets the sizes and builds the views. Picking a mode clears all four layers and
 * rebuilds them from mLocalPaths. On save, pages touched by any image are cut out of one
 * screenshot of the content, written to files and uploaded, and the uploaded paths are posted to
 * the server before the screen closes.
 */
package com.hc.juniu.mould.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hc.juniu.R;
import com.hc.juniu.base.BaseMouldActivity;
import com.hc.juniu.base.BaseMultiUploader;
import com.hc.juniu.camera.appview.CameraIDModeAppView;
import com.hc.juniu.camera.type.CameraIDModeEnum;
import com.hc.juniu.common.ComFilePath;
import com.hc.juniu.common.ComRxObservable;
import com.hc.juniu.common.ComUpYunUploader2;
import com.hc.juniu.entity.GetfileslistModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.ExceptionHelper;
import com.hc.juniu.http.Tip;
import com.hc.juniu.mould.appview.MouldIDModeAppView;
import com.hc.juniu.mould.utils.MouldUtils;
import com.hc.juniu.mould.view.ImageTouchView;
import com.hc.juniu.tool.ArithUtil;
import com.hc.juniu.tool.DensityUtil;
import com.hc.juniu.tool.FileUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
    模板----多图处理
 */
public class MouldMultipleActivity extends BaseMouldActivity {
    /**
     * Intent key for the ArrayList of remote image paths, read back in getIntentParams.
     */
    private static String EXTRA_LIST = "list";

    /**
     * 进入
     */
    public static void startListModel(Activity activity, List<GetfileslistModel.ListsBean.DataBean> listData, int FOLDER_ID, int FILE_ID) {
        // Opening needs a network connection because every image is fetched from its path after
        // the screen starts; with no connection a tip is shown and nothing starts.
        if (!ExceptionHelper.isNetworkConnected(activity)) {
            Tip.show(R.string.net_no);
            return;
        }
        // A null or empty list starts nothing, so the screen only opens with at least one path.
        if (listData == null || listData.size() == 0) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (GetfileslistModel.ListsBean.DataBean dataBean : listData) {
            list.add(dataBean.getFile_path());
        }
        Intent i = new Intent(activity, MouldMultipleActivity.class);
        // list is created as an ArrayList just above, so the cast holds.
        i.putExtra(EXTRA_LIST, (ArrayList<String>) list);
        i.putExtra(EXTRA_FOLDER_ID, FOLDER_ID);
        i.putExtra(EXTRA_FILE_ID, FILE_ID);
        activity.startActivity(i);
    }

    @BindView(R.id.ll_a_content)
    LinearLayout ll_a_content;      //a4内容
    @BindView(R.id.rl_touch_content)
    RelativeLayout rl_touch_content;
    @BindView(R.id.ll_water_content)
    LinearLayout ll_water_content;  //水印内容
    @BindView(R.id.ll_number_content)
    LinearLayout ll_number_content; //序号内容
    @BindView(R.id.ll_mould)
    LinearLayout ll_mould;      //模板
    @BindView(R.id.iv_mould)
    ImageView iv_mould;         //模板----开关
    @BindView(R.id.view_id_mode)
    MouldIDModeAppView view_id_mode;    //模式选择

    /**
     * Remote paths from the intent, one per source image, in the order given.
     */
    private ArrayList<String> mNetPaths = new ArrayList<>();
    /**
     * Local file paths of the images Glide fetched. A path that fails to load is left out, so this
     * can be shorter than mNetPaths; every index used by the add methods refers to this list.
     */
    private ArrayList<String> mLocalPaths = new ArrayList<>();

    /**
     * The page, watermark and number lists gain one entry per page in the same loop of addContent,
     * so index i in each refers to the same page; mListTouch holds one entry per image view and
     * can hold two per page in ID-card mode.
     */
    private List<View> mListAContent = new ArrayList<>();      //每一个A4都包含--白板
    private List<ImageTouchView> mListTouch = new ArrayList<>();  //白板上的图片
    private List<ImageView> mListWater = new ArrayList<>();     //每一个A4上的  水印
    private List<View> mListNumberView = new ArrayList<>();     //每一个A4上的  序号

    /**
     * Pixel height of the gap view between pages, set in calculateCom as 20dp.
     */
    private int mSHeight;       //A4间距

    private ComUpYunUploader2 mUploader;

    private LoadingPopupView mUpLoadPop;    //上传

    //身份证模式
    private CameraIDModeEnum mType;

    /**
     * Set as 80dp; in ID-card mode the two images on a page are placed this far apart around the
     * page centre.
     */
    private int mTouchSpace;    //相片之间的间距

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multiple_mould;
    }

    @Override
    protected void initData() {
        super.initData();
        // The mode callback is registered only after the base setup has run.
        initListener();
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // Replaces the default empty list; this is the only source of paths for the download.
        mNetPaths = getIntent().getStringArrayListExtra(EXTRA_LIST);
    }

    private void initListener() {
        //模式
        view_id_mode.setOnSelectedCallBack(new CameraIDModeAppView.onSelectedCallBack() {
            @Override
            public void getIDMode(CameraIDModeEnum type) {
                // The mode is stored first because getModeNum and addContent read mType to choose
                // the page count and the image placement.
                mType = type;
                //清除所有view
                clearAll();

                //重新计算余放的图片
                calculateImageWH(type);
                //重新添加
                addContent(getModeNum());
                //重置水印
                if (!TextUtils.isEmpty(mWaterText)) {
                    // The watermark views were just rebuilt empty, so an existing watermark text
                    // is applied again to the new ones.
                    addWaterMark(mWaterText);
                }
            }
        });

    }

    @Override
    protected void onFirstWindowFocusChanged() {
        // The download, and so all view building, starts only once the window first has focus.
        downLoadNetPaths();
    }

    private void downLoadNetPaths() {
        getLoadingPopupView().show();
        // Each path is fetched in turn with a blocking Glide get on the computation scheduler, so
        // the loop must not run on the main thread; the collected list is delivered on the main
        // thread.
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) {
                List<String> list = new ArrayList<>();
                for (String path : mNetPaths) {
                    File file = null;
                    try {
                        // asFile() yields the fetched file for the path rather than a decoded
                        // bitmap.
                        file = Glide.with(getApplicationContext())
                                .asFile()
                                .load(path)
                                .submit()
                                .get();
                        String filePath = file.getPath();
                        list.add(filePath);
                    } catch (Exception e) {
                        // The popup is dismissed on the main thread, and the loop keeps going to
                        // the remaining paths.
                        runOnUiThread(() -> getLoadingPopupView().dismiss());
                        e.printStackTrace();
                    }
                }
                // The list is emitted even if some or all fetches failed; bindParams returns early
                // on an empty list.
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> list) {
                        // Clearing before adding keeps the list matching only this download's
                        // result.
                        mLocalPaths.clear();
                        mLocalPaths.addAll(list);

                        bindParams();
                        getLoadingPopupView().dismiss();
                    }
                });
    }

    //根据不同模式获取需要添加的A4纸数量
    private int getModeNum() {
        // Two images share a page in ID-card mode, so the count is rounded up: 5 paths give 5/2+1
        // = 3 pages, 4 paths give 2. Any other mode, including a null mType, uses one page per
        // path.
        if (CameraIDModeEnum.ID_CARD == mType) {
            //身份证模式
            return mLocalPaths.size() % 2 == 0 ? mLocalPaths.size() / 2 : mLocalPaths.size() / 2 + 1;

        } else {
            //普通模式
            return mLocalPaths.size();
        }
    }

    //移除所有view
    private void clearAll() {
        // Both the layout children and the tracking lists are cleared, so indices in the lists
        // keep matching the newly added views.
        ll_a_content.removeAllViews();
        rl_touch_content.removeAllViews();
        ll_water_content.removeAllViews();
        ll_number_content.removeAllViews();

        mListAContent.clear();
        mListTouch.clear();
        mListWater.clear();
        mListNumberView.clear();
    }

    /**
     * Sizes are computed before addContent because the add methods read mImageWidth, mImageHeight,
     * mSHeight and mImageCorner. calculateImageWH gets null here, the value mType has before any
     * mode is picked, and one page is built per path.
     */
    private void bindParams() {
        // No local images means no pages are built and every layer stays empty.
        if (mLocalPaths == null || mLocalPaths.size() == 0) {
            return;
        }
        //计算常量
        calculateCom();

        //计算图片的宽高
        calculateImageWH(null);

        //添加view
        addContent(mLocalPaths.size());
    }

    //计算常量
    private void calculateCom() {
        //项目条目圆角
        mImageCorner = DensityUtil.dip2px(this, 10);

        //A4之间的间距
        mSHeight = DensityUtil.dip2px(this, 20);

        //相片之间的间距
        mTouchSpace = DensityUtil.dip2px(this, 80);
    }

    //计算首次试图比例
    private float calculateScale(float w, float h) {
        // Each factor stays 1 unless that side exceeds its limit, and the smaller factor wins, so
        // the image fits both limits and is never enlarged. With limits 300x400, a 600x800 image
        // gives 0.5 and 0.5, so 0.5; a 200x800 image gives width 1 and height 0.5, so 0.5.
        float scaleHeight = 1;
        float scaleWidth = 1;

        //压缩后的图片高度大于mImageHeight
        if (h > mImageHeight) {
            scaleHeight = (float) ArithUtil.div(mImageHeight, h, 4);
        }

        //压缩后的图片宽度大于mImageWidth
        if (w > mImageWidth) {
            scaleWidth = (float) ArithUtil.div(mImageWidth, w, 4);
        }
        return Math.min(scaleHeight, scaleWidth);
    }

    /**
     * 添加view
     *
     * @param modeNum A4纸数量
     */
    private void addContent(int modeNum) {
        //A的view的宽高
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mAHeight);

        //A空白间距view的宽高
        LinearLayout.LayoutParams s = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mSHeight);

        // With no pages there is no gap view to remove.
        if (modeNum == 0) {
            return;
        }
        // Each pass adds a page and its gap to the page, watermark and number layers, so each of
        // those layers ends with one trailing gap.
        for (int i = 0; i < modeNum; i++) {
            //A4
            addA4Content(p, s);

            if (CameraIDModeEnum.ID_CARD == mType) {
                //添加身份证选中view
                addIDCardTouchView(i);
            } else {
                //添加选中view
                addTouchView(i);
            }

            //添加水印view
            addWaterContent(p, s);

            //添加序号view
            addNumberContent(p, i, modeNum, s);
        }

        //删除最后一个间距view
        ll_a_content.removeViewAt(ll_a_content.getChildCount() - 1);
        // The same trailing gap is dropped from the watermark and number layers so their pages
        // stay aligned with the page layer.
        ll_water_content.removeViewAt(ll_water_content.getChildCount() - 1);
        ll_number_content.removeViewAt(ll_number_content.getChildCount() - 1);
    }

    //添加A4
    private void addA4Content(LinearLayout.LayoutParams p, LinearLayout.LayoutParams s) {
        // Pages use the shared params p, so each is mAHeight tall; the gap view after it uses s
        // and is mSHeight tall.
        View aView = new View(this);
        aView.setBackgroundResource(R.color.white);
        ll_a_content.addView(aView, p);
        // Only the page, not its gap, is tracked, so index i in mListAContent is page i.
        mListAContent.add(aView);

        //A4空白区域
        View sView = new View(getBaseContext());
        sView.setBackgroundResource(R.color.background_color);
        ll_a_content.addView(sView, s);
    }

    //添加序号view
    private void addNumberContent(LinearLayout.LayoutParams p, int position, int modeNum,
                                  LinearLayout.LayoutParams s) {
        View numberView = getLayoutInflater().inflate(R.layout.view_mould_multiple_number, null);
        TextView tv_number = numberView.findViewById(R.id.tv_number);
        // Shows a one-based label: position 0 of 3 pages reads 1/3.
        tv_number.setText(position + 1 + "/" + modeNum);
        ll_number_content.addView(numberView, p);
        View sView = new View(getBaseContext());
        // The number layer also gets a gap view so each label lines up with its page.
        ll_number_content.addView(sView, s);
        mListNumberView.add(numberView);
    }

    //添加选中view
    private void addTouchView(int position) {
        ImageTouchView itv = new ImageTouchView(MouldMultipleActivity.this);
        itv.setControlLocation(2);
        itv.setAutoMoveTop(true);                              //自动移动到顶部
        //图片进行旋转，缩放，移动等操作
        rl_touch_content.addView(itv);
        // The bitmap is loaded through adjustBitmap with the image limits, and the scale is taken
        // from the size it returns.
        Bitmap b2 = MouldUtils.adjustBitmap(mLocalPaths.get(position), mImageWidth, mImageHeight);
        //相册圆角
        Bitmap cornerBitmap = MouldUtils.getCornerBitmap(b2, mImageCorner);
        float scale = calculateScale(b2.getWidth(), b2.getHeight());
        PointF p1 = new PointF();
        p1.x = mAWidth / 2f;
        // Centres the image on page position: half a page plus position whole pages and gaps. With
        // mAHeight 1000 and mSHeight 60, page 2 is centred at y 500 + 2000 + 120 = 2620.
        p1.y = mAHeight / 2 + mAHeight * position + mSHeight * position;
        itv.setCenterPoint(p1);
        itv.setImageScale(scale);
        itv.setImageBitamp(cornerBitmap);
        mListTouch.add(itv);
    }

    //添加身份证选中view
    private void addIDCardTouchView(int position) {
        ImageTouchView itv = new ImageTouchView(MouldMultipleActivity.this);
        itv.setControlLocation(2);
        itv.setAutoMoveTop(true);                              //自动移动到顶部
        //图片进行旋转，缩放，移动等操作
        rl_touch_content.addView(itv);
        // Page position holds images 2*position and 2*position+1.
        Bitmap b2 = MouldUtils.adjustBitmap(mLocalPaths.get(position * 2), mImageWidth, mImageHeight);
        //相册圆角
        Bitmap cornerBitmap = MouldUtils.getCornerBitmap(b2, mImageCorner);
        float scale = calculateScale(b2.getWidth(), b2.getHeight());
        // The upper image is centred above the page centre by half of mTouchSpace plus half of
        // mImageHeight, so an image mImageHeight tall ends mTouchSpace/2 above the centre.
        PointF p1 = new PointF();
        p1.x = mAWidth / 2f;
        //先把一半放上去  -mTouchSpace变小
        p1.y = mAHeight / 2 + mAHeight * position + mSHeight * position - mTouchSpace / 2 - mImageHeight / 2;
        itv.setCenterPoint(p1);
        itv.setImageScale(scale);
        itv.setImageBitamp(cornerBitmap);
        mListTouch.add(itv);

        //放下面一张
        if (position * 2 + 1 > mLocalPaths.size() - 1) {
            // With an odd count the last page has no partner: for 5 paths, page 2 would need index
            // 5, past the last index 4, so only the upper image is placed.
            return;
        } else {
            itv = new ImageTouchView(MouldMultipleActivity.this);
            itv.setControlLocation(2);
            itv.setAutoMoveTop(true);                              //自动移动到顶部
            //图片进行旋转，缩放，移动等操作
            rl_touch_content.addView(itv);
            b2 = MouldUtils.adjustBitmap(mLocalPaths.get(position * 2 + 1), mImageWidth, mImageHeight);
            //相册圆角
            cornerBitmap = MouldUtils.getCornerBitmap(b2, mImageCorner);
            scale = calculateScale(b2.getWidth(), b2.getHeight());
            // The lower image mirrors the upper one below the page centre, leaving mTouchSpace
            // between the two when both are mImageHeight tall.
            p1 = new PointF();
            p1.x = mAWidth / 2f;
            //先把一半放上去  -mTouchSpace变大
            p1.y = mAHeight / 2 + mAHeight * position + mSHeight * position + mTouchSpace / 2 + mImageHeight / 2;
            itv.setCenterPoint(p1);
            itv.setImageScale(scale);
            itv.setImageBitamp(cornerBitmap);
            mListTouch.add(itv);
        }
    }

    //添加水印view
    private void addWaterContent(LinearLayout.LayoutParams p, LinearLayout.LayoutParams s) {
        // Each page's watermark is this ImageView's background, set in addWaterMark and cleared in
        // removeWaterMark.
        ImageView imageView = new ImageView(getBaseContext());
        View sView = new View(getBaseContext());
        ll_water_content.addView(imageView, p);
        ll_water_content.addView(sView, s);
        mListWater.add(imageView);
    }

    //返回
    @OnClick(R.id.ll_back)
    void clickBack() {
        finish();
    }

    //模板选择开关
    @OnClick(R.id.ll_mould)
    void clickMould() {
        //获取把状态
        boolean selected = iv_mould.isSelected();
        //  false->true  false 展开
        iv_mould.setSelected(!selected);
        // The selected state of iv_mould records whether the mode picker is open; each click
        // toggles both.
        if (!selected) {
            view_id_mode.setVisibility(View.VISIBLE);
        } else {
            view_id_mode.setVisibility(View.GONE);
        }
    }

    /**
     * 保存---加载弹窗
     */
    private LoadingPopupView getUpLoadPop() {
        // Created once on demand and reused for every save.
        if (mUpLoadPop == null) {
            mUpLoadPop = new XPopup.Builder(getActivity()).asLoading();
        }
        return mUpLoadPop;
    }

    private ComUpYunUploader2 getUploader() {
        // Created once; the callback sends the uploaded paths on to postSavePicture and hides the
        // save popup on error.
        if (mUploader == null) {
            mUploader = new ComUpYunUploader2(this);
            mUploader.setCallback(new BaseMultiUploader.Callback() {
                @Override
                public void onSuccess(List<String> footPaths) {
                    postSavePicture(footPaths);
                }

                @Override
                public void onProgress(long progress, long max) {
                }

                @Override
                public void onError(String msg) {
                    getUpLoadPop().dismiss();
                }
            });

        }
        return mUploader;
    }

    private void postSavePicture(List<String> footPaths) {
        // The classify name is the label text of the current mode, or empty before any mode is
        // picked.
        String classify_name = mType != null ? getString(mType.getTextResId()) : "";
        // RxLife.toMain delivers the result on the main thread and ties the subscription to this
        // activity's lifecycle.
        ComRxObservable.postSavePicture(buildPostParams(classify_name, footPaths))
                .to(RxLife.toMain(this))
                .subscribe(model -> {
                    getUpLoadPop().dismiss();
                    // Both events are sent before finish so other screens can react to the save;
                    // the popup is hidden on success and on error alike.
                    EventBusUtil.sendEvent(new Event<Boolean>(4473924, false));
                    EventBusUtil.sendEvent(new Event(2000));
                    finish();
                }, errorInfo -> {
                    getUpLoadPop().dismiss();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the added views and the references held in the four lists.
        clearAll();
    }

    @Override
    protected void postUpload() {
        getUpLoadPop()
                .setTitle(getString(R.string.mould_text_9))
                .show();

        //隐藏A4上面的序号
        for (int i = 0; i < mListNumberView.size(); i++) {
            // Number labels are hidden before the screenshot so they do not appear in the saved
            // pages.
            View view = mListNumberView.get(i);
            TextView tv_number = view.findViewById(R.id.tv_number);
            tv_number.setVisibility(View.GONE);
            View aView = mListAContent.get(i);

            float x = aView.getX();
            float y = aView.getY();

            int width = aView.getWidth();
            int height = aView.getHeight();

            // A page is tagged true as soon as any image view overlaps its bounds; a page with no
            // overlapping image is tagged false and is skipped when cropping.
            for (ImageTouchView itv : mListTouch) {
                boolean overLapping = MouldUtils.isOverLapping(itv.getX(), itv.getY(), itv.getWidth(), itv.getHeight(),
                        x, y, width, height);
                if (overLapping) {
                    aView.setTag(true);
                    break;
                } else {
                    aView.setTag(false);
                }
            }
        }

        //隐藏虚线框
        for (ImageTouchView itv : mListTouch) {
            // Frames are painted white and the control icons replaced so the editing outline is
            // not captured in the screenshot.
            itv.setFrameColor(getResources().getColor(R.color.white));
            itv.setControlDrawable(getEmptyDrawable());
        }

        //获取当前内容视图的截图
        Bitmap shot = MouldUtils.getViewBitmap(view_shot_content);
        // With no screenshot there is nothing to cut, so the popup is closed and the save stops.
        if (shot == null) {
            getUpLoadPop().dismiss();
            return;
        }

        // Cropping and file writes run on the computation scheduler; the file list comes back to
        // the main thread for upload.
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) {
                //添加footPaths
                List<String> footPaths = new ArrayList<>();

                for (int i = 0; i < mListAContent.size(); i++) {
                    Object tag = mListAContent.get(i).getTag();
                    if ((Boolean) tag) {
                        //有交点
                        int startY = i * mAHeight + i * mSHeight;
                        // Page i starts after i pages and i gaps: with mAHeight 1000 and mSHeight
                        // 60, page 2 is cut from y 2120 to 3120 at the full width mAWidth.
                        Bitmap bitmap = Bitmap.createBitmap(shot, 0, startY, mAWidth, mAHeight);
                        File file = ComFilePath.getSaveFile(getActivity());
                        FileUtils.saveImage(bitmap, file);
                        // Only tagged pages are saved, so footPaths can be shorter than the page
                        // count and keeps page order.
                        footPaths.add(file.getPath());
                    }
                }

                emitter.onNext(footPaths);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> footPaths) {
                        //上传到服务器
                        getUploader().uploadFile(footPaths);
                    }
                });

    }

    /**
     * A 1x1 white drawable replaces each control icon so nothing visible of it is left for the
     * screenshot.
     */
    private Drawable getEmptyDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.white));
        drawable.setSize(1, 1);
        return drawable;
    }

    @Override
    protected void removeWaterMark() {
        //移除水印
        for (int i = 0; i < mListWater.size(); i++) {
            // Clearing the background removes the watermark while the views themselves stay in
            // place.
            mListWater.get(i).setBackground(null);
        }
        tv_water_mark.setText(getString(R.string.mould_text_4));
    }

    @Override
    protected void addWaterMark(String text) {
        //添加水印
        for (int i = 0; i < mListWater.size(); i++) {
            // getWaterMarkBg is called once per page; the button text then switches to its other
            // label.
            mListWater.get(i).setBackground(getWaterMarkBg(text));
        }
        tv_water_mark.setText(getString(R.string.mould_text_10));
    }

}
