/*
 * Wires a RubErrorActivity to its layout. It fills the activity's six view fields from a root view
 * and routes clicks on the back and submit views to clickBack and clickSubmit. Both clickable
 * views are kept so unbind can remove their listeners after clearing the activity's fields. A
 * binding can be unbound once.
 */
package com.selritec.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class RubErrorActivity_ViewBinding implements Unbinder {
  private RubErrorActivity target;

  private View llBackView;

  private View tvSubmitView;

  public RubErrorActivity_ViewBinding(RubErrorActivity target) {
    // The window's decor view is the search root, covering every view in the window.
    this(target, target.getWindow().getDecorView());
  }

  public RubErrorActivity_ViewBinding(final RubErrorActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'clickBack'");
    target.ll_back = view;
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    target.tv_sub_text = Utils.findRequiredViewAsType(source, R.id.tv_sub_text, "field 'tv_sub_text'", TextView.class);
    target.view_recycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'view_recycler'", RecyclerView.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'clickSubmit'");
    // castView checks the found view against TextView and fails with the field name if the layout
    // uses another type.
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    RubErrorActivity target = this.target;
    // A repeated unbind fails here because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_back = null;
    target.tv_sub_text = null;
    target.view_recycler = null;
    target.et_username = null;
    target.tv_submit = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
