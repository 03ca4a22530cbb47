/*
 * Supplies ViewPager pages that are plain centered black text views, one per string, and the same
 * strings serve as page titles. getItemPosition finds a page's new index by its text, so after
 * notifyDataSetChanged a page whose text has left the list is dropped.
 */
package com.hc.juniu.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class IndicatorPagerAdapter extends PagerAdapter {
    private List<String> mDataList;

    public IndicatorPagerAdapter(List<String> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView textView = new TextView(container.getContext());
        textView.setText(mDataList.get(position));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(12);
        container.addView(textView);
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        String itemText = ((TextView) object).getText().toString();
        // With pages [A, B, C] and A removed, page "B" reports 0, and text no longer in the list
        // gives POSITION_NONE; duplicate texts all map to their first match.
        int index = mDataList.indexOf(itemText);
        if (index >= 0) {
            return index;
        }
        return POSITION_NONE;
    }
}
