/*
 * Shows a web page in a WebView under a title bar, taking the title and URL from intent extras.
 * star fills both extras and launches the activity from another activity.
 */
package com.hc.juniu.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.leaf.library.StatusBarUtil;

public class WebViewActivity extends BaseActivity {

    public static final String EXTRA_TITLE = "extra_title";

    public static final String EXTRA_URL = "extra_url";

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.tv_title)
    TextView tv_title;

    private String title;

    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    public static void star(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);

        title = getIntent().getStringExtra(EXTRA_TITLE);
        url = getIntent().getStringExtra(EXTRA_URL);

        // An empty or missing title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        // 声明WebSettings子类
        WebSettings webSettings = webView.getSettings();
        // 如果访问的页面中有Javascript，则webView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // These two settings make the page use its viewport width and zoom out to fit the screen
        // width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // With no URL the WebView stays blank rather than loading an empty address.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.iv_back)
    void iv_back() {
        finish();
    }

}
