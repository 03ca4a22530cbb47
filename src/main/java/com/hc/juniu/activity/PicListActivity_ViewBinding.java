/*
 * Looks up PicListActivity's views in a root view and connects them in a single pass. Nineteen
 * views go into activity fields. Eighteen views get debouncing click handlers that call the
 * activity method of the matching name, and eight views are in both groups. The clicked views are
 * also kept here, so unbind() can null the fields, detach every listener and mark the binding as
 * used.
 */
package com.hc.juniu.activity;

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

/**
 * Binds PicListActivity's views and click handlers; unbind() reverses every step so the activity
 * and its views can be released.
 */
public class PicListActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and unbind uses that to reject a second call.
     */
    private PicListActivity target;

    /**
     * This field and the seventeen below hold the clicked views, whether or not the activity also
     * has a field for them. unbind needs them to detach the listeners.
     */
    private View view_ll_export;

    private View view_ll_pdf;

    private View view_ll_look;

    private View view_tv_all;

    private View view_tv_choice;

    private View view_ll_puzzle2;

    private View view_ll_pdf_2;

    private View view_ll_export_2;

    private View view_ll_rename_file;

    private View view_ll_add;

    private View view_ll_puzzle;

    private View view_ll_edit;

    private View view_ll_typesetting;

    private View view_tv_cancel;

    private View view_ll_back;

    private View view_ll_copy;

    private View view_ll_move;

    private View view_ll_delete;

    public PicListActivity_ViewBinding(PicListActivity target) {
        // Binds against the decor view, so all of the ids below must be somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Views are bound one at a time in this order. If an id is missing, the lookup throws right
     * there, and everything bound before it stays bound without an Unbinder that could release it.
     */
    public PicListActivity_ViewBinding(final PicListActivity target, View source) {
        this.target = target;

        View view;
        // A field-only view: found, type-checked and stored, with no listener attached.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        // The description names both the field and the method, and findRequiredView uses it in its
        // error message for this id.
        view = Utils.findRequiredView(source, R.id.ll_export, "field 'll_export' and method 'll_export'");
        // castView checks the type of the view already found, so the view is looked up only once
        // while serving both as a field and as a click target.
        target.ll_export = Utils.castView(view, R.id.ll_export, "field 'll_export'", LinearLayout.class);
        view_ll_export = view;
        // Quick repeat taps are dropped, so ll_export() runs once per deliberate tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_export();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pdf, "field 'll_pdf' and method 'll_pdf'");
        target.ll_pdf = Utils.castView(view, R.id.ll_pdf, "field 'll_pdf'", LinearLayout.class);
        view_ll_pdf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_pdf();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_look, "field 'll_look' and method 'll_look'");
        target.ll_look = Utils.castView(view, R.id.ll_look, "field 'll_look'", LinearLayout.class);
        view_ll_look = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_look();
            }
        });
        // The four bottom bars (ll_bottom and ll_bottom_2 to ll_bottom_4) are stored without click
        // handlers.
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.ll_bottom_2 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_2, "field 'll_bottom_2'", LinearLayout.class);
        target.ll_bottom_4 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_4, "field 'll_bottom_4'", LinearLayout.class);
        target.rl_top_2 = Utils.findRequiredViewAsType(source, R.id.rl_top_2, "field 'rl_top_2'", RelativeLayout.class);
        // The field is tv_all but the method it calls is all().
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'all'");
        target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
        view_tv_all = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.all();
            }
        });
        // tv_choice calls choice(), not a method named after the view.
        view = Utils.findRequiredView(source, R.id.tv_choice, "field 'tv_choice' and method 'choice'");
        target.tv_choice = Utils.castView(view, R.id.tv_choice, "field 'tv_choice'", TextView.class);
        view_tv_choice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choice();
            }
        });
        // tv_title and ll_bottom_3 are field-only views, with no click handler.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_bottom_3 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_3, "field 'll_bottom_3'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_puzzle2, "field 'll_puzzle2' and method 'll_puzzle2'");
        target.ll_puzzle2 = Utils.castView(view, R.id.ll_puzzle2, "field 'll_puzzle2'", LinearLayout.class);
        view_ll_puzzle2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_puzzle2();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pdf_2, "field 'll_pdf_2' and method 'll_pdf_2'");
        target.ll_pdf_2 = Utils.castView(view, R.id.ll_pdf_2, "field 'll_pdf_2'", LinearLayout.class);
        view_ll_pdf_2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_pdf_2();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_export_2, "field 'll_export_2' and method 'll_export_2'");
        target.ll_export_2 = Utils.castView(view, R.id.ll_export_2, "field 'll_export_2'", LinearLayout.class);
        view_ll_export_2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_export_2();
            }
        });
        // The puzzle icon and labels are field-only. Taps on the puzzle rows go to the ll_puzzle
        // and ll_puzzle2 handlers instead.
        target.iv_puzzle2 = Utils.findRequiredViewAsType(source, R.id.iv_puzzle2, "field 'iv_puzzle2'", ImageView.class);
        target.tv_puzzle2 = Utils.findRequiredViewAsType(source, R.id.tv_puzzle2, "field 'tv_puzzle2'", TextView.class);
        target.tv_puzzle = Utils.findRequiredViewAsType(source, R.id.tv_puzzle, "field 'tv_puzzle'", TextView.class);
        // From here on each view is bound only for its click. The activity gets no field, so
        // unbind only detaches their listeners.
        view = Utils.findRequiredView(source, R.id.ll_rename_file, "method 'll_rename_file'");
        view_ll_rename_file = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_rename_file();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add, "method 'll_add'");
        view_ll_add = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_add();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_puzzle, "method 'll_puzzle'");
        view_ll_puzzle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_puzzle();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit, "method 'll_edit'");
        view_ll_edit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_edit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_typesetting, "method 'll_typesetting'");
        view_ll_typesetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_typesetting();
            }
        });
        // tv_cancel calls tv_cancel() on the activity.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'tv_cancel'");
        view_tv_cancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_cancel();
            }
        });
        // ll_back calls back(), not a method named after the view.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
        view_ll_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_copy, "method 'll_copy'");
        view_ll_copy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_copy();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_move, "method 'll_move'");
        view_ll_move = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_move();
            }
        });
        // The last binding. If the constructor gets this far, every one of the eighteen listeners
        // is set.
        view = Utils.findRequiredView(source, R.id.ll_delete, "method 'll_delete'");
        view_ll_delete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_delete();
            }
        });
    }

    @Override
    public void unbind() {
        PicListActivity target = this.target;
        // A second unbind throws here instead of trying to detach listeners that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any of the later steps, so the guard is already set if one of them
        // throws.
        this.target = null;

        // All nineteen fields set in the constructor are nulled, including the eight that also
        // have listeners.
        target.recyclerView = null;
        target.rl_top = null;
        target.ll_export = null;
        target.ll_pdf = null;
        target.ll_look = null;
        target.ll_bottom = null;
        target.ll_bottom_2 = null;
        target.ll_bottom_4 = null;
        target.rl_top_2 = null;
        target.tv_all = null;
        target.tv_choice = null;
        target.tv_title = null;
        target.ll_bottom_3 = null;
        target.ll_puzzle2 = null;
        target.ll_pdf_2 = null;
        target.ll_export_2 = null;
        target.iv_puzzle2 = null;
        target.tv_puzzle2 = null;
        target.tv_puzzle = null;

        // Each listener holds target. Removing all eighteen lets the activity be freed even if a
        // view outlives it.
        view_ll_export.setOnClickListener(null);
        view_ll_export = null;
        view_ll_pdf.setOnClickListener(null);
        view_ll_pdf = null;
        view_ll_look.setOnClickListener(null);
        view_ll_look = null;
        view_tv_all.setOnClickListener(null);
        view_tv_all = null;
        view_tv_choice.setOnClickListener(null);
        view_tv_choice = null;
        view_ll_puzzle2.setOnClickListener(null);
        view_ll_puzzle2 = null;
        view_ll_pdf_2.setOnClickListener(null);
        view_ll_pdf_2 = null;
        view_ll_export_2.setOnClickListener(null);
        view_ll_export_2 = null;
        view_ll_rename_file.setOnClickListener(null);
        view_ll_rename_file = null;
        view_ll_add.setOnClickListener(null);
        view_ll_add = null;
        view_ll_puzzle.setOnClickListener(null);
        view_ll_puzzle = null;
        view_ll_edit.setOnClickListener(null);
        view_ll_edit = null;
        view_ll_typesetting.setOnClickListener(null);
        view_ll_typesetting = null;
        view_tv_cancel.setOnClickListener(null);
        view_tv_cancel = null;
        view_ll_back.setOnClickListener(null);
        view_ll_back = null;
        view_ll_copy.setOnClickListener(null);
        view_ll_copy = null;
        view_ll_move.setOnClickListener(null);
        view_ll_move = null;
        // The last view reference is cleared, so the binding keeps no view.
        view_ll_delete.setOnClickListener(null);
        view_ll_delete = null;
    }
}
