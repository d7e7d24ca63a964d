/*
 * Checks that a notice posted on the server before sign-in leads, after sign-in, to
 * RecommendFollowingFragment. In that grid, deselected users are left out, and tapping done
 * follows the rest and returns home. The result is read back from my follows list in the user
 * centre.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.AppServer;

/** Recommended users, opened by an operator's notice at the next login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RecommendFollowingFragmentTest {

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    @Test
    public void doneFollowsOnlyTheSelectedUsersAndGoesHome() {
        AppServer server = Harness.startServer();
        MainActivity activity = Harness.launchToHome();
        // Posted before signIn so that it is waiting at that login.
        server.postNotice("推荐关注", "关注几位高手吧");
        Harness.signIn(activity, "qq-recommend");
        RecommendFollowingFragment page = Harness.waitForTop(activity, RecommendFollowingFragment.class);
        View grid = page.getView().findViewById(R.id.llRecoGrid);
        assertEquals("岛主老王\n攻略达人小七\n坦克指挥官\n视频UP主阿杰\n", Harness.texts(grid));
        // The first cell of the grid's first row; it starts selected, and one click clears its
        // mark.
        View first = ((ViewGroup) ((ViewGroup) grid).getChildAt(0)).getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.ivSelected).getVisibility());
        first.performClick();
        assertEquals(View.GONE, first.findViewById(R.id.ivSelected).getVisibility());
        page.getView().findViewById(R.id.ivDone).performClick();

        Harness.waitForTop(activity, HomeFragment.class);
        final FriendListFragment follows = UserCenterFragmentTest.openMyFollows(activity);
        // Waits on one followed name first, because the list fills in after the page opens; the
        // full text is read only then.
        Harness.waitFor("my follows", () -> Harness.texts(follows.getView()).contains("坦克指挥官"));
        String names = Harness.texts(follows.getView());
        assertTrue(names.contains("攻略达人小七") && names.contains("视频UP主阿杰"));
        // The deselected first user must not be followed.
        assertFalse(names.contains("岛主老王"));
    }
}
