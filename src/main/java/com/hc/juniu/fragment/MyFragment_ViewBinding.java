/*
 * Binds MyFragment's annotated view fields and click handlers to a root view, and undoes both on
 * unbind. The constructor looks up each id in source and assigns the fragment fields. For each
 * clickable id it keeps the view in a field and installs a DebouncingOnClickListener that calls
 * the matching fragment method. unbind nulls the fragment fields and detaches every listener, and
 * it may succeed only once.
 */
package com.hc.juniu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null marks the bindings as cleared.
   */
  private MyFragment target;

  /**
   * These click views are kept only so unbind can remove their listeners; they are never read
   * elsewhere.
   */
  private View headClickView;
  private View nameClickView;
  private View integralClickView;
  private View messageClickView;
  private View editClickView;
  private View clearClickView;
  private View shareClickView;
  private View opinionClickView;
  private View commentClickView;
  private View aboutClickView;
  private View helpClickView;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // description string is used in that error message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_lev = Utils.findRequiredViewAsType(source, R.id.tv_lev, "field 'tv_lev'", TextView.class);
    View view;
    // iv_head is both a field and a click target, so one lookup feeds castView and the listener,
    // and the description names both.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'head'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    headClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks across debounced views before doClick
    // runs, and the fragment methods also call UIHelper.clickDebounce.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter, so this view references the
        // fragment until its listener is removed.
        target.head();
      }
    });
    target.iv_user = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_user'", ImageView.class);
    target.iv_lev = Utils.findRequiredViewAsType(source, R.id.iv_lev, "field 'iv_lev'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_user_all = Utils.findRequiredViewAsType(source, R.id.ll_user_all, "field 'll_user_all'", LinearLayout.class);
    // ll_name, like iv_head, is bound as a field and as the trigger for login.
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'll_name' and method 'login'");
    target.ll_name = Utils.castView(view, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
    // From here on, views are looked up only for their click handlers; the fragment has no field
    // for them.
    view = Utils.findRequiredView(source, R.id.iv_integral, "method 'iv_integral'");
    integralClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_integral();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'll_message'");
    messageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_message();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit, "method 'll_edit'");
    editClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'll_clear'");
    clearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'll_share'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_share();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_opinion, "method 'll_opinion'");
    opinionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_opinion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'll_comment'");
    commentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'll_about'");
    aboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_about();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'll_help'");
    helpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_help();
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields releases them, so a later use of a field without a new
    // binding meets null.
    target.tv_name = null;
    target.tv_user = null;
    target.tv_lev = null;
    target.iv_head = null;
    target.iv_user = null;
    target.iv_lev = null;
    target.tv_content = null;
    target.ll_user_all = null;
    target.ll_name = null;
    target.iv_message = null;

    // Each listener is removed before its reference is dropped, which breaks the link from the
    // view back to the fragment held by the listener.
    headClickView.setOnClickListener(null);
    headClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    integralClickView.setOnClickListener(null);
    integralClickView = null;
    messageClickView.setOnClickListener(null);
    messageClickView = null;
    editClickView.setOnClickListener(null);
    editClickView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    opinionClickView.setOnClickListener(null);
    opinionClickView = null;
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    aboutClickView.setOnClickListener(null);
    aboutClickView = null;
    helpClickView.setOnClickListener(null);
    helpClickView = null;
  }
}
