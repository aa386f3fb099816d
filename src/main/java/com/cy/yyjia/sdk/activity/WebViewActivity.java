/*
 * Activity built in code with no layout file: one WebView fills the screen and loads the extra
 * once in onCreate, so a later intent to this instance loads nothing.
 */
package com.cy.yyjia.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.smtt.sdk.WebView;

/**
 * Shows the page named by the "url" extra.
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
