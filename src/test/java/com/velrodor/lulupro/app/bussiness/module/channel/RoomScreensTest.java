/*
 * Drives five room and channel screens under Robolectric against the stub server that
 * ScreenTestSupport signs in to and hands out. Each test seeds data straight into server.state(),
 * builds the activity with the intent its caller would send, and acts on views through the binding
 * or view lookups. It then checks either the server state the screen changed or the next intent it
 * started. Replies arrive asynchronously, so any step that depends on one waits with idleUntil on
 * a condition instead of asserting at once. Every test signs in and seeds its own data; the tests
 * share no fields.
 */
package com.velrodor.lulupro.app.bussiness.module.channel;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.widget.TextView;

import app.ui.binding.AcceptInvitationBinding;
import app.ui.binding.ActivityRoomSearchBinding;
import app.ui.binding.ActivityInviteLinkBinding;
import app.ui.binding.InputRoomNameBinding;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import ocs.net.http.HttpUtils;
import stubserver.State;
import stubserver.StubServer;

/** Room screens: renaming one's room (from room management), joining a channel by its invite code, searching a channel's rooms, creating a room in one's channel, sharing a room with friends. */
@RunWith(RobolectricTestRunner.class)
public class RoomScreensTest {

    /**
     * Renaming: confirm first checks the field on the screen itself, and only a non-empty name
     * goes on to the server and ends the activity with the new name as its result.
     */
    @Test
    public void anEmptyNameIsRefusedANewNameRenamesTheRoom() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        // The room is owned by the signed-in user, so the rename is the owner changing their own
        // room.
        State.Room room = server.state().newRoom(0, me, "Evening chat");

        // Room management opens it for a result with the room's id and name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomNameActivity.class);
        intent.putExtra("ROOMID", room.id);
        intent.putExtra("ROOMNAME", room.name);
        RoomNameActivity activity = Robolectric.buildActivity(RoomNameActivity.class, intent).setup().get();
        InputRoomNameBinding binding = (InputRoomNameBinding) activity.viewBinding;

        // With the field still empty, confirm must show the tip text and must not finish the
        // activity.
        click(binding.tvConfirm);
        assertEquals(activity.getString(R.string.you_need_to_set_a_room_name), binding.tvTip.getText().toString());

