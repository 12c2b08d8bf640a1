package app.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import com.base.common.event.timer.TickEvent;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.TestServer;

/**
 * The in-room betting game as a voice room opens it: PopTravelFragment in PopActivityGray. The
 * heartbeat's tick fetches the round from the stand-in server's /xy.puk/start; tapping a pool bets
 * the selected chip (100 diamonds) through /xy.puk/mai; without enough diamonds it only offers more.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelGameTest {
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void tickLoadsRoundAndPoolTapBets() throws Exception {
        app.live.anchor.ChatTestSupport.settleEarlierRequests();
        StubServer server = TestServer.start();
        DeviceRegistrar.instance = null;
        UserCache.instance = null;
        AtomicReference<String> id = new AtomicReference<>();
        // a device of its own: the server keeps one account per device for the whole run
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "TravelGameTest");
        DeviceRegistrar.getInstance().requestUserId(new RtmCallback<String>() {
            @Override
            public void onSuccess(String value) {
                id.set(value);
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
        idleUntil(() -> id.get() != null);
        server.state().setBalance(id.get(), 1000);
        ScreenTestSupport.cacheUser();
        // The server's rounds take 40 s on the clock, bets in the first 30: start early in that window
        // (the test takes a few seconds on a loaded machine).
        while (System.currentTimeMillis() / 1000 % 40 >= 20) {
            Thread.sleep(200);
        }

        Bundle args = new Bundle();
        args.putBoolean("start_act_data_one", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopActivityGray.class);
        intent.putExtra("cls", PopTravelFragment.class);
        intent.putExtra("args", args);
        PopActivityGray activity = Robolectric.buildActivity(PopActivityGray.class, intent).setup().get();
        PopTravelFragment game = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PopTravelFragment) {
                game = (PopTravelFragment) f;
            }
        }
        assertNotNull(game);
        assertEquals(1, game.moneyIndex);
        EventBus.getDefault().post(new TickEvent());
        PopTravelFragment travel = game;
        idleUntil(() -> travel.round != null && travel.round.getPeriod_number() != null);
        assertNotNull(travel.round.getPeriod_number());
        // one amount a chip, from the server's config
        idleUntil(() -> "10000".contentEquals(travel.chip5Text.getText()));
        assertEquals("10000", travel.chip5Text.getText().toString());

        RecyclerView pools = activity.findViewById(R.id.rc_view);
        pools.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pools.layout(0, 0, 1080, 1920);
        ((TravelCardAdapter.CardViewHolder) pools.findViewHolderForAdapterPosition(0)).boilImage.performClick();
        idleUntil(() -> server.state().balance(id.get()) < 1000);
        assertEquals(900, server.state().balance(id.get()));
        idleUntil(() -> travel.slotOne.getMinePotNumber() > 0);
        assertEquals(100L, travel.slotOne.getMinePotNumber());

        // out of diamonds: the server refuses (420) and the out-of-diamonds dialog opens
        server.state().setBalance(id.get(), 50);
        Thread.sleep(1001);
        pools.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pools.layout(0, 0, 1080, 1920);
        ((TravelCardAdapter.CardViewHolder) pools.findViewHolderForAdapterPosition(0)).boilImage.performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent refused = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoDiamondDialog.class, refused.getSerializableExtra("cls"));
        assertEquals(100L, travel.slotOne.getMinePotNumber());
    }
}
