/*
 * Connects AboutActivity to its layout. It looks up the version text, divider and update row by id
 * and stores them in the activity's fields. It then attaches click listeners that forward taps on
 * the back, about and two agreement views to the activity's matching handlers. The clickable views
 * are kept in fields so that unbind can detach their listeners. unbind also clears the activity's
 * view fields and may run only once per binding.
 */
package com.hc.juniu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View ivBack;

  private View tvAbout;

  private View tvUserAgreement;

  private View tvPrivateAgreement;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'textView'", TextView.class);
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ic_back'");
    ivBack = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap does not run
    // ic_back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ic_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'tv_about'");
    tvAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_about();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'tv_user_agreement'");
    tvUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_user_agreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_agreement, "method 'tv_private_agreement'");
    tvPrivateAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_private_agreement();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and then nulled first, so a second unbind finds null and throws instead
    // of clearing twice.
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.v_line = null;
    target.ll_update = null;

    // Removing the listeners keeps the views from holding the anonymous listeners, and through
    // them the activity, after unbinding.
    ivBack.setOnClickListener(null);
    ivBack = null;
    tvAbout.setOnClickListener(null);
    tvAbout = null;
    tvUserAgreement.setOnClickListener(null);
    tvUserAgreement = null;
    tvPrivateAgreement.setOnClickListener(null);
    tvPrivateAgreement = null;
  }
}
