/*
 * Shows the user's avatar, cash and second balance, and how much the cash converts to, under a
 * rules page loaded from the server into an embedded WebView. User data arrives as on the
 * earn-ticket screen: a Marker2 event on the default EventBus triggers an asynchronous UserCache
 * read, and bindUserInfo binds the result. The withdraw button is enabled only while cash is at
 * least 10. A click either finishes the screen, opens the ExchangeDiamond pop-up, or navigates to
 * GameEarnTicketActivity or WithdrawalActivity.
 */
package com.velrodor.lulupro.app.bussiness.module.game;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.activity.stack.BaseActivity2;
import app.data.cache.UserCache;
import app.device.DeviceInfo;
import app.chat.message.adapter.Marker2;
import app.api.net.ApiPaths;

import app.rtm.RtmCallback;
import app.rtm.RtmError;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.main.nearby.WithdrawalActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.LollipopFixedWebView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class GameWinCashActivity extends BaseActivity2 {


    public ImageView closeButton;

    public LollipopFixedWebView webView;

    public TextView cashText;
    public TextView gbText;
    public CircleImageView avatarView;
    public TextView withdrawButton;
    public TextView earnTicketButton;
    public FrameLayout convertLayout;
    public TextView convertText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_win_cash;
    }


    @Override
    public void initData() {

    }

    public ProgressBar progressBar;

    @Override
    public void initView() {
        super.initView();
        closeButton = (ImageView) findViewById(R.id.img_close);
        cashText = (TextView) findViewById(R.id.tv_cash);
        gbText = (TextView) findViewById(R.id.tv_gb);
        avatarView = (CircleImageView) findViewById(R.id.img_avatar);
        closeButton.setOnClickListener(this);
        withdrawButton = (TextView) findViewById(R.id.tv_withdraw);
        earnTicketButton = (TextView) findViewById(R.id.tv_earn_ticket);
        convertLayout = (FrameLayout) findViewById(R.id.fl_convert);
        convertText = (TextView) findViewById(R.id.tv_convert);

        // These views and closeButton are exactly the four ids widgetClick handles.
        earnTicketButton.setOnClickListener(this);
        convertLayout.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);


        webView = (LollipopFixedWebView) findViewById(R.id.wv_view);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        // Settings are applied before loadUrl, so the first page already loads with JavaScript and
        // DOM storage on. When a setting is called more than once, the last call wins.
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);

        //设置支持放大、缩小
        webSettings.setSupportZoom(true);

        //设置缓存不可用
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes the WebView fetch the rule page from the network on each load
        // instead of using a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.supportMultipleWindows();
        // 设置允许访问文件数据
        webSettings.setAllowContentAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置双击页面可进行缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 支持自动保存密码
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        //支持无痕弹窗,允许JavaScript开启窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);

        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        // setMixedContentMode exists only from API 21, hence the check; compatibility mode lets a
        // secure page load some insecure resources, such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // WebViewClient 帮助WebView去处理一些页面控制和请求通知
        setupWebViewClient();
        webView.loadUrl(ApiPaths.getRequestUrl("/static/html/rule_of_g_coin.html"));


    }

    public final void setupWebViewClient(){

        // initView assigns progressBar before this client is created, so getProgressBar returns it
        // by the time the callbacks fire.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // The default returns false, so each link opens inside this WebView rather than in
                // another app.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);

                getProgressBar().setVisibility(View.GONE);
            }
        };

        // 设置WebViewClient
        webView.setWebViewClient(webViewClient);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * A null user leaves every view unchanged. The conversion text and the withdraw check both
     * parse the cash string with Float.parseFloat. A value that is not a number throws
     * NumberFormatException, and a null value throws NullPointerException. Either way the method
     * stops after the avatar and cash text are set.
     */
    public final void bindUserInfo(User user) {
        if (user==null)return;
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.c_bg_8);
        String url = user.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100);
        Glide.with(this).load(url).apply(options).into(avatarView);

        cashText.setText(String.format(Locale.getDefault(),"$ %s",user.getGold_bean_usd()));
        //转化至多  /0.002
        convertText.setText(String.format(Locale.US,getResources().getString(R.string.__s__can_be_converted_into___2f_),
                user.getGold_bean_usd(),
                Float.parseFloat(user.getGold_bean_usd()) / 0.002));
        gbText.setText(String.format(Locale.getDefault(),"%s",user.getBalance_inr()));
        // The limit is inclusive: "10" enables the button and "9.99" disables it. It is checked
        // again on each bind, so the state follows the latest balance.
        if (Float.parseFloat(user.getGold_bean_usd()) >= 10){
            withdrawButton.setEnabled(true);
        }else {
            withdrawButton.setEnabled(false);
        }

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without that, the default bus would keep the
        // finished activity and keep delivering Marker2 events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each Marker2 event rereads the user asynchronously. A failure is ignored, so the last bound
     * values stay on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 mark){
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {

            @Override
            public void onSuccess(User responseInfo) {
                refreshUser(responseInfo);
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });

    }

    public void refreshUser(User user) {
        bindUserInfo(user);
    }

    @Override
    public void widgetClick(View view) {
        // Stays null for close and convert, which act directly; only the earn-ticket and withdraw
        // cases set a target for navigateTo.
        Class c = null;
        int viewId = view.getId();
        switch (viewId) {
            case R.id.img_close:

                finish();

                break;
            case R.id.fl_convert:
                PopActivityGray.startPopActivitySimple(this, PopActivityGray.PopType.ExchangeDiamond);
                break;
            case R.id.tv_earn_ticket:
                c = GameEarnTicketActivity.class;
                break;
            case R.id.tv_withdraw:
                c = WithdrawalActivity.class;
                break;
            default:
                break;
        }
        if (c !=null)
            navigateTo(c);
    }
}
