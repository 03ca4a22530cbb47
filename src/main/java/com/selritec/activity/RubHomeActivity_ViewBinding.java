/*
 * Binds RubHomeActivity's five view fields from a root view and attaches debouncing click
 * listeners that forward to clickBack, clickVoice, clickCamera and clickSearch. Each clickable
 * view is also held in its own field so unbind can detach exactly those four listeners; the
 * recycler gets no listener. unbind clears the activity's fields first and may be called once.
 */
package com.selritec.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class RubHomeActivity_ViewBinding implements Unbinder {
  private RubHomeActivity target;

  private View llBackView;

  private View llVoiceView;

  private View llCameraView;

  private View tvSearchView;

  public RubHomeActivity_ViewBinding(RubHomeActivity target) {
    // The decor view makes the whole window the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public RubHomeActivity_ViewBinding(final RubHomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'clickBack'");
    // findRequiredView fails if the id is missing and castView fails if the view is not a
    // LinearLayout, so layout mismatches show up when the screen binds.
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice, "field 'll_voice' and method 'clickVoice'");
    target.ll_voice = Utils.castView(view, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    llVoiceView = view;
    // Debouncing drops a quick second tap, so one touch opens at most one voice popup or
    // permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_camera, "field 'll_camera' and method 'clickCamera'");
    target.ll_camera = Utils.castView(view, R.id.ll_camera, "field 'll_camera'", LinearLayout.class);
    llCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'clickSearch'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    target.view_recycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'view_recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RubHomeActivity target = this.target;
    // The first unbind nulls target, so calling it again throws here instead of touching the
    // cleared listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.ll_voice = null;
    target.ll_camera = null;
    target.tv_search = null;
    target.view_recycler = null;

    // Listeners are removed from the views themselves so they no longer hold the activity after
    // unbinding.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llVoiceView.setOnClickListener(null);
    llVoiceView = null;
    llCameraView.setOnClickListener(null);
    llCameraView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
