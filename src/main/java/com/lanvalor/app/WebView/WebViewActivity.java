package com.lanvalor.app.WebView;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvalor.app.R;
import com.lanvalor.app.support.PermissionActivity;

/**
 * Shows the "url" extra (a venue or promotion website) inside the app.
 */
public class WebViewActivity extends PermissionActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // the screens pass the website text as shown, which may lack the scheme
        webView.loadUrl(url.startsWith("http") ? url : "http://" + url);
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
