/*
 * Signs in, adds a host account to act as inviter, and types codes into InviteCodeActivity. An
 * unknown code must show the refusal tip and start nothing, while the inviter's user id must set
 * the signed-in account's referrer on the server and then open MainActivity.
 */
package com.velrodor.lulupro.app.bussiness.module.channel;

import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.app.bussiness.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.binding.InviteCodeBinding;
import stubserver.Account;
import stubserver.StubServer;

/** The invite-code gate the start screen opens when the server asks for a referrer. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeActivityTest {

    @Test
    public void aWrongCodeIsRefusedAndAKnownOneRecordsTheInviter() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        Account inviter = server.state().addHost("Mira", 2, 60);

        InviteCodeActivity activity = Robolectric.buildActivity(InviteCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InviteCodeActivity.class)).setup().get();
        // The screen's binding is reached through the generic viewBinding field, so it is cast to
        // the invite layout's type.
        InviteCodeBinding binding = (InviteCodeBinding) activity.viewBinding;

        // Typing the code triggers a /room/getInviter lookup, which the wait below sees arrive on
        // the server.
        binding.etCode.setText("NOSUCH");
        // answered, not only received: a refusal arriving after the next code's lookup clears its inviter
        idleUntil(() -> server.lastRequest("/room/getInviter") != null && !app.live.anchor.ChatTestSupport.requestsUnanswered());
        // click() clears the base screen's last-click time first, so this click is not swallowed
        // as a double tap.
        ScreenTestSupport.click(binding.llNext);
        assertEquals(activity.getString(R.string.need_invite_code_), binding.tvTip.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the code the inviter's Invite screen shows and copies: their user id
        binding.etCode.setText(inviter.user_id);
        // Clicking before the lookup has set the inviter would be refused the same way the unknown
        // code was.
        idleUntil(() -> activity.inviter != null);
        ScreenTestSupport.click(binding.llNext);
        idleUntil(() -> server.state().user(me).referrer_uid != 0);
        // The server keeps the referrer as an int, so the inviter's string id is parsed to compare
        // them.
        assertEquals(Integer.parseInt(inviter.user_id), server.state().user(me).referrer_uid);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
