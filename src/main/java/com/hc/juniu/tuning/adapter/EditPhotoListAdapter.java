/*
 * ViewPager adapter for cropping, with one pre-inflated crop_image page per DataBean. Each page
 * uses a full-image crop with no magnifier and no guide lines. It keeps views parallel to data,
 * reuses the cached views in instantiateItem, and returns POSITION_NONE so notifyDataSetChanged
 * rebuilds every page. setPrimaryItem tracks the page shown, and getCurCrop and getContentView
 * reach into a page by position.
 */
package com.hc.juniu.tuning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.hc.juniu.R;
import com.hc.juniu.entity.GetfileslistModel;
import com.hc.juniu.tuning.widget.MyCropImageView;
import com.hc.mylibrary.easynavigation.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片裁剪适配器
 */
public class EditPhotoListAdapter extends PagerAdapter implements View.OnClickListener {

    private Context context;
    public List<GetfileslistModel.ListsBean.DataBean> data;
    public ArrayList<View> views = new ArrayList<>();

    public EditPhotoListAdapter(Context context) {
        this.context = context;

    }

    /**
     * There is no empty check here: position must be valid in both data and views, which share
     * indexes.
     */
    public void remove(int position) {
        data.remove(position);
        views.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns null for a position past the cached pages.
     */
    public MyCropImageView getCurCrop(int position) {
        if (views.size() > position) {
            MyCropImageView mGGImageView = views.get(position).findViewById(R.id.iv_crop);
            return mGGImageView;
        }
        return null;
    }

    public RelativeLayout getContentView(int position) {
        if (views.size() > position) {
            RelativeLayout mGGImageView = views.get(position).findViewById(R.id.rl_content);
            return mGGImageView;
        }
        return null;
    }

    /**
     * A null or empty list becomes a new empty list; a non-empty list is kept by reference and
     * each bean's bitmap is set on its page.
     */
    public void setData(List<GetfileslistModel.ListsBean.DataBean> d) {
        if (TextUtil.isEmpty(d)) {
            data = new ArrayList<>();
        } else {

            data = d;
        }
        views.clear();
        for (GetfileslistModel.ListsBean.DataBean bean : data) {
            View v = LayoutInflater.from(context).inflate(R.layout.crop_image, null);
            views.add(v);
            MyCropImageView iv_crop = v.findViewById(R.id.iv_crop);
            iv_crop.setImageBitmap(bean.getBitmap());
            iv_crop.setFullImgCrop();
            iv_crop.setShowMagnifier(false);
            iv_crop.setShowGuideLine(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds a page without notifying; the caller must call notifyDataSetChanged before the pager
     * shows it.
     */
    public void add(GetfileslistModel.ListsBean.DataBean d) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(d);
        View v = LayoutInflater.from(context).inflate(R.layout.crop_image, null);
        MyCropImageView iv_crop = v.findViewById(R.id.iv_crop);
        iv_crop.setImageBitmap(d.getBitmap());
        iv_crop.setFullImgCrop();
        iv_crop.setShowMagnifier(false);
        iv_crop.setShowGuideLine(false);
        views.add(v);
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Records the page the pager treats as current, which getPrimaryItem returns.
        mCurrentView = (View) object;
        super.setPrimaryItem(container, position, object);
    }

    public View getPrimaryItem() {
        return mCurrentView;
    }

    private View mCurrentView;

    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {

        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {

        // Every page counts as changed, so any notify rebuilds all pages from the cached views.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With no cached views there is nothing to add, and null is returned.
        if (TextUtil.isEmpty(views)) {
            return null;
        }
        View v = views.get(position);
        // A reused view may still have its old parent after pages are rebuilt, and addView would
        // refuse it, so it is detached first.
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        container.addView(v);
        return v;
    }

    @Override
    public void onClick(View view) {

    }
}
