/*
 * Connects BaseMouldActivity to its layout. It finds each required view under a root, stores it in
 * the activity's fields, and sets debounced click listeners on save, watermark and next that call
 * clickSave, clickWatermark and clickNext. unbind nulls every field and removes the three
 * listeners, and it throws if called a second time.
 */
package com.hc.juniu.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class BaseMouldActivity_ViewBinding implements Unbinder{
  private BaseMouldActivity target;

  /**
   * Keeps the tv_save view so unbind can detach its listener after the target field is cleared.
   */
  private View view7f090157;

  private View view7f0900be;

  private View view7f090119;

  public BaseMouldActivity_ViewBinding(BaseMouldActivity target) {
    // Uses the window's decor view as the search root when no root is passed.
    this(target, target.getWindow().getDecorView());
  }

  public BaseMouldActivity_ViewBinding(final BaseMouldActivity target, View source) {
    this.target = target;

    View view;
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'clickSave'");
    // castView checks that the view found for the id is a TextView before it is stored, and it
    // fails with the given field text if not.
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view7f090157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
    // The shot content view is stored as a plain View, with no cast, because only its width is
    // read.
    target.view_shot_content = Utils.findRequiredView(source, R.id.view_shot_content, "field 'view_shot_content'");
    view = Utils.findRequiredView(source, R.id.ll_watermark, "field 'll_watermark' and method 'clickWatermark'");
    target.ll_watermark = Utils.castView(view, R.id.ll_watermark, "field 'll_watermark'", LinearLayout.class);
    view7f0900be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWatermark();
      }
    });
    target.tv_water_mark = Utils.findRequiredViewAsType(source, R.id.tv_water_mark, "field 'tv_water_mark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'll_next' and method 'clickNext'");
    target.ll_next = Utils.castView(view, R.id.ll_next, "field 'll_next'", LinearLayout.class);
    view7f090119 = view;
    // Debouncing keeps a double tap on next from starting two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNext();
      }
    });
  }

  @Override
  public void unbind() {
    BaseMouldActivity target = this.target;
    // Nulling target right after this check makes a repeated unbind throw, instead of clearing the
    // views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_save = null;
    target.view_shot_content = null;
    target.ll_watermark = null;
    target.tv_water_mark = null;
    target.ll_next = null;

    view7f090157.setOnClickListener(null);
    view7f090157 = null;
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f090119.setOnClickListener(null);
    view7f090119 = null;
  }
}
