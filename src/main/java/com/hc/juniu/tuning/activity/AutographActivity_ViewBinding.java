/*
 * Connects AutographActivity to its layout in the Butter Knife style. The constructor looks up
 * each required view by id, casts it into the matching activity field, and attaches click
 * listeners that all forward to onViewClicked. Views that receive listeners are also held here so
 * unbind can detach them later. unbind clears the activity's view fields and every listener, and
 * it may run only once per binding.
 */
package com.hc.juniu.tuning.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.hc.mylibrary.easynavigation.view.EasyColorView;

public class AutographActivity_ViewBinding implements Unbinder {
  private AutographActivity target;

  private View tvAlbumView;
  private View tvWriteView;
  private View llAddAutographView;
  private View ivConfirmView;
  private View ivCloseView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public AutographActivity_ViewBinding(AutographActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AutographActivity_ViewBinding(final AutographActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error message.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_album, "field 'tv_album' and method 'onViewClicked'");
    target.tv_album = Utils.castView(view, R.id.tv_album, "field 'tv_album'", TextView.class);
    tvAlbumView = view;
    // A debouncing listener drops a click that arrives while a previous click is still being
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write, "field 'tv_write' and method 'onViewClicked'");
    target.tv_write = Utils.castView(view, R.id.tv_write, "field 'tv_write'", TextView.class);
    tvWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_autograph = Utils.findRequiredViewAsType(source, R.id.rl_autograph, "field 'rl_autograph'", RelativeLayout.class);
    target.ll_color = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'll_color'", LinearLayout.class);
    target.bar_paint = Utils.findRequiredViewAsType(source, R.id.bar_paint, "field 'bar_paint'", SeekBar.class);
    target.ecv_color = Utils.findRequiredViewAsType(source, R.id.ecv_color, "field 'ecv_color'", EasyColorView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    // These views have no activity field. Only the listener is bound, and the view is kept here so
    // unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.ll_add_autograph, "method 'onViewClicked'");
    llAddAutographView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onViewClicked'");
    ivConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a second call sees null and throws instead of clearing the
    // fields again.
    AutographActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_album = null;
    target.tv_write = null;
    target.rl_autograph = null;
    target.ll_color = null;
    target.bar_paint = null;
    target.ecv_color = null;
    target.ll_content = null;
    target.scrollView = null;
    target.rl_parent = null;

    // Each anonymous listener captures the activity, so removing the listeners drops that last
    // reference along with the stored views.
    tvAlbumView.setOnClickListener(null);
    tvAlbumView = null;
    tvWriteView.setOnClickListener(null);
    tvWriteView = null;
    llAddAutographView.setOnClickListener(null);
    llAddAutographView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
