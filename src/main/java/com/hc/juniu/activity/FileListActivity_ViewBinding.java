/*
 * Wires FileListActivity's recycleView and refreshLayout fields to views in its layout and sends
 * clicks on tv_cancel to cancel(). unbind drops those references and the listener, and a second
 * unbind throws.
 */
package com.hc.juniu.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FileListActivity_ViewBinding implements Unbinder {
  private FileListActivity target;

  private View tvCancelView;

  @UiThread
  public FileListActivity_ViewBinding(FileListActivity target) {
    // Searches from the window's decor view, so the whole activity layout is in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileListActivity_ViewBinding(final FileListActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing or the view has another type.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView2, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    tvCancelView = view;
    // The debouncing listener ignores a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;

    // Detaches the listener, because the listener holds the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
