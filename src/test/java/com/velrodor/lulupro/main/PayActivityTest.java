/*
 * Drives the pay screen through one page cycle. The launch Intent is captured from a host screen,
 * the order URL is loaded, the loading bar is shown on page start and hidden on page finish, and
 * the screen closes when a page starts at the google.com address. The WebViewClient callbacks are
 * called directly, so no real page loads.
 */
package com.velrodor.lulupro.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velrodor.lulupro.app.bussiness.common.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /** The pay page is opened with the order's URL and the screen closes once the provider sends the user to www.google.com. */
    @Test
    public void payPageLoadsTheOrderUrlAndClosesAtTheEnd() {
        // Port 1 on loopback; nothing needs to answer, because the shadow WebView only records the
        // URL.
        String payUrl = "http://127.0.0.1:1/pay/page?order_no=OD1";
        // The payment dialog opens it from the screen it sits on.
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PayActivity.launch(host, payUrl, "1");
        // launch only starts the Intent; the screen under test is then built from that captured
        // Intent.
        Intent opened = shadowOf(host).getNextStartedActivity();

        PayActivity activity = Robolectric.buildActivity(PayActivity.class, opened).setup().get();
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(payUrl, web.getLastLoadedUrl());

        web.getWebViewClient().onPageStarted(activity.webView, payUrl, null);
        assertEquals(View.VISIBLE, activity.loadingBar.getVisibility());
        web.getWebViewClient().onPageFinished(activity.webView, payUrl);
        assertEquals(View.GONE, activity.loadingBar.getVisibility());
        assertFalse(activity.isFinishing());

        // A page start at this address is enough to finish the screen; no onPageFinished call is
        // made.
        web.getWebViewClient().onPageStarted(activity.webView, "https://www.google.com/", null);
        assertTrue(activity.isFinishing());
    }
}
