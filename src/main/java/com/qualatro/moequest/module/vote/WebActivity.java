package com.qualatro.moequest.module.vote;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.msc.chouqian.R;

/**
 * Shows the page given by the "url" extra in a WebView under the "title" extra; back finishes.
 */
public class WebActivity extends RxBaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ImageView leftIv = (ImageView) findViewById(R.id.ivLeftIv);
        leftIv.setBackgroundResource(R.mipmap.icon_back);
        leftIv.setOnClickListener(this);
        ((TextView) findViewById(R.id.tool_title_tv)).setText(getIntent().getStringExtra("title"));

        WebView webView = (WebView) findViewById(R.id.webview);
        // Links open inside this page instead of in a browser.
        webView.setWebViewClient(new WebViewClient());
        // JavaScript stays off: WebView leaves it off by default, and it is not turned on here.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onClick(View v) {
        // Only the back icon has this listener, so any click here means back.
        finish();
    }
}
