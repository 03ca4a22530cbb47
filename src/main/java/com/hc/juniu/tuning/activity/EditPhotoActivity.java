package com.hc.juniu.tuning.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.BitmapUtils;
import com.hc.juniu.tool.DensityUtil;
import com.hc.juniu.tool.UIHelper;
import com.hc.juniu.tuning.adapter.EditPhotoListAdapter;
import com.hc.juniu.tuning.presenter.EditPhotoPresenter;
import com.hc.juniu.tuning.widget.ModifyPhotoPop;
import com.hc.juniu.tuning.widget.MyCropImageView;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.leaf.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Edit screen for new pictures (camera, album, ID mode): one crop page per picture in a pager,
 * with crop, rotate, filter, modify (paint, notes, watermark, signature) and delete in the bottom
 * row; EditPhotoPresenter loads, saves and uploads. Declared singleTask: pictures taken while it
 * is open, and returns from the sub-screens, arrive through onNewIntent.
 */
public class EditPhotoActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_title;
    ViewPager vp_content;
    LinearLayout ll_page;
    TextView tv_page;
    LinearLayout ll_tools;
    TextView tv_del;

    public EditPhotoListAdapter adapter;
    /**
     * Index into adapter.data of the page shown now.
     */
    public int curPosition;
    EditPhotoPresenter presenter;
    ModifyPhotoPop modifyPhotoPop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_photo;
    }

    /**
     * Results of the sub-screens come back as events 1001 (filtered page) and 1002 (overlay).
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        tv_title = findViewById(R.id.tv_title);
        vp_content = findViewById(R.id.vp_content);
        ll_page = findViewById(R.id.ll_page);
        tv_page = findViewById(R.id.tv_page);
        ll_tools = findViewById(R.id.ll_tools);
        tv_del = findViewById(R.id.tv_del);
        int[] clickIds = {R.id.ll_back, R.id.tv_crop, R.id.tv_rotate, R.id.tv_tuning, R.id.tv_modify,
                R.id.tv_del, R.id.tv_save};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }

        tv_title.setText(R.string.editing_title);
        StatusBarUtil.setDarkMode(this);
        DensityUtil.setStatusBarColor(this, R.color.white);

        // The presenter would go on to iterate a missing list, so such a launch (for example
        // finishToEditPhotoActivity after this screen was gone) closes here.
        if (TextUtil.isEmpty(getIntent().getStringArrayListExtra("list"))) {
            Tip.show(R.string.editing_no_picture);
            finishMe();
            return;
        }

        adapter = new EditPhotoListAdapter(this);
        vp_content.setAdapter(adapter);
        vp_content.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // curPosition follows the pager, so every action works on the page on screen.
                curPosition = position;
                showPage(position);
            }
        });

        presenter = new EditPhotoPresenter(this);
        presenter.setView();
    }

    /**
     * Pictures handed in while this screen is open (more shots, or none on a return from a
     * sub-screen); the presenter ignores an intent without a list.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The presenter is null if initData closed the screen early.
        if (presenter != null) {
            presenter.add(intent);
        }
    }

    /**
     * Sizes the tool buttons to presenter.widthBottom; delete is offered only in mode 1 (several
     * pictures, not returning a list). Called from the presenter's loading thread.
     */
    public void showBottom() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < ll_tools.getChildCount(); i++) {
                    View child = ll_tools.getChildAt(i);
                    ViewGroup.LayoutParams lp = child.getLayoutParams();
                    // Every tool button gets the same width, including the delete button that may
                    // be hidden below.
                    lp.width = presenter.widthBottom;
                    child.setLayoutParams(lp);
                }
                tv_del.setVisibility(presenter.mode == 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The first batch is decoded: hands it to the pager and shows the first page.
     */
    public void showPage() {
        adapter.setData(presenter.bitmapList);
        curPosition = 0;
        // false skips the scroll animation when the data is replaced.
        vp_content.setCurrentItem(0, false);
        showPage(0);
    }

    /**
     * Labels are 1-based ("2/5"); the indicator shows only for more than one page.
     */
    public void showPage(int position) {
        int count = adapter.getCount();
        // Position 1 of 5 shows "2/5".
        tv_page.setText((position + 1) + "/" + count);
        ll_page.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies the crop frame of the current page: the cut-out becomes the page's picture and the
     * frame covers it again. A frame over the whole picture changes nothing.
     */
    public void toCropBitmap() {
        // The adapter is null when initData closed the screen for lack of pictures.
        if (adapter == null) {
            return;
        }
        MyCropImageView iv_crop = adapter.getCurCrop(curPosition);
        if (iv_crop == null || iv_crop.getBitmap() == null) {
            return;
        }
        Bitmap source = iv_crop.getBitmap();
        Bitmap cropped = iv_crop.crop();
        if (cropped == null) {
            return;
        }
        // A cut-out the size of the picture means the frame covered all of it. It is recycled and
        // the page is left as it was.
        if (cropped.getWidth() == source.getWidth() && cropped.getHeight() == source.getHeight()) {
            cropped.recycle();
            return;
        }
        setPageBitmap(iv_crop, cropped);
    }

    /**
     * Shows bitmap as the current page's picture with a full frame and marks the page modified.
     */
    private void setPageBitmap(MyCropImageView iv_crop, Bitmap bitmap) {
        iv_crop.setImageBitmap(bitmap);
        // The frame is reset to the whole new picture, so the next crop starts from full size.
        iv_crop.setFullImgCrop();
        // The page data is kept in step with the view, so saving uses the edited picture.
        adapter.data.get(curPosition).setBitmap(bitmap);
        presenter.setModify();
        // The pager redraws its pages from the updated data.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Taps before loading has finished, or after an early close, do nothing.
        if (presenter == null || adapter == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_back) {
            presenter.finishBack();
            return;
        }
        if (id == R.id.tv_save) {
            // Save needs at least one page.
            if (adapter.getCount() > 0) {
                presenter.save();
            }
            return;
        }
        // The remaining actions work on a page, so they wait until the pictures are loaded.
        if (adapter.getCurCrop(curPosition) == null) {
            return;
        }
        if (id == R.id.tv_crop) {
            toCropBitmap();
        } else if (id == R.id.tv_rotate) {
            presenter.setRotate();
        } else if (id == R.id.tv_tuning) {
            startTuning();
        } else if (id == R.id.tv_modify) {
            // One popup is reused across taps; it gets the presenter each time before showing.
            if (modifyPhotoPop == null) {
                modifyPhotoPop = new ModifyPhotoPop(this);
            }
            modifyPhotoPop.setPresenter(presenter);
            new XPopup.Builder(this).asCustom(modifyPhotoPop).show();
        } else if (id == R.id.tv_del) {
            delImage();
        }
    }

    /**
     * Opens the filter screen on the cropped page, at the size it is shown here (sides swapped for
     * a sideways page); the result comes back as event 1001.
     */
    private void startTuning() {
        // The crop is applied first, so the filter screen receives the cut-out and not the full
        // picture.
        toCropBitmap();
        MyCropImageView iv_crop = adapter.getCurCrop(curPosition);
        // Posted so the matrix is read after the cropped picture has been laid out.
        iv_crop.post(new Runnable() {
            @Override
            public void run() {
                // The page may have lost its picture by the time the post runs.
                if (iv_crop.getDrawable() == null) {
                    return;
                }
                float[] values = new float[9];
                iv_crop.getImageMatrix().getValues(values);
                // Shown size is the drawable size times the matrix scale. For example, 2000 px
                // wide at scale 0.4 is 800.
                int width = (int) (iv_crop.getDrawable().getBounds().width() * values[Matrix.MSCALE_X]);
                int height = (int) (iv_crop.getDrawable().getBounds().height() * values[Matrix.MSCALE_Y]);
                int angle = adapter.data.get(curPosition).getAngle();
                // For a sideways page, 800x600 on screen at angle 90 is sent as 600x800.
                if (angle == 90 || angle == 270) {
                    int t = width;
                    width = height;
                    height = t;
                }
                UIHelper.startTuningPhotoActivity(EditPhotoActivity.this, iv_crop.getBitmap(), angle,
                        width, height, 0);
            }
        });
    }

    /**
     * Removes the current page and its original path; the screen closes with the last page.
     */
    private void delImage() {
        new XPopup.Builder(this).asConfirm(getString(R.string.text_tip), getString(R.string.editing_delete_confirm),
                getString(R.string.text_cancel), getString(R.string.editing_confirm), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Both lists drop the same index, so they stay parallel.
                        adapter.remove(curPosition);
                        presenter.listPicOld.remove(curPosition);
                        // Removing the last page closes the screen.
                        if (adapter.data.size() == 0) {
                            finishMe();
                            return;
                        }
                        // Deleting the last of 5 pages (index 4) moves to index 3.
                        if (curPosition >= adapter.data.size()) {
                            curPosition = adapter.data.size() - 1;
                        }
                        vp_content.setCurrentItem(curPosition, false);
                        showPage(curPosition);
                    }
                }, null, false).show();
    }

    /**
     * 1001 replaces the current page with the filtered picture; 1002 draws the overlay from the
     * paint, watermark or signature screen over it (both are in the page's unrotated frame).
     */
    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Events without a bitmap are ignored, as are events that arrive after an early close in
        // initData.
        if (adapter == null || !(event.getData() instanceof Bitmap)) {
            return;
        }
        MyCropImageView iv_crop = adapter.getCurCrop(curPosition);
        if (iv_crop == null) {
            return;
        }
        Bitmap bitmap = (Bitmap) event.getData();
        switch (event.getCode()) {
            case 1001:
                setPageBitmap(iv_crop, bitmap);
                break;
            case 1002:
                // The overlay is merged onto the current picture, and the result replaces the
                // page.
                setPageBitmap(iv_crop, BitmapUtils.mergeBitmap(iv_crop.getBitmap(), bitmap));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (presenter == null || adapter == null) {
            // Before loading, or after an early close, back just closes the screen.
            finishMe();
            return;
        }
        presenter.finishBack();
    }

    public void finishMe() {
        finish();
        // The slide plays in reverse to mark the exit.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}
