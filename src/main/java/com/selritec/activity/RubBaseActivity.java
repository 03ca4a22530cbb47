/*
 * Gives subclasses a white status bar with dark icons in initData; getLayoutId returns 0, so
 * subclasses supply the real layout.
 */
package com.selritec.activity;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.tool.DensityUtil;
import com.leaf.library.StatusBarUtil;

/**
 * RubBaseActivity:垃圾分类
 */
public class RubBaseActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        DensityUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.setDarkMode(this);
    }

}
