/*
 * Full-screen dialog that pages through image paths. Each page is a zoomable image loaded with
 * Glide, and tapping a page closes the dialog. tv_number shows the total count and tv_pos shows
 * the 1-based current page. Every page change is relayed to an optional CallBack. The start page
 * is chosen with setCurrentItem before show and applied after super.show, because the pager is
 * bound only once onCreate has run.
 */
package com.hc.juniu.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hc.juniu.R;
import com.hc.juniu.view.ZoomImageView;

import java.util.ArrayList;

public class ImagesVPDialog extends Dialog {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tv_pos)
    TextView tv_pos;
    @BindView(R.id.tv_number)
    TextView tv_number;

    /**
     * Held by reference. setData swaps in a new list, and the adapter reads it on each call.
     */
    private ArrayList<String> mPaths;
    private PagerAdapter adapter;
    /**
     * Start page, 0 by default. It is applied each time show runs.
     */
    private int mPos;
    private CallBack mCallBack;

    public ImagesVPDialog(Activity context, ArrayList<String> paths) {
        super(context, R.style.fullscreen_dialog);
        mPaths = paths;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_vp);
        // Binding must come before initData, which reads the bound views.
        ButterKnife.bind(this);

        initData();

    }

    private void initData() {

        Window window = this.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.animation_dialog);
        }
        // Set once here, so setData does not update the total shown.
        tv_number.setText(String.valueOf(mPaths.size()));

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The pager index is zero-based, so page 0 shows "1".
                tv_pos.setText(String.valueOf(i + 1));
                if (mCallBack != null) {
                    mCallBack.onPageSelected(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        adapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return mPaths.size();
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                String url = mPaths.get(position);
                //带缩放功能图片
                ZoomImageView imageView = new ZoomImageView(getContext());
                // A tap on the image closes the dialog.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                Glide.with(getContext()).load(url).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((ZoomImageView) object);
            }

            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Reloads the current page's image each time the pager sets its primary item.
                ZoomImageView image = (ZoomImageView) object;
                //重新加载当前页图片
                String url = mPaths.get(position);
                Glide.with(getContext()).load(url).into(image);

            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Pages are matched by identity, because instantiateItem returns the view itself.
                return view == object;
            }
        };
        pager.setAdapter(adapter);

    }

    /**
     * 替换图片列表并刷新
     *
     * @param images
     */
    public void setData(ArrayList<String> images) {
        mPaths = images;
        // The adapter exists only after onCreate, so setData must be called after the dialog is
        // first shown.
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置当前展示的pos，只能在show前调用
     *
     * @param pos
     * @return
     */
    public Dialog setCurrentItem(int pos) {
        // A pos at or beyond the list size is ignored and the previous start page is kept.
        if (pos < mPaths.size()) {
            this.mPos = pos;
        }
        return this;
    }

    /**
     * 设置页面切换回调
     *
     * @param callBack
     */
    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void show() {
        super.show();
        // Jumps without animation. This must follow super.show, which runs onCreate on the first
        // show and binds pager.
        pager.setCurrentItem(mPos, false);
    }

    /**
     * 页面切换回调
     */
    public interface CallBack {
        /**
         * Receives the zero-based index of the newly selected page.
         */
        void onPageSelected(int pos);
    }
}
