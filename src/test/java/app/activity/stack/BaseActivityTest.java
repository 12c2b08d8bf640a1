package app.activity.stack;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.common.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen on the base classes starts under the manifest's Application and shows its aapt-built layout. */
    @Test
    public void screenInflatesItsLayoutUnderTheManifestApplication() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();

        assertSame(HiyouApplication.getInstance(), activity.getApplication());
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        assertTrue(root instanceof ScrollView);
        assertTrue(((ScrollView) root).getChildAt(0) instanceof LinearLayout);
        // A layout screen has no binding.
        assertNull(activity.viewBinding);
        assertTrue(activity.isForeground());

        controller.pause();
        assertFalse(activity.isForeground());
    }

    /** The blocked-user exit finishes every open screen; onboarding's end keeps only the main one. */
    @Test
    public void stackFinishesOpenScreens() {
        // a fresh process has no screen open: close those earlier tests left (their main screen too)
        ActivityStack.finishAll();
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(ActivityStack.hasMainActivity());

        ActivityStack.finishNonEssential();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());

        LoginActivity third = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityStack.finishAll();
        assertTrue(third.isFinishing());
        assertFalse(ActivityStack.hasCallActivity());
    }
}
