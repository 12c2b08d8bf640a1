/*
 * Checks TranslateManager's language detection through its callback. ML Kit is started the way the
 * manifest's provider would start it. Two texts in different scripts must be identified as ru and
 * ko, and text made of emoji and digits must fail with code 0 and a fixed message. Result records
 * whichever callback arrives and polls the main looper until one has.
 */
package app.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.rtm.RtmCallback;
import app.rtm.RtmError;

import com.google.mlkit.common.internal.MlKitInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranslateManagerLanguageTest {
    /** Keeps what the app's callback was given. */
    static final class Result implements RtmCallback<String> {
        String value;
        RtmError error;

        @Override
        public void onSuccess(String response) {
            value = response;
        }

        @Override
        public void onFailure(RtmError rtmError) {
            error = rtmError;
        }

        /**
         * Runs up to 200 passes of idle plus a 5 ms sleep, about one second. It returns itself so
         * the value can be read in the same expression.
         */
        Result await() throws InterruptedException {
            for (int i = 0; i < 200 && value == null && error == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            return this;
        }
    }

    @Before
    public void startMlKit() {
        // What Android does at process start for the provider the manifest declares.
        Robolectric.setupContentProvider(MlKitInitProvider.class, "com.velrodor.lulupro.mlkitinitprovider");
    }

    @Test
    public void languagesOfTwoScriptsReachTheCallback() throws InterruptedException {
        Result cyrillic = new Result();
        Result hangul = new Result();

        TranslateManager.getInstance().identifyLanguage("Доброе утро", cyrillic);
        // Both requests are issued before either is awaited, and each has its own Result, so the
        // answers cannot mix.
        TranslateManager.getInstance().identifyLanguage("안녕하세요", hangul);

        assertEquals("ru", cyrillic.await().value);
        assertEquals("ko", hangul.await().value);
    }

    @Test
    public void textWithoutLanguageFailsBeforeAnyTranslator() throws InterruptedException {
        Result result = new Result();

        TranslateManager.getInstance().translateAuto("😀 123", result);

        // Waits for either callback; only the failure may have arrived.
        result.await();
        assertNull(result.value);
        assertEquals(0, result.error.getCode());
        assertEquals("Can't identify language.", result.error.getMessage());
    }
}
