/*
 * Connects FileFragment's widget fields and click handlers to an already inflated view hierarchy,
 * in the form ButterKnife generates. The constructor looks up each id under source, writes the
 * required widgets into the fragment's fields and, for clickable ids, installs a debouncing
 * listener that forwards to a fragment method; unbind reverses both. Views that carry a listener
 * are also kept in private fields, because unbind must reach them to detach the listener even for
 * ids that have no fragment field. The fragment may use its bound fields only between construction
 * and unbind, and unbind may run just once.
 */
package com.hc.juniu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is what makes a second unbind
   * fail.
   */
  private FileFragment target;

  /**
   * Each of these View fields holds a view whose click listener was installed here, kept only so
   * unbind can remove it; widgets bound as plain fields without a handler are not retained.
   */
  private View tvAllView;

  private View viewLeftView;

  private View llSearchView;

  private View ivBackView;

  private View ivAddView;

  private View ivEditView;

  private View ivChoiceView;

  private View tvCancelView;

  private View llCopyView;

  private View llMoveView;

  private View llDeleteView;

  /**
   * Every lookup is required: if an id is missing from source or its view has the wrong type, the
   * ButterKnife helper throws instead of leaving the field null, so the layout and the fragment
   * must stay in step. The quoted strings only describe the binding in that error message.
   */
  public FileFragment_ViewBinding(final FileFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.recycleView2 = Utils.findRequiredViewAsType(source, R.id.recycleView2, "field 'recycleView2'", RecyclerView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.tv_choice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tv_choice'", TextView.class);
    // tv_all is both a field and a click target, so it is looked up once as a plain View, then
    // cast for the field and reused for the listener and for tvAllView.
    View view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'all'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    tvAllView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick; the
    // anonymous class captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all();
      }
    });
    // view_left is stored as a plain View with no cast, so any widget type under that id satisfies
    // the binding.
    view = Utils.findRequiredView(source, R.id.view_left, "field 'view_left' and method 'left'");
    target.view_left = view;
    viewLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // From here on each id is bound only to a method: the fragment has no field for it, and the
    // view reference lives solely in this class.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'll_search'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_search();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'add'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'edit'");
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choice, "method 'choice'");
    ivChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'tv_cancel'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy, "method 'copy'");
    llCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_move, "method 'move'");
    llMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.move();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'delete'");
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field before clearing anything, so a repeated call
    // throws IllegalStateException rather than clearing twice.
    FileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old views; after this the fragment
    // must not touch them until a new binding is created.
    target.recycleView = null;
    target.recycleView2 = null;
    target.ll_top = null;
    target.ll_bottom = null;
    target.rl_top = null;
    target.tv_choice = null;
    target.tv_all = null;
    target.view_left = null;
    target.iv_empty = null;
    target.tv_empty = null;
    target.refreshLayout = null;

    // Listeners are removed before the references are dropped, since each listener holds the
    // fragment and the view could otherwise keep it reachable.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    viewLeftView.setOnClickListener(null);
    viewLeftView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivChoiceView.setOnClickListener(null);
    ivChoiceView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llCopyView.setOnClickListener(null);
    llCopyView = null;
    llMoveView.setOnClickListener(null);
    llMoveView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
  }
}
