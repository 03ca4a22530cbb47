/*
 * Binds SetTypePhotoActivity's title, mode label and crop view from its layout. It routes clicks
 * on the mode label, both rotate buttons, tv_next and ll_back to the activity's single
 * onViewClicked, which switches on the view id. Each clickable view is kept in a field of its own
 * so that unbind can remove its listener. Binding must follow setContentView, and unbind may run
 * only once.
 */
package com.hc.juniu.tuning.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.hc.juniu.tuning.widget.MyCropImageView;

public class SetTypePhotoActivity_ViewBinding implements Unbinder {
  private SetTypePhotoActivity target;

  private View view2131231478;

  private View view2131231487;

  private View view2131231062;

  private View view2131231470;

  private View view2131231471;

  public SetTypePhotoActivity_ViewBinding(SetTypePhotoActivity target) {
    // The decor view is the search root, so the content view must already be set or the
    // required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SetTypePhotoActivity_ViewBinding(final SetTypePhotoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lookup, "field 'tv_lookup' and method 'onViewClicked'");
    target.tv_lookup = Utils.castView(view, R.id.tv_lookup, "field 'tv_lookup'", TextView.class);
    view2131231478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_crop = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'iv_crop'", MyCropImageView.class);
    // view2131231471 holds tv_rotate_left, view2131231470 holds tv_rotate_right and view2131231487
    // holds tv_next; unbind clears these same fields, so the pairing has to stay in step when
    // either side changes.
    view = Utils.findRequiredView(source, R.id.tv_rotate_left, "method 'onViewClicked'");
    view2131231471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rotate_right, "method 'onViewClicked'");
    view2131231470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view2131231487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetTypePhotoActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_lookup = null;
    target.iv_crop = null;

    // Each listener is removed before its field is dropped, which releases that listener's hold on
    // the activity.
    view2131231478.setOnClickListener(null);
    view2131231478 = null;
    view2131231471.setOnClickListener(null);
    view2131231471 = null;
    view2131231470.setOnClickListener(null);
    view2131231470 = null;
    view2131231487.setOnClickListener(null);
    view2131231487 = null;
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
  }
}
