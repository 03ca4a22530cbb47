/*
 * Connects each view field of BrowsePhotoActivity to its layout view and sends every clickable
 * control to the single onViewClicked handler. The second constructor does all the lookups; the
 * first one uses the window's decor view as the root. Clickable views are also kept in private
 * fields so that unbind can detach their listeners and drop both the activity's fields and its
 * own.
 */
package com.hc.juniu.tuning.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class BrowsePhotoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what marks the bindings as already cleared.
     */
    private BrowsePhotoActivity target;
    /**
     * Kept only so unbind can remove the click listener from this view; the other view fields
     * serve the same purpose.
     */
    private View viewTvKeep;
    private View viewTvModify;
    private View viewTvSetType;
    private View viewTvDel;
    private View viewTvShare;
    private View viewTvTitleRight;
    private View viewIvLeft;
    private View viewIvRight;
    private View viewLlBack;

    public BrowsePhotoActivity_ViewBinding(BrowsePhotoActivity target) {
        // Looks views up from the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    public BrowsePhotoActivity_ViewBinding(BrowsePhotoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time if the id is absent from the layout. The description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_keep, "field 'tv_keep' and method 'onViewClicked'");
        // castView checks that the found view really is a TextView before it is assigned.
        target.tv_keep = Utils.castView(view, R.id.tv_keep, "field 'tv_keep'", TextView.class);
        viewTvKeep = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tv_modify' and method 'onViewClicked'");
        target.tv_modify = Utils.castView(view, R.id.tv_modify, "field 'tv_modify'", TextView.class);
        viewTvModify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_set_type, "field 'tv_set_type' and method 'onViewClicked'");
        target.tv_set_type = Utils.castView(view, R.id.tv_set_type, "field 'tv_set_type'", TextView.class);
        viewTvSetType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onViewClicked'");
        target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
        viewTvDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
        target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
        viewTvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are looked up and cast in one step.
        target.ll_page = Utils.findRequiredViewAsType(source, R.id.ll_page, "field 'll_page'", LinearLayout.class);
        target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
        target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onViewClicked'");
        target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
        viewTvTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        // The left arrow, right arrow and back control have no field, only a click listener that
        // goes to onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BrowsePhotoActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields lets the views be collected together with the
        // layout.
        target.tv_keep = null;
        target.tv_modify = null;
        target.tv_set_type = null;
        target.tv_del = null;
        target.tv_share = null;
        target.ll_page = null;
        target.tv_page = null;
        target.vp_content = null;
        target.tv_title_right = null;
        target.rl_content = null;

        // Each listener refers to the target, so removing it breaks the link from the view back to
        // the activity.
        viewTvKeep.setOnClickListener(null);
        viewTvKeep = null;
        viewTvModify.setOnClickListener(null);
        viewTvModify = null;
        viewTvSetType.setOnClickListener(null);
        viewTvSetType = null;
        viewTvDel.setOnClickListener(null);
        viewTvDel = null;
        viewTvShare.setOnClickListener(null);
        viewTvShare = null;
        viewTvTitleRight.setOnClickListener(null);
        viewTvTitleRight = null;
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
    }
}
