/*
 * Drives the data layer end to end against a stub server through the app's own HTTP client and
 * caches: device registration, user refresh, profile save, follows, a gift sent without enough
 * balance, app config storage, profile and room caches backed by HistoryStore, event logging, file
 * upload and the retry of an attribution report. setUp nulls the singleton instances so each
 * test's getInstance builds fresh objects. The cache tests null an instance again partway through
 * to imitate the next start with an empty memory cache. Replies arrive on the main thread, so
 * await() idles the main looper while polling. Tests that point "lulu.server" at an unreachable
 * address restore it in finally, so later requests reach the stub server again.
 */
package app.data.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.ApiResult;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.adjust.tracking.AdjustAttributionTask;
import app.adjust.tracking.AdjustInitializer;
import app.adjust.tracking.EventTracker;
import app.config.AppConfigManager;
import app.data.model2.AppConfig;
import app.data.model2.ChannelInfo;
import app.data.model2.FileUrlInfo;
import app.data.model2.GiftInfo;
import app.data.model2.UserBrief;
import app.data.model2.UserProfile2;
import app.db.history.HistoryStore;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import ocs.net.http.HttpUtils;

import com.adjust.sdk.AdjustAttribution;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.Account;
import stubserver.Req;
import stubserver.StubServer;
import stubserver.TestServer;

