package com.velrodor.lulupro.app.bussiness.module.channel;

import static app.live.anchor.ChatTestSupport.layout;
import static app.live.anchor.ChatTestSupport.shownTexts;
import static app.live.anchor.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.live.anchor.ChatTestSupport;

import com.velrodor.lulupro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import ocs.net.http.HttpUtils;
import stubserver.State;

/**
 * The group room screen as the room tab's channel list opens it (ChannelListFragment's extras): it
 * shows the room's name, and a text typed and sent appears in the list and in the room's history;
 * entering counts the user in the room and tells a muted member how long the mute lasts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lib.hiyourtm")
public class MessageChannelActivityTest {
    private ChatTestSupport chat;
    private ActivityController<MessageChannelActivity> screen;
    private State.Channel channel;
    private State.Room room;

    @Before
    public void setUp() {
        chat = new ChatTestSupport();
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        chat.close();
    }

    /** The peer's channel with one room; charge type 1: the channel list opens the room at once. */
    private void newRoom() {
        channel = chat.server.state().newChannel(chat.peer.user_id, "Night owls", "");
        room = chat.server.state().newRoom(channel.id, chat.peer.user_id, "Late talk");
        room.chargeType = 1;
    }

    /** The room as the channel list opens it for the app's user. */
    private MessageChannelActivity open() {
        screen = Robolectric.buildActivity(MessageChannelActivity.class, fromTheList(channel, room, chat.me.user_id)).setup();
        return screen.get();
    }

    @Test
    public void sentTextShowsInTheRoomAndReachesItsHistory() {
        State state = chat.server.state();
        newRoom();
        MessageChannelActivity activity = open();
        layout(activity.getWindow().getDecorView());

        assertEquals("Late talk", ((TextView) activity.findViewById(R.id.nav_title)).getText().toString());
        // the room's info (asked by its id) has no preview: the preview bar goes
        waitFor(() -> activity.findViewById(R.id.ll_preview).getVisibility() == View.GONE);

        ((EditText) activity.findViewById(R.id.message_edit_text)).setText("hello room");
        activity.findViewById(R.id.send_btn).performClick();
        waitFor(() -> history(state, room.id).contains("hello room"));
        layout(activity.getWindow().getDecorView());
        assertEquals("[hello room]", shownTexts(activity.findViewById(R.id.message_list), R.id.tv_msg_l).toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.message_edit_text)).getText().toString());
    }

    @Test
    public void aMemberTheOwnerMutedIsLetInAndToldHowLongTheMuteLasts() {
        newRoom();
        // the owner mutes the app's user for ten minutes, as the mute popup (MuteUserFragment) asks
        ApiRequest mute = new ApiRequest();
        mute.addParam("user_id", chat.peer.user_id);
        mute.addParam("room_id", room.id);
        mute.addParam("mute_user", chat.me.user_id);
        mute.addParam("duration", "600");
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_MUTEUSER), mute, new BaseCallback() {
            @Override
            public void success(String data) {
            }
        });
        waitFor(() -> room.mutes.containsKey(chat.me.user_id));

        MessageChannelActivity activity = open();
        // the room's reply carries the mute's end: a toast and the ban panel tell the time left
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().toString().matches("You have been mute for (59\\d|600) seconds!"));
        assertTrue(room.inside.contains(chat.me.user_id));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_ban).getVisibility());
        String ban = ((TextView) activity.findViewById(R.id.tv_ban)).getText().toString();
        assertTrue(ban, ban.matches("Your rights to message in channel need (59\\d|600)s later\\."));
    }

    @Test
    public void voiceHeldAndLetGoWithoutMovingIsSentToTheRoom() {
        State state = chat.server.state();
        newRoom();
        MessageChannelActivity activity = open();
        shadowOf(activity.getApplication()).grantPermissions(activity.requiredPermissions);
        // a silent microphone, so the recording's file stays as the app uploads it
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                return 0;
            }
        });

        // the voice button pressed and let go where it was pressed
        View voice = activity.findViewById(R.id.img_input);
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        waitFor(() -> history(state, room.id).contains(".mp3"));
    }

    /** The extras the room tab's channel list (ChannelListFragment) opens a room of a channel with. */
    public static Intent fromTheList(State.Channel channel, State.Room room, String userId) {
        return new Intent(RuntimeEnvironment.getApplication(), MessageChannelActivity.class)
                .putExtra("chatMode", false)
                .putExtra("targetName", "room" + room.id)
                .putExtra("userId", userId)
                .putExtra("channelID", channel.id)
                .putExtra("channelName", channel.name)
                .putExtra("roomID", room.id)
                .putExtra("roomName", room.name)
                .putExtra("channelImage", channel.icon);
    }

    /** The texts the stand-in's RTM relay kept in the room's history (what /room/getMessage serves). */
    private static String history(State state, String roomId) {
        StringBuilder out = new StringBuilder();
        synchronized (state) {
            for (Map<String, Object> m : state.messages) {
                if (roomId.equals(m.get("dst"))) {
                    out.append(m.get("payload"));
                }
            }
        }
        return out.toString();
    }
}
