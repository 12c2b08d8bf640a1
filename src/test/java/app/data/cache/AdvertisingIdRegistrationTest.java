package app.data.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.rtm.RtmCallback;
import app.rtm.RtmError;
import stubserver.StubServer;
import stubserver.TestServer;

/**
 * Device registration reads the advertising id off the main thread; without Play services the
 * lookup fails, the caller catches it and the device registers without an id.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdRegistrationTest {
    @Test
    public void registersWithoutAdvertisingIdWhenLookupFails() throws InterruptedException {
        StubServer server = TestServer.start();
        DeviceRegistrar registrar = DeviceRegistrar.getInstance();
        registrar.userId = null;
        String[] answer = new String[1];
        registrar.requestUserId(new RtmCallback<String>() {
            @Override
            public void onSuccess(String userId) {
                answer[0] = userId;
            }

            @Override
            public void onFailure(RtmError error) {
                answer[0] = "failed";
            }
        });
        for (int i = 0; i < 1000 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertNotNull("timed out", answer[0]);
        JsonObject sent = server.lastRequest("/log/user_device").json("param");
        assertTrue(!sent.has("google_ad_id") || sent.get("google_ad_id").isJsonNull()
                || sent.get("google_ad_id").getAsString().isEmpty());
        assertNotNull(server.state().user(answer[0]));
        assertEquals(answer[0], registrar.getUserId());
    }
}
