/*
 * Binds the two views of AllDate_2_Fragment from the inflated layout and later clears them. The
 * constructor must run before the fragment uses those fields, and unbind may be called only once.
 */
package com.selritec.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.hc.mylibrary.wavesidebar.WaveSideBarView;

public class AllDate_2_Fragment_ViewBinding implements Unbinder {
  private AllDate_2_Fragment target;

  @UiThread
  public AllDate_2_Fragment_ViewBinding(AllDate_2_Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view there has another type.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.side_bar_all_data = Utils.findRequiredViewAsType(source, R.id.side_bar_all_data, "field 'side_bar_all_data'", WaveSideBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllDate_2_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.side_bar_all_data = null;
  }
}
