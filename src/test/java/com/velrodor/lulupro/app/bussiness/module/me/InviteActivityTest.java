/*
 * Checks the invite-for-income screens against the stub server. A friend whose referrer is the
 * signed-in user buys diamonds through the recharge endpoint. The invite page then shows the
 * user's id as the code, a count of today's invitees and the account's bonus. Tapping the code
 * copies it, the more link opens the details with the friend's income row, and the ranking tile
 * opens a screen whose back button closes it. Steps that need a server reply wait with idleUntil,
 * while taps that only start activities are checked at once.
 */
package com.velrodor.lulupro.app.bussiness.module.me;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import ocs.net.http.HttpUtils;
import stubserver.Account;
import stubserver.StubServer;

/** Invite-for-income as the Me tab opens it: the invite title, today's invitees, copying one's code, an invitee's purchase in the details, the ranking. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Test
    public void showsTodaysInviteesCopiesTheCodeAndOpensTheDetails() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        Account friend = server.state().newAccount();
        // referrer_uid is an int, so the signed-in id string is parsed; this link makes the friend
        // count as the user's invitee.
        friend.referrer_uid = Integer.parseInt(me);
        // The friend buys 500 diamonds ($4.99): the store's purchase, reported as the app does, earns the inviter a tenth.
        ApiRequest purchase = new ApiRequest();
        purchase.addParam("user_id", friend.user_id);
        purchase.addParam("purchase", "{\"productId\":\"diamond_500\",\"purchaseToken\":\"invite-" + me + "\",\"purchaseState\":0}");
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_RECHARGE_GP), purchase, new BaseCallback() {
            @Override
            public void success(String data) {
            }
        });
        // The friend's balance reaching 580 marks the purchase as applied.
        idleUntil(() -> server.state().balance(friend.user_id) == 580);

        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class)).setup().get();
        // The three texts may fill at different times, so the wait needs each one: the title
        // prefix, a numeric count, and the code equal to the user id.
        idleUntil(() -> activity.titleText.getText().toString().startsWith("Invite friends with code")
                && activity.inviteTodayText.getText().toString().matches("\\d+") && me.contentEquals(activity.inviteCodeText.getText()));
        // The bonus text is the account's gold_bean_usd string, shown as it is.
        assertEquals(server.state().user(me).gold_bean_usd, activity.bonusText.getText().toString());
        // the title's code is the one shown and copied: the user id
        assertEquals("Invite friends with code " + me, activity.titleText.getText().toString());
        // At least one for the friend above; the check allows more.
        assertTrue(Integer.parseInt(activity.inviteTodayText.getText().toString()) >= 1);

        click(activity.inviteCodeText);
        // The toast follows the copy, so waiting for it makes sure the clipboard is set before it
        // is read.
        idleUntil(() -> "copy success".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(activity.moreText);
        // Opening the details needs no server call, so the intent is taken without waiting.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteDetailActivity.class.getName(), details.getComponent().getClassName());
        InviteDetailActivity detail = Robolectric.buildActivity(InviteDetailActivity.class, details).setup().get();
        idleUntil(() -> detail.incomeRecyclerView.getChildCount() == 1);
        View row = detail.incomeRecyclerView.getChildAt(0);
        // 0.50 is a tenth of the 4.99 purchase (0.499) shown to two places, paired with the
        // friend's id.
        assertEquals(friend.user_id + " 0.50", ((TextView) row.findViewById(R.id.tv_id)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_income)).getText());
    }

    /**
     * Only navigation is checked here, so no server data is seeded.
     */
    @Test
    public void theRankingTileOpensTheRankingScreen() throws Exception {
        ScreenTestSupport.signIn();
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class)).setup().get();
        click(invite.rankingLayout);
        Intent ranking = shadowOf(invite).getNextStartedActivity();
        assertEquals(RewardRankingActivity.class.getName(), ranking.getComponent().getClassName());
        // The ranking screen asks the server for nothing (only its back button is wired): it opens, and back closes it.
        RewardRankingActivity screen = Robolectric.buildActivity(RewardRankingActivity.class, ranking).setup().get();
        click(screen.navigationBar.backIcon);
        // isFinishing is read at once because the back button makes no request.
        assertTrue(screen.isFinishing());
    }
}
