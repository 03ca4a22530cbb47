/*
 * Connects AdminActivity to its layout. It binds tv_mobile by id and forwards debounced clicks on
 * iv_back and ll_name to the activity's ic_back and ll_name handlers. The two clickable views are
 * kept so that unbind can detach their listeners, and unbind also clears tv_mobile.
 */
package com.hc.juniu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class AdminActivity_ViewBinding implements Unbinder {
  private AdminActivity target;

  private View ivBack;

  private View llName;

  public AdminActivity_ViewBinding(AdminActivity target) {
    // Searches from the window's decor view, so this constructor works only after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public AdminActivity_ViewBinding(final AdminActivity target, View source) {
    this.target = target;

    View view;
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ic_back'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ic_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'll_name'");
    llName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_name();
      }
    });
  }

  @Override
  public void unbind() {
    AdminActivity target = this.target;
    // The target is nulled on the first call, so a repeated unbind throws rather than touching the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_mobile = null;

    // Detaching the listeners keeps these views from referring back to the activity once unbinding
    // is done.
    ivBack.setOnClickListener(null);
    ivBack = null;
    llName.setOnClickListener(null);
    llName = null;
  }
}
