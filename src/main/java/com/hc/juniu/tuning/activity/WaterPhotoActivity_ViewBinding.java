/*
 * Butter Knife binding for WaterPhotoActivity: the constructor finds each bound view by id under
 * the source view and fails at once if one is missing or has the wrong type. It also attaches
 * debouncing click listeners that forward four ids to onViewClicked. unbind clears the fields and
 * listeners, and calling it a second time throws.
 */
package com.hc.juniu.tuning.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.hc.mylibrary.easynavigation.view.EasyColorView;
import com.hc.mylibrary.easynavigation.view.TextStickerView;

import me.pqpo.smartcropperlib.view.CropImageView;

public class WaterPhotoActivity_ViewBinding implements Unbinder {
  private WaterPhotoActivity target;

  private View tvSaveView;
  private View ivConfirmView;
  private View ivCloseView;
  private View tvBackView;

  /**
   * Uses the window's decor view as the root, so it only works after the activity's content view
   * has been set.
   */
  public WaterPhotoActivity_ViewBinding(WaterPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaterPhotoActivity_ViewBinding(final WaterPhotoActivity target, View source) {
    this.target = target;

    target.tsv_water = Utils.findRequiredViewAsType(source, R.id.twv_text, "field 'tsv_water'", TextStickerView.class);
    target.et_water = Utils.findRequiredViewAsType(source, R.id.et_water, "field 'et_water'", EditText.class);
    target.ecv_color = Utils.findRequiredViewAsType(source, R.id.ecv_color, "field 'ecv_color'", EasyColorView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.iv_crop = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'iv_crop'", CropImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_save is both a bound field and a click target, so it is looked up once and then cast for
    // the field.
    View view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onViewClicked'");
    ivConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaterPhotoActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tsv_water = null;
    target.et_water = null;
    target.ecv_color = null;
    target.rl_content = null;
    target.iv_crop = null;
    target.tv_title = null;
    target.tv_save = null;

    // Listeners are removed and view references dropped so the views no longer point back at the
    // activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
