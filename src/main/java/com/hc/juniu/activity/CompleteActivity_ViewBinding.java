/*
 * Binds a CompleteActivity to its layout. The constructor looks up each required view by id and
 * stores tv_title and iv_photo on the activity. It wires seven views to the activity's handler
 * methods through debouncing click listeners, and keeps each of those views in a private field so
 * unbind can later detach its listener. unbind may run only once after construction; a second call
 * throws because target has already been cleared.
 */
package com.hc.juniu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class CompleteActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as released
     * and makes a repeated unbind throw.
     */
    private CompleteActivity target;

    /**
     * Kept only so unbind can remove this view's click listener; every other view7f… field below
     * does the same for its own id.
     */
    private View view7f0904ec;

    private View view7f090537;

    private View view7f0905ba;

    private View view7f0905b5;

    private View view7f0905cc;

    private View view7f0905b1;

    private View view7f0905a1;

    public CompleteActivity_ViewBinding(CompleteActivity target) {
        // Searches from the window's decor view, so every required id must already be in the
        // activity's content; call this only after the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public CompleteActivity_ViewBinding(final CompleteActivity target, View source) {
        this.target = target;

        View view;
        // tv_title is both a field and a click target, so it is found once as a plain View, cast
        // to TextView for the field, and reused for the listener; the description string is the
        // text ButterKnife puts in its exception when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'tv_title'");
        target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        view7f0904ec = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on
        // tv_title reaches tv_title() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_title();
            }
        });
        // iv_photo has no click handler, so the typed lookup is used directly and no view field is
        // kept for it.
        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
        // This view only feeds a handler, so it is not stored on the activity, just in
        // view7f090537 for unbind.
        view = Utils.findRequiredView(source, R.id.tv_complete, "method 'tv_complete'");
        view7f090537 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_complete();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_continue_add, "method 'll_continue_add'");
        view7f0905ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_continue_add();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_export, "method 'll_export'");
        view7f0905b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_export();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pdf_look, "method 'll_pdf_look'");
        view7f0905cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_pdf_look();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_printing, "method 'll_printing'");
        view7f0905b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_printing();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_pint, "method 'll_change_pint'");
        view7f0905a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_change_pint();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target into a local before nulling the field, so the rest of the method can still
        // clear the activity's fields.
        CompleteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be collected with the layout even if the
        // activity object stays reachable.
        target.tv_title = null;
        target.iv_photo = null;

        // Removing each listener breaks the path from the view back to the activity, which the
        // anonymous listener captured.
        view7f0904ec.setOnClickListener(null);
        view7f0904ec = null;
        view7f090537.setOnClickListener(null);
        view7f090537 = null;
        view7f0905ba.setOnClickListener(null);
        view7f0905ba = null;
        view7f0905b5.setOnClickListener(null);
        view7f0905b5 = null;
        view7f0905cc.setOnClickListener(null);
        view7f0905cc = null;
        view7f0905b1.setOnClickListener(null);
        view7f0905b1 = null;
        view7f0905a1.setOnClickListener(null);
        view7f0905a1 = null;
    }
}
