/*
 * Connects SearchRubbishActivity to its layout. Each annotated view is looked up by id under a
 * root view and stored in the activity's field. The three clickable views are wired to
 * onViewClicked through debouncing listeners. unbind undoes all of this: it clears the fields and
 * detaches the listeners, and it can succeed only once.
 */
package com.selritec.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.library.AutoFlowLayout;
import com.hc.juniu.R;

public class SearchRubbishActivity_ViewBinding implements Unbinder {
  private SearchRubbishActivity target;

  private View view2131230973;

  private View view2131231435;

  private View view2131230971;

  public SearchRubbishActivity_ViewBinding(SearchRubbishActivity target) {
    // With no root given, views are searched under the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchRubbishActivity_ViewBinding(final SearchRubbishActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails immediately when the id is missing or the view is of another type,
    // rather than leaving the field null.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.afl_history = Utils.findRequiredViewAsType(source, R.id.afl_history, "field 'afl_history'", AutoFlowLayout.class);
    target.afl_hot = Utils.findRequiredViewAsType(source, R.id.afl_hot, "field 'afl_hot'", AutoFlowLayout.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    // iv_del is both a field and a click target, so it is found once, cast for the field, then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'onViewClicked'");
    target.iv_del = Utils.castView(view, R.id.iv_del, "field 'iv_del'", ImageView.class);
    // The view is kept here so that unbind can remove its listener after the activity's field has
    // been cleared.
    view2131230971 = view;
    // The debouncing listener suppresses rapid repeat clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rc_list = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rc_list'", RecyclerView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // iv_del_history and tv_cancel have no fields in the activity; they are kept only in this
    // class for their click listeners.
    view = Utils.findRequiredView(source, R.id.iv_del_history, "method 'onViewClicked'");
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131231435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchRubbishActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.et_search = null;
    target.afl_history = null;
    target.afl_hot = null;
    target.rl_search = null;
    target.iv_del = null;
    target.tv_empty = null;
    target.rc_list = null;
    target.ll_content = null;

    // Listeners are removed so the views no longer call back into the activity.
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131231435.setOnClickListener(null);
    view2131231435 = null;
  }
}
