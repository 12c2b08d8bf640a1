/*
 * Shows a web page full screen in a WebView and turns certain page requests into native pop-ups.
 * The static launch method packs the address into the intent; initView reads it back, configures
 * the WebSettings, installs the page and progress clients through setupWebView and then loads the
 * page. The progress bar is shown when a page starts, fed by the chrome client and hidden when the
 * page finishes. The more button opens a share dialog for a result, and onActivityResult reloads
 * the page when that dialog answers with the expected codes, while onPause and onResume pause and
 * resume the WebView along with the activity.
 */
package com.velrodor.lulupro.main;
import org.greenrobot.eventbus.EventBus;

import app.ui.binding.ActivityWeb3Binding;
import app.ui.popup.ShareDialogFragment;


import app.activity.stack.BaseActivity2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrodor.lulupro.popmenu.PopActivityGray;

import java.util.Locale;

public class MyWebActivity3 extends BaseActivity2<ActivityWeb3Binding> {
    /**
     * Set once from the intent in initView and not updated as the user navigates, so the share
     * dialog receives the first address rather than the page currently shown.
     */
    public String url;
    /**
     * Starts true so that the first onResume resumes the WebView; a successful onPause sets it
     * again and onResume clears it, so each pause is matched by at most one resume call.
     */
    public boolean webPaused = true;

    /**
     * Both values travel as string extras; initView reads the address back under start_act_data.
     */
    public static void launch(Context caller, String url, String revealType) {
        Intent intent = new Intent(caller, MyWebActivity3.class);
        intent.putExtra("start_act_data", url);
        intent.putExtra("start_act_data_one", revealType);
        caller.startActivity(intent);
    }

    @Override
    public void prepareBeforeCreate() {
        super.prepareBeforeCreate();
        // Passing the full-screen flag as both value and mask hides the status bar for this
        // window.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        this.url = intent.getStringExtra("start_act_data");
        intent.getStringExtra("start_act_data_one");
        WebSettings webSettings = viewBinding.webView.getSettings();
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
        // insecure subresources, as the WebView decides.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Clients are installed before loadUrl so the very first page already drives the progress
        // bar and the request checks.
        setupWebView();
        viewBinding.webView.loadUrl(url.contains("://") ? url : String.format(Locale.US, "http://%s", url));
        // The activity itself is the listener; widgetClick tells the two buttons apart by
        // identity.
        viewBinding.imgMore.setOnClickListener(this);
        viewBinding.imgClose.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public ActivityWeb3Binding getViewBinding() {
        return ActivityWeb3Binding.inflate(getLayoutInflater());
    }

    /**
     * Both clients write into viewBinding, so the binding must already exist when this runs.
     */
    public final void setupWebView() {
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                viewBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                url.contains("www.google.com");
                viewBinding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                Log.v("gamepop", request.getUrl().toString());
                // The page requests the recharge pop-ups through these tool URLs
                if (request.getUrl().toString().contains("tool/popup?type=1")) {
                    Bundle arguments = new Bundle();
                    // The RechargeVIP popup receives its heading text through this entry.
                    arguments.putString("start_act_data_two", "Upgrade to Premium");
                    PopActivityGray.startPopActivityWithBundle(MyWebActivity3.this, PopActivityGray.PopType.RechargeVIP, arguments);
                } else if (request.getUrl().toString().contains("tool/popup?type=2")) {
                    Bundle arguments = new Bundle();
                    arguments.putString("start_act_data_one", "");
                    PopActivityGray.startPopActivityWithBundle(MyWebActivity3.this, PopActivityGray.PopType.RechargeDimond, arguments);
                }

                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        };
        viewBinding.webView.setWebViewClient(webViewClient);
        viewBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int num) {
                super.onProgressChanged(webView, num);
                // num is the load percentage the WebView reports, from 0 to 100.
                if (num <= 100) {
                    viewBinding.progressBar.setProgress(num);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10010 is the request code widgetClick uses for the share dialog; only result code 10011
        // together with RESULT_DATA 2 reloads the page, and any other answer is ignored.
        if (requestCode == 10010 && resultCode == 10011 && data.getIntExtra("RESULT_DATA", 0) == 2) {
            this.viewBinding.webView.reload();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history: after three in-page navigations, three presses go
        // back and a fourth closes the activity.
        if (viewBinding.webView != null && viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack();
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
            if (viewBinding.webView != null) {
                // Reflection calls WebView.onPause by name; any failure is caught and only
                // printed, leaving webPaused unchanged.
                viewBinding.webView.getClass().getMethod("onPause").invoke(viewBinding.webView, (Object[]) null);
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
                if (viewBinding.webView != null) {
                    viewBinding.webView.getClass().getMethod("onResume").invoke(viewBinding.webView, (Object[]) null);
                }
                webPaused = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void widgetClick(View view) {
        if (view == viewBinding.imgMore) {
            Bundle arguments = new Bundle();
            arguments.putString("start_act_data_one", this.url);
            // Opens ShareDialogFragment inside PopActivityGray with request code 10010, which
            // onActivityResult checks for.
            PopActivityGray.startPopActivityForResult(this, null, ShareDialogFragment.class, arguments, 10010, 0, 0);
        } else if (view == viewBinding.imgClose) {
            finish();
        }
    }
}
