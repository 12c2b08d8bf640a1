package com.velrodor.lulupro.main.mine;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A host's chat price as the Me tab opens it: the price rules page, and the price picked in the
 * price popup (which saves it on the server) shown on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyChatPriceActivityTest {

    @Test
    public void pickedPriceIsShownBesideTheRules() throws Exception {
        ScreenTestSupport.signIn();
        MyChatPriceActivity price = Robolectric.buildActivity(MyChatPriceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyChatPriceActivity.class)).setup().get();
        assertTrue(shadowOf(price.webView).getLastLoadedUrl().endsWith("/static/html/rule_of_adjustment.html"));

        click(price.findViewById(R.id.ll_price));
        ShadowActivity.IntentForResult picker = shadowOf(price).getNextStartedActivityForResult();
        assertEquals(PopActivityGray.PopType.Price, picker.intent.getSerializableExtra("type"));
        assertEquals(2048, picker.requestCode);
        // What the price popup hands back once the server saved the price.
        shadowOf(price).receiveResult(picker.intent, 5000, new Intent().putExtra("price", "90"));
        assertEquals("90", price.priceText1.getText().toString());
        assertEquals("90", price.priceText2.getText().toString());
    }
}
