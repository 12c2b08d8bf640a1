package com.velrodor.lulupro.app.bussiness.module.me;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.velrodor.lulupro.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Account;
import stubserver.StubServer;

/** Invite-for-income as the Me tab opens it: the invite title, today's invitees, copying one's code, the details. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Test
    public void showsTodaysInviteesCopiesTheCodeAndOpensTheDetails() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        Account friend = server.state().newAccount();
        friend.referrer_uid = Integer.parseInt(me);

        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class)).setup().get();
        idleUntil(() -> activity.titleText.getText().toString().startsWith("Invite friends with code")
                && activity.inviteTodayText.getText().toString().matches("\\d+"));
        assertEquals("Invite friends with code " + server.state().user(me).inviteCode, activity.titleText.getText().toString());
        assertTrue(Integer.parseInt(activity.inviteTodayText.getText().toString()) >= 1);

        click(activity.inviteCodeText);
        idleUntil(() -> "copy success".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(activity.moreText);
        assertEquals(InviteDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
