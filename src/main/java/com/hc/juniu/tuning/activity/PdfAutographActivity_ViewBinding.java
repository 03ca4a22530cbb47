/*
 * Wires PdfAutographActivity to its layout. The constructor looks up each required view under a
 * root view and stores it in the activity's fields. It gives eight clickable views a listener that
 * forwards every click to the single target.onViewClicked, which has to tell them apart by view
 * id. Each clickable view is also kept in a field of its own so that unbind can later detach its
 * listener. Binding must happen after the activity's layout is set, and unbind may run only once;
 * between the two, the activity's view fields are non-null.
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

public class PdfAutographActivity_ViewBinding implements Unbinder {
    /**
     * Set on construction and cleared by unbind; a null here is how unbind detects that it already
     * ran.
     */
    private PdfAutographActivity target;

    private View view2131231511;
    private View view2131231481;
    private View view2131231512;
    private View view2131231513;
    private View view2131231478;
    private View view2131231487;
    private View view2131231062;
    private View view2131230961;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, otherwise the required-view lookups below throw an IllegalStateException naming the
     * missing field.
     */
    public PdfAutographActivity_ViewBinding(PdfAutographActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PdfAutographActivity_ViewBinding(final PdfAutographActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once if the id is absent under source, and castView fails if
        // the view is not the requested class, so a layout that drops or retypes one of these ids
        // breaks binding instead of leaving a null field.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_album, "field 'tv_album' and method 'onViewClicked'");
        target.tv_album = Utils.castView(view, R.id.tv_album, "field 'tv_album'", TextView.class);
        view2131231511 = view;
        // The debouncing listener ignores a click that arrives before the main thread has
        // re-enabled clicks after an earlier one, so a quick double tap does not run onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_write, "field 'tv_write' and method 'onViewClicked'");
        target.tv_write = Utils.castView(view, R.id.tv_write, "field 'tv_write'", TextView.class);
        view2131231481 = view;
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
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
        target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
        view2131231512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view and the four after it have click handling only and no activity field, so the
        // field assigned next is the only reference kept to each of them.
        view = Utils.findRequiredView(source, R.id.ll_add_autograph, "method 'onViewClicked'");
        view2131231513 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onViewClicked'");
        view2131231478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131231487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        view2131231062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        view2131230961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared through it after
        // this.target is nulled; the null check makes a second unbind throw instead of silently
        // doing nothing.
        PdfAutographActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields lets the views be released even if the activity
        // object lives on; any code that reads these fields after unbind sees null.
        target.rv_list = null;
        target.tv_album = null;
        target.tv_write = null;
        target.rl_autograph = null;
        target.ll_color = null;
        target.bar_paint = null;
        target.ecv_color = null;
        target.rv_content = null;
        target.scrollView = null;
        target.tv_title = null;
        target.tv_save = null;

        // Removing each listener drops that listener's reference to the activity, and only then is
        // the stored view released.
        view2131231511.setOnClickListener(null);
        view2131231511 = null;
        view2131231481.setOnClickListener(null);
        view2131231481 = null;
        view2131231512.setOnClickListener(null);
        view2131231512 = null;
        view2131231513.setOnClickListener(null);
        view2131231513 = null;
        view2131231478.setOnClickListener(null);
        view2131231478 = null;
        view2131231487.setOnClickListener(null);
        view2131231487 = null;
        view2131231062.setOnClickListener(null);
        view2131231062 = null;
        view2131230961.setOnClickListener(null);
        view2131230961 = null;
    }
}
