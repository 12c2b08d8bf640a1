/*
 * Checks the sign-in package's revocation entry and its sign-out. RevocationService is called
 * first as the app's own process, then under a uid mapped to a package that only carries Play
 * services' name; both calls must throw SecurityException. Sign-out is run against a client
 * registered in ApiClient's static list. A tracked pending result must leave its tracker once it
 * completes.
 */
package app.signin.internal2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import api.ApiClient;
import api.PendingResult;
import api.internal.manager.PendingResultTracker;
import api.internal.manager.StatusPendingResult;

import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Sign-in's revoke/sign-out entry refuses every caller but Play services signed with a known
 * certificate: the app itself, and a package that only takes Play services' name. Signing out
 * goes on to every known client.
 */
@RunWith(RobolectricTestRunner.class)
public class RevocationServiceTest {
    @After
    public void tearDown() {
        // Resets the calling uid set through ShadowBinder so it does not carry into the next test.
        ShadowBinder.reset();
    }

    /**
     * fail throws AssertionError, which the catch does not take, so a call that returns normally
     * fails the test. A refusal passes only with the expected message ending.
     */
    private static void assertRefused(Runnable call) {
        try {
            call.run();
            fail("caller accepted");
        } catch (SecurityException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("is not Google Play services."));
        }
    }

    @Test
    public void refusesCallersOtherThanSignedPlayServices() {
        Application app = RuntimeEnvironment.getApplication();
        RevocationService service = new RevocationService(app);
        assertRefused(service::revokeAccess);

        PackageInfo lookalike = new PackageInfo();
        lookalike.packageName = "com.google.android.gms";
        // The package has Play services' name but a signature of its own, so only the name
        // matches.
        lookalike.signatures = new Signature[] {new Signature(new byte[32])};
        shadowOf(app.getPackageManager()).installPackage(lookalike);
        shadowOf(app.getPackageManager()).setPackagesForUid(4242, "com.google.android.gms");
        ShadowBinder.setCallingUid(4242);
        assertRefused(service::clearDefaultAccount);
    }

    @Test
    public void signOutReachesEveryKnownClientAndCompletes() {
        List<String> calls = new ArrayList<>();
        ApiClient client = new ApiClient() {
            @Override
            public void connect() {
                calls.add("connect");
            }
        };
        // The client joins the static list so sign-out can reach it, and the finally block removes
        // it again so later tests do not see it.
        ApiClient.getInstances().add(client);
        try {
            PendingResult<Status> result = SignInActions.signOut(client, RuntimeEnvironment.getApplication(), true);
            assertTrue(result.await(1, TimeUnit.SECONDS).isSuccess());
            // Exactly one connect call on the registered client is expected.
            assertEquals(List.of("connect"), calls);
        } finally {
            ApiClient.getInstances().remove(client);
        }
    }

    @Test
    public void aFinishedResultIsNoLongerPending() {
        PendingResultTracker tracker = new PendingResultTracker();
        StatusPendingResult result = new StatusPendingResult(null);
        tracker.add(result, true);
        result.setResult(Status.RESULT_SUCCESS);
        assertTrue(tracker.isEmpty());
    }
}
