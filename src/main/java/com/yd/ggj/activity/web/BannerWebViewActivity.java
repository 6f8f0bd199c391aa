package com.yd.ggj.activity.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.yd.common.ui.BaseActivity;
import com.yd.ggj.R;

/**
 * Shows a web page under a title bar. Started with no extras (the register screen's agreement
 * link), it shows the user agreement from the API host.
 */
public class BannerWebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_banner_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("用户协议");
        webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        webView.loadUrl(getString(R.string.api_host) + "www/agreement.html");
    }

    @Override
    protected void initEvent() {
        finishOnBack();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
