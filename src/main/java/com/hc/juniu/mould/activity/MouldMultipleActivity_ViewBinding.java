/*
 * Binds the views and click handlers of MouldMultipleActivity by looking up each required id in
 * the given root view, which defaults to the window's decor view, after the base class has bound
 * its own. The ll_mould and ll_back views get debouncing click listeners that call clickMould and
 * clickBack, and are kept in view7f0903b8 and view7f090444 so that unbind can remove them. unbind
 * clears every bound field and listener, then lets the base class clear its own.
 */
package com.hc.juniu.mould.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseMouldActivity_ViewBinding;
import com.hc.juniu.mould.appview.MouldIDModeAppView;

public class MouldMultipleActivity_ViewBinding extends BaseMouldActivity_ViewBinding {
  private MouldMultipleActivity target;

  private View view7f090444;

  private View view7f0903b8;

  public MouldMultipleActivity_ViewBinding(MouldMultipleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MouldMultipleActivity_ViewBinding(MouldMultipleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ll_a_content = Utils.findRequiredViewAsType(source, R.id.ll_a_content, "field 'll_a_content'", LinearLayout.class);
    target.rl_touch_content = Utils.findRequiredViewAsType(source, R.id.rl_touch_content, "field 'rl_touch_content'", RelativeLayout.class);
    target.ll_water_content = Utils.findRequiredViewAsType(source, R.id.ll_water_content, "field 'll_water_content'", LinearLayout.class);
    target.ll_number_content = Utils.findRequiredViewAsType(source, R.id.ll_number_content, "field 'll_number_content'", LinearLayout.class);
    View view;
    // ll_mould is looked up once and serves both as the bound field and as the click target.
    view = Utils.findRequiredView(source, R.id.ll_mould, "field 'll_mould' and method 'clickMould'");
    target.ll_mould = Utils.castView(view, R.id.ll_mould, "field 'll_mould'", LinearLayout.class);
    view7f0903b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMould();
      }
    });
    target.iv_mould = Utils.findRequiredViewAsType(source, R.id.iv_mould, "field 'iv_mould'", ImageView.class);
    target.view_id_mode = Utils.findRequiredViewAsType(source, R.id.view_id_mode, "field 'view_id_mode'", MouldIDModeAppView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'clickBack'");
    view7f090444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    MouldMultipleActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of touching fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_a_content = null;
    target.rl_touch_content = null;
    target.ll_water_content = null;
    target.ll_number_content = null;
    target.ll_mould = null;
    target.iv_mould = null;
    target.view_id_mode = null;

    view7f0903b8.setOnClickListener(null);
    view7f0903b8 = null;
    view7f090444.setOnClickListener(null);
    view7f090444 = null;

    super.unbind();
  }
}
