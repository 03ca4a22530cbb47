/*
 * Butter Knife binder for RubSubDetailActivity. The constructor finds each annotated view under a
 * root view, stores it in the activity's fields, and routes clicks on ll_back and ll_error to
 * clickBack and clickError. unbind() reverses this, nulling the fields and detaching both
 * listeners.
 */
package com.selritec.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class RubSubDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second unbind() then throws.
   */
  private RubSubDetailActivity target;

  /**
   * Kept apart from the activity field so unbind() can still detach the listener after clearing
   * target.ll_back.
   */
  private View llBackView;

  private View llErrorView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public RubSubDetailActivity_ViewBinding(RubSubDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RubSubDetailActivity_ViewBinding(final RubSubDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the root or is not a TextView; the quoted text only names
    // the field in that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'clickBack'");
    target.ll_back = view;
    llBackView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'll_error' and method 'clickError'");
    target.ll_error = view;
    llErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickError();
      }
    });
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_text_en = Utils.findRequiredViewAsType(source, R.id.tv_text_en, "field 'tv_text_en'", TextView.class);
    // Bound as a plain View, since only its visibility is changed.
    target.ll_include_tips = Utils.findRequiredView(source, R.id.ll_include_tips, "field 'll_include_tips'");
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_recycler_1 = Utils.findRequiredViewAsType(source, R.id.tv_recycler_1, "field 'tv_recycler_1'", TextView.class);
    target.view_recycler_1 = Utils.findRequiredViewAsType(source, R.id.view_recycler_1, "field 'view_recycler_1'", RecyclerView.class);
    target.tv_recycler_2 = Utils.findRequiredViewAsType(source, R.id.tv_recycler_2, "field 'tv_recycler_2'", TextView.class);
    target.view_recycler_2 = Utils.findRequiredViewAsType(source, R.id.view_recycler_2, "field 'view_recycler_2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RubSubDetailActivity target = this.target;
    // Makes a repeated unbind fail loudly instead of silently re-clearing fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_back = null;
    target.ll_error = null;
    target.iv_icon = null;
    target.tv_text = null;
    target.tv_text_en = null;
    target.ll_include_tips = null;
    target.tv_tip = null;
    target.tv_recycler_1 = null;
    target.view_recycler_1 = null;
    target.tv_recycler_2 = null;
    target.view_recycler_2 = null;

    // Detaching the listeners drops the views' references to the activity, whose fields were
    // already nulled above.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llErrorView.setOnClickListener(null);
    llErrorView = null;
  }
}
