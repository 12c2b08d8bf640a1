/*
 * Runs a gift send in a group room from end to end. A second realtime client logs in as the
 * receiver and joins the room's channel, and the app syncs and logs in its own client as it does
 * on start. The room chat then opens the gift panel, whose send is tried first with too few
 * diamonds and then after a balance refresh. The panel's result is handed back to the chat by
 * hand, and the test waits for both the server's debit and the gift message on the receiver's
 * channel. tearDown releases the receiver's client and the app's RtmManager, so neither login
 * outlives the test.
 */
package app.popup2;

import static app.popup2.PopupTestSupport.click;
import static app.popup2.PopupTestSupport.server;
import static app.popup2.PopupTestSupport.signIn;
import static app.popup2.PopupTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.module.channel.MessageChannelActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.main.service.sdk.cache.MediaEngine;
import app.data.cache.UserCache;
import app.data.model2.ChatMessage2;
import app.data.model2.GiftInfo;
import app.heartbeat.RtmManager;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import stubserver.Account;
import stubserver.StubServer;

/** Sending a gift in a group room: the gift panel as the room opens it, the room's send, the receiver's device. */
@RunWith(RobolectricTestRunner.class)
public class GiftSendTest {
    /**
     * Kept in a field so tearDown can release it even when a test fails partway.
     */
    private RtmClient receiverDevice;

    @After
    public void tearDown() {
        // Still null when a test fails before the receiver's client is created.
        if (receiverDevice != null) {
            receiverDevice.release();
        }
        RtmManager.getInstance().release();
    }

    /** A listener that hands each call to the given handler. */
    private static <T> T listener(Class<T> type, java.util.function.BiConsumer<String, Object[]> handler) {
        // A dynamic proxy implements the given listener interface. Every method reports its name
        // and arguments and returns null, so it suits only interfaces whose methods return void or
        // objects, since a primitive return would fail.
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    handler.accept(method.getName(), args);
                    return null;
                }));
    }

    /** The receiver's phone: logged in to the realtime relay and in the room's channel. */
    private List<String> receiverInChannel(Account receiver, String channelId) {
        List<String> received = new CopyOnWriteArrayList<>();
        receiverDevice = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "",
                listener(RtmClientListener.class, (method, args) -> { }));
        // A one-element array lets the callbacks set the flag, because lambdas and inner classes
        // may capture only effectively final locals.
        boolean[] joined = {false};
        receiverDevice.login(receiver.agora_rtm_token, receiver.user_id, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                // The channel is created only after login succeeds. Only onMessageReceived is
                // recorded, as the message's text.
                RtmChannel channel = receiverDevice.createChannel(channelId, listener(RtmChannelListener.class, (method, args) -> {
                    if (method.equals("onMessageReceived")) {
                        received.add(((RtmMessage) args[0]).getText());
                    }
                }));
                channel.join(new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        joined[0] = true;
                    }

                    @Override
                    public void onFailure(ErrorInfo e) {
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo e) {
            }
        });
        waitFor(() -> joined[0]);
        return received;
    }

    /** The gift message among what the receiver's device got in the room (it may get others). */
    private static ChatMessage2 giftNotice(List<String> received, GiftInfo gift) {
        // Parses each received text as a ChatMessage2. The first whose extra equals the gift's
        // name is the notice, and null results or non-JSON texts are skipped.
        for (String text : received) {
            try {
                ChatMessage2 message = new Gson().fromJson(text, ChatMessage2.class);
                if (message != null && gift.getName().equals(message.extra)) {
                    return message;
                }
            } catch (com.google.gson.JsonSyntaxException notAGift) {
                // plain chat text
            }
        }
        return null;
    }

    @Test
    public void giftInARoomCostsTheSenderAndReachesTheReceiver() throws InterruptedException {
        StubServer server = server();
        Account me = signIn(server, 0);
        Account receiver = server.state().newAccount();
        stubserver.State.Room room = server.state().newRoom(0, receiver.user_id, "Room");
        List<String> received = receiverInChannel(receiver, room.id);

        // what the app does on start (StartupActivity, MainActivity): sync, then the realtime login
        boolean[] online = {false};
        MediaEngine.getInstance().requestSync(new RtmCallback<Integer>() {
            @Override
            public void onSuccess(Integer step) {
                // The app's realtime client is set up only after sync succeeds. A failure at
                // either step throws AssertionError.
                RtmManager.getInstance().initRtmClient(null);
                RtmManager.getInstance().loginIfNeeded(new RtmCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        online[0] = true;
                    }

                    @Override
                    public void onFailure(RtmError e) {
                        throw new AssertionError(e.toString());
                    }
                });
            }

            @Override
            public void onFailure(RtmError e) {
                throw new AssertionError(e.toString());
            }
        });
        waitFor(() -> online[0]);

        // The extras open the chat as a group room, with chatMode false and the room id as target,
        // channel, channel name and room.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MessageChannelActivity.class)
                .putExtra("chatMode", false).putExtra("targetName", room.id).putExtra("userId", me.user_id)
                .putExtra("channelID", room.id).putExtra("channelName", room.id).putExtra("roomID", room.id)
                .putExtra("roomName", "Room").putExtra("start_act_data_one", "");
        MessageChannelActivity chat = Robolectric.buildActivity(MessageChannelActivity.class, open).setup().get();
        click(chat, R.id.img_gift);
        waitFor(() -> shadowOf(chat).peekNextStartedActivityForResult() != null);
        // The chat starts the panel for a result. Building it by hand from that intent lets the
        // test reach the GiftPanel fragment.
        Intent panelIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        PopActivityGray panel = Robolectric.buildActivity(PopActivityGray.class, panelIntent).setup().get();
        assertTrue(panel.currentFragment instanceof GiftPanel);
        GiftPanel gifts = (GiftPanel) panel.currentFragment;
        // The gift list fills after a reply, and its first gift is the one sent.
        waitFor(() -> !gifts.gifts.isEmpty());
        GiftInfo gift = gifts.gifts.get(0);

        // too few diamonds: the diamond offer opens and the panel stays
        gifts.binding.sendBtn.performClick();
        waitFor(() -> shadowOf(panel).peekNextStartedActivityForResult() != null);
        assertEquals(PopActivityGray.PopType.RechargeDimond,
                shadowOf(panel).getNextStartedActivityForResult().intent.getSerializableExtra("type"));
        assertFalse(panel.isFinishing());

        // after a recharge the app refreshes the user; the gift then goes to the room's first member
        server.state().setBalance(me.user_id, 500);
        UserCache.getInstance().refreshUserInfo();
        waitFor(() -> UserCache.getInstance().getUser().getDiamond() == 500);
        // the panel takes one tap a second
        Thread.sleep(1001);
        gifts.binding.sendBtn.performClick();
        waitFor(panel::isFinishing);
        // Robolectric does not pass the panel's result back by itself, so receiveResult gives code
        // 4097 and the result intent to the chat.
        assertEquals(4097, shadowOf(panel).getResultCode());
        shadowOf(chat).receiveResult(panelIntent, 4097, shadowOf(panel).getResultIntent());

        // Both must hold: the sender's 500 lowered by exactly the gift's price, and a gift message
        // on the receiver's channel.
        waitFor(() -> server.state().balance(me.user_id) == 500 - gift.getPrice() && giftNotice(received, gift) != null);
        ChatMessage2 notice = giftNotice(received, gift);
        // The notice names the receiver as its target and the signed-in sender as its source.
        assertEquals(receiver.user_id, notice.targetUserId);
        assertEquals(me.user_id, notice.sourceUserId);
    }
}
