/*
 * Binds a DistinguishActivity to its layout. The constructor fills six view fields on the
 * activity: a Banner, an ImageView, a RecyclerView, two TextViews and a LinearLayout. It then
 * attaches debouncing click listeners that call eight handler methods on the activity. Each
 * clicked view is also kept in a private field so unbind can later remove its listener. unbind
 * clears the activity's fields and listeners and may be called only once.
 */
package com.hc.juniu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.youth.banner.Banner;

public class DistinguishActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; unbind uses null here to detect a second
     * call.
     */
    private DistinguishActivity target;

    /**
     * Holds tv_preservation so its listener can be removed in unbind; the seven fields after it do
     * the same for the other click targets.
     */
    private View view7f0904d1;

    private View view7f0903c2;

    private View view7f090420;

    private View view7f090486;

    private View view7f0904ab;

    private View view7f090488;

    private View view7f0905c4;

    private View view7f090476;

    public DistinguishActivity_ViewBinding(DistinguishActivity target) {
        // Convenience form that searches the whole decor view; the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DistinguishActivity_ViewBinding(final DistinguishActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the given description if the id is absent or the view
        // is not of the requested class, so a layout change surfaces here instead of as a later
        // null.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.iv_arr = Utils.findRequiredViewAsType(source, R.id.iv_arr, "field 'iv_arr'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_banner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'll_banner'", LinearLayout.class);
        // tv_preservation is needed both as a field and as a click target, so the found view is
        // cast for the field and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_preservation, "field 'tv_preservation' and method 'tv_preservation'");
        target.tv_preservation = Utils.castView(view, R.id.tv_preservation, "field 'tv_preservation'", TextView.class);
        view7f0904d1 = view;
        // Each listener is an anonymous class capturing target, which is why unbind has to detach
        // them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_preservation();
            }
        });
        // iv_back, ll_arr_top and the other ids below are click-only, so they are found as plain
        // Views and never stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
        view7f0903c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_arr_top, "method 'll_arr_top'");
        view7f090420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_arr_top();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_translate, "method 'll_translate'");
        view7f090486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_translate();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_copy, "method 'll_copy'");
        view7f0904ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_copy();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_listen, "method 'll_listen'");
        view7f090488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_listen();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_return_look, "method 'll_return_look'");
        view7f0905c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_return_look();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'll_share'");
        view7f090476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_share();
            }
        });
    }

    @Override
    public void unbind() {
        DistinguishActivity target = this.target;
        // Throws rather than returning silently, so a double unbind is reported at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the six fields the constructor assigned; a field added to the constructor
        // must also be cleared here.
        target.banner = null;
        target.iv_arr = null;
        target.recyclerView = null;
        target.tv_title = null;
        target.ll_banner = null;
        target.tv_preservation = null;

        // Clears each listener before dropping the view reference; the order of the pairs does not
        // matter, but every stored view must be handled.
        view7f0904d1.setOnClickListener(null);
        view7f0904d1 = null;
        view7f0903c2.setOnClickListener(null);
        view7f0903c2 = null;
        view7f090420.setOnClickListener(null);
        view7f090420 = null;
        view7f090486.setOnClickListener(null);
        view7f090486 = null;
        view7f0904ab.setOnClickListener(null);
        view7f0904ab = null;
        view7f090488.setOnClickListener(null);
        view7f090488 = null;
        view7f0905c4.setOnClickListener(null);
        view7f0905c4 = null;
        view7f090476.setOnClickListener(null);
        view7f090476 = null;
    }
}
