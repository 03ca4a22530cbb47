/*
 * Butter Knife binder for RubbishSpecialActivity. It finds recycleView and tv_title under a root
 * view and sends clicks on ll_back, through a debounced listener, to the activity's ll_back()
 * method. unbind() nulls both fields and detaches the listener, and it throws if called again.
 */
package com.selritec.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class RubbishSpecialActivity_ViewBinding implements Unbinder {
  private RubbishSpecialActivity target;

  private View llBackView;

  public RubbishSpecialActivity_ViewBinding(RubbishSpecialActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RubbishSpecialActivity_ViewBinding(final RubbishSpecialActivity target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Only a method is bound to ll_back, so no activity field is assigned and the view is kept
    // just in llBackView.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'll_back'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_back();
      }
    });
  }

  @Override
  public void unbind() {
    RubbishSpecialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tv_title = null;

    // Removes the listener so the view stops referencing the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
