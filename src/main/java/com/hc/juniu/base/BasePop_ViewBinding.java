/*
 * Connects BasePop's view fields to views looked up by id in a source view. Clicks on the cancel
 * and confirm views go through debouncing listeners to clickCancel and clickConfirm. unbind undoes
 * all of this: it nulls the fields, removes both listeners and marks the binding as spent.
 */
package com.hc.juniu.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.hc.juniu.custom.EditTextWithDel;

public class BasePop_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, and that null is how a second unbind is detected.
     */
    private BasePop target;
    /**
     * view7f0802a4 and view7f0802ad keep the cancel and confirm views so unbind can remove their
     * listeners.
     */
    private View view7f0802a4;
    private View view7f0802ad;

    public BasePop_ViewBinding(BasePop target) {
        // The popup is itself a View, so it serves as the root for every id lookup.
        this(target, target);
    }

    public BasePop_ViewBinding(final BasePop target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditTextWithDel.class);
        // The view is looked up once as a plain View, then cast. The same reference fills the
        // field, gets the listener, and is stored for unbind. The Required lookups throw when the
        // id is absent.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'clickCancel'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        view7f0802a4 = view;
        // The debouncing listener drops a rapid repeat click, so one tap triggers clickCancel
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'clickConfirm'");
        target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        view7f0802ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        BasePop target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_content = null;
        target.et_input = null;
        target.tv_cancel = null;
        target.tv_confirm = null;

        // Removing the listeners releases the anonymous classes' reference to the popup.
        view7f0802a4.setOnClickListener(null);
        view7f0802a4 = null;
        view7f0802ad.setOnClickListener(null);
        view7f0802ad = null;
    }
}
