package com.hc.juniu.activity;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.fragment.FileFragment;
import com.leaf.library.StatusBarUtil;

/**
 * A module's folders and documents (extra_model 1: recognized text, 2: scans), shown by
 * FileFragment, whose back button finishes this screen.
 */
public class PhotoLiteracyActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_literacy;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        // Without the extra, the recognized-text module (1) is shown.
        int extra_model = getIntent().getIntExtra("extra_model", 1);
        // commit() is asynchronous, so the fragment is not yet attached when initData returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new FileFragment(extra_model))
                .commit();
    }
}
