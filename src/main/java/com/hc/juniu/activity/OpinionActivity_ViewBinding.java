/*
 * Binds four OpinionActivity views by id, plus tv_ok, and wires tv_ok and iv_back to debounced
 * click handlers; unbind() clears all of it. With only the activity given, the window's decor view
 * is the root. The back button calls ic_back(), not a method named after its id.
 */
package com.hc.juniu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.hc.juniu.custom.EditTextWithDel;

public class OpinionActivity_ViewBinding implements Unbinder {
  private OpinionActivity target;

  private View tvOkView;

  private View ivBackView;

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
    this.target = target;

    View view;
    target.et_edit = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'et_edit'", EditText.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditTextWithDel.class);
    // tv_ok is both a field and a click target, so one lookup is cast for the field and reused for
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'tv_ok'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ok();
      }
    });
    // No field exists for iv_back; the view is kept only so its listener can be removed in
    // unbind().
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ic_back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ic_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionActivity target = this.target;
    // target is nulled on the first call, so calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the activity holds.
    target.et_edit = null;
    target.tv_number = null;
    target.recyclerView = null;
    target.et_email = null;
    target.tv_ok = null;

    // Listeners capture the activity, so detaching them frees it from the views.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
