/*
 * Wires AllDataActivity's views by id: it fills recycleView and tv_title through the findRequired
 * lookups and routes clicks on ll_back to the activity's ll_back method through a debouncing
 * listener. unbind clears those fields and the listener, and because target is set to null on the
 * first call, a second unbind throws IllegalStateException.
 */
package com.selritec.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class AllDataActivity_ViewBinding implements Unbinder {
  private AllDataActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  private View view7f0800f6;

  public AllDataActivity_ViewBinding(AllDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllDataActivity_ViewBinding(final AllDataActivity target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'll_back'");
    view7f0800f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_back();
      }
    });
  }

  @Override
  public void unbind() {
    AllDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tv_title = null;

    view7f0800f6.setOnClickListener(null);
    view7f0800f6 = null;
  }
}
