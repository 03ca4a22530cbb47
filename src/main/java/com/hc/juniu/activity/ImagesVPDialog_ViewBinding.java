/*
 * Looks up ImagesVPDialog's pager, tv_pos and tv_number in the dialog's layout and assigns them to
 * its fields. unbind nulls them, and a second unbind call throws.
 */
package com.hc.juniu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class ImagesVPDialog_ViewBinding implements Unbinder {
  private ImagesVPDialog target;

  @UiThread
  public ImagesVPDialog_ViewBinding(ImagesVPDialog target) {
    // Uses the dialog window's decor view as the root, so it works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagesVPDialog_ViewBinding(ImagesVPDialog target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tv_pos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'tv_pos'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesVPDialog target = this.target;
    // target is cleared below, so this check rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tv_pos = null;
    target.tv_number = null;
  }
}
