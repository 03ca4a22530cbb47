/*
 * ViewPager adapter that inflates one page view per DataBean ahead of time. It keeps views at the
 * same indexes as data, and instantiateItem hands out these cached views. getItemPosition returns
 * POSITION_NONE, so every notifyDataSetChanged makes the pager rebuild its pages, which is what
 * makes remove show up. Clicks on each page's overlay view go to onClickListener, and
 * setPrimaryItem records the page currently shown.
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
import com.hc.juniu.tool.IOnClickListener;
import com.hc.juniu.tuning.widget.MyCropImageView2;
import com.hc.mylibrary.easynavigation.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class BrowsePhotoListAdapter extends PagerAdapter implements View.OnClickListener {


    private Context context;
    /**
     * Parallel to views: index i in data belongs to the page view at index i.
     */
    public List<GetfileslistModel.ListsBean.DataBean> data;
    public ArrayList<View> views = new ArrayList<>();

    public BrowsePhotoListAdapter(Context context) {
        this.context = context;

    }

    /**
     * Removes from both lists at the same index so they stay aligned; null or empty data is
     * ignored.
     */
    public void remove(int position) {
        if (TextUtil.isEmpty(data)) {
            return;
        }
        data.remove(position);
        views.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns null when position is past the cached pages, e.g. position 3 with 3 views.
     */
    public MyCropImageView2 getCurCrop(int position) {
        if (views.size() > position) {
            MyCropImageView2 mGGImageView = views.get(position).findViewById(R.id.iv_crop);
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
     * A null or empty list becomes a new empty list; otherwise the caller's list is kept by
     * reference, so later remove calls change it too.
     */
    public void setData(List<GetfileslistModel.ListsBean.DataBean> d) {
        if (TextUtil.isEmpty(d)) {
            data = new ArrayList<>();
        } else {

            data = d;
        }
        views.clear();
        // Inflates one page per bean; a null bean or bitmap leaves its page without an image.
        for (GetfileslistModel.ListsBean.DataBean bean : data) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_browse_photo_list, null);
            views.add(v);
            MyCropImageView2 iv_crop = v.findViewById(R.id.iv_crop);
            View view = v.findViewById(R.id.v);
            if (bean != null && bean.getBitmap() != null) {
                iv_crop.setImageBitmap(bean.getBitmap());
            }
            iv_crop.setShowGuideLine(false);
            // The listener field is read at click time, so setOnClickListener may be called after
            // setData.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        onClickListener.onClick(view);
                    }
                }
            });
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike setData this uses the crop_image layout with a full-image crop and does not notify,
     * so the pager shows the page only after the caller calls notifyDataSetChanged.
     */
    public void add(GetfileslistModel.ListsBean.DataBean d) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(d);
        View v = LayoutInflater.from(context).inflate(R.layout.crop_image, null);
        MyCropImageView2 iv_crop = v.findViewById(R.id.iv_crop);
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

        // POSITION_NONE marks every page as changed, so the pager destroys and reinstantiates all
        // of them on each notify.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (TextUtil.isEmpty(views)) {
            return null;
        }
        View v = views.get(position);
        // A cached view can still sit in its old container when pages are rebuilt, and addView
        // refuses a child that already has a parent, so it is detached first.
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        container.addView(v);
        return v;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Receives clicks from each page's overlay view; it may stay null, and clicks are then
     * dropped.
     */
    public IOnClickListener onClickListener;

    public void setOnClickListener(IOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
