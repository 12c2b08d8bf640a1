/*
 * Feeds raw replies straight into a BaseCallback's onSuccess and uses a recording subclass to
 * check which hooks fire, and in what order.
 */
package app.api.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.crypto.AesCipher;

import com.velrodor.lulupro.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The reply rules: a reply encrypted with the request's iv is decrypted, the envelope parsed by
 * ResponseParser, code 0 goes to success(json), any other code to cError then onError.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseCallbackTest {
    /**
     * Names of the hooks hit, in order. JUnit builds a new test instance per method, so each test
     * starts with an empty list and a null json.
     */
    private final List<String> calls = new ArrayList<>();
    private String json;

    private final BaseCallback callback = new BaseCallback() {
        @Override
        public void success(String data) {
            calls.add("success");
            json = data;
        }

        @Override
        public void cError(ApiResult result, String rawResp) {
            calls.add("cError " + result.getCode() + " " + result.getMessage());
        }

        @Override
        public void onError(int code, String msg) {
            calls.add("onError " + code + " " + msg);
            // Keeps the base class's own onError handling running after the call is recorded.
            super.onError(code, msg);
        }
    };

    @Test
    public void anEncryptedReplyIsDecryptedAndParsed() {
        String iv = "Qw3rTy7uIo0pAs5d";
        String reply = "{\"code\":0,\"message\":\"ok\",\"data\":{\"user_id\":\"42\",\"nickname\":\"Ana\",\"diamond\":15}}";

        // The iv given to onSuccess must be the one the reply was encrypted with; otherwise the
        // reply is dropped as undecryptable.
        callback.onSuccess(iv, StubServer.encrypt(reply, iv));

        assertEquals(List.of("success"), calls);
        assertEquals(reply, json);
        User user = ResponseParser.getUser(json);
        assertEquals("42", user.getUser_id());
        assertEquals("Ana", user.getNickname());
    }

    @Test
    public void aNonZeroCodeReachesCErrorThenOnError() {
        String iv = "Zx9cVb8nMm7lKj6h";
        callback.onSuccess(iv, AesCipher.encrypt("{\"code\":169,\"message\":\"not enough diamonds\",\"data\":null}", iv));

        assertEquals(List.of("cError 169 not enough diamonds", "onError 169 not enough diamonds"), calls);
        // success never ran, so the data field keeps its initial null.
        assertNull(json);
    }

    @Test
    public void aPlainReplyWithoutIvAndAnUndecryptableOneAreHandledAsTheCodeSays() {
        // A null iv makes the reply be read as plain JSON. Code 420 is non-zero, so it takes the
        // error path.
        callback.onSuccess(null, "{\"code\":420,\"message\":\"VIP only\"}");
        // a reply that does not decrypt with the iv is dropped: no callback at all
        callback.onSuccess("Qw3rTy7uIo0pAs5d", "bm67UYTuQ8jjoBXf");

        assertEquals(List.of("cError 420 VIP only", "onError 420 VIP only"), calls);
    }
}
