/*
 * Binds PaintPhotoActivity's annotated fields to views found by id and routes clicks on eight
 * views to its onViewClicked. The constructor does all lookups and listener setup at once,
 * searching either a given root or the activity's decor view. unbind clears every field and
 * listener and may run only once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.hc.juniu.tuning.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.hc.mylibrary.easynavigation.view.EasyColorView;
import com.hc.mylibrary.easynavigation.view.LinePathView;

import me.pqpo.smartcropperlib.view.CropImageView;

public class PaintPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private PaintPhotoActivity target;

  /**
   * Kept so unbind can detach listeners; iv_confirm, iv_close and tv_back have no activity field,
   * so these are their only references.
   */
  private View tvRubberView;
  private View tvPencilView;
  private View ivBackView;
  private View ivNextView;
  private View tvSaveView;
  private View ivConfirmView;
  private View ivCloseView;
  private View tvBackView;

  public PaintPhotoActivity_ViewBinding(PaintPhotoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public PaintPhotoActivity_ViewBinding(final PaintPhotoActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field when the id is missing or the
    // view has another type.
    target.ll_color = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'll_color'", LinearLayout.class);
    View view;
    // Views that fill a field and also take clicks are found once, then cast, so one view object
    // serves both roles; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_rubber, "field 'tv_rubber' and method 'onViewClicked'");
    target.tv_rubber = Utils.castView(view, R.id.tv_rubber, "field 'tv_rubber'", TextView.class);
    tvRubberView = view;
    // Debounced listeners drop clicks that arrive before the shared re-enable step runs, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pencil, "field 'tv_pencil' and method 'onViewClicked'");
    target.tv_pencil = Utils.castView(view, R.id.tv_pencil, "field 'tv_pencil'", TextView.class);
    tvPencilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The seek bar, size dots and colour picker are only assigned; they take no click listener
    // here.
    target.bar_paint = Utils.findRequiredViewAsType(source, R.id.bar_paint, "field 'bar_paint'", SeekBar.class);
    target.iv_paint_0 = Utils.findRequiredViewAsType(source, R.id.iv_paint_0, "field 'iv_paint_0'", ImageView.class);
    target.iv_paint_1 = Utils.findRequiredViewAsType(source, R.id.iv_paint_1, "field 'iv_paint_1'", ImageView.class);
    target.iv_paint_2 = Utils.findRequiredViewAsType(source, R.id.iv_paint_2, "field 'iv_paint_2'", ImageView.class);
    target.iv_paint_3 = Utils.findRequiredViewAsType(source, R.id.iv_paint_3, "field 'iv_paint_3'", ImageView.class);
    target.iv_paint_4 = Utils.findRequiredViewAsType(source, R.id.iv_paint_4, "field 'iv_paint_4'", ImageView.class);
    target.ecv_color = Utils.findRequiredViewAsType(source, R.id.ecv_color, "field 'ecv_color'", EasyColorView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'iv_next' and method 'onViewClicked'");
    target.iv_next = Utils.castView(view, R.id.iv_next, "field 'iv_next'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.iv_crop = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'iv_crop'", CropImageView.class);
    target.lpv_paint = Utils.findRequiredViewAsType(source, R.id.lpv_paint, "field 'lpv_paint'", LinePathView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Found for its click listener only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onViewClicked'");
    ivConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaintPhotoActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an activity that may be
    // rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree after unbind.
    target.ll_color = null;
    target.tv_rubber = null;
    target.tv_pencil = null;
    target.bar_paint = null;
    target.iv_paint_0 = null;
    target.iv_paint_1 = null;
    target.iv_paint_2 = null;
    target.iv_paint_3 = null;
    target.iv_paint_4 = null;
    target.ecv_color = null;
    target.iv_back = null;
    target.iv_next = null;
    target.rl_content = null;
    target.iv_crop = null;
    target.lpv_paint = null;
    target.tv_title = null;
    target.tv_save = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    tvRubberView.setOnClickListener(null);
    tvRubberView = null;
    tvPencilView.setOnClickListener(null);
    tvPencilView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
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
