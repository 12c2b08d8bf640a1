/*
 * Tests the panels that open from inside a group room: the member list and the user card. Each
 * test opens MessageChannelActivity on a fresh room from the stub server's state, often has the
 * peer's device join that room over RTM, and follows the popup the room starts by building a
 * PopActivityGray from that intent. Checks look at the popup's fragment and bindings and at server
 * state such as follows. The room and any popup card are torn down after each test, card first.
 */
package app.live.anchor;

import static app.live.anchor.ChatTestSupport.layout;
import static app.live.anchor.ChatTestSupport.shownTexts;
import static app.live.anchor.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model2.ChatMessage2;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.module.channel.MessageChannelActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import stubserver.State;

/**
 * The panels of a group room: the user card (ChannelInfo; tapping the avatar of someone who wrote
 * in the room opens their card, whose like button follows them on the server) and the member panel
 * (RoomFragment; the member button lists who is in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.lib.hiyourtm", "app.live.anchor"})
public class RoomUserCardTest {
    private ChatTestSupport chat;
    private ActivityController<MessageChannelActivity> screen;
    // The popup built from an intent the room started; it is destroyed before the room screen.
    private ActivityController<PopActivityGray> card;
    // Set by openRoom; peerJoins and the card tests use its id.
    private State.Room room;

    @Before
    public void setUp() {
        chat = new ChatTestSupport();
        // Gives the peer a known nickname, so the tests can find it in lists and on the card.
        chat.peer.nickname = "Nia";
    }

    @After
    public void tearDown() {
        if (card != null) {
            card.pause().stop().destroy();
        }
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        chat.close();
    }

    /** A group room of someone else's channel, opened as the room tab's channel list opens it. */
    private MessageChannelActivity openRoom() {
        State state = chat.server.state();
        // A third account owns the channel, so the local user enters someone else's room.
        String owner = state.newAccount().user_id;
        State.Channel channel = state.newChannel(owner, "Night owls", "");
        room = state.newRoom(channel.id, owner, "Late talk");
        room.chargeType = 1;
        // The intent is built by the channel list's own helper, so the room opens exactly as it
        // does from the list.
        screen = Robolectric.buildActivity(MessageChannelActivity.class,
                com.velrodor.lulupro.app.bussiness.module.channel.MessageChannelActivityTest.fromTheList(channel, room, chat.me.user_id)).setup();
        return screen.get();
    }

    /** The peer, on its own device, joins the same room. */
    private RtmChannel peerJoins() {
        // The peer joins the channel named by the room id from its own RTM client; its listener
        // ignores everything sent there.
        RtmChannel peerRoom = chat.peerDevice.getRtmClient().createChannel(room.id, new Deaf());
        final boolean[] joined = {false};
        // Sent sets the flag once the join succeeds, and the wait below blocks until then.
        peerRoom.join(new ChatTestSupport.Sent(joined));
        waitFor(() -> joined[0]);
        return peerRoom;
    }

    /** The next screen the activity started, past its permission requests. */
    private static Intent nextScreen(android.app.Activity activity) {
        Intent open = shadowOf(activity).getNextStartedActivity();
        // Permission requests are also recorded as started activities but have no component, so
        // they are skipped until an intent naming a screen turns up.
        while (open.getComponent() == null) {
            open = shadowOf(activity).getNextStartedActivity();
        }
        return open;
    }

    @Test
    public void memberButtonListsWhoIsInTheRoomAndATapOpensAChatWithThem() {
        MessageChannelActivity activity = openRoom();
        peerJoins();
        activity.findViewById(R.id.nav_member).performClick();
        // The member popup may be started after the click returns, so the test waits for it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent open = nextScreen(activity);
        assertEquals(PopActivityGray.class.getName(), open.getComponent().getClassName());
        card = Robolectric.buildActivity(PopActivityGray.class, open).setup();
        RoomFragment members = (RoomFragment) card.get().currentFragment;
        // The list fills asynchronously, so every poll lays the popup out again before reading the
        // row names.
        waitFor(() -> {
            layout(card.get().getWindow().getDecorView());
            return shownTexts(members.binding.list, R.id.tv_name).contains(chat.peer.nickname);
        });
        // The local user is listed as a member too.
        assertTrue(members.targetNames.contains(chat.me.user_id));

        // Rows follow the order of targetNames, so the peer's index picks the peer's row.
        members.binding.list.findViewHolderForAdapterPosition(members.targetNames.indexOf(chat.peer.user_id)).itemView.performClick();
        waitFor(() -> shadowOf(card.get()).peekNextStartedActivity() != null);
        Intent chatWith = nextScreen(card.get());
        assertEquals(com.velrodor.lulupro.main.message.MessageActivity.class.getName(), chatWith.getComponent().getClassName());
        // Tapping a member opens the private chat addressed to that member.
        assertEquals(chat.peer.user_id, chatWith.getStringExtra("targetName"));
    }

    @Test
    public void tappingAWritersAvatarOpensTheirCardWhoseLikeFollowsThem() {
        State state = chat.server.state();
        MessageChannelActivity activity = openRoom();
        RtmChannel peerRoom = peerJoins();
        ChatMessage2 hello = new ChatMessage2();
        hello.setMessageDes("hello all");
        hello.setMessageType(ChatMessage2.MessageType.normal);
        hello.setSecondType(ChatMessage2.MessageState.none);
        hello.setMessageSource(ChatMessage2.MessageSource.message);
        // sourceUserId marks the peer as the writer, so the room shows the peer's avatar on the
        // left row.
        hello.sourceUserId = chat.peer.user_id;
        RtmMessage message = chat.peerDevice.getRtmClient().createMessage();
        message.setText(hello.toString());
        final boolean[] sent = {false};
        peerRoom.sendMessage(message, new ChatTestSupport.Sent(sent));
        RecyclerView list = activity.findViewById(R.id.message_list);
        // Relays out on every poll until the incoming row shows the text in a left bubble.
        waitFor(() -> {
            layout(activity.getWindow().getDecorView());
            return shownTexts(list, R.id.tv_msg_l).contains("hello all");
        });

        // the row takes one tap a second (by this package's shadowed clock)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View avatar = null;
        // Takes the first left-side avatar that is actually shown, which belongs to the peer's
        // message.
        for (int i = 0; i < list.getChildCount() && avatar == null; i++) {
            View header = list.getChildAt(i).findViewById(R.id.item_header_l);
            if (header != null && header.isShown()) {
                avatar = header;
            }
        }
        avatar.performClick();
        Intent open = nextScreen(activity);
        assertEquals(PopActivityGray.class.getName(), open.getComponent().getClassName());
        card = Robolectric.buildActivity(PopActivityGray.class, open).setup();
        ChannelInfo info = (ChannelInfo) card.get().currentFragment;
        // The card shows the writer's nickname in tvLike once their profile has loaded.
        waitFor(() -> chat.peer.nickname.equals(info.binding.tvLike.getText().toString()));
        assertEquals(View.VISIBLE, info.binding.imgBan.getVisibility());

        info.binding.flLike.performClick();
        // The like button turns activated once the follow call succeeds.
        waitFor(info.binding.flLike::isActivated);
        // The server now records the local user following the peer.
        assertTrue(state.follows(chat.me.user_id, chat.peer.user_id));
    }

    @Test
    public void tappingASharedUserCardWithoutUserInfoOpensNothing() {
        MessageChannelActivity activity = openRoom();
        RtmChannel peerRoom = peerJoins();
        ChatMessage2 share = new ChatMessage2();
        // An empty JSON object carries no user info for the shared card.
        share.setMessageDes("{}");
        share.setMessageType(ChatMessage2.MessageType.sharepeople);
        share.setSecondType(ChatMessage2.MessageState.none);
        share.setMessageSource(ChatMessage2.MessageSource.message);
        share.sourceUserId = chat.peer.user_id;
        RtmMessage message = chat.peerDevice.getRtmClient().createMessage();
        message.setText(share.toString());
        peerRoom.sendMessage(message, new ChatTestSupport.Sent(new boolean[1]));
        RecyclerView list = activity.findViewById(R.id.message_list);
        View[] card = {null};
        // Waits until a shared-person card is bound and visible in a left row.
        waitFor(() -> {
            layout(activity.getWindow().getDecorView());
            for (int i = 0; i < list.getChildCount() && card[0] == null; i++) {
                View shared = list.getChildAt(i).findViewById(R.id.ll_share_people_l);
                card[0] = shared != null && shared.isShown() ? shared : null;
            }
            return card[0] != null;
        });

        // Drains everything the room started so far, so any activity seen later must come from the
        // tap.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the room's permission requests
        }
        card[0].performClick();
        // With no user info in the card, the tap starts nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void writersCardShowsTheirIdAndIntroduction() {
        chat.peer.introduction = "Night owl";
        MessageChannelActivity activity = openRoom();
        // the card the room opens for a writer's avatar (its onMessageClick)
        android.os.Bundle writer = new android.os.Bundle();
        writer.putString("USERID", chat.peer.user_id);
        writer.putString("ROOMID", room.id);
        // The card is started directly with the same arguments the room passes, with no need for a
        // message in the list.
        PopActivityGray.startPopActivity(activity, null, ChannelInfo.class, writer, R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);
        card = Robolectric.buildActivity(PopActivityGray.class, nextScreen(activity)).setup();
        ChannelInfo info = (ChannelInfo) card.get().currentFragment;
        // The nickname appearing means the profile load has finished, so the other fields are
        // filled too.
        waitFor(() -> chat.peer.nickname.equals(info.binding.tvLike.getText().toString()));

        assertEquals(chat.peer.user_id, info.binding.tvId.getText().toString());
        assertEquals("Night owl", info.binding.tvIntroduction.getText().toString());
    }

    /** The peer's room listener: the peer only talks here. */
    private static final class Deaf implements RtmChannelListener {
        @Override
        public void onMemberCountUpdated(int memberCount) {
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> attributes) {
        }

        @Override
        public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
        }

        @Override
        public void onImageMessageReceived(RtmImageMessage message, RtmChannelMember fromMember) {
        }

        @Override
        public void onFileMessageReceived(RtmFileMessage message, RtmChannelMember fromMember) {
        }

        @Override
        public void onMemberJoined(RtmChannelMember member) {
        }

        @Override
        public void onMemberLeft(RtmChannelMember member) {
        }
    }
}
