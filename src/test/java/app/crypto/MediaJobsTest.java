/*
 * Exercises the media helpers under Robolectric against a stub server from TestServer.start():
 * video preloading through PreloadManager, RTM image upload and download through RtmImageUtils,
 * folder image loading through PictureImageEngine, and reuse of the ToastUtils toast. Asynchronous
 * results go into AtomicReferences through into(). await() polls those references while draining
 * the main looper, so callbacks posted there can run. The image test registers a device user and
 * logs an RtmClient in before uploading, and tearDown releases that client.
 */
package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import app.crypto.preload.PreloadManager;
import app.data.cache.DeviceRegistrar;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import com.base.common.module.app.image.PictureImageEngine;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;
import stubserver.TestServer;

/**
 * The media helpers the chat and video screens call: video preloading through the local proxy
 * cache, RTM image upload and download, the picture picker's image loading, and the shared toast.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    /**
     * The Robolectric application supplies the cache directory for test files and is the context
     * passed to every helper.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;
    /**
     * Only the image test assigns this, so it stays null for the other tests.
     */
    private RtmClient client;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // The null check lets tests that never create an RTM client finish without a release call.
        if (client != null) {
            client.release();
        }
    }

    /**
     * Polls up to 1000 times with 10 ms sleeps, idling the main looper before each sleep so
     * callbacks posted to it run. It fails with "no answer" if the reference is still null, so a
     * result of null can never be returned.
     */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 1000 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer", ref.get());
        return ref.get();
    }

    /**
     * Adapts an SDK ResultCallback to a reference. await() treats null as "not yet", so a success
     * without a value stores the onSuccess marker instead; for example, a login that succeeds with
     * null stores "in". Passing null as the marker is only workable when the success carries a
     * real value. A failure stores the ErrorInfo, which then fails the test's cast or equality
     * check instead of running into the timeout.
     */
    private static <T> ResultCallback<T> into(AtomicReference<Object> ref, Object onSuccess) {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T value) {
                ref.set(value == null ? onSuccess : value);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                ref.set(error);
            }
        };
    }

    /**
     * Writes a blank ARGB_8888 bitmap of the given size to the cache directory as a PNG at quality
     * 100, replacing any file of the same name.
     */
    private File picture(String name, int width, int height) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aVideoIsPreloadedThroughTheProxyAndThenPlayedFromIt() throws Exception {
        // The fixed seed makes the 300 KiB clip the same bytes on every run.
        byte[] clip = new byte[300 * 1024];
        new Random(1).nextBytes(clip);
        String url = server.url(server.store("clip.mp4", clip));
        PreloadManager preload = PreloadManager.getInstance(context);
        // Before any caching, the play URL is the original URL unchanged; once the file is fully
        // cached it must differ.
        assertEquals(url, preload.getPlayUrl(url, "test"));

        AtomicReference<Object> done = new AtomicReference<>();
        // The assertion expects the marker, so the preload's success delivers no value.
        preload.addTask(url, 0, into(done, "preloaded"));
        assertEquals("preloaded", await(done));

        // the proxy goes on caching the rest after the preload's first part, then keeps the file
        for (int i = 0; i < 500 && !preload.isPreloaded(url); i++) {
            Thread.sleep(10);
        }
        assertTrue(preload.isPreloaded(url));
        assertNotEquals(url, preload.getPlayUrl(url, "test"));
    }

    @Test
    public void anImageIsUploadedWithAThumbnailAndDownloadedIntoTheCache() throws Exception {
        AtomicReference<Object> id = new AtomicReference<>();
        // The device must be registered so the server has an account whose RTM token the login can
        // use.
        DeviceRegistrar.getInstance().requestUserId(new RtmCallback<String>() {
            @Override
            public void onSuccess(String value) {
                id.set(value);
            }

            @Override
            public void onFailure(RtmError error) {
                id.set(error);
            }
        });
        String userId = (String) await(id);
        // Every listener method is empty because this test reads all results through
        // ResultCallbacks, not through listener events.
        client = RtmClient.createInstance(context, "app", new RtmClientListener() {
            public void onConnectionStateChanged(int state, int reason) {}
            public void onMessageReceived(RtmMessage message, String peerId) {}
            public void onImageMessageReceivedFromPeer(RtmImageMessage message, String peerId) {}
            public void onFileMessageReceivedFromPeer(RtmFileMessage message, String peerId) {}
            public void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId) {}
            public void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId) {}
            public void onTokenExpired() {}
            public void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus) {}
        });
        AtomicReference<Object> login = new AtomicReference<>();
        // The token is read straight from the server's state for the registered user, so the login
        // matches what the server issued.
        client.login(server.state().user(userId).agora_rtm_token, userId, into(login, "in"));
        assertEquals("in", await(login));

        File photo = picture("photo.png", 500, 300);
        AtomicReference<Object> sent = new AtomicReference<>();
        // A null marker is enough here because a successful upload delivers the sent
        // RtmImageMessage.
        RtmImageUtils.uploadImage(context, client, photo.getPath(), into(sent, null));
        RtmImageMessage message = (RtmImageMessage) await(sent);
        // The thumbnail is a fifth of each side with integer division: the 500×300 picture gives
        // 100×60.
        assertEquals(message.getWidth() / 5, message.getThumbnailWidth());
        assertEquals(message.getHeight() / 5, message.getThumbnailHeight());
        assertTrue(message.getThumbnail().length > 0);

        AtomicReference<Object> saved = new AtomicReference<>();
        RtmImageUtils.downloadImage(context, client, message, into(saved, null));
        String path = (String) await(saved);
        // The download lands at the cache path derived from the media id.
        assertEquals(RtmImageUtils.getCachePath(context, message.getMediaId()), path);
        // The file must come back byte for byte, so neither upload nor download may re-encode the
        // PNG.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void thePickersFolderImageIsShownWithRoundedCorners() throws Exception {
        ImageView view = new ImageView(context);
        PictureImageEngine.getInstance().loadFolderImage(context, picture("folder.png", 40, 40).getPath(), view);
        // The drawable is set on the main thread, so the loop idles the looper until a
        // RoundedBitmapDrawable appears or 500 tries pass.
        for (int i = 0; i < 500 && !(view.getDrawable() instanceof RoundedBitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The corner radius must be exactly 8 pixels (delta 0).
        assertEquals(8f, ((RoundedBitmapDrawable) view.getDrawable()).getCornerRadius(), 0f);
    }

    @Test
    public void theToastIsMadeOnceAndReusedForTheNextText() {
        // The toast field is static; clearing it makes this test see the toast being created
        // rather than one left by an earlier test.
        ToastUtils.toast = null;
        ToastUtils.show("first", Toast.LENGTH_SHORT);
        // Idling runs any work that show() posted to the main looper before the latest toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Toast first = ShadowToast.getLatestToast();
        ToastUtils.show("second", Toast.LENGTH_SHORT);
        shadowOf(Looper.getMainLooper()).idle();

        // The second call must reuse the same Toast object and only replace its text.
        assertSame(first, ShadowToast.getLatestToast());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
    }
}
