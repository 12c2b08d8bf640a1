/*
 * Shows a payment page in a WebView with a navigation bar, a close button and two progress
 * indicators. launch stores the address in the intent; initView finds the views, configures the
 * WebSettings, installs the clients and back handling through setupWebView and loads the address
 * as given. A page start on a google.com host ends the activity, and each time the activity
 * finishes an EmptyPlaceholder event is posted on the default EventBus. Back presses and the
 * navigation bar's back button step through the WebView history before closing.
 */
package com.velrodor.lulupro.main;
import org.greenrobot.eventbus.EventBus;

import app.ui.popup.EmptyPlaceholder;


import app.activity.stack.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.LollipopFixedWebView;
import com.velrodor.lulupro.widget.Navigationbar;

public class PayActivity extends BaseActivity {
    public Navigationbar navigationBar;
    public LollipopFixedWebView webView;
    /**
     * progressBar shows the load percentage, while loadingBar is only shown and hidden alongside
     * it.
     */
    public ProgressBar progressBar, loadingBar;
    public String url;
    /**
     * Starts true so the first onResume resumes the WebView; a successful onPause sets it and
     * onResume clears it.
     */
    public boolean webPaused = true;

    public static void launch(Context caller, String url, String revealType) {
        Intent intent = new Intent(caller, PayActivity.class);
        intent.putExtra("start_act_data", url);
        intent.putExtra("start_act_data_one", revealType);
        caller.startActivity(intent);
    }

    /**
     * Because the event is posted here, the close button, both back paths and the google.com
     * redirect all post it, since each of them ends in finish.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().post(new EmptyPlaceholder());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // Must be found before setupWebView runs, because setupWebView attaches the back listener
        // to it.
        navigationBar = findViewById(R.id.navigation_header_container);
        this.url = intent.getStringExtra("start_act_data");
        intent.getStringExtra("start_act_data_one");
        webView = findViewById(R.id.wv_view);
        progressBar = findViewById(R.id.pb);
        loadingBar = findViewById(R.id.progressbar);
        FrameLayout layout = findViewById(R.id.fl_layout);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        // LOAD_NO_CACHE makes the WebView fetch resources from the network instead of the HTTP
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webSettings.supportMultipleWindows();
        webSettings.setAllowContentAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // setMixedContentMode exists from API 21; compatibility mode lets a secure page load some
        // insecure subresources.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Clients are installed before loadUrl so the first page already toggles the progress bars
        // and is checked for the google.com host.
        setupWebView();
        findViewById(R.id.img_close).setOnClickListener(this);
        // Unlike the full-screen viewer, no scheme is added, so the extra must already be a
        // complete URL.
        webView.loadUrl(url);
    }

    @Override
    public void initData() {

    }

    public final void setupWebView() {
        // Mirrors onBackPressed: step back in the WebView history while possible, otherwise
        // finish.
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                progressBar.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Reaching this host means the payment flow is over
                if (url.contains("www.google.com")) {
                    // The return skips showing the progress bars for a page whose activity is
                    // already closing.
                    PayActivity.this.finish();
                    return;
                }
                progressBar.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int num) {
                super.onProgressChanged(webView, num);
                // Only the percentage bar is updated; loadingBar never receives a progress value.
                if (num <= 100) {
                    progressBar.setProgress(num);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (webView != null) {
                // Reflection calls WebView.onPause by name; a failure is only printed and leaves
                // webPaused unchanged.
                webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
                webPaused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The resume is skipped when no successful pause happened since the last resume.
            if (webPaused) {
                if (webView != null) {
                    webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
                }
                webPaused = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void widgetClick(View view) {
        // Only the close image is handled; any other view routed here does nothing.
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
        }
    }
}
