/*
 * Tests the user centre as seen for another user and for oneself. One test follows an author from
 * the feed and finds them in my follows list. The other checks which tabs the profile reply
 * builds, and what own-centre controls show. openMyFollows is shared with
 * RecommendFollowingFragmentTest. The tall screen qualifier is set for the whole class.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** User centres: following from an author's centre, and the tabs the profile reply builds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class UserCenterFragmentTest {

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    /** Opens my centre from the home screen's 我的, then fans/follows on its follows tab. */
    static FriendListFragment openMyFollows(MainActivity activity) {
        Harness.top(activity).getView().findViewById(R.id.userBtn).performClick();
        final UserCenterFragment mine = Harness.waitForTop(activity, UserCenterFragment.class);
        Harness.waitFor("my profile", () -> mine.getUserInfo() != null);
        mine.getView().findViewById(R.id.tvFansAttention).performClick();
        MyFriendFragment friends = Harness.waitForTop(activity, MyFriendFragment.class);
        ((ViewPager) friends.getView().findViewById(R.id.pager)).setCurrentItem(1, false);
        for (Fragment f : friends.getChildFragmentManager().getFragments()) {
            // The follows list is the FriendListFragment whose showFollowed is false; the other
            // list is the fans.
            if (f instanceof FriendListFragment && !((FriendListFragment) f).showFollowed) {
                return (FriendListFragment) f;
            }
        }
        // Reached only if no child fragment matches, which fails the calling test.
        throw new AssertionError("no follows tab");
    }

    @Test
    public void followingFromAnAuthorsCentreListsThemInMyFollows() {
        Harness.startServer();
        MainActivity activity = Harness.launchToHome();
        Harness.signIn(activity, "qq-follow");
        final HomeFragment home = Harness.waitForTop(activity, HomeFragment.class);
        // A one-element array lets the lambda hand the found view out; the last matching row wins.
        final View[] avatar = new View[1];
        Harness.waitFor("an author's avatar in the feed", () -> {
            ListView list = ((PullToRefreshListView) home.getView().findViewById(R.id.home)).getRefreshableView();
            // Only rows attached to the ListView are scanned, so the author must be on screen.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView author = (TextView) list.getChildAt(i).findViewById(R.id.author);
                if (author != null && author.getText().toString().equals("视频UP主阿杰")) {
                    avatar[0] = list.getChildAt(i).findViewById(R.id.hvAvatar);
                }
            }
            return avatar[0] != null;
        });
        avatar[0].performClick();
        final UserCenterFragment centre = Harness.waitForTop(activity, UserCenterFragment.class);
        Harness.waitFor("profile", () -> centre.getUserInfo() != null);
        // Reads every text in the name's parent container, top to bottom, joined by newlines.
        assertEquals("返回\n游戏\n关注\n视频UP主阿杰\n粉丝:0  |  关注:0\n实战视频天天更\n",
                Harness.texts((View) centre.getView().findViewById(R.id.tvUserName).getParent()));
        final Button follow = (Button) centre.getView().findViewById(R.id.btnAttention);
        follow.performClick();
        // The button text changes once the follow is confirmed.
        Harness.waitFor("followed", () -> follow.getText().toString().equals("已关注"));

        // Back from the author's centre to home, where openMyFollows finds the user button.
        activity.onBackPressed();
        final FriendListFragment follows = openMyFollows(activity);
        Harness.waitFor("my follows", () -> Harness.texts(follows.getView()).contains("视频UP主阿杰"));
    }

    @Test
    public void tabsComeFromTheReplyForOthersAndAreAllShownOnMine() {
        Harness.startServer();
        MainActivity activity = Harness.launchToHome();
        final UserCenterFragment other = openCentre(activity, 5);
        Harness.waitFor("profile", () -> other.getUserInfo() != null);
        View indicator = other.getView().findViewById(R.id.indicator);
        // Before setupTabs, the two tabs come from user 5's profile reply.
        assertEquals("主页\n视频\n", Harness.texts(indicator));
        // Types 2, 3, 4 add a tab each in reply order; others add none.
        other.setupTabs(Arrays.asList(RequestType.E_RequestType_Bbs, RequestType.E_RequestType_Profile,
                RequestType.E_RequestType_Article), false);
        // The Bbs and Article types add the last two tabs in that order, while Profile adds none.
        assertEquals("主页\n视频\n问答\n文章\n", Harness.texts(indicator));
        ViewPager pager = (ViewPager) other.getView().findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        // The third page, the one the Bbs type added, is a UserBbsFragment.
        assertEquals(UserBbsFragment.class, ((UserCenterPagerAdapter) pager.getAdapter()).getItem(2).getClass());

        activity.onBackPressed();
        // For one's own id, every tab is shown, the add button replaces the follow button, and add
        // opens a popup that close dismisses.
        final UserCenterFragment mine = openCentre(activity, AccountManager.getInstance().getUserAccount().getUserId());
        Harness.waitFor("my profile", () -> mine.getUserInfo() != null);
        assertEquals("主页\n文章\n视频\n问答\n", Harness.texts(mine.getView().findViewById(R.id.indicator)));
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.ivAdd).getVisibility());
        assertEquals(View.GONE, mine.getView().findViewById(R.id.btnAttention).getVisibility());
        mine.getView().findViewById(R.id.ivAdd).performClick();
        assertTrue(mine.popupWindow.isShowing());
        mine.popupWindow.getContentView().findViewById(R.id.ivClose).performClick();
        assertFalse(mine.popupWindow.isShowing());
    }

    private static UserCenterFragment openCentre(MainActivity activity, int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        activity.pushFragment(new UserCenterFragment(), bundle);
        return Harness.waitForTop(activity, UserCenterFragment.class);
    }
}
