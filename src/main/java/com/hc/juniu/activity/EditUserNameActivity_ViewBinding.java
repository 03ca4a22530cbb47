/*
 * Binds an EditUserNameActivity to its layout. The constructor stores the et_name input on the
 * activity and attaches debouncing click listeners that call tv_preservation and ic_back. The two
 * clicked views are kept so unbind can remove their listeners. unbind clears et_name and both
 * listeners and may run only once.
 */
package com.hc.juniu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.hc.juniu.custom.EditTextWithDel;

public class EditUserNameActivity_ViewBinding implements Unbinder {
    private EditUserNameActivity target;

    private View view7f0904f7;

    private View view7f0903c2;

    public EditUserNameActivity_ViewBinding(EditUserNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditUserNameActivity_ViewBinding(final EditUserNameActivity target, View source) {
        this.target = target;

        View view;
        // Throws with this description if et_name is missing or is not an EditTextWithDel.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditTextWithDel.class);
        view = Utils.findRequiredView(source, R.id.tv_preservation, "method 'tv_preservation'");
        view7f0904f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_preservation();
            }
        });
        // The id iv_back maps to the handler ic_back, not to a method named after the id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'ic_back'");
        view7f0903c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ic_back();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target here means unbind already ran, so the second call throws instead of
        // detaching twice.
        EditUserNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_name = null;

        view7f0904f7.setOnClickListener(null);
        view7f0904f7 = null;
        view7f0903c2.setOnClickListener(null);
        view7f0903c2 = null;
    }
}
