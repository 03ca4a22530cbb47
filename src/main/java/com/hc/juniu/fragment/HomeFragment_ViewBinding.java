/*
 * Binds HomeFragment's drawer, tiles and drawer rows to an inflated view hierarchy in
 * ButterKnife's generated form. The constructor resolves each id under source, writes the widgets
 * into the fragment's package-private fields and attaches a debouncing listener that calls the
 * matching handler; unbind undoes this by nulling the fragment's fields and detaching every
 * listener. Each clickable view is kept in a private field here so that unbind can find it again,
 * including ll_home, which has no fragment field. A binding supports a single unbind, after which
 * the fragment's view fields are null.
 */
package com.hc.juniu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private HomeFragment target;

  /**
   * These fields match the clickable views one to one, in the order the constructor binds them,
   * and exist only so unbind can remove the listeners.
   */
  private View ivDrawLeftView;

  private View rlHome0View;

  private View rlHome1View;

  private View rlHome2View;

  private View rlHome3View;

  private View rlHome4View;

  private View rlHome5View;

  private View llDraw0View;

  private View llDraw1View;

  private View llDraw2View;

  private View llDraw3View;

  private View llDraw4View;

  private View llDraw5View;

  private View llHomeView;

  /**
   * Lookups are required, so a missing id or a view of another class throws at bind time rather
   * than leaving a null field; the first missing view in this order is the one reported.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // drawer_layout is the one field bound without a click handler, so it gets no tracking field
    // and unbind only nulls it.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    // Ids that are both a field and a click target are looked up once as a View, cast to the
    // field's type, and that same object is stored for unbind and given the listener.
    View view = Utils.findRequiredView(source, R.id.iv_draw_left, "field 'iv_draw_left' and method 'left'");
    target.iv_draw_left = Utils.castView(view, R.id.iv_draw_left, "field 'iv_draw_left'", ImageView.class);
    ivDrawLeftView = view;
    // Each listener captures the final target parameter rather than this.target, so it keeps
    // calling the fragment until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    // The six rl_home tiles are bound identically; their handlers in HomeFragment decide whether
    // to check the token, open a screen or only show a tip.
    view = Utils.findRequiredView(source, R.id.rl_home_0, "field 'rl_home_0' and method 'setRl_home_0'");
    target.rl_home_0 = Utils.castView(view, R.id.rl_home_0, "field 'rl_home_0'", RelativeLayout.class);
    rlHome0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRl_home_0();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_1, "field 'rl_home_1' and method 'setRl_home_1'");
    target.rl_home_1 = Utils.castView(view, R.id.rl_home_1, "field 'rl_home_1'", RelativeLayout.class);
    rlHome1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRl_home_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_2, "field 'rl_home_2' and method 'setRl_home_2'");
    target.rl_home_2 = Utils.castView(view, R.id.rl_home_2, "field 'rl_home_2'", RelativeLayout.class);
    rlHome2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRl_home_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_3, "field 'rl_home_3' and method 'setRl_home_3'");
    target.rl_home_3 = Utils.castView(view, R.id.rl_home_3, "field 'rl_home_3'", RelativeLayout.class);
    rlHome3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRl_home_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_4, "field 'rl_home_4' and method 'setRl_home_4'");
    target.rl_home_4 = Utils.castView(view, R.id.rl_home_4, "field 'rl_home_4'", RelativeLayout.class);
    rlHome4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRl_home_4();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_5, "field 'rl_home_5' and method 'setRl_home_5'");
    target.rl_home_5 = Utils.castView(view, R.id.rl_home_5, "field 'rl_home_5'", RelativeLayout.class);
    rlHome5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRl_home_5();
      }
    });
    // The drawer rows ll_draw_0 to ll_draw_5 use the same field-plus-listener pattern, each field
    // named the same as the handler method it triggers.
    view = Utils.findRequiredView(source, R.id.ll_draw_0, "field 'll_draw_0' and method 'll_draw_0'");
    target.ll_draw_0 = Utils.castView(view, R.id.ll_draw_0, "field 'll_draw_0'", LinearLayout.class);
    llDraw0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_draw_0();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_draw_1, "field 'll_draw_1' and method 'll_draw_1'");
    target.ll_draw_1 = Utils.castView(view, R.id.ll_draw_1, "field 'll_draw_1'", LinearLayout.class);
    llDraw1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_draw_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_draw_2, "field 'll_draw_2' and method 'll_draw_2'");
    target.ll_draw_2 = Utils.castView(view, R.id.ll_draw_2, "field 'll_draw_2'", LinearLayout.class);
    llDraw2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_draw_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_draw_3, "field 'll_draw_3' and method 'll_draw_3'");
    target.ll_draw_3 = Utils.castView(view, R.id.ll_draw_3, "field 'll_draw_3'", LinearLayout.class);
    llDraw3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_draw_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_draw_4, "field 'll_draw_4' and method 'll_draw_4'");
    target.ll_draw_4 = Utils.castView(view, R.id.ll_draw_4, "field 'll_draw_4'", LinearLayout.class);
    llDraw4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_draw_4();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_draw_5, "field 'll_draw_5' and method 'll_draw_5'");
    target.ll_draw_5 = Utils.castView(view, R.id.ll_draw_5, "field 'll_draw_5'", LinearLayout.class);
    llDraw5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_draw_5();
      }
    });
    // ll_home is bound for its click only; the fragment declares no field for it, so the view is
    // reachable afterwards solely through llHomeView.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'll_home'");
    llHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_home();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Throws on a second call because the first call has already set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step fails the binding counts as released.
    this.target = null;

    // Dropping these references means the fragment no longer holds the old view tree; code that
    // reads the fields after this sees null.
    target.mDrawerLayout = null;
    target.iv_draw_left = null;
    target.rl_home_0 = null;
    target.rl_home_1 = null;
    target.rl_home_2 = null;
    target.rl_home_3 = null;
    target.rl_home_4 = null;
    target.rl_home_5 = null;
    target.ll_draw_0 = null;
    target.ll_draw_1 = null;
    target.ll_draw_2 = null;
    target.ll_draw_3 = null;
    target.ll_draw_4 = null;
    target.ll_draw_5 = null;

    // Each listener is removed before its tracking field is nulled, since the listener holds the
    // fragment and would otherwise keep it reachable from the view; the tracking field is what
    // lets this code reach the view at all.
    ivDrawLeftView.setOnClickListener(null);
    ivDrawLeftView = null;
    rlHome0View.setOnClickListener(null);
    rlHome0View = null;
    rlHome1View.setOnClickListener(null);
    rlHome1View = null;
    rlHome2View.setOnClickListener(null);
    rlHome2View = null;
    rlHome3View.setOnClickListener(null);
    rlHome3View = null;
    rlHome4View.setOnClickListener(null);
    rlHome4View = null;
    rlHome5View.setOnClickListener(null);
    rlHome5View = null;
    llDraw0View.setOnClickListener(null);
    llDraw0View = null;
    llDraw1View.setOnClickListener(null);
    llDraw1View = null;
    llDraw2View.setOnClickListener(null);
    llDraw2View = null;
    llDraw3View.setOnClickListener(null);
    llDraw3View = null;
    llDraw4View.setOnClickListener(null);
    llDraw4View = null;
    llDraw5View.setOnClickListener(null);
    llDraw5View = null;
    llHomeView.setOnClickListener(null);
    llHomeView = null;
  }
}