        binding.etRoomName.setText("Night owls");
        click(binding.tvConfirm);
        // isFinishing becomes true only after the server reply, so the rename is awaited before
        // room.name is read; room is the server's own object, which is why its name changes in
        // place.
        idleUntil(activity::isFinishing);
        assertEquals("Night owls", room.name);
        // The result code and the RESULT_DATA extra are what the opening screen reads back, so
        // both must match exactly.
        assertEquals(10011, shadowOf(activity).getResultCode());
        assertEquals("Night owls", shadowOf(activity).getResultIntent().getStringExtra("RESULT_DATA"));
    }

    /**
     * Joining by code: an empty link is refused on the screen, the channel's inviteCode opens the
     * accept screen, and accepting adds the signed-in user to the channel's members.
     */
    @Test
    public void aChannelIsFoundByItsInviteCodeAndJoined() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        // The channel belongs to another user, so joining it is a real change to its members list.
        State.Channel channel = server.state().newChannel(server.state().addHost("Meera", 2, 60).user_id, "Book club", "");

        InvitationLinkActivity link = Robolectric.buildActivity(InvitationLinkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvitationLinkActivity.class)).setup().get();
        ActivityInviteLinkBinding linkBinding = (ActivityInviteLinkBinding) link.viewBinding;
        click(linkBinding.tvJoinRoom);
        assertEquals(link.getString(R.string.you_need_to_type_in_an_invitation_link), linkBinding.tvTip.getText().toString());

        linkBinding.etLink.setText(channel.inviteCode);
        click(linkBinding.tvJoinRoom);
        // Looking up the code needs a server round trip, so the test waits until some activity has
        // been started before taking it.
        idleUntil(() -> shadowOf(link).peekNextStartedActivity() != null);
        Intent accept = shadowOf(link).getNextStartedActivity();
        assertEquals(InviteAcceptActivity.class.getName(), accept.getComponent().getClassName());

        // The accept screen is built from the started intent itself, so whatever the link screen
        // put in it is all that carries the channel across.
        InviteAcceptActivity acceptActivity = Robolectric.buildActivity(InviteAcceptActivity.class, accept).setup().get();
        AcceptInvitationBinding acceptBinding = (AcceptInvitationBinding) acceptActivity.viewBinding;
        assertEquals("Book club", acceptBinding.nameText.getText().toString());
        click(acceptBinding.acceptText);
        idleUntil(acceptActivity::isFinishing);
        // channel.members is the server's own record, so this proves the accept request reached
        // the server.
        assertTrue(channel.members.contains(me));
    }

    /**
     * Search: the list first shows both rooms of the channel, then typed text narrows it; "music"
     * matching "Music lounge" shows the filter ignores case.
     */
    @Test
    public void searchingByNameListsTheMatchingRoomAndOpensIt() throws Exception {
        ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        String owner = server.state().addHost("Ira", 2, 60).user_id;
        State.Channel channel = server.state().newChannel(owner, "Sunday club", "");
        State.Room music = server.state().newRoom(channel.id, owner, "Music lounge");
        music.chargeType = 1;
        server.state().newRoom(channel.id, owner, "Quiet corner");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomSearchActivity.class);
        // The channel id goes in as a String extra; an int extra under this key would be a
        // different type to getStringExtra.
        intent.putExtra("CHANNEL_ID", String.valueOf(channel.id));
        RoomSearchActivity search = Robolectric.buildActivity(RoomSearchActivity.class, intent).setup().get();
        ActivityRoomSearchBinding binding = (ActivityRoomSearchBinding) search.viewBinding;
        // Both rooms must appear before typing, or the filter below could be judged against a list
        // that has not loaded yet.
        idleUntil(() -> binding.rcView.getChildCount() == 2);

        binding.etView.setText("music");
        // Setting the text alone triggers filtering, with no search key pressed; the wait covers a
        // filter that runs later.
        idleUntil(() -> binding.rcView.getChildCount() == 1);
        assertEquals("Music lounge", ((TextView) binding.rcView.getChildAt(0).findViewById(R.id.tv_channel_name)).getText().toString());
        binding.rcView.getChildAt(0).performClick();
        idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent room = shadowOf(search).getNextStartedActivity();
        assertEquals(MessageChannelActivity.class.getName(), room.getComponent().getClassName());
        // The room screen receives the room id as a String extra under roomID.
        assertEquals(music.id, room.getStringExtra("roomID"));
    }

    /**
     * Creating: the typed name plus the channelId extra must yield a room owned by the signed-in
     * user in that channel, after which the app opens the new room.
     */
    @Test
    public void aNamedRoomIsCreatedInTheChannel() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        State.Channel channel = server.state().newChannel(me, "Book lovers", "");
        // one who has paid before: the app then opens a room of any charge type
        server.state().user(me).is_pay_user = 2;

        // The room search's add button opens it with the channel under "channelId".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateRoomActivity.class);
        intent.putExtra("channelId", String.valueOf(channel.id));
        CreateRoomActivity activity = Robolectric.buildActivity(CreateRoomActivity.class, intent).setup().get();
        activity.viewBinding.roomNameEdit.setText("Poetry night");
        click(activity.viewBinding.nextLayout);
        // A started activity means the create request has returned, so the server state is
        // searched only after this wait.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        State.Room created = null;
        // Rooms are matched by channel and name because the new id is not known; if several match,
        // the last one in iteration order is kept.
        for (State.Room room : server.state().rooms.values()) {
            if (room.channelId == channel.id && room.name.equals("Poetry night")) {
                created = room;
            }
        }
        // The null check sits in the same assertion, so a missing room fails here and not with a
        // NullPointerException further down.
        assertTrue(created != null && created.owner.equals(me));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageChannelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(created.id, next.getStringExtra("roomID"));
    }

    /**
     * Sharing: two follow posts make the users follow each other, the share list then shows the
     * friend, and inviting them opens a chat that carries the share content.
     */
    @Test
    public void sharingARoomListsFriendsAndInvitingOneOpensTheChat() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        String friend = server.state().addHost("Sana", 2, 60).user_id;
        // One post per direction goes through the app's own HTTP client, with empty success
        // callbacks.
        for (String[] pair : new String[][]{{me, friend}, {friend, me}}) {
            ApiRequest follow = new ApiRequest();
            follow.addParam("from_user", pair[0]);
            follow.addParam("to_user", pair[1]);
            HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_FOLLOW), follow, new BaseCallback() {
                @Override
                public void success(String data) {
                }
            });
        }
        // The posts complete asynchronously, so the test waits until the server records both
        // directions before opening the screen.
        idleUntil(() -> server.state().follows(me, friend) && server.state().follows(friend, me));

        // The room tab opens it with the invitation message as SHARE_CONTENT.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity2.class);
        intent.putExtra("SHARE_CONTENT", "{\"messageType\":\"invitejoin\"}");
        ShareActivity2 activity = Robolectric.buildActivity(ShareActivity2.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView list = activity.viewBinding.recyclerView;
        // Waiting on the name as well as the count keeps the wait going until the single row is
        // bound to Sana.
        idleUntil(() -> list.getChildCount() == 1
                && "Sana".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText()));
        assertEquals("Sana", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        click(list.getChildAt(0).findViewById(R.id.fl_invite));
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.velrodor.lulupro.main.message.MessageActivity.class.getName(), chat.getComponent().getClassName());
        // targetName carries the friend's user id, not their nickname.
        assertEquals(friend, chat.getStringExtra("targetName"));
        // The SHARE_CONTENT string is handed on unchanged as messagecontent.
        assertEquals("{\"messageType\":\"invitejoin\"}", chat.getStringExtra("messagecontent"));
    }
}
