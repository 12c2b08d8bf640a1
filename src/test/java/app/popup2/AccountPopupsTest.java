/*
 * Drives the app's popups through PopActivityGray under Robolectric against a StubServer, then
 * checks what each popup shows and what the server state holds afterwards. Most tests run in one
 * order: build the server, sign a user in with a starting balance, seed other accounts or state,
 * take an opener, start a popup by type or fragment class, take the started popup from next, act
 * on its views, then waitFor the asynchronous reply before asserting. Popups about another user
 * read that user from the sp__user preferences that aboutUser writes. Tests edit Account fields on
 * the server directly and read them back after requests, so server objects are shared state
 * between the app and the assertions.
 */
package app.popup2;

import static app.popup2.PopupTestSupport.click;
import static app.popup2.PopupTestSupport.next;
import static app.popup2.PopupTestSupport.opener;
import static app.popup2.PopupTestSupport.server;
import static app.popup2.PopupTestSupport.signIn;
import static app.popup2.PopupTestSupport.text;
import static app.popup2.PopupTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import com.base.common.event.timer.TickEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Account;
import stubserver.StubServer;

/** Safety, profile, check-in and comment popups, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountPopupsTest {

    /** Callers keep the user a popup is about in sp__user before opening it. */
    private static void aboutUser(Account other) {
        // Writes the other account's id under _pk_user_id and a blank avatar under
        // _pk_user_avatar. apply() updates the in-memory preferences at once, so a popup started
        // on the next line already reads the new id.
        HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit()
                .putString("_pk_user_id", other.user_id).putString("_pk_user_avatar", "").apply();
    }

    /** The app has the signed-in user loaded before it offers profile edits. */
    private static void loadUser() {
        // each screen start refreshes the user too, and a null user is read back from the stored
        // reply: wait for this request's own reply, after the older ones, not for any user
        waitFor(() -> !app.live.anchor.ChatTestSupport.requestsUnanswered());
        app.data.cache.UserCache.getInstance().setUser(null);
        // Atomic because the success callback may run off the test thread. A failed reply never
        // sets it, so a failure does not end the wait below as a success.
        java.util.concurrent.atomic.AtomicBoolean loaded = new java.util.concurrent.atomic.AtomicBoolean();
        app.data.cache.UserCache.getInstance().requestUserInfo(new app.rtm.RtmCallback<com.velrodor.lulupro.user.User>() {
            @Override
            public void onSuccess(com.velrodor.lulupro.user.User user) {
                loaded.set(true);
            }

            @Override
            public void onFailure(app.rtm.RtmError error) {
            }
        });
        waitFor(loaded::get);
    }

    @Test
    public void accountInfoShowsAndCopiesThePassword() {
        StubServer server = server();
        Account me = signIn(server, 0);
        // The account popup needs the signed-in user cached before it opens.
        loadUser();
        Activity opener = opener();
        // as the Me tab's Account row opens it
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.AccountInfo);
        PopActivityGray account = next(opener, PopActivityGray.class);
        // The password field fills only after the popup's request replies, so the test waits for
        // non-empty text before comparing it with the account's stored password.
        waitFor(() -> !text(account, R.id.tv_password_content).isEmpty());
        assertEquals(me.password, text(account, R.id.tv_password_content));
        click(account, R.id.tv_password_copy);
        // Copying goes to the system clipboard. The first item of the primary clip must hold the
        // same password text.
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) account.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.password, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void reportSendsTheChosenReason() {
        StubServer server = server();
        Account me = signIn(server, 0);
        Account other = server.state().newAccount();
        aboutUser(other);
        Activity opener = opener();
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.Report);
        PopActivityGray report = next(opener, PopActivityGray.class);
        // The popup takes the reported user's id from sp__user and shows it after the "ID:"
        // prefix.
        assertEquals("ID:" + other.user_id, text(report, R.id.tv_id));

        ((RadioGroup) report.findViewById(R.id.radio_button_group)).check(R.id.radioButton2);
        // Feedback entries are appended, so the size taken before sending is the index of the new
        // entry.
        int before = server.state().feedback.size();
        click(report, R.id.tv_report);
        // The test relies on the popup closing only after the reply, so the feedback entry exists
        // by the time it is read.
        waitFor(report::isFinishing);
        Map<String, Object> sent = server.state().feedback.get(before);
        assertEquals(me.user_id, sent.get("user_id"));
        assertEquals("report:" + other.user_id, sent.get("type"));
        assertEquals("2", sent.get("content"));
    }

    @Test
    public void blockRecordsTheRelation() {
        StubServer server = server();
        Account me = signIn(server, 0);
        Account other = server.state().newAccount();
        aboutUser(other);
        Activity opener = opener();
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.Blacklist);
        PopActivityGray block = next(opener, PopActivityGray.class);
        click(block, R.id.tv_block);
        waitFor(block::isFinishing);
        // After the popup closes, the server's relation value for this pair, in this order, must
        // be 2, and the latest toast must confirm the block.
        assertEquals(2, server.state().relation(me.user_id, other.user_id));
        assertEquals("block success", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the bind-phone popup and types a number and a code into it. */
    private static PopActivityGray bindPhone(Activity opener, String phone, String code) {
        // Each call starts a fresh popup, so every attempt in a test begins with a new form
        // holding only what is typed here.
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.BindPhone);
        PopActivityGray bind = next(opener, PopActivityGray.class);
        ((EditText) bind.findViewById(R.id.et_number)).setText(phone);
        ((EditText) bind.findViewById(R.id.et_verify)).setText(code);
        return bind;
    }

    @Test
    public void bindPhoneSavesTheNumberOnlyWithTheSentCode() {
        StubServer server = server();
        Account me = signIn(server, 0);
        Activity opener = opener();
        // Getting a code sends only the number. The server keeps the code under the number with 91
        // in front, so 9876543210 is stored as 919876543210.
        click(bindPhone(opener, "9876543210", ""), R.id.tv_get_code);
        waitFor(() -> server.state().smsCodes.containsKey("919876543210"));
        // This is the code the server generated, read straight from its state.
        String code = server.state().smsCodes.get("919876543210");

        // a code of the wrong length is refused on the phone and nothing is sent
        click(bindPhone(opener, "9876543210", code + "0"), R.id.tv_ok);
        // The typed code is one digit longer than the sent code.
        assertEquals("Wrong Verify Code", ShadowToast.getTextOfLatestToast());
        // No bind request got through, so the account's phone_number must still be empty.
        assertEquals("", me.phone_number);

        PopActivityGray bind = bindPhone(opener, "9876543210", code);
        click(bind, R.id.tv_ok);
        waitFor(bind::isFinishing);
        // The exact code closes the popup, and the number is stored without the 91 prefix.
        assertEquals("9876543210", me.phone_number);
    }

    @Test
    public void anotherCodeWaitsTheFullMinuteAgain() throws InterruptedException {
        StubServer server = server();
        signIn(server, 0);
        Activity opener = opener();
        PopActivityGray bind = bindPhone(opener, "9876543211", "");
        TextView getCode = bind.findViewById(R.id.tv_get_code);
        // After this request the button counts down on TickEvents.
        click(bind, R.id.tv_get_code);
        // Sixty ticks run the countdown to its end, after which the button is enabled again.
        for (int i = 0; i < 60; i++) {
            EventBus.getDefault().post(new TickEvent());
        }
        assertTrue(getCode.isEnabled());

        Thread.sleep(1001); // the popup takes one tap a second
        click(bind, R.id.tv_get_code);
        // After the second request a single tick already shows 59s with the button disabled, so
        // the countdown restarts at 60 and does not resume from the old one.
        EventBus.getDefault().post(new TickEvent());
        assertFalse(getCode.isEnabled());
        assertEquals("59s", getCode.getText().toString());
    }

    @Test
    public void sexChangeIsSavedAfterConfirming() {
        StubServer server = server();
        Account me = signIn(server, 0);
        // With sex 2 on the server account, the popup marks tv_male selected. Confirming tv_female
        // then stores 1.
        me.sex = 2;
        Activity opener = opener();
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.SexChange);
        PopActivityGray select = next(opener, PopActivityGray.class);
        waitFor(() -> select.findViewById(R.id.tv_male).isSelected());
        click(select, R.id.tv_female);

        // Picking a different sex opens a confirmation popup. It is started by the select popup,
        // not by the opener.
        PopActivityGray confirm = next(select, PopActivityGray.class);
        assertEquals("Are you sure?", text(confirm, R.id.tv_title));
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitFor(confirm::isFinishing);
        // The confirmation finishes with result code 0x1389, checked as is, and the account's sex
        // becomes 1.
        assertEquals(0x1389, shadowOf(confirm).getResultCode());
        assertEquals(1, me.sex);

        // choosing the sex already held (the profile reloaded, as the app does) asks nothing and keeps the popup open
        loadUser();
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.SexChange);
        PopActivityGray again = next(opener, PopActivityGray.class);
        // The reloaded user now holds 1, so tv_female is preselected before it is tapped.
        waitFor(() -> again.findViewById(R.id.tv_female).isSelected());
        click(again, R.id.tv_female);
        assertEquals(null, shadowOf(again).getNextStartedActivity());
        assertTrue(!again.isFinishing());
    }

    @Test
    public void emailIsSavedOnTheAccount() {
        StubServer server = server();
        Account me = signIn(server, 0);
        loadUser();
        Activity opener = opener();
        // EmailFragment is opened by class, not by PopType, and the test reaches its binding
        // through the popup's currentFragment.
        PopActivityGray.startPopActivity(opener, null, EmailFragment.class, null, 0, 0);
        PopActivityGray email = next(opener, PopActivityGray.class);
        EmailFragment fragment = (EmailFragment) email.currentFragment;
        fragment.binding.etView.setText("me@mail.example");
        fragment.binding.imgConfirm.performClick();
        // The address shows up on the server's account object once the save request is handled.
        waitFor(() -> "me@mail.example".equals(me.email));
    }

    @Test
    public void anEmptyEmailIsNotSaved() throws InterruptedException {
        StubServer server = server();
        Account me = signIn(server, 0);
        me.email = "me@mail.example";
        loadUser();
        Activity opener = opener();
        PopActivityGray.startPopActivity(opener, null, EmailFragment.class, null, 0, 0);
        PopActivityGray email = next(opener, PopActivityGray.class);
        EmailFragment fragment = (EmailFragment) email.currentFragment;
        // Counting save_profile requests before the empty submit lets the last assertion show
        // exactly one request in total, the one for the typed address.
        int before = server.requests("/user/save_profile").size();
        // The field has not been typed into, so this submit carries no address.
        fragment.binding.imgConfirm.performClick();

        // an address typed afterwards is the only one sent
        Thread.sleep(1001); // the popup takes one tap a second
        fragment.binding.etView.setText("new@mail.example");
        fragment.binding.imgConfirm.performClick();
        waitFor(() -> "new@mail.example".equals(me.email));
        assertEquals(before + 1, server.requests("/user/save_profile").size());
    }

    @Test
    public void checkInCreditsTheRewardOncePerDay() {
        StubServer server = server();
        Account me = signIn(server, 0);
        Activity opener = opener();
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.CheckIn);
        PopActivityGray checkIn = next(opener, PopActivityGray.class);
        // Tapping the bottom container checks in. The check-in popup then starts a second popup
        // holding CheckinRewardFragment.
        click(checkIn, R.id.ll_bottom_container);
        waitFor(() -> shadowOf(checkIn).peekNextStartedActivity() != null);
        PopActivityGray reward = next(checkIn, PopActivityGray.class);
        assertTrue(reward.currentFragment instanceof CheckinRewardFragment);
        // The user signed in with a balance of 0, so 2 here is the single reward.
        assertEquals(2, server.state().balance(me.user_id));

        // A second check-in on the same day is refused with a toast, and the balance stays at 2.
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.CheckIn);
        PopActivityGray second = next(opener, PopActivityGray.class);
        click(second, R.id.ll_bottom_container);
        waitFor(() -> "already checked in today".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.state().balance(me.user_id));
    }

    /**
     * Scans only the list's attached child views, so a comment counts once it is laid out as a
     * row. Rows without tv_des are skipped.
     */
    private static boolean shows(RecyclerView list, String comment) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.tv_des);
            if (content != null && comment.equals(content.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void momentCommentIsPostedByPayingUsersOnlyAndNotEmpty() {
        StubServer server = server();
        Account me = signIn(server, 0);
        Account author = server.state().newAccount();
        String momentId = server.state().nextId();
        // A moment by another account is put straight into the server state. Its id travels to the
        // popup in start_act_data.
        Map<String, Object> moment = new java.util.LinkedHashMap<>();
        moment.put("moment_id", momentId);
        moment.put("user_id", author.user_id);
        moment.put("content", "Hello");
        moment.put("images", new java.util.ArrayList<>());
        moment.put("create_at", 0L);
        moment.put("is_audit", 1);
        moment.put("views", 0);
        server.state().moments.add(moment);
        Bundle args = new Bundle();
        args.putString("start_act_data", momentId);

        // a user who never paid is offered the VIP page instead
        Activity opener = opener();
        PopActivityGray.startPopActivityWithBundle(opener, PopActivityGray.PopType.MomentComment, args);
        PopActivityGray free = next(opener, PopActivityGray.class);
        ((EditText) free.findViewById(R.id.inputComment)).setText("Nice one");
        click(free, R.id.tv_send);
        // For a user who never paid, the send tap starts another popup, and its type extra must be
        // RechargeVIP.
        waitFor(() -> shadowOf(free).peekNextStartedActivity() != null);
        Intent vip = shadowOf(free).getNextStartedActivity();
        assertEquals(PopActivityGray.PopType.RechargeVIP, vip.getSerializableExtra("type"));

        // once paid, the app refreshes the user from the server
        me.is_pay_user = 2;
        app.data.cache.UserCache.getInstance().refreshUserInfo();
        // The wait is on the cached user, not on the account, because the popup's check happens in
        // the app.
        waitFor(() -> app.data.cache.UserCache.getInstance().getUser().getIs_pay_user() == 2);
        // nothing typed: the user is told and nothing is posted
        int posted = server.requests("/moment/comment").size();
        PopActivityGray.startPopActivityWithBundle(opener, PopActivityGray.PopType.MomentComment, args);
        PopActivityGray empty = next(opener, PopActivityGray.class);
        click(empty, R.id.tv_send);
        waitFor(() -> "You should type in something to post".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(posted, server.requests("/moment/comment").size());

        PopActivityGray.startPopActivityWithBundle(opener, PopActivityGray.PopType.MomentComment, args);
        PopActivityGray paid = next(opener, PopActivityGray.class);
        ((EditText) paid.findViewById(R.id.inputComment)).setText("Nice one");
        click(paid, R.id.tv_send);
        // The posted comment appears in the popup's own list, found through shows once a row's
        // tv_des matches.
        RecyclerView list = paid.findViewById(R.id.rc_comment);
        waitFor(() -> shows(list, "Nice one"));
    }

    /** Opens the mute popup the way the room's user card does, for one member of a room. */
    private static PopActivityGray mutePopup(Activity opener, String roomId, Account member) {
        Bundle args = new Bundle();
        args.putString("start_act_data", roomId);
        args.putString("start_act_data_one", member.user_id);
        // This call starts the popup for a result. The intent is taken from the opener's
        // started-for-result queue and the popup is built by hand with Robolectric.
        PopActivityGray.startFragmentWithFlags(opener, null, MuteUserFragment.class, args, 2048, 0, 0);
        Intent sent = shadowOf(opener).getNextStartedActivityForResult().intent;
        PopActivityGray mute = org.robolectric.Robolectric.buildActivity(PopActivityGray.class, sent).setup().get();
        RadioGroup rules = mute.findViewById(R.id.radio_button_group);
        // -1 is RadioGroup's value for nothing checked. Waiting until some rule is checked gives
        // the popup time to fill its rules before the test taps.
        waitFor(() -> rules.getCheckedRadioButtonId() != -1);
        return mute;
    }

    @Test
    public void roomOwnerMutesAMemberAndOthersCannot() {
        StubServer server = server();
        // The signed-in account owns the room, so its mute succeeds and the room records the
        // member.
        Account owner = signIn(server, 0);
        Account member = server.state().newAccount();
        stubserver.State.Room room = server.state().newRoom(0, owner.user_id, "Room");
        Activity opener = opener();

        PopActivityGray mute = mutePopup(opener, room.id, member);
        click(mute, R.id.tv_report);
        waitFor(mute::isFinishing);
        assertTrue(room.mutes.containsKey(member.user_id));
        assertEquals("This person will be mute", ShadowToast.getTextOfLatestToast());

        // Signs in again on the same server. The test expects this account to be refused as not
        // the owner of the room.
        signIn(server, 0);
        Account other = server.state().newAccount();
        PopActivityGray refused = mutePopup(opener, room.id, other);
        click(refused, R.id.tv_report);
        waitFor(() -> "only the owner can mute".equals(ShadowToast.getTextOfLatestToast()));
        // The refused mute leaves no entry for the second member.
        assertTrue(!room.mutes.containsKey(other.user_id));
    }

    @Test
    public void vipFollowsFromTheSubscriptionOfferOthersAreOfferedVip() {
        StubServer server = server();
        Account me = signIn(server, 0);
        Account host = server.state().newAccount();
        Bundle args = new Bundle();
        args.putString("start_act_data", host.user_id);
        Activity opener = opener();

        // as the short-video feed opens it for a host the user does not follow
        loadUser();
        PopActivityGray.startPopActivityWithBundle(opener, PopActivityGray.PopType.Subscription, args);
        PopActivityGray free = next(opener, PopActivityGray.class);
        // Without VIP, the bottom tap offers RechargeVIP and no follow is recorded on the server.
        click(free, R.id.ll_bottom_container);
        assertEquals(PopActivityGray.PopType.RechargeVIP,
                shadowOf(free).getNextStartedActivityForResult().intent.getSerializableExtra("type"));
        assertTrue(!server.state().follows(me.user_id, host.user_id));

        // Gives the account VIP on the server with 30 as passed. loadUser then refreshes the
        // cached user from that state.
        server.state().setVip(me.user_id, 30);
        loadUser();
        PopActivityGray.startPopActivityWithBundle(opener, PopActivityGray.PopType.Subscription, args);
        PopActivityGray vip = next(opener, PopActivityGray.class);
        click(vip, R.id.ll_bottom_container);
        // With VIP the same tap records the follow and closes the popup, and the toast confirms
        // it.
        waitFor(vip::isFinishing);
        assertTrue(server.state().follows(me.user_id, host.user_id));
        assertEquals("Follow Success!", ShadowToast.getTextOfLatestToast());
        // no email on the account yet: it is asked for next
        PopActivityGray email = next(vip, PopActivityGray.class);
        assertTrue(email.currentFragment instanceof EmailFragment);
    }

    @Test
    public void intimacyCardShowsTheLevelAPaidCallEarnedAndItsPrivileges() {
        StubServer server = server();
        // Starts with 100 diamonds, so the call below can be paid.
        Account me = signIn(server, 100);
        // a one-minute call at a low price (the weekly earners ranking shares this server)
        Account host = server.state().addHost("Mira", 2, 12);
        long now = System.currentTimeMillis() / 1000;
        // The call starts 60 seconds before now and is billed up to now, with 4 and 0 passed as
        // given.
        server.state().billCall(server.state().startCall(server.state().nextId(), me.user_id, host.user_id, "ch", now - 60), now, 4, 0);
        Bundle args = new Bundle();
        args.putString("start_act_data", host.user_id);
        Activity opener = opener();
        // as the chat's heart button opens it
        PopActivityGray.startPopActivityWithBundle(opener, PopActivityGray.PopType.Heartbeat, args);
        PopActivityGray card = next(opener, PopActivityGray.class);
        waitFor(() -> "Level 1".equals(text(card, R.id.tv_title2)));
        // One minute at the host's price of 12 shows as 12.00 on the card.
        assertEquals("12.00", text(card, R.id.tv_title1));
        android.view.ViewGroup privileges = card.findViewById(R.id.ll_v);
        // The last row of the privilege list must read Send pictures at level 1.
        assertEquals("Send pictures", ((TextView) privileges.getChildAt(privileges.getChildCount() - 1)).getText().toString());
    }

    /** A guardian as a list reply gives it, in a form the popup's bundle can carry. */
    static class GuardianArg extends app.data.model2.Friend implements java.io.Serializable {
    }

    @Test
    public void guardianCardTellsTheDiamondsThatOutspendTheGuardian() {
        StubServer server = server();
        signIn(server, 0);
        Account host = server.state().newAccount();
        Bundle args = new Bundle();
        args.putString("start_act_data", host.user_id);
        // Gson fills nickname and spend from JSON, as a list reply would. GuardianArg makes the
        // object Serializable so the bundle can carry it.
        args.putSerializable("start_act_data_one", new com.google.gson.Gson().fromJson("{\"avatar\":\"\",\"nickname\":\"Rex\",\"spend\":500}", GuardianArg.class));
        Activity opener = opener();
        PopActivityGray.startPopActivityWithBundle(opener, PopActivityGray.PopType.Guardian, args);
        PopActivityGray card = next(opener, PopActivityGray.class);
        waitFor(() -> host.nickname.equals(text(card, R.id.tv_other)));
        // With a guardian spend of 500, the tip asks for 501.00 diamonds, one more than the
        // guardian spent.
        assertEquals("Gift of 501.00 diamond can be his guardian", text(card, R.id.tv_tip));
    }

    @Test
    public void aProfileCardClosedBeforeItsReplyStillStoresTheProfile() {
        StubServer server = server();
        signIn(server, 0);
        Account host = server.state().addHost("Mira", 2, 20);
        Bundle args = new Bundle();
        args.putString("start_act_data_one", host.user_id);
        Activity opener = opener();
        // the server answers only after the card, as a call button opens it, is closed
        synchronized (server.state()) {
            // The card is started, built, then paused, stopped and destroyed, all while this
            // thread holds the state's lock.
            PopActivityGray.startPopActivity(opener, null, UserProfileFragment.class, args, 0, 0);
            Robolectric.buildActivity(PopActivityGray.class, shadowOf(opener).getNextStartedActivity()).setup().pause().stop().destroy();
        }
        // The test waits on the local history store, not on any view, because the card no longer
        // exists when the profile arrives.
        waitFor(() -> !app.db.history.HistoryStore.getInstance().getUsersByUserId(host.user_id).isEmpty());
    }
}
