/*
 * Shows a set of photos in a swipeable pager and turns the toolbar buttons into actions on the
 * photo now on screen: retake, modify, set type, delete, share and open processing screens. The
 * presenter fills presenter.bitmapList, and setBottomButton then gives that list to the adapter
 * and jumps to the start index taken from the intent. curPosition is shared by the page listener,
 * the arrow buttons, delete and every action, so they always act on the same entry of
 * adapter.data. EventBus codes received in receiveEvent feed edited bitmaps, position changes and
 * share requests back to the presenter.
 */
package com.hc.juniu.tuning.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.activity.ImagesVPDialog;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.camera.activity.CameraPhotoActivity;
import com.hc.juniu.entity.GetfileslistModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.AppHolder;
import com.hc.juniu.http.ExceptionHelper;
import com.hc.juniu.http.Tip;
import com.hc.juniu.mould.activity.MouldSingleActivity;
import com.hc.juniu.tool.BitmapUtils;
import com.hc.juniu.tool.DensityUtil;
import com.hc.juniu.tool.IOnClickListener;
import com.hc.juniu.tool.UIHelper;
import com.hc.juniu.tuning.adapter.BrowsePhotoListAdapter;
import com.hc.juniu.tuning.presenter.BrowsePhotoPresenter;
import com.hc.juniu.tuning.widget.ModifyPhotoPop;
import com.hc.juniu.tuning.widget.MyCropImageView2;
import com.hc.juniu.xpopup.ExportPop;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.leaf.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 浏览照片
 */
public class BrowsePhotoActivity extends BaseActivity {

