/*
 * Connects a TranslateActivity to the views inside a root view. It assigns the five view fields
 * and attaches click listeners to six views, each calling the matching activity method. Those six
 * views are kept so that unbind can detach them. unbind clears all of this and may run only once.
 */
package com.hc.juniu.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class TranslateActivity_ViewBinding implements Unbinder {
  private TranslateActivity target;

  private View view_iv_back;
  private View view_ll_language_1;
  private View view_tv_translate;
  private View view_iv_soul_0;
  private View view_iv_soul_1;
  private View view_iv_copy;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view is
   * set or the lookups find nothing.
   */
  public TranslateActivity_ViewBinding(TranslateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TranslateActivity_ViewBinding(final TranslateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has another type.
    target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
    target.tv_to = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tv_to'", TextView.class);
    target.tv_language_0 = Utils.findRequiredViewAsType(source, R.id.tv_language_0, "field 'tv_language_0'", TextView.class);
    target.tv_language_1 = Utils.findRequiredViewAsType(source, R.id.tv_language_1, "field 'tv_language_1'", TextView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    // Kept so unbind can remove the listener from this exact view.
    view_iv_back = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap calls
    // the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_language_1, "method 'll_language_1'");
    view_ll_language_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_language_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_translate, "method 'tv_translate'");
    view_tv_translate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_translate();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_soul_0, "method 'iv_soul_0'");
    view_iv_soul_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_soul_0();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_soul_1, "method 'iv_soul_1'");
    view_iv_soul_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_soul_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'iv_copy'");
    view_iv_copy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_copy();
      }
    });
  }

  @Override
  public void unbind() {
    TranslateActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_from = null;
    target.tv_to = null;
    target.tv_language_0 = null;
    target.tv_language_1 = null;
    target.rl_bottom = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_ll_language_1.setOnClickListener(null);
    view_ll_language_1 = null;
    view_tv_translate.setOnClickListener(null);
    view_tv_translate = null;
    view_iv_soul_0.setOnClickListener(null);
    view_iv_soul_0 = null;
    view_iv_soul_1.setOnClickListener(null);
    view_iv_soul_1 = null;
    view_iv_copy.setOnClickListener(null);
    view_iv_copy = null;
  }
}
