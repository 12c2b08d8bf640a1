/*
 * Drives the meeting-posting screen under Robolectric against a locally started test server. The
 * first test registers a fresh user and checks that a post tap with no region only toasts. It then
 * runs the region, photo and category pickers and expects a stored moment that carries the typed
 * title, the chosen area, the category and one image. The second test feeds a storage denial into
 * the permission callback and expects the settings dialog holder to start. Waiting is done by
 * polling while idling the main looper, and each popup is driven by building the PopActivityGray
 * the screen started from its captured intent.
 */
package app.meeting.category.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.app.bussiness.module.meeting.PostNewMeetingActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.TestServer;

/**
 * Posting a meeting as the plaza tab opens it: PostNewMeetingActivity, the region picker, a photo
 * from the gallery picker and the category picker, then /tool/upload_photos and /moment/post on the
 * stand-in server. Posting before a region is chosen only warns.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMeetingTest {
    /**
     * Polls at most 1000 times, idling the main looper and sleeping 10 ms between checks, so it
     * gives up after roughly ten seconds without failing; callers assert afterwards. The sleep
     * lets work on other threads, such as server replies, post back to the looper before the next
     * idle.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Opens the popup the activity started and taps the first row of its list once loaded. */
    private static PopActivityGray pickFirst(Activity from, int listId) throws InterruptedException {
        // getNextStartedActivity consumes the intent, so a later call on the same activity sees
        // only launches made after this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        PopActivityGray pop = Robolectric.buildActivity(PopActivityGray.class, intent).setup().get();
        RecyclerView list = pop.findViewById(listId);
        // The list fills asynchronously; waiting for a non-empty adapter keeps the view holder at
        // position 0 from being null.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Robolectric does not lay views out on its own, so the list is measured and laid out at
        // 1080×1920; without this, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Runs whatever the row's click handler posted to the main thread before the caller
        // inspects results.
        shadowOf(Looper.getMainLooper()).idle();
        return pop;
    }

    @Test
    public void postNeedsRegionThenGoesOut() throws Exception {
        app.live.anchor.ChatTestSupport.settleEarlierRequests();
        StubServer server = TestServer.start();
        // Clearing both singletons makes the next getInstance calls build fresh objects rather
        // than reuse ones left by an earlier test.
        DeviceRegistrar.instance = null;
        UserCache.instance = null;
        AtomicReference<String> id = new AtomicReference<>();
        // a device of its own: the server keeps one account per device for the whole run
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "PostMeetingTest");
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
        // Set only once the user id is known; waiting below for "321" in diamondText shows that
        // the screen's own load has come back before any tap.
        server.state().setBalance(id.get(), 321);

        PostNewMeetingActivity activity = Robolectric.buildActivity(PostNewMeetingActivity.class).setup().get();
        idleUntil(() -> "321".equals(activity.viewBinding.diamondText.getText().toString()));
        activity.viewBinding.titleEdit.setText("Coffee at noon");
        activity.viewBinding.contentEdit.setText("Anyone near the park?");

        activity.viewBinding.postText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no region, the post tap gives only the warning toast and starts nothing, as the
        // null next-started activity confirms.
        assertEquals("You need to select a region", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // the screen takes one tap a second
        Thread.sleep(1001);
        activity.viewBinding.regionLayout.performClick();
        // Takes the first region row; whatever text it puts in regionText is later expected as the
        // posted area.
        pickFirst(activity, R.id.rc_view);
        String region = activity.viewBinding.regionText.getText().toString();
        assertTrue(region, region.length() > 0);

        // a photo from the gallery picker
        shadowOf(activity.getApplication()).grantPermissions(activity.storagePermissions);
        RecyclerView strip = activity.viewBinding.recyclerView;
        // Laid out at 1080×300 for the same reason as the popup list: otherwise position 0 has no
        // view holder to click.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 300);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("meeting", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        // The picker's reply is built with PictureSelector.putIntentResult and delivered as
        // RESULT_OK with one LocalMedia, so selectedImages grows to 1.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertEquals(1, activity.selectedImages.size());

        // the screen takes one tap a second
        Thread.sleep(1001);
        activity.viewBinding.postText.performClick();
        // With a region and a photo in place, this post tap opens the category picker rather than
        // toasting, and picking its first row finishes the popup with a result.
        PopActivityGray categories = pickFirst(activity, R.id.rc_view);
        assertTrue(categories.isFinishing());
        // Robolectric does not route one activity's result to another, so the popup's result code
        // and intent are fed back by hand against the request the post tap started.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        // The screen finishes once upload and post have gone through; that is the signal that the
        // moment is stored.
        idleUntil(() -> activity.isFinishing());

        // Reads the last stored moment, so moments left by earlier tests in the same server run
        // don't affect the checks.
        Map<String, Object> posted = server.state().moments.get(server.state().moments.size() - 1);
        assertEquals(id.get(), posted.get("user_id"));
        assertEquals("Coffee at noon", posted.get("title"));
        assertEquals(region, posted.get("area"));
        assertEquals("Coffee", posted.get("category_name"));
        assertEquals(1, ((List<?>) posted.get("images")).size());
    }

    @Test
    public void storageDeniedForGoodOffersTheSettings() throws Exception {
        ScreenTestSupport.signIn();
        PostNewMeetingActivity activity = Robolectric.buildActivity(PostNewMeetingActivity.class).setup().get();
        RecyclerView strip = activity.viewBinding.recyclerView;
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 300);
        // The tile tap asks for storage permissions, which this test never grants.
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the user refuses and ticks "don't ask again"
        activity.onRequestPermissionsResult(100, activity.storagePermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Robolectric's shouldShowRequestPermissionRationale returns false by default, so
        // EasyPermissions treats the denial as permanent and starts its settings prompt through
        // AppSettingsDialogHolderActivity.
        assertEquals(new ComponentName(activity, AppSettingsDialogHolderActivity.class),
                shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