    @BindView(R.id.tv_keep)
    TextView tv_keep;
    @BindView(R.id.tv_modify)
    TextView tv_modify;
    @BindView(R.id.tv_set_type)
    TextView tv_set_type;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.ll_page)
    LinearLayout ll_page;
    @BindView(R.id.tv_page)
    TextView tv_page;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    public int position;//初始位置
    /**
     * Index into adapter.data; the page listener, the arrow buttons and delImage each update it,
     * so every action reads the page the user sees.
     */
    public int curPosition;//当前页哪一条数据
    BrowsePhotoActivity activity;
    public BrowsePhotoListAdapter adapter;
    BrowsePhotoPresenter presenter;
    ModifyPhotoPop modifyPhotoPop;
    /**
     * Written on the worker thread in the tuning branch and read back on the UI thread inside
     * runOnUiThread.
     */
    int cropWidth;
    int cropHeight;
    private ImagesVPDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browse_photo;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        tv_title_right.setText("图像处理");
        tv_title_right.setVisibility(View.VISIBLE);
        StatusBarUtil.setDarkMode(this);
        DensityUtil.setStatusBarColor(this, R.color.white);
        activity = this;
        adapter = new BrowsePhotoListAdapter(this);
        vp_content.setAdapter(adapter);
        presenter = new BrowsePhotoPresenter(this);
        presenter.setView();
        // Only the "position" extra is read here; it stays the start index that setBottomButton
        // scrolls to once data exists.
        position = getIntent().getIntExtra("position", 0);
    }

    public void showPage(int position) {
        // The index is 0-based, so the label adds one: index 0 of 3 photos shows "1/3".
        tv_page.setText((position + 1) + "/" + adapter.data.size());
    }

    public void setBottomButton() {
        // Data must reach the adapter before setCurrentItem below, or the pager has no page at the
        // start index to jump to.
        adapter.setData(presenter.bitmapList);
        setPage();
        adapter.setOnClickListener(new IOnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> dataList = new ArrayList<>();
                // The tapped image opens a full-screen dialog over all file paths, starting at the
                // current page.
                for (GetfileslistModel.ListsBean.DataBean data : adapter.data) {
                    dataList.add(data.getFile_path());
                }
                getVPDialog(dataList).setCurrentItem(curPosition).show();
            }
        });
        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int curPosition) {
                // The parameter hides the field of the same name, so the field is named through
                // BrowsePhotoActivity.this.
                BrowsePhotoActivity.this.curPosition = curPosition;
                showPage(BrowsePhotoActivity.this.curPosition);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Passing false jumps straight to the start page without a scroll animation.
        vp_content.setCurrentItem(position, false);
        showPage(position);
    }

    @OnClick({R.id.tv_keep, R.id.tv_modify, R.id.tv_set_type, R.id.tv_del, R.id.tv_share, R.id.tv_title_right, R.id.iv_left, R.id.iv_right, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_keep:
                CameraPhotoActivity.start(this, 1);
                break;
            case R.id.tv_modify:
                // One popup is reused across clicks, but the presenter is attached again every
                // time before it is shown.
                if (modifyPhotoPop == null) {
                    modifyPhotoPop = new ModifyPhotoPop(this);
                }
                modifyPhotoPop.setBrowsePhotoPresenter(presenter);
                new XPopup.Builder(this).asCustom(modifyPhotoPop).show();
                break;
            case R.id.tv_set_type:
                //设置类型
                MouldSingleActivity.start(activity, adapter.data.get(curPosition).getFile_path(), presenter.folder_id, presenter.file_id);
                break;
            case R.id.tv_del:
                delImage();
                break;
            case R.id.tv_share:
                //导出并分享
                ArrayList<String> shareFilePaths = new ArrayList<>();
                for (GetfileslistModel.ListsBean.DataBean data : adapter.data) {
                    shareFilePaths.add(data.getFile_path());
                }
                // The export popup gets the photo count and every file path, not just the current
                // one.
                new XPopup.Builder(this).asCustom(new ExportPop(BrowsePhotoActivity.this, adapter.data.size(), 4, shareFilePaths)).show();
                break;
            case R.id.tv_title_right:
                SetTypePhotoActivity.start(this, adapter.data.get(curPosition).getPicture_path(),
                        adapter.data.get(curPosition).getPosition());
                break;
            case R.id.tv_tuning://调器
                getLoadingPopupView().show();
                // The crop view is looked up on the UI thread; only its drawable bounds and matrix
                // are read on the worker thread.
                MyCropImageView2 iv_crop = adapter.getCurCrop(curPosition);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int drawableWidth = iv_crop.getDrawable().getBounds().width();
                        int drawableHeight = iv_crop.getDrawable().getBounds().height();

                        Matrix imageMatrix = iv_crop.getImageMatrix();
                        float[] values = new float[10];
                        imageMatrix.getValues(values);
                        // The image matrix scale turns drawable pixels into on-screen pixels.
                        float scaleX = values[Matrix.MSCALE_X];
                        float scaleY = values[Matrix.MSCALE_Y];

                        // The crop size is the drawable size times the display scale: a 1000x800
                        // drawable at scale 0.5 gives 500x400.
                        cropWidth = (int) (drawableWidth * scaleX);
                        cropHeight = (int) (drawableHeight * scaleY);

                        // swap width and height for rotated images
                        if (adapter.data.get(curPosition).getAngle() == 90 || adapter.data.get(curPosition).getAngle() == 270) {
                            // This exchanges the values without a temporary variable. With
                            // 500x400, width becomes 900, then height 900-400=500, then width
                            // 900-500=400, giving 400x500.
                            cropWidth = cropWidth + cropHeight;
                            cropHeight = cropWidth - cropHeight;
                            cropWidth = cropWidth - cropHeight;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Starting the next screen has to run on the UI thread. The
                                // loading popup stays up for another 300 ms.
                                UIHelper.startTuningPhotoActivity(BrowsePhotoActivity.this, adapter.getCurCrop(curPosition).getBitmap(), adapter.data.get(curPosition).getAngle(), cropWidth, cropHeight, 1);
                                getLoadingPopupView().delayDismiss(300);
                            }
                        });
                    }
                }).start();
                break;
            case R.id.iv_left:
                // Left from the first page wraps to the last one: with 3 photos, index 0 goes to
                // 2.
                if ((curPosition - 1) < 0) {
                    curPosition = adapter.data.size() - 1;
                } else {
                    curPosition -= 1;
                }
                vp_content.setCurrentItem(curPosition);
                break;
            case R.id.iv_right:
                // Right from the last page wraps to the first one: with 3 photos, index 2 goes to
                // 0.
                if ((curPosition + 1) >= adapter.data.size()) {
                    curPosition = 0;
                } else {
                    curPosition += 1;
                }
                vp_content.setCurrentItem(curPosition);
                break;
            case R.id.ll_back:
                back();
                break;
        }
    }

    /**
     * 删除当前图像
     */
    private void delImage() {
        new XPopup.Builder(this).asConfirm("提示", "您确定删除？", "取消", "确定", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The event carries the index before removal, so listeners can drop the same entry
                // from their own lists.
                EventBusUtil.sendEvent(new Event<>(1005, curPosition));
                adapter.remove(curPosition);
                // Removing the only photo closes the screen, because there is nothing left to
                // show.
                if (adapter.data.size() == 0) {
                    finish();
                    return;
                }
                // If the removed photo was the last one, the index steps back one: deleting index
                // 2 of 3 leaves 2 photos and index 1.
                if (curPosition == adapter.data.size()) {
                    curPosition = adapter.data.size() - 1;
                }
                vp_content.setCurrentItem(curPosition);
                showPage(curPosition);
                setPage();
            }
        }, null, false).show();
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 1014:
                presenter.request();
                break;
            case 1006:
                // The bitmap is passed on unchanged with true; the other update calls below pass
                // false.
                presenter.update((Bitmap) event.getData(), true);
                break;
            case 1002://合成图片
                // The incoming bitmap is merged onto the current crop's bitmap, and the result
                // replaces it on screen and in the presenter.
                Bitmap bitmap = BitmapUtils.mergeBitmap(adapter.getCurCrop(curPosition).getBitmap(), (Bitmap) event.getData());
                adapter.getCurCrop(curPosition).setImageBitmap(bitmap);
                adapter.notifyDataSetChanged();
                presenter.update(bitmap, false);
                break;
            case 1012:
                // Repeated 1012 events that arrive within the debounce window are ignored.
                if (UIHelper.clickDebounce()) return;
                GetfileslistModel.ListsBean.DataBean data = (GetfileslistModel.ListsBean.DataBean) event.getData();
                // Only the position is copied onto the current entry before the presenter receives
                // the new bitmap.
                adapter.data.get(curPosition).setPosition(data.getPosition());
                presenter.update(data.getBitmap(), false);
                break;
            case 1011:
                presenter.share((Integer) event.getData());
                break;
            case 2001:
                finishMe();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        finish();
    }

    /**
     * Unlike back, this also plays a slide-left-in and slide-right-out transition.
     */
    public void finishMe() {
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // AppHolder.bitmap is static and shared, so it is recycled and cleared here; code that
        // runs later never finds a recycled bitmap in it.
        if (AppHolder.bitmap != null && !AppHolder.bitmap.isRecycled()) {
            AppHolder.bitmap.recycle();
            AppHolder.bitmap = null;
        }
    }

    private ImagesVPDialog getVPDialog(ArrayList<String> dataList) {
        // A single dialog is created with its page callback on first use; later calls only replace
        // its path list.
        if (mDialog == null) {
            mDialog = new ImagesVPDialog(this, dataList);
            mDialog.setCallBack(new ImagesVPDialog.CallBack() {
                @Override
                public void onPageSelected(int item) {
                    // Choosing a page in the dialog moves the main pager, which then updates
                    // curPosition through its page listener.
                    vp_content.setCurrentItem(item);
                }
            });
        } else {
            mDialog.setData(dataList);
        }
        return mDialog;
    }

    public static void start(Activity context, List<GetfileslistModel.ListsBean.DataBean> dataBeans, int position, int folder_id, int file_id) {
        // With no network, only a tip is shown and the screen is not opened.
        if (!ExceptionHelper.isNetworkConnected(context)) {
            Tip.show(R.string.net_no);
            return;
        }
        WeakReference weakReference = new WeakReference(context);
        Activity context1 = (Activity) weakReference.get();
        if (context1 != null) {
            // If the list's last entry has an empty file path, that entry is removed from the
            // caller's own list before the list is serialized into the extras.
            Intent intent = new Intent((Context) weakReference.get(), BrowsePhotoActivity.class);
            if (dataBeans != null && TextUtil.isEmpty(dataBeans.get(dataBeans.size() - 1).getFile_path()))
                dataBeans.remove(dataBeans.size() - 1);
            intent.putExtra("list", (Serializable) dataBeans);
            intent.putExtra("position", position);
            intent.putExtra("id", folder_id);
            intent.putExtra("id2", file_id);
            context1.startActivity(intent);
            context1.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    public void setPage() {
        // The page counter shows only when there are at least two bitmaps.
        ll_page.setVisibility(presenter.bitmapList.size() > 1 ? View.VISIBLE : View.GONE);
    }
}
