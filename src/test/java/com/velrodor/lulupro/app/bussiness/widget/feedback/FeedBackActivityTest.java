/*
 * Walks from the feedback category list to the feedback form and checks what reaches the stub
 * server's /log/feedback record. Tapping a category finishes the list and opens the form. Sending
 * empty text only shows a toast and adds no request, while written text is stored with the
 * category label joined in front of it. The counter shows the length of the typed text.
 */
package com.velrodor.lulupro.app.bussiness.widget.feedback;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Feedback as settings opens it: pick a category, write, send; an empty text is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void emptyTextIsRefusedAndWrittenFeedbackReachesTheServerWithItsCategory() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        FeedBackCategoryActivity categories = Robolectric.buildActivity(FeedBackCategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBackCategoryActivity.class)).setup().get();
        RecyclerView list = categories.findViewById(R.id.rc_view);
        // The second row, at index 1, is the category whose label appears in the stored content
        // below.
        list.getChildAt(1).performClick();
        assertTrue(categories.isFinishing());
        Intent opened = shadowOf(categories).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), opened.getComponent().getClassName());

        // The request count is taken before the form opens, to prove the empty send adds none.
        int sent = server.requests("/log/feedback").size();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, opened).setup().get();
        click(feedback.findViewById(R.id.tv_ok));
        assertEquals("You need to wirte something", ShadowToast.getTextOfLatestToast());
        // The count is unchanged, so the empty check runs before any request.
        assertEquals(sent, server.requests("/log/feedback").size());

        feedback.commentInput.setText("no payout yet");
        // "no payout yet" is 13 characters, counting its two spaces.
        assertEquals("13", feedback.counterText.getText().toString());
        click(feedback.findViewById(R.id.tv_ok));
        idleUntil(() -> "Feedback success".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> last;
        // The list is read while synchronized on the state object, so code that also locks it
        // cannot change the list mid-read.
        synchronized (server.state()) {
            last = server.state().feedback.get(server.state().feedback.size() - 1);
        }
        assertEquals(me, last.get("user_id"));
        // The category label and the text are joined with no separator: Withdrawal followed by "no
        // payout yet".
        assertEquals("Withdrawalno payout yet", last.get("content"));
    }
}