/**
 * The data part's jobs through the app's own client (ApiRequest, HttpUtils, BaseCallback,
 * ResponseParser and the caches) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {
    private StubServer server;

    @Before
    public void setUp() {
        app.live.anchor.ChatTestSupport.settleEarlierRequests();
        server = TestServer.start();
        // Clearing the instances gives each test a new registrar and new caches, with no user id
        // or cached entries left from an earlier test.
        DeviceRegistrar.instance = null;
        UserCache.instance = null;
        HistoryStore.instance = null;
        RoomInfoCache.instance = null;
    }

    /** Runs the main looper until the value arrives (the client answers on the main thread). */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // The loop allows up to 1000 rounds of idling plus 10 ms sleep, and a still-null value
        // fails with the message below.
        for (int i = 0; i < 1000 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer from the server", ref.get());
        return ref.get();
    }

    /**
     * A failure stores the RtmError, so it surfaces as a failed cast or equality check in the test
     * instead of a timeout.
     */
    private static <T> RtmCallback<T> into(AtomicReference<Object> ref) {
        return new RtmCallback<T>() {
            @Override
            public void onSuccess(T value) {
                ref.set(value);
            }

            @Override
            public void onFailure(RtmError error) {
                ref.set(error);
            }
        };
    }

    /**
     * Registers the device and returns the new user id; tests that act as a user call this first.
     */
    private String register() throws InterruptedException {
        AtomicReference<Object> id = new AtomicReference<>();
        DeviceRegistrar.getInstance().requestUserId(into(id));
        return (String) await(id);
    }

    /** Posts through the app's client and returns the reply text, or "code message" on error. */
    private static String post(String path, ApiRequest request) throws InterruptedException {
        AtomicReference<String> reply = new AtomicReference<>();
        HttpUtils.post(ApiPaths.getRequestUrl(path), request, new BaseCallback() {
            @Override
            public void success(String data) {
                reply.set(data);
            }

            @Override
            public void cError(ApiResult result, String rawResp) {
                // The error text begins with the numeric code followed by a space, which the gift
                // test matches as a prefix.
                reply.set(result.getCode() + " " + result.getMessage());
            }
        });
        return await(reply);
    }

    @Test
    public void registerDeviceThenFetchUserInfo() throws Exception {
        String userId = register();
        assertFalse(userId.isEmpty());
        // The registrar must keep the id that its callback delivered.
        assertEquals(userId, DeviceRegistrar.getInstance().getUserId());
        // Without Play services the advertising id lookup throws; the device registers without one.
        assertFalse(server.lastRequest("/log/user_device").json("param").has("google_ad_id"));

        AtomicReference<Object> user = new AtomicReference<>();
        // The refreshed user is compared field by field with the account the server holds for that
        // id.
        UserCache.getInstance().refreshUser(into(user));
        User me = (User) await(user);

        Account account = server.state().user(userId);
        assertEquals(userId, me.getUser_id());
        assertEquals(account.nickname, me.getNickname());
        assertEquals(account.diamond, me.getDiamond());
    }

    @Test
    public void saveProfileThenReadItBack() throws Exception {
        String userId = register();
        ApiRequest save = new ApiRequest();
        save.addParam("user_id", userId);
        save.addParam("nickname", "Mila Test");
        save.addParam("about_me", "likes tea");
        // The reply text is ignored; the server's state is checked directly.
        post(ApiPaths.POST_USER_SAVE_PROFILE, save);
        assertEquals("Mila Test", server.state().user(userId).nickname);

        AtomicReference<Object> user = new AtomicReference<>();
        UserCache.getInstance().refreshUser(into(user));
        // The refreshed profile must show the saved nickname.
        assertEquals("Mila Test", ((User) await(user)).getNickname());
    }

    @Test
    public void anotherUsersProfileIsFetchedOnceThenReadFromTheHistoryStore() throws Exception {
        register();
        Account host = server.state().addHost("Profile Host", 2, 10);
        AtomicReference<Object> first = new AtomicReference<>();
        UserCache.getInstance().getPersonCenterItemAsync(host.user_id, into(first));
        assertEquals("Profile Host", ((UserProfile2) await(first)).getUser_info().getNickname());
        // The request count is kept so the second lookup can be shown to send nothing.
        int asked = server.requests(ApiPaths.POST_USER_HOME).size();
        assertTrue(asked > 0);

        // the next start has an empty memory cache: the profile comes from the local database
        UserCache.instance = null;
        AtomicReference<Object> again = new AtomicReference<>();
        UserCache.getInstance().getPersonCenterItemAsync(host.user_id, into(again));
        assertEquals("Profile Host", ((UserProfile2) await(again)).getUser_info().getNickname());
        // An unchanged count means the profile came from the local store without asking the
        // server.
        assertEquals(asked, server.requests(ApiPaths.POST_USER_HOME).size());
    }

    @Test
    public void followThenListFollows() throws Exception {
        String userId = register();
        Account host = server.state().addHost("Followed Host", 2, 10);
        ApiRequest follow = new ApiRequest();
        follow.addParam("from_user", userId);
        follow.addParam("to_user", host.user_id);
        post(ApiPaths.POST_USER_FOLLOW, follow);
        assertTrue(server.state().follows(userId, host.user_id));

        ApiRequest list = new ApiRequest();
        list.addParam("page", 1);
        list.addParam("user_id", userId);
        ArrayList<UserBrief> follows = ResponseParser.getFollowUserList(post(ApiPaths.GET_USER_FOLLOWLIST, list));
        // The followed host is expected at the end of the list, so any entries the server lists
        // before it don't matter.
        assertEquals(host.user_id, follows.get(follows.size() - 1).getUser_id());
        assertEquals("Followed Host", follows.get(follows.size() - 1).getNickname());
    }

    @Test
    public void aGiftWithTooLittleBalanceOpensTheDiamondRechargePrompt() throws Exception {
        // The activity is started first, so a current screen exists for the callback to open the
        // prompt from.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        String userId = register();
        Account host = server.state().addHost("Gift Host", 2, 10);
        // With a zero balance the send is refused, and the balance must stay at 0.
        server.state().setBalance(userId, 0);
        ArrayList<GiftInfo> gifts = ResponseParser.getGiftList(post(ApiPaths.POST_GIFT_List, new ApiRequest()));

        ApiRequest send = new ApiRequest();
        send.addParam("from_user", userId);
        send.addParam("to_user", host.user_id);
        // The first gift in the server's list is sent, so the test doesn't depend on a particular
        // gift id.
        send.addParam("gift_id", gifts.get(0).getGift_id());
        send.addParam("number", 1);
        String reply = post(ApiPaths.POST_SEND_GIFT, send);

        assertTrue(reply, reply.startsWith("169 "));
        assertEquals(0, server.state().balance(userId));
        // BaseCallback answers 169 with the diamond recharge prompt over the current screen
        ShadowActivity.IntentForResult prompt = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PopActivityGray.class.getName(), prompt.intent.getComponent().getClassName());
        // The prompt must ask for the diamond recharge type, started for a result with request
        // code 2048.
        assertEquals(PopActivityGray.PopType.RechargeDimond, prompt.intent.getSerializableExtra("type"));
        assertEquals(2048, prompt.requestCode);
    }

    @Test
    public void appConfigIsFetchedStoredAndReadFromTheStoreWhenTheServerIsUnreachable() throws Exception {
        AtomicReference<Object> config = new AtomicReference<>();
        new AppConfigManager().fetchConfig(into(config));
        AppConfig fetched = (AppConfig) await(config);
        // The fetched app id must match the server's config map.
        assertEquals(server.state().config.get("agora_appid"), fetched.getAgora_appid());
        // The raw reply is kept in the "sp__user" preferences under "sp__user_config", which is
        // what the offline start reads.
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("sp__user", 0)
                .getString("sp__user_config", "");
        assertTrue(stored.contains("\"agora_appid\""));

        // the next start cannot reach the server: the stored reply stands in, reported as success
        System.setProperty("lulu.server", "http://127.0.0.1:1");
        AtomicReference<Object> cached = new AtomicReference<>();
        try {
            new AppConfigManager().fetchConfig(into(cached));
            // The stored copy must give the same app id and be delivered through onSuccess.
            assertEquals(fetched.getAgora_appid(), ((AppConfig) await(cached)).getAgora_appid());
        } finally {
            System.setProperty("lulu.server", server.baseUrl());
        }
    }

    @Test
    public void roomInfoIsFetchedOnceThenReadFromTheHistoryStore() throws Exception {
        register();
        // The channel name is "room" followed by the first key of the server's room map, and the
        // name is checked against that room.
        String channel = "room" + server.state().rooms.keySet().iterator().next();
        AtomicReference<Object> first = new AtomicReference<>();
        RoomInfoCache.getInstance().getRoomInfoAsync(channel, into(first));
        String name = ((ChannelInfo) await(first)).getName();
        assertEquals(server.state().rooms.values().iterator().next().name, name);
        int asked = server.requests(ApiPaths.POST_ROOM_GETROOMINFO).size();

        // Nulling the instance imitates a new start, so only the history store can answer without
        // a request.
        RoomInfoCache.instance = null;
        AtomicReference<Object> again = new AtomicReference<>();
        RoomInfoCache.getInstance().getRoomInfoAsync(channel, into(again));
        assertEquals(name, ((ChannelInfo) await(again)).getName());
        // An unchanged request count shows the room info was not fetched again.
        assertEquals(asked, server.requests(ApiPaths.POST_ROOM_GETROOMINFO).size());
    }

    @Test
    public void anEventIsLoggedWithTheTargetUserInItsName() throws Exception {
        String userId = register();
        int before = server.requests(ApiPaths.POST_LOG_COLLECT).size();
        // The event name sent is the name joined to the target id with an underscore, here
        // "gift_42", and the target is also sent as to_user.
        EventTracker.getInstance().logEvent("gift", "42", null);
        Req sent = null;
        // Only requests after the earlier count are scanned, so a "gift_42" event from another
        // test can't match. The loop idles the main looper for up to 500 rounds.
        for (int i = 0; i < 500 && sent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            for (Req r : server.requests(ApiPaths.POST_LOG_COLLECT).subList(before, server.requests(ApiPaths.POST_LOG_COLLECT).size())) {
                sent = "gift_42".equals(r.str("event_name")) ? r : sent;
            }
        }
        assertNotNull("event not sent", sent);
        assertEquals("42", sent.str("to_user"));
        assertEquals(userId, sent.str("user_id"));
        // With null as the third argument, the event carries no pay_platform_id.
        assertFalse(sent.has("pay_platform_id"));
    }

    @Test
    public void anUploadedFileIsStoredAndServedAtTheReturnedUrl() throws Exception {
        File voice = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.mp3");
        Files.write(voice.toPath(), "ID3 a short voice".getBytes(StandardCharsets.UTF_8));
        // uploads go as plain multipart parts with the file, without the AES "param" part
        ApiRequest upload = new ApiRequest();
        upload.addParam("file", voice);
        upload.doNotAES();
        FileUrlInfo stored = ResponseParser.getUploadImageResultVos(post(ApiPaths.POST_TOOL_UPLOADPHOTOS, upload));

        // The file is fetched from the base URL joined to the origin path, and its bytes must
        // equal what was written.
        URL url = new URL(stored.getBase_url() + stored.getOrigin());
        try (InputStream in = url.openStream()) {
            assertArrayEquals(Files.readAllBytes(voice.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void aFileOfATypeThePlatformDoesNotKnowIsStillUploaded() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.heic");
        // Three arbitrary bytes under a .heic name; only the extension matters here.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ApiRequest upload = new ApiRequest();
        upload.addParam("file", photo);
        upload.doNotAES();
        FileUrlInfo stored = ResponseParser.getUploadImageResultVos(post(ApiPaths.POST_TOOL_UPLOADPHOTOS, upload));

        // Success here means the server returned an origin path for the upload.
        assertNotNull(stored.getOrigin());
    }

    @Test
    public void anAttributionThatFailsToSendIsKeptAndSentAtTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences sp = app.getSharedPreferences("sp__user", 0);
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.trackerName = "Organic";
        // A NaN cost must survive into the kept text as "NaN".
        attribution.costAmount = Double.NaN;
        // With the server unreachable the report can't be sent, so it must be kept in the
        // preferences.
        System.setProperty("lulu.server", "http://127.0.0.1:1");
        try {
            // run() is called directly on the test thread, with null as the first argument.
            new AdjustAttributionTask(null, attribution, app).run();
            // Waits until the report appears under "_pk_ad_data", idling the main looper in case
            // the save is posted there.
            for (int i = 0; i < 500 && sp.getString("_pk_ad_data", "").isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            System.setProperty("lulu.server", server.baseUrl());
        }
        String kept = sp.getString("_pk_ad_data", "");
        assertTrue(kept, kept.contains("\"tn\":\"Organic\"") && kept.contains("NaN"));

        // Creating the initializer with the server restored must resend the kept report; the loop
        // waits for the preference to be emptied.
        new AdjustInitializer(app);
        for (int i = 0; i < 500 && !sp.getString("_pk_ad_data", "").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("", sp.getString("_pk_ad_data", ""));
        // The server must receive the kept text exactly as its "ad_activate_data" parameter.
        assertEquals(kept, server.lastRequest(ApiPaths.POST_LOG_ADJUSTDATA).str("ad_activate_data"));
    }
}
