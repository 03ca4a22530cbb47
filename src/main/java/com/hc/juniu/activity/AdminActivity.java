/*
 * Shows the administrator's phone number, taken from the extra_admin intent extra and formatted
 * with TextUtil.getMobile. Tapping the name row opens OldMobileActivity with the same value and
 * closes this screen.
 */
package com.hc.juniu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.leaf.library.StatusBarUtil;

/**
 * 管理员手机号展示，点击进入修改
 */
public class AdminActivity extends BaseActivity {

    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    private String admin;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        admin = getIntent().getStringExtra("extra_admin");
        // A missing or empty extra leaves the text view as the layout set it.
        if (!TextUtils.isEmpty(admin)) {
            tv_mobile.setText(TextUtil.getMobile(admin));
        }
    }

    @OnClick(R.id.iv_back)
    void ic_back() {
        finish();
    }

    @OnClick(R.id.ll_name)
    void ll_name() {
        Intent intent = new Intent(this, OldMobileActivity.class);
        intent.putExtra("extra_admin", admin);
        startActivity(intent);
        // Closing here means Back from the next screen skips past this one.
        finish();
    }
}
