/*
 * Lets the user lay a text watermark over the image held in AppHolder.bitmap, pick its color, and
 * on save send the rendered sticker out as an event. initData loads the bitmap and rotates the
 * content by the "type" extra through setRotate. It also wires the EditText and the color picker
 * to the TextStickerView. setRotate sizes the crop view, then sizes the sticker to the displayed
 * image after layout. Saving draws the sticker to a bitmap, rotates it back by -angle, posts it as
 * event 1002 and closes through back().
 */
package com.hc.juniu.tuning.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.AppHolder;
import com.hc.juniu.tool.BitmapUtils;
import com.hc.juniu.tool.DensityUtil;
import com.hc.juniu.tool.UIHelper;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.hc.mylibrary.easynavigation.view.EasyColorView;
import com.hc.mylibrary.easynavigation.view.TextStickerView;
import com.leaf.library.StatusBarUtil;

import me.pqpo.smartcropperlib.view.CropImageView;

public class WaterPhotoActivity extends BaseActivity {
    @BindView(R.id.twv_text)
    TextStickerView tsv_water;
    @BindView(R.id.et_water)
    EditText et_water;
    @BindView(R.id.ecv_color)
    EasyColorView ecv_color;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.iv_crop)
    public CropImageView iv_crop;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_save)
    TextView tv_save;
    /**
     * Taken from AppHolder in initData and read by setRotate for its size, so it must be assigned
     * before setRotate runs.
     */
    public Bitmap bitmap;
    ViewGroup.LayoutParams lpCrop;
    ViewGroup.LayoutParams lpPaint;
    int widthCrop, heightCrop;
    /**
     * Rotation in degrees from the "type" extra; it is applied to rl_content here and undone with
     * -angle when the sticker is saved.
     */
    int angle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_water_photo;
    }

    @Override
    protected void initData() {
        tv_title.setText("添加水印");
        tv_save.setVisibility(View.VISIBLE);
        angle = getIntent().getIntExtra("type", 0);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        // Must be non-null before the setRotate call below, which reads its width and height.
        bitmap = AppHolder.bitmap;
        iv_crop.setImageBitmap(bitmap);
        setRotate(angle);
        iv_crop.setShowGuideLine(false);
        tsv_water.setTextSize(DensityUtil.sp2px(this, 18));
        tsv_water.setPadding(DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 40));
        tsv_water.setEditText(et_water);
        tsv_water.setText("点击输入水印内容");
        et_water.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                tsv_water.isFirst = false;
                // An emptied field falls back to the placeholder on the sticker, but saving checks
                // et_water, so the placeholder is never sent.
                if (TextUtil.isEmpty(s.toString())) {
                    tsv_water.setText("点击输入水印内容");
                } else {
                    tsv_water.setText(s.toString());
                }
            }
        });
        ecv_color.setOnClick(new EasyColorView.OnClick() {
            @Override
            public void selectColor(int color, int type) {
                tsv_water.setTextColor(color);
            }
        });
        ecv_color.selColor(0, true);
        // Posted so focus is requested only once the sticker view is attached and laid out.
        tsv_water.post(new Runnable() {
            @Override
            public void run() {
                tsv_water.getFocus(true);
            }
        });
    }

    /**
     * Rotates the whole content container, resizes the crop view for quarter turns, then sizes the
     * sticker to the scaled image once layout has run.
     */
    public void setRotate(int rotate) {
        lpCrop = iv_crop.getLayoutParams();
        widthCrop = DensityUtil.getViewWidth(iv_crop);
        heightCrop = DensityUtil.getViewHeight(iv_crop);
        rl_content.setRotation(rotate);
        // Only when the view is narrower than the bitmap is tall are the params rewritten; for 90
        // or 270 they swap and shrink by 100 px, e.g. a 1080x1600 view becomes 1500 wide and 980
        // high. Otherwise the bitmap's own size is kept in widthCrop and heightCrop.
        if (widthCrop < bitmap.getHeight()) {
            if (rotate != 90 && rotate != 270) {
                lpCrop.width = widthCrop;
                lpCrop.height = heightCrop;
            } else {
                lpCrop.width = heightCrop - 100;
                lpCrop.height = (widthCrop * heightCrop / heightCrop) - 100;
            }
            iv_crop.setLayoutParams(lpCrop);
        } else {
            widthCrop = bitmap.getWidth();
            heightCrop = bitmap.getHeight();
        }
        // Deferred to after layout, because the image matrix holds the fit scale only once the
        // view has been measured.
        iv_crop.post(new Runnable() {
            @Override
            public void run() {
                int x = (int) iv_crop.getDrawable().getBounds().width();
                int y = (int) iv_crop.getDrawable().getBounds().height();
                Matrix imageMatrix = iv_crop.getImageMatrix();
                float[] values = new float[10];
                imageMatrix.getValues(values);
                //X方向的拉伸比例
                float sx = values[0];
                //Y方向的拉伸比例
                float sy = values[4];
                // Drawable size times the matrix scale gives the displayed size, e.g. a 2000x1500
                // bitmap at scale 0.5 gives 1000x750.
                x *= sx;
                y *= sy;
                // lpPaint is set only on the first run, so later calls to setRotate leave the
                // sticker size unchanged.
                if (lpPaint == null) {
                    lpPaint = tsv_water.getLayoutParams();
                    lpPaint.width = x;
                    lpPaint.height = y;
                    // For quarter turns width and height swap, so the sticker matches the image's
                    // displayed size in the rotated container.
                    if (rotate == 90 || rotate == 270) {
                        lpPaint.width = y;
                        lpPaint.height = x;
                    }
                    tsv_water.setLayoutParams(lpPaint);
                }
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.iv_close, R.id.iv_confirm, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
            case R.id.iv_close:
                back();
                break;
            case R.id.iv_confirm:
            case R.id.tv_save:
                // The help box is hidden before the sticker is drawn to a bitmap, so it does not
                // appear in the saved image.
                tsv_water.setShowHelpBox(false);
                // With no typed text nothing is sent and the screen just closes.
                if (!TextUtil.isEmpty(et_water.getText().toString())) {
                    //传值去保存图片
                    EventBusUtil.sendEvent(new Event(1002, BitmapUtils.rotatingImageView(-angle, BitmapUtils.createBitmap(tsv_water))));
                }
                back();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    public void back() {
        // Mode 0, also the default when the extra is absent, goes back to the edit-photo screen
        // first; any other mode only finishes.
        if (getIntent().getIntExtra("mode", 0) == 0) {
            UIHelper.finishToEditPhotoActivity(this);
        }
        finish();
    }
}
