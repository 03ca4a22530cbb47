/*
 * Binds CropModule1Activity's four LinearLayout controls and its crop view, looking them up from
 * the window's decor view. Taps on the back, finish, reset and identify controls go through
 * debouncing listeners to clickBack, clickFinish, clickResetPic and clickIdentifyPic. The four
 * clickable views are kept in fields so unbind can detach their listeners after nulling the
 * activity's fields. unbind may run once only.
 */
package com.hc.juniu.crop.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

import me.pqpo.smartcropperlib.view.CropImageView;

public class CropModule1Activity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, and that null marks the bindings as already cleared.
     */
    private CropModule1Activity target;
    /**
     * view7f080147, view7f080165, view7f08018e and view7f08016c hold the back, finish, reset and
     * identify views, in that order.
     */
    private View view7f080147;
    private View view7f080165;
    private View view7f08018e;
    private View view7f08016c;

    public CropModule1Activity_ViewBinding(CropModule1Activity target) {
        // The decor view is the root of the activity's window, so every id in its content layout
        // can be found there. The content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CropModule1Activity_ViewBinding(final CropModule1Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, so the layout must contain each bound id.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'clickBack'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        view7f080147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_finish, "field 'll_finish' and method 'clickFinish'");
        target.ll_finish = Utils.castView(view, R.id.ll_finish, "field 'll_finish'", LinearLayout.class);
        view7f080165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFinish();
            }
        });
        // iv_crop has no click handler, so it is only assigned and not kept for unbinding.
        target.iv_crop = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'iv_crop'", CropImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_reset_pic, "field 'll_reset_pic' and method 'clickResetPic'");
        target.ll_reset_pic = Utils.castView(view, R.id.ll_reset_pic, "field 'll_reset_pic'", LinearLayout.class);
        view7f08018e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickResetPic();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_identify_pic, "field 'll_identify_pic' and method 'clickIdentifyPic'");
        target.ll_identify_pic = Utils.castView(view, R.id.ll_identify_pic, "field 'll_identify_pic'", LinearLayout.class);
        view7f08016c = view;
        // The debouncing listener ignores a rapid second tap, so one tap starts one
        // crop-and-recognize run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickIdentifyPic();
            }
        });
    }

    @Override
    public void unbind() {
        CropModule1Activity target = this.target;
        // A second unbind throws instead of touching nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.ll_finish = null;
        target.iv_crop = null;
        target.ll_reset_pic = null;
        target.ll_identify_pic = null;

        // Clearing each listener releases the anonymous classes' reference to the activity, and
        // nulling the stored views releases the views too.
        view7f080147.setOnClickListener(null);
        view7f080147 = null;
        view7f080165.setOnClickListener(null);
        view7f080165 = null;
        view7f08018e.setOnClickListener(null);
        view7f08018e = null;
        view7f08016c.setOnClickListener(null);
        view7f08016c = null;
    }
}
