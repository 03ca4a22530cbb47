/*
 * Binds TuningPhotoActivity's sixteen view fields and attaches click listeners to six views, all
 * forwarding to onViewClicked. Three of these (tv_filter, tv_tuning, tv_save) are also fields, so
 * one lookup feeds both the field and the listener. tv_back, iv_confirm and iv_close are looked up
 * only to receive clicks. Every lookup is required, so a layout missing any of these ids fails at
 * bind time. unbind reverses both steps once: it nulls every field, then removes and drops each
 * listener; a second call throws IllegalStateException.
 */
package com.hc.juniu.tuning.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class TuningPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target is how a repeated unbind is detected.
     */
    private TuningPhotoActivity target;

    /**
     * The six clickable views, held only so unbind can detach their listeners.
     */
    private View view2131231456;
    private View view2131231536;
    private View view2131231516;
    private View view2131231429;
    private View view2131230965;
    private View view2131230964;

    public TuningPhotoActivity_ViewBinding(TuningPhotoActivity target) {
        // The decor view is the search root, so the activity's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public TuningPhotoActivity_ViewBinding(final TuningPhotoActivity target, View source) {
        this.target = target;

        View view;
        // The lookup is cast to TextView for the field, while the listener is attached to the same
        // view.
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tv_filter' and method 'onViewClicked'");
        target.tv_filter = Utils.castView(view, R.id.tv_filter, "field 'tv_filter'", TextView.class);
        view2131231456 = view;
        // The debouncing listener ignores a click that arrives right after another, so a quick
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tuning, "field 'tv_tuning' and method 'onViewClicked'");
        target.tv_tuning = Utils.castView(view, R.id.tv_tuning, "field 'tv_tuning'", TextView.class);
        view2131231536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_title is only a field; it gets no listener and no view is kept for unbind.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
        target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
        view2131231516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The image, list and layout views below are only assigned as fields; none of them gets a
        // listener here.
        target.ll_lut = Utils.findRequiredViewAsType(source, R.id.ll_lut, "field 'll_lut'", LinearLayout.class);
        target.giv_image = Utils.findRequiredViewAsType(source, R.id.giv_image, "field 'giv_image'", GPUImageView.class);
        target.giv_image2 = Utils.findRequiredViewAsType(source, R.id.giv_image2, "field 'giv_image2'", GPUImageView.class);
        target.rl_lut = Utils.findRequiredViewAsType(source, R.id.rl_lut, "field 'rl_lut'", RecyclerView.class);
        // ll_tuning is declared as a plain View, so it is assigned without a type cast.
        target.ll_tuning = Utils.findRequiredView(source, R.id.ll_tuning, "field 'll_tuning'");
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        // The seek bars are bound only as fields; their change listener is the activity itself,
        // set in initData.
        target.bar_1 = Utils.findRequiredViewAsType(source, R.id.bar_1, "field 'bar_1'", SeekBar.class);
        target.bar_2 = Utils.findRequiredViewAsType(source, R.id.bar_2, "field 'bar_2'", SeekBar.class);
        target.bar_3 = Utils.findRequiredViewAsType(source, R.id.bar_3, "field 'bar_3'", SeekBar.class);
        target.tv_bar_1 = Utils.findRequiredViewAsType(source, R.id.tv_bar_1, "field 'tv_bar_1'", TextView.class);
        target.tv_bar_2 = Utils.findRequiredViewAsType(source, R.id.tv_bar_2, "field 'tv_bar_2'", TextView.class);
        target.tv_bar_3 = Utils.findRequiredViewAsType(source, R.id.tv_bar_3, "field 'tv_bar_3'", TextView.class);
        // Back, confirm and close have no field; the listener is their only binding, and
        // onViewClicked routes back and close to the same action.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        view2131231429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onViewClicked'");
        view2131230965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131230964 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TuningPhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so even if a later step throws, this binding is already
        // marked as unbound.
        this.target = null;

        // Nulling the fields stops later calls in the activity from reaching views of a layout
        // that has been unbound.
        target.tv_filter = null;
        target.tv_tuning = null;
        target.tv_title = null;
        target.tv_save = null;
        target.ll_lut = null;
        target.giv_image = null;
        target.giv_image2 = null;
        target.rl_lut = null;
        target.ll_tuning = null;
        target.rl_content = null;
        target.bar_1 = null;
        target.bar_2 = null;
        target.bar_3 = null;
        target.tv_bar_1 = null;
        target.tv_bar_2 = null;
        target.tv_bar_3 = null;

        // Each listener is removed before its reference is dropped, which releases the anonymous
        // classes' hold on the activity.
        view2131231456.setOnClickListener(null);
        view2131231456 = null;
        view2131231536.setOnClickListener(null);
        view2131231536 = null;
        view2131231516.setOnClickListener(null);
        view2131231516 = null;
        view2131231429.setOnClickListener(null);
        view2131231429 = null;
        view2131230965.setOnClickListener(null);
        view2131230965 = null;
        view2131230964.setOnClickListener(null);
        view2131230964 = null;
    }
}
