/*
 * Binds an EditActivity to its layout. The constructor stores three views on the activity: the
 * avatar ImageView and the name and mobile TextViews. It then attaches debouncing click listeners
 * for six handlers, from ic_back to tv_quit. Each clicked view is kept in a private field so
 * unbind can detach its listener. unbind clears everything and throws if called a second time.
 */
package com.hc.juniu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class EditActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards signals that the bindings are gone.
     */
    private EditActivity target;

    private View view7f0903c2;

    private View view7f090423;

    private View view7f0904ac;

    private View view7f090447;

    private View view7f0904b5;

    private View view7f0904f7;

    public EditActivity_ViewBinding(EditActivity target) {
        // Searches the decor view, so the layout from getLayoutId must already be inflated into
        // the window.
        this(target, target.getWindow().getDecorView());
    }

    public EditActivity_ViewBinding(final EditActivity target, View source) {
        this.target = target;

        View view;
        // These three views carry data only and get no listener, so they are found with the typed
        // lookup and not kept in a view field.
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
        // The id iv_back is routed to the method ic_back; the description names the method so a
        // missing id reports which handler lost its view.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'ic_back'");
        view7f0903c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ic_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_head, "method 'll_head'");
        view7f090423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_head();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_name, "method 'll_name'");
        view7f0904ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_name();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_admin, "method 'll_admin'");
        view7f090447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_admin();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_password, "method 'll_password'");
        view7f0904b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_password();
            }
        });
        // The logout button; its listener calls tv_quit, which sends the logout request.
        view = Utils.findRequiredView(source, R.id.tv_quit, "method 'tv_quit'");
        view7f0904f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_quit();
            }
        });
    }

    @Override
    public void unbind() {
        // Held in a local so the activity's fields can still be cleared after this.target is
        // nulled.
        EditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only these three fields are assigned by the constructor, so only they are reset.
        target.iv_head = null;
        target.tv_user_name = null;
        target.tv_mobile = null;

        // Each stored view has its listener removed, then the field is cleared; the anonymous
        // listeners hold the activity.
        view7f0903c2.setOnClickListener(null);
        view7f0903c2 = null;
        view7f090423.setOnClickListener(null);
        view7f090423 = null;
        view7f0904ac.setOnClickListener(null);
        view7f0904ac = null;
        view7f090447.setOnClickListener(null);
        view7f090447 = null;
        view7f0904b5.setOnClickListener(null);
        view7f0904b5 = null;
        view7f0904f7.setOnClickListener(null);
        view7f0904f7 = null;
    }
}
