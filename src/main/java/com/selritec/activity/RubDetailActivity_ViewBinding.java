/*
 * Wires a RubDetailActivity to its layout. Each annotated field on the activity is filled with the
 * matching view found under a root view, and the back and bottom views forward clicks to clickBack
 * and clickBot. Those two clickable views are kept in fields so that unbind can detach their
 * listeners after clearing the activity's fields. A binding can be unbound once.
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

public class RubDetailActivity_ViewBinding implements Unbinder {
  private RubDetailActivity target;

  private View llBackView;

  private View tvBotView;

  public RubDetailActivity_ViewBinding(RubDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window and not inside one content view.
    this(target, target.getWindow().getDecorView());
  }

  public RubDetailActivity_ViewBinding(final RubDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Fails with an exception naming the field and method if the id is absent, so a layout that
    // drops ll_back breaks at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'clickBack'");
    target.ll_back = view;
    llBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap runs
    // clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    target.fl_top = Utils.findRequiredView(source, R.id.fl_top, "field 'fl_top'");
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_dec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tv_dec'", TextView.class);
    target.view_recycler_1 = Utils.findRequiredViewAsType(source, R.id.view_recycler_1, "field 'view_recycler_1'", RecyclerView.class);
    target.view_recycler_2 = Utils.findRequiredViewAsType(source, R.id.view_recycler_2, "field 'view_recycler_2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_bot, "field 'tv_bot' and method 'clickBot'");
    target.tv_bot = Utils.castView(view, R.id.tv_bot, "field 'tv_bot'", TextView.class);
    tvBotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBot();
      }
    });
  }

  @Override
  public void unbind() {
    RubDetailActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_back = null;
    target.fl_top = null;
    target.iv_icon = null;
    target.tv_text = null;
    target.tv_dec = null;
    target.view_recycler_1 = null;
    target.view_recycler_2 = null;
    target.tv_bot = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    tvBotView.setOnClickListener(null);
    tvBotView = null;
  }
}
