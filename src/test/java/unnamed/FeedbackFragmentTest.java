/*
 * Opens feedback from the sidebar and checks its send path in order. An empty text is refused with
 * a toast. A send with no active network shows the network error and reaches nothing. A send once
 * the network is back delivers the content and contact fields to the server, and the page closes
 * to home.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.AppServer;

/** Feedback from the sidebar: the text and network checks, then the server receives it and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    @Test
    public void feedbackIsCheckedThenReachesTheServer() throws Exception {
        final AppServer server = Harness.startServer();
        MainActivity activity = Harness.launchToHome();
        activity.getSlidingMenu().findViewById(R.id.suggestionBtn).performClick();
        Harness.settle(200);
        View page = Harness.top(activity).getView();
        assertTrue(Harness.top(activity) instanceof FeedbackFragment);

        // tvRight is the send button; nothing has been typed yet.
        page.findViewById(R.id.tvRight).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.etFeedbackContent)).setText("视频加载太慢");
        ((EditText) page.findViewById(R.id.etFeedbackQQ)).setText("12345");
        // The active network info is kept so it can be restored after the offline step.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the app's connectivity check fails before any request goes out.
        shadowOf(cm).setActiveNetworkInfo(null);
        page.findViewById(R.id.tvRight).performClick();
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        // Gives any stray request time to arrive, so the empty list that follows shows that none
        // was sent.
        Harness.settle(300);
        assertTrue(server.getFeedback().isEmpty());
        assertTrue(Harness.top(activity) instanceof FeedbackFragment);

        shadowOf(cm).setActiveNetworkInfo(online);
        page.findViewById(R.id.tvRight).performClick();
        Harness.waitFor("feedback received", () -> !server.getFeedback().isEmpty());
        List<JSONObject> received = server.getFeedback();
        assertEquals("视频加载太慢", received.get(0).getString("content"));
        assertEquals("12345", received.get(0).getString("contact"));
        // A successful send pops the page back to home.
        assertTrue(Harness.top(activity) instanceof HomeFragment);
    }
}
