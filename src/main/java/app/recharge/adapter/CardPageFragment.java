/*
 * Shows a rules page for one card type in a WebView, with a progress bar visible while each page
 * loads. newInstance stores the type both in a field and in the arguments Bundle. initView, called
 * by the base fragment, first applies the WebView settings and installs the client that toggles
 * the progress bar. It then restores the type from the arguments if the field is empty and loads
 * the matching page. The client is installed before loadUrl so that the first page's start and
 * finish events reach the progress bar.
 */
package app.recharge.adapter;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.main.mine.MyCardActivity;
import com.velrodor.lulupro.widget.LollipopFixedWebView;

public class CardPageFragment extends BaseFragment {


    /**
     * Both views are looked up in initView, and the client callbacks use progressBar, so
     * setupWebViewClient has to run after that lookup.
     */
    private LollipopFixedWebView webView;
    private ProgressBar progressBar;
    /**
     * Public and assigned directly by newInstance; it is null when the system re-creates the
     * fragment through its empty constructor, and initView then falls back to the argument.
     */
    public MyCardActivity.CardType cardType;
    private static final String ARG_CARD_TYPE = "cardType";

    /**
     * The card type is kept in a field and in the arguments Bundle, so a fragment re-created
     * through its empty constructor reads the type back from its arguments.
     */
    public static CardPageFragment newInstance(MyCardActivity.CardType cardType) {

        CardPageFragment fragment = new CardPageFragment();
        fragment.cardType = cardType;
        Bundle args = new Bundle();
        args.putSerializable(ARG_CARD_TYPE, cardType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initState(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_cards_child;
    }

    @Override
    public void initView() {
        webView = (LollipopFixedWebView) findView(R.id.wv_view);
        progressBar = (ProgressBar) findView(R.id.progressbar);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        // Each load fetches from the network instead of the HTTP cache, so a changed rules page
        // appears the next time the fragment opens.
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
        // The mixed-content setting exists only from API 21, hence the version check;
        // compatibility mode lets an HTTPS page load some HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setupWebViewClient();
        // The field takes priority; the argument is read only when the field is null, for example
        // after the fragment has been restored from saved state.
        if (cardType == null && getArguments() != null) {
            cardType = (MyCardActivity.CardType) getArguments().getSerializable(ARG_CARD_TYPE);
        }
        // With no type from either source nothing is loaded and the WebView stays blank; any enum
        // value other than the three listed cases also loads nothing.
        if (cardType != null) {
            switch (cardType) {

                case ChatCard:
                    // Each card type maps to its own static rules page path, which is passed
                    // through ApiPaths.getRequestUrl before loading.
                    webView.loadUrl(ApiPaths.getRequestUrl("/static/html/rule_of_chat_card.html"));
                    break;
                case VideoCard:
                    webView.loadUrl(ApiPaths.getRequestUrl("/static/html/rule_of_video_card.html"));
                    break;
                case MatchCard:
                    webView.loadUrl(ApiPaths.getRequestUrl("/static/html/rule_of_match_card.html"));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onViewClick(View v) {
    }

    /**
     * Shows the progress bar when each page starts and hides it when the page finishes; returning
     * the default from shouldOverrideUrlLoading lets links load inside this same WebView.
     */
    public final void setupWebViewClient() {
        WebViewClient mWebViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
        webView.setWebViewClient(mWebViewClient);
    }
}
