/*
 * Shows the user's chat price in two text views above a web page of adjustment rules loaded from
 * the API host. Tapping the edit icon or the price row opens a Price pop with request code 2048,
 * and a reply with result code 5000 writes its "price" extra into both texts. While the activity
 * is started it is registered on the default EventBus, and each Marker2 event re-reads the user
 * asynchronously and shows the user's video price in both texts. The web view's client shows the
 * progress bar while a page loads and hides it when loading ends.
 */
package com.velrodor.lulupro.main.mine;

import app.api.net.ApiPaths;
import app.activity.stack.BaseActivity;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.cache.UserCache;
import app.chat.message.adapter.Marker2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.LollipopFixedWebView;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class MyChatPriceActivity extends BaseActivity {

    public Navigationbar navigationBar;
    public TextView priceText1;
    public TextView priceText2;
    public ImageView editImage;
    public LollipopFixedWebView webView;
    public ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return  R.layout.activity_my_chat_price;
    }

    @Override
    public void initData() {}

    @Override
    public boolean useLightStatusBar() {
        return true;
    }

    @Override
    public void initView(){
        super.initView();

        priceText1 = findViewById(R.id.tv_my_chat_price1);
        priceText2 = findViewById(R.id.tv_my_chat_price2);
        webView = findViewById(R.id.wv_view);
        progressBar = findViewById(R.id.progressbar);
        editImage = findViewById(R.id.img_edit);
        // The icon and the price row both reach widgetClick, which opens the same pop for either
        // one.
        editImage.setOnClickListener(this);
        findViewById(R.id.ll_price).setOnClickListener(this);

        navigationBar =findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                finish();
            }
        });

        // JavaScript, DOM storage and database storage are turned on for the rules page, and wide
        // viewport with overview mode fits the page to the screen width.
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load fetch the page from the network instead of using a cached
        // copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// cache => no_cache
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

        // setMixedContentMode exists only from API 21 on, and compatibility mode lets an HTTPS
        // page load some HTTP content such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The client is set before loadUrl, so the first load already drives the progress bar
        // callbacks.
        setupWebViewClient();

        webView.loadUrl(ApiPaths.getRequestUrl("/static/html/rule_of_adjustment.html"));
    }

    public final void setupWebViewClient() {
        WebViewClient webViewClient = new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // super returns false, so every link opens inside this web view rather than in an
                // outside browser.
                return super.shouldOverrideUrlLoading(view, request);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown on each page start and hidden on each finish, so moving to
                // another page inside the web view shows it again.
                progressBar.setVisibility(View.VISIBLE);
            }
        };
        webView.setWebViewClient(webViewClient);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass, so a cancelled pop or a different request code leaves the
        // texts unchanged; request 2048 with result 5000 and price "30" sets both texts to "30".
        if(requestCode == 2048 && resultCode == 5000 && data != null){
            String price = data.getStringExtra("price");
            priceText1.setText(price);
            priceText2.setText(price);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The activity is registered only between onStart and onStop, so Marker2 events posted
        // while it is stopped are not delivered, and because the subscriber is not sticky they are
        // not replayed later.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 marker2) {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(final User user) {
                // Locale.US keeps the digits ASCII whatever the device language is; a price of 60
                // appears as "60" in both texts.
                priceText1.setText(String.format(Locale.US,"%d", user.getVideo_price()));
                priceText2.setText(String.format(Locale.US,"%d", user.getVideo_price()));
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
    }

    @Override
    public void widgetClick(View v){
        if(v.getId() == R.id.img_edit || v.getId() == R.id.ll_price) {
            // onActivityResult checks for this same request code 2048 before it reads the reply.
            PopActivityGray.startPopActivityForResultSimple(this, PopActivityGray.PopType.Price,2048);
        }

    }

}
