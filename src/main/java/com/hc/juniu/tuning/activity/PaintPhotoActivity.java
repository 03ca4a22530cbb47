/*
 * Lets the user draw or erase strokes over a shared bitmap and returns the drawing to the previous
 * screen. initData reads the intent extras, shows AppHolder.bitmap in a CropImageView, wires the
 * stroke-width seek bar and colour picker, and calls setRotate. setRotate rotates the content and,
 * after layout, sizes the LinePathView overlay to the on-screen image. Undo and redo go through
 * LinePathView, and showBackNext refreshes their icons after each stroke or step. Saving posts
 * event 1002 with the overlay's bitmap and then calls back().
 */
package com.hc.juniu.tuning.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.AppHolder;
import com.hc.juniu.tool.DensityUtil;
import com.hc.juniu.tool.UIHelper;
import com.hc.mylibrary.easynavigation.view.EasyColorView;
import com.hc.mylibrary.easynavigation.view.LinePathView;
import com.leaf.library.StatusBarUtil;

import me.pqpo.smartcropperlib.view.CropImageView;

public class PaintPhotoActivity extends BaseActivity {

    @BindView(R.id.ll_color)
    LinearLayout ll_color;
    @BindView(R.id.tv_rubber)
    TextView tv_rubber;
    @BindView(R.id.tv_pencil)
    TextView tv_pencil;
    @BindView(R.id.bar_paint)
    SeekBar bar_paint;
    @BindView(R.id.iv_paint_0)
    ImageView iv_paint_0;
    @BindView(R.id.iv_paint_1)
    ImageView iv_paint_1;
    @BindView(R.id.iv_paint_2)
    ImageView iv_paint_2;
    @BindView(R.id.iv_paint_3)
    ImageView iv_paint_3;
    @BindView(R.id.iv_paint_4)
    ImageView iv_paint_4;
    @BindView(R.id.ecv_color)
    EasyColorView ecv_color;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_next)
    ImageView iv_next;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.iv_crop)
    public CropImageView iv_crop;
    @BindView(R.id.lpv_paint)
    LinePathView lpv_paint;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_save)
    TextView tv_save;

    /**
     * Set only inside the post() runnable in setRotate; while it is null the overlay has not been
     * sized, and once set later calls leave the overlay alone.
     */
    ViewGroup.LayoutParams lpPaint;
    ViewGroup.LayoutParams lpCrop;
    /**
     * Measured size of iv_crop, replaced by the bitmap's own size when the view is not narrower
     * than the bitmap is tall.
     */
    int widthCrop;
    int heightCrop;

    /**
     * Taken from AppHolder.bitmap in initData; setRotate reads its height and width, so it must be
     * assigned before setRotate runs.
     */
    public Bitmap bitmap;

    /**
     * Rotation in degrees from the "type" extra, default 0; only 90 and 270 change the crop view's
     * size in setRotate.
     */
    int angle;
    boolean isPreview;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_paint_photo;
    }

    @Override
    protected void initData() {
        // Defaults to false when the extra is absent; the same flag picks the title and is handed
        // to lpv_paint.setPreview.
        isPreview = getIntent().getBooleanExtra("intent_bool", false);
        tv_title.setText(isPreview ? "涂抹擦除" : "手写批注");
        tv_save.setVisibility(View.VISIBLE);

        angle = getIntent().getIntExtra("type", 0);

        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);

        bitmap = AppHolder.bitmap;
        iv_crop.setImageBitmap(bitmap);
        iv_crop.setShowGuideLine(false);

        bar_paint.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                selPaintSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // A max of 4 gives five positions, 0 to 4, matching the five cases in selPaintSize.
        // Setting progress to its current value does not notify the listener, so selPaintSize(0)
        // is called directly to apply the first width and highlight.
        bar_paint.setMax(4);
        bar_paint.setProgress(0);
        selPaintSize(0);

        // Runs after the bitmap is shown and also switches to pencil mode through
        // showPencil(true).
        setRotate(angle);

        lpv_paint.setPreview(isPreview);

        // Each finished stroke can change the undo and redo counts, so the icons are refreshed;
        // the isUp flag is not used.
        lpv_paint.setUp(new LinePathView.Up() {
            @Override
            public void OnUp(boolean isUp) {

                showBackNext();
            }
        });

        ecv_color.setOnClick(new EasyColorView.OnClick() {
            @Override
            public void selectColor(int color, int pos) {

                lpv_paint.setPenColor(color);

            }
        });

        // Selects swatch 0 at start.
        ecv_color.selColor(0, true);
    }

    /**
     * Rotates rl_content by angle, then resizes iv_crop only when its measured width is smaller
     * than the bitmap height. For 90 or 270 degrees the sides are swapped less 100 px: with
     * widthCrop 1080 and heightCrop 1600, the width becomes 1500 and the height 1080 * 1600 / 1600
     * - 100 = 980. A measured height of 0 makes that division throw ArithmeticException.
     */
    public void setRotate(int angle) {

        lpCrop = iv_crop.getLayoutParams();

        widthCrop = DensityUtil.getViewWidth(iv_crop);
        heightCrop = DensityUtil.getViewHeight(iv_crop);

        rl_content.setRotation(angle);

        if (widthCrop < bitmap.getHeight()) {
            if (angle == 90 || angle == 270) {
                lpCrop.width = heightCrop - 100;
                lpCrop.height = widthCrop * heightCrop / heightCrop - 100;
            } else {
                lpCrop.width = widthCrop;
                lpCrop.height = heightCrop;
            }
            iv_crop.setLayoutParams(lpCrop);
        } else {
            // Only the stored sizes change here; iv_crop keeps its layout params.
            widthCrop = bitmap.getWidth();
            heightCrop = bitmap.getHeight();
        }

        showPencil(true);

        // Deferred until after layout so the image matrix already holds the scale the view applied
        // to fit the bitmap.
        iv_crop.post(new Runnable() {
            @Override
            public void run() {

                int imgWidth = iv_crop.getDrawable().getBounds().width();
                int imgHeight = iv_crop.getDrawable().getBounds().height();
                Matrix matrix = iv_crop.getImageMatrix();
                float[] values = new float[10];
                matrix.getValues(values);
                // Index 0 is the x scale and index 4 the y scale of the 3x3 matrix.
                float sx = values[0];
                float sy = values[4];
                // Displayed image size: a 2000x1500 drawable with a scale of 0.5 gives a 1000x750
                // overlay, so strokes line up with the picture.
                int scaleWidth = (int) (imgWidth * sx);
                int scaleHeight = (int) (imgHeight * sy);

                if (lpPaint == null) {
                    lpPaint = lpv_paint.getLayoutParams();

                    lpPaint.width = scaleWidth;
                    lpPaint.height = scaleHeight;

                    lpv_paint.setLayoutParams(lpPaint);
                }
            }
        });
    }

    /**
     * Resets all five size icons to their own dot drawables, then highlights the one at p and
     * applies its width in dp (6, 8, 9, 12 or 15). A p outside 0 to 4 leaves every icon reset and
     * the pen width unchanged.
     */
    public void selPaintSize(int p) {

        iv_paint_0.setImageResource(R.drawable.oval_paint_6);
        iv_paint_1.setImageResource(R.drawable.oval_paint_8);
        iv_paint_2.setImageResource(R.drawable.oval_paint_9);
        iv_paint_3.setImageResource(R.drawable.oval_paint_12);
        iv_paint_4.setImageResource(R.drawable.oval_paint_15);

        switch (p) {
            case 0:
                setPaintSize(iv_paint_0, 6);
                break;
            case 1:
                setPaintSize(iv_paint_1, 8);
                break;
            case 2:
                setPaintSize(iv_paint_2, 9);
                break;
            case 3:
                setPaintSize(iv_paint_3, 12);
                break;
            case 4:
                setPaintSize(iv_paint_4, 15);
                break;
        }
    }

    public void setPaintSize(ImageView imageView, int size) {
        // The dp size goes through DensityUtil.dpToPx before it reaches LinePathView.
        lpv_paint.setPaintWidth(DensityUtil.dpToPx(this, size));
        imageView.setImageResource(R.drawable.oval_sel_20);
    }

    @OnClick({R.id.iv_back, R.id.iv_next, R.id.tv_save, R.id.iv_confirm, R.id.tv_back, R.id.iv_close,
            R.id.tv_pencil, R.id.tv_rubber})
    public void onViewClicked(View view) {

        // Close and back leave; the arrows undo or redo one path; confirm and save send the
        // drawing first; pencil and rubber switch tools.
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.tv_back:
                back();
                break;
            case R.id.iv_back:
                lpv_paint.cancelPath();
                showBackNext();
                break;
            case R.id.iv_next:
                lpv_paint.nextPath();
                showBackNext();
                break;
            case R.id.iv_confirm:
            case R.id.tv_save:
                // The event carries the overlay's bitmap from lpv_paint.getBitmap(), and back()
                // runs only after the event is sent.
                EventBusUtil.sendEvent(new Event<>(1002, lpv_paint.getBitmap()));
                back();
                break;
            case R.id.tv_pencil:
                showPencil(true);
                break;
            case R.id.tv_rubber:
                showPencil(false);
                break;
        }
    }

    /**
     * A count of zero shows the disabled undo or redo icon; any other count shows the enabled one.
     */
    public void showBackNext() {

        if (lpv_paint.getNewList() == 0) {
            iv_back.setImageResource(R.drawable.ic_paint_back_no);
        } else {
            iv_back.setImageResource(R.drawable.ic_paint_back_yes);
        }

        if (lpv_paint.getNextList() == 0) {
            iv_next.setImageResource(R.drawable.ic_paint_next_no);
        } else {
            iv_next.setImageResource(R.drawable.ic_paint_next_yes);
        }
    }

    //显示画笔
    public void showPencil(boolean p) {
        // false turns the eraser on, marks the rubber tab and hides the colour row, since colour
        // has no use when erasing.
        if (p) {
            tv_rubber.setSelected(false);
            tv_pencil.setSelected(true);
            ll_color.setVisibility(View.VISIBLE);
            lpv_paint.setEraser(false);
        } else {
            lpv_paint.setEraser(true);
            tv_rubber.setSelected(true);
            tv_pencil.setSelected(false);
            ll_color.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    public void back() {
        // With the "mode" extra absent or 0, UIHelper.finishToEditPhotoActivity is called before
        // this screen finishes; any other mode only finishes.
        int mode = getIntent().getIntExtra("mode", 0);
        if (mode == 0) {
            UIHelper.finishToEditPhotoActivity(this);
        }
        finish();
    }
}
