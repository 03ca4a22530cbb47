/*
 * Binds SetTypeTuningPhotoActivity's three view fields and sends clicks on five views to its
 * onViewClicked. Each clicked view is kept so unbind can detach its listener. The one-argument
 * constructor searches the window's decor view, so the activity's layout must be set before
 * binding. unbind clears fields and listeners and works only once; a second call throws
 * IllegalStateException.
 */
package com.hc.juniu.tuning.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.hc.juniu.tuning.widget.MyCropImageView2;

public class SetTypeTuningPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target is how a repeated unbind is detected.
     */
    private SetTypeTuningPhotoActivity target;

    /**
     * These views are held only so unbind can remove their click listeners.
     */
    private View view2131231536;
    private View view2131231062;
    private View view2131231512;
    private View view2131231513;
    private View view2131231003;

    public SetTypeTuningPhotoActivity_ViewBinding(SetTypeTuningPhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetTypeTuningPhotoActivity_ViewBinding(final SetTypeTuningPhotoActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type fails here with an exception naming the field,
        // not later in the activity.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // tv_tuning is both a field and a click target, so one lookup serves the cast field and
        // the listener.
        view = Utils.findRequiredView(source, R.id.tv_tuning, "field 'tv_tuning' and method 'onViewClicked'");
        target.tv_tuning = Utils.castView(view, R.id.tv_tuning, "field 'tv_tuning'", TextView.class);
        view2131231536 = view;
        // The debouncing listener ignores a click that arrives right after another, so a quick
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_crop = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'iv_crop'", MyCropImageView2.class);
        // The rotate, next and back views get no field; the listener is their only binding.
        view = Utils.findRequiredView(source, R.id.tv_rotate_left, "method 'onViewClicked'");
        view2131231512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rotate_right, "method 'onViewClicked'");
        view2131231513 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
        view2131231003 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view2131231062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetTypeTuningPhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so even if a later step throws, this binding is already
        // marked as unbound.
        this.target = null;

        target.tv_title = null;
        target.tv_tuning = null;
        target.iv_crop = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        view2131231536.setOnClickListener(null);
        view2131231536 = null;
        view2131231512.setOnClickListener(null);
        view2131231512 = null;
        view2131231513.setOnClickListener(null);
        view2131231513 = null;
        view2131231003.setOnClickListener(null);
        view2131231003 = null;
        view2131231062.setOnClickListener(null);
        view2131231062 = null;
    }
}
