package com.velrodor.lulupro.app.bussiness.module.channel;

import static app.live.anchor.ChatTestSupport.layout;
import static app.live.anchor.ChatTestSupport.shownTexts;
import static app.live.anchor.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.Map;

import stubserver.State;

/**
 * The group room screen as the room tab's channel list opens it (ChannelListFragment's extras): it
 * shows the room's name, and a text typed and sent appears in the list and in the room's history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lib.hiyourtm")
public class MessageChannelActivityTest {
    private ChatTestSupport chat;
    private ActivityController<MessageChannelActivity> screen;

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

    @Test
    public void sentTextShowsInTheRoomAndReachesItsHistory() {
        State state = chat.server.state();
        State.Channel channel = state.newChannel(chat.peer.user_id, "Night owls", "");
        State.Room room = state.newRoom(channel.id, chat.peer.user_id, "Late talk");
        // charge type 1: the channel list opens the room at once
        room.chargeType = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageChannelActivity.class)
                .putExtra("chatMode", false)
                .putExtra("targetName", "room" + room.id)
                .putExtra("userId", chat.me.user_id)
                .putExtra("channelID", channel.id)
                .putExtra("channelName", channel.name)
                .putExtra("roomID", room.id)
                .putExtra("roomName", room.name)
                .putExtra("channelImage", channel.icon);
        screen = Robolectric.buildActivity(MessageChannelActivity.class, intent).setup();
        MessageChannelActivity activity = screen.get();
        layout(activity.getWindow().getDecorView());

        assertEquals("Late talk", ((TextView) activity.findViewById(R.id.nav_title)).getText().toString());

        ((EditText) activity.findViewById(R.id.message_edit_text)).setText("hello room");
        activity.findViewById(R.id.send_btn).performClick();
        waitFor(() -> history(state, room.id).contains("hello room"));
        layout(activity.getWindow().getDecorView());
        assertEquals("[hello room]", shownTexts(activity.findViewById(R.id.message_list), R.id.tv_msg_l).toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.message_edit_text)).getText().toString());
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
