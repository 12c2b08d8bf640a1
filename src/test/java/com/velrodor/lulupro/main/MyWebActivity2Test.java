/*
 * Checks the web game screen with Robolectric. It signs in, fetches the game list from the stub
 * server, builds the screen from the same extras the game tab passes, and asserts the WebView was
 * pointed at the game's page on that server. It then hands the screen's WebViewClient a request
 * for the top-up path and expects the next started activity to carry the RechargeDimond pop type.
 * The game list must arrive before the Intent is built, because every extra is read from its first
 * game.
 */
package com.velrodor.lulupro.main;

import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.data.model2.GameInfo;
import stubserver.StubServer;

/**
 * A web game as the game tab opens it (a game with a page rather than the native engine): its
 * page loads from the server, and the page's request for a top-up opens the diamond offer.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWebActivity2Test {

    @Test
    public void gamePageLoadsAndItsTopUpRequestOpensTheOffer() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        AtomicReference<ArrayList<GameInfo>> games = ScreenTestSupport.requestGames(me);
        // requestGames answers asynchronously; without this wait the reference is still null and
        // the first game read below fails.
        idleUntil(() -> games.get() != null);
        // The load check below only holds if the server's first listed game has the game_greedy
        // page as its url.
        GameInfo greedy = games.get().get(0);
        // What GameFragment hands the page for a game with a url.
        Bundle extras = new Bundle();
        extras.putString("start_act_data_one", greedy.getGame_id());
        extras.putString("start_act_data_two", greedy.getBackground_img());
        extras.putString("start_act_data", greedy.getUrl());
        extras.putInt("start_act_data_four", greedy.getGame_type());
        // setup() runs create, start and resume, so the screen has already issued its first load
        // when get() returns.
        MyWebActivity2 page = Robolectric.buildActivity(MyWebActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWebActivity2.class).putExtras(extras)).setup().get();
        WebView web = page.viewBinding.webView;
        // The shadow WebView only records what it was asked to load; no page is fetched.
        assertEquals(server.url("static/html/game_greedy.html"), shadowOf(web).getLastLoadedUrl());

        // The type=2 query is what the test expects to map to the diamond top-up pop type.
        Uri topUp = Uri.parse(server.url("tool/popup?type=2"));
        // The request is passed straight to shouldInterceptRequest instead of being loaded. Only
        // getUrl carries data; the other methods return fixed values.
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return topUp;
            }

            @Override
            public boolean isForMainFrame() {
                return false;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return null;
            }
        });
        // getNextStartedActivity returns the oldest started Intent not yet read. Since only this
        // request was sent, that Intent is the pop-up opened for the top-up.
        assertEquals(PopActivityGray.PopType.RechargeDimond, shadowOf(page).getNextStartedActivity().getSerializableExtra("type"));
    }
}
