/*
 * Binds MouldSaveFilePop's views with ButterKnife. The constructor finds each view by id, stores
 * it in the target's field, and gives the three buttons debounced click listeners that forward to
 * clickCancel, clickMove and clickAdd. unbind reverses all of this, and only once.
 */
package com.hc.juniu.mould.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.lxj.xpopup.widget.VerticalRecyclerView;

public class MouldSaveFilePop_ViewBinding implements Unbinder {
    /**
     * This reference is set to null by unbind, which is how a second unbind is detected.
     */
    private MouldSaveFilePop target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View cancelView;
    private View moveView;
    private View addView;

    public MouldSaveFilePop_ViewBinding(MouldSaveFilePop target) {
        // The popup is itself a View, so it also serves as the root for the view lookups.
        this(target, target);
    }

    public MouldSaveFilePop_ViewBinding(final MouldSaveFilePop target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is missing from the layout. The text names the field
        // and method involved, for the error message.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'clickCancel'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        cancelView = view;
        // DebouncingOnClickListener drops extra clicks that arrive before a previous one has been
        // handled, so a fast double tap does not run clickCancel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_move, "field 'tv_move' and method 'clickMove'");
        target.tv_move = Utils.castView(view, R.id.tv_move, "field 'tv_move'", TextView.class);
        moveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMove();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'clickAdd'");
        target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAdd();
            }
        });
        // The list gets only a typed lookup, because it has no click method.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", VerticalRecyclerView.class);

    }


    @Override
    public void unbind() {
        MouldSaveFilePop target = this.target;
        if (target == null) {
            // Calling unbind a second time fails here instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_cancel = null;
        target.tv_move = null;
        target.iv_add = null;
        target.recyclerView = null;


        // Removing the listeners stops the views from holding the popup through their anonymous
        // click handlers.
        cancelView.setOnClickListener(null);
        cancelView = null;
        moveView.setOnClickListener(null);
        moveView = null;
        addView.setOnClickListener(null);
        addView = null;


    }
}
