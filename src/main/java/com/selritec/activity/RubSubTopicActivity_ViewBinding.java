/*
 * Butter Knife binder for RubSubTopicActivity. It finds each annotated view under a root view,
 * assigns the activity's fields, and sends ll_back clicks through a debounced listener to
 * clickBack. unbind() nulls the fields and detaches that listener; calling it twice throws.
 */
package com.selritec.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class RubSubTopicActivity_ViewBinding implements Unbinder {
  private RubSubTopicActivity target;

  private View llBackView;

  public RubSubTopicActivity_ViewBinding(RubSubTopicActivity target) {
    // Searches from the window's decor view, which needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public RubSubTopicActivity_ViewBinding(final RubSubTopicActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is missing or has the wrong
    // type.
    target.view_parent = Utils.findRequiredView(source, R.id.view_parent, "field 'view_parent'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'clickBack'");
    target.ll_back = view;
    llBackView = view;
    // Rapid repeat clicks are swallowed by the debouncing listener before reaching clickBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    target.view_recycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'view_recycler'", RecyclerView.class);
    target.ll_include_tips = Utils.findRequiredView(source, R.id.ll_include_tips, "field 'll_include_tips'");
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    RubSubTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_parent = null;
    target.tv_title = null;
    target.ll_back = null;
    target.view_recycler = null;
    target.ll_include_tips = null;
    target.tv_tip = null;

    // Clears the listener through the saved view, since target.ll_back has already been nulled.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
