/*
 * Loads the external_url intent extra in a WebView with JavaScript enabled. Each page title the
 * WebView reports is copied into the navigation title. Setting a plain WebViewClient keeps link
 * navigation inside this WebView instead of handing it to another app.
 */
package com.fentefen.cnn.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity;
import com.fentefen.cnn.utils.StringUtils;

/**
 * 网页 (extra external_url, 没有时为空白页)
 */
public class WapHtmlActivity extends BaseActivity {
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.wb_webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wap_html);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                navTitleTv.setText(title);
            }
        });
        String url = getIntent().getStringExtra("external_url");
        // An absent or empty extra skips loading, which leaves the WebView blank and the title
        // unchanged.
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
