/*
 * Fills RubFormulaActivity's back and title fields from a root view and routes back clicks to
 * clickBack. unbind, allowed once, clears both fields and removes the listener kept in llBackView.
 */
package com.selritec.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class RubFormulaActivity_ViewBinding implements Unbinder {
  private RubFormulaActivity target;

  private View llBackView;

  public RubFormulaActivity_ViewBinding(RubFormulaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RubFormulaActivity_ViewBinding(final RubFormulaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'clickBack'");
    // The back view must be a LinearLayout here; any other type makes castView throw during
    // binding.
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    RubFormulaActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
