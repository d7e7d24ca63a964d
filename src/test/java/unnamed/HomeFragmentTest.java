/*
 * Runs the home screen through MainActivity against the server Harness starts, on a tall screen
 * with native graphics so the list and its header widgets lay out. It checks the first feed and
 * its headers, and paging by finger drags. It checks how a recommend reply is split into
 * questions, reading and a user card. It checks that a support change made on an article page
 * reaches the feed row on return, and that a late reply to a replaced home leaves the new home in
 * place. It also checks that a login notice opens the follow recommendation, which skipping
 * closes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.MainActivity;
import com.seldaro.hdqb.ui.widget.BannerWithIndicator;
import com.seldaro.hdqb.ui.widget.QAPagerWithIndicator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The home screen through MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFragmentTest {

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    /**
     * launchToHome leaves HomeFragment on top, so the cast holds.
     */
    private static HomeFragment launchHome() {
        Harness.startServer();
        return (HomeFragment) Harness.top(Harness.launchToHome());
    }

    /**
     * Reads titles from the adapter's items, not the views, so rows off screen count too. Every
     * item is cast to FeedEntry.
     */
    private static List<String> titles(HomeFragment home) {
        List<String> titles = new ArrayList<String>();
        for (Object o : home.adapter.getItems()) {
            titles.add(((FeedEntry) o).getTitle());
        }
        return titles;
    }

    /** A finger drag on the list: from the top down (refresh) or from the end up (load more). */
    private static void pull(HomeFragment home, boolean fromStart) {
        PullToRefreshListView ptr = (PullToRefreshListView) home.getView().findViewById(R.id.home);
        // Selecting the first or last row puts the list at the edge the gesture needs.
        home.listView.setSelection(fromStart ? 0 : home.listView.getCount() - 1);
        Harness.settle(200);
        long t = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f;
        float y = ptr.getHeight() / 2f;
        // dir is +1 for a downward drag (refresh) and -1 for an upward one (load more). Twenty
        // moves step 20px each, reaching 400px from the middle, where the up event lands. The long
        // settle lets the request and its reply finish.
        int dir = fromStart ? 1 : -1;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dir * i * 20, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + dir * 400, 0));
        Harness.settle(1500);
    }

    @Test
    public void homeShowsBannersQuestionsReadingAndFeed() {
        HomeFragment home = launchHome();
        View root = home.getView();
        String text = Harness.texts(root);

        assertEquals(4, ((BannerWithIndicator) root.findViewById(R.id.home_banner)).getBanner().getAdapter().getCount());
        assertEquals(3, ((QAPagerWithIndicator) root.findViewById(R.id.home_qa)).getQAPager().getAdapter().getCount());
        assertTrue(text.contains("十五本用什么兵种进攻比较好？"));
        // four recommended titles with a dashed line between each two
        assertEquals(7, ((ViewGroup) root.findViewById(R.id.recommendArticle)).getChildCount());
        assertTrue(text.contains("新手前七天怎么玩"));
        // the newest ten entries, and the user to follow as the third row
        assertEquals(10, home.adapter.getItems().size());
        assertEquals("坦克医疗兵实战一打三", titles(home).get(0));
        assertTrue(text.contains("视频UP主阿杰"));
        assertTrue(text.contains("岛主老王"));

        // Without the card, the feed rows get no card view to reuse.
        home.adapter.setRecommendUser(null, false);
        Harness.settle(200);
        assertTrue(Harness.texts(root).contains("坦克医疗兵实战一打三"));
    }

    @Test
    public void pullUpAddsOlderRowsAndPullDownKeepsThem() {
        HomeFragment home = launchHome();
        List<String> first = titles(home);

        // Loading more appends two older rows: 10 becomes 12, the first ten stay unchanged, and
        // the last is 雕像搭配思路.
        pull(home, false);
        List<String> more = titles(home);
        assertEquals(12, more.size());
        assertEquals(first, more.subList(0, 10));
        assertEquals("雕像搭配思路", more.get(11));

        // The refresh must keep all twelve rows rather than cut back to the newest ten.
        pull(home, true);
        assertEquals(more, titles(home));
    }

    /**
     * Builds the reply the server would send and feeds it straight to handleHttpResponse as
     * message 1 with arg1 300, Cmd_GetRecommendData's id, without using the network. The settle
     * lets the views update.
     */
    private static void recommend(HomeFragment home, JSONArray items) throws Exception {
        FeedListResponse reply = JsonModel.of(FeedListResponse.class, new JSONObject().put("result", 1).put("items", items));
        home.handleHttpResponse(home.mHandler.obtainMessage(1, 300, 0, reply));
        Harness.settle(1000);
    }

    @Test
    public void recommendItemsAreSortedByType() throws Exception {
        HomeFragment home = launchHome();
        View root = home.getView();
        JSONArray items = new JSONArray()
                .put(new JSONObject("{type:1,user:{userId:2,nickname:'专家',userType:2}}"))
                .put(new JSONObject("{type:1,user:{userId:4,nickname:'新手',userType:1}}"))
                .put(new JSONObject("{type:2,postId:202,title:'问题'}"))
                .put(new JSONObject("{type:3,postId:1,title:'文章'}"))
                .put(new JSONObject("{type:4,postId:1,title:'视频'}"))
                .put(new JSONObject("{type:5,postId:9,title:'其它'}"));
        // The six items cover types 1 to 5. Only the type 2 item becomes a question. The type 3
        // and 4 titles fill the reading block in order. The card takes 专家, the first user and the
        // one with userType 2, not 新手.
        recommend(home, items);

        assertEquals(1, home.qaItems.size());
        assertEquals(View.VISIBLE, root.findViewById(R.id.home_qa).getVisibility());
        assertEquals("文章\n视频\n", Harness.texts(root.findViewById(R.id.recommendArticle)));
        assertEquals("专家", home.adapter.recommendUser.getNickname());

        // An empty reply hides the question pager and the reading block and clears the card.
        recommend(home, new JSONArray());
        assertEquals(View.GONE, root.findViewById(R.id.home_qa).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.recommendArticle).getVisibility());
        assertNull(home.adapter.recommendUser);
    }

    @Test
    public void articleCountsReachTheRowOnReturn() {
        HomeFragment home = launchHome();
        MainActivity activity = (MainActivity) home.getActivity();
        // Position headers + 1 is adapter item 1, which is read after returning.
        home.listView.performItemClick(null, home.listView.getHeaderViewsCount() + 1, 0);
        Harness.settle(1000);
        // ivSupport on the article page adds a support. After back, item 1 must show the updated
        // count of 89.
        Harness.top(activity).getView().findViewById(R.id.ivSupport).performClick();
        Harness.settle(1000);
        activity.onBackPressed();
        Harness.settle(500);
        assertEquals(89, ((FeedEntry) home.adapter.getItem(1)).getSupportCount());

        // a recommended-reading visit marks no row: the rows keep their counts
        int before = ((FeedEntry) home.adapter.getItem(0)).getSupportCount();
        ViewGroup reading = (ViewGroup) home.getView().findViewById(R.id.recommendArticle);
        for (int i = 0; i < reading.getChildCount(); i++) {
            if (Harness.texts(reading.getChildAt(i)).contains("恐怖博士第一关打法")) {
                reading.getChildAt(i).performClick();
            }
        }
        Harness.settle(1000);
        activity.onBackPressed();
        Harness.settle(500);
        assertEquals(89, ((FeedEntry) home.adapter.getItem(1)).getSupportCount());
        assertEquals(before, ((FeedEntry) home.adapter.getItem(0)).getSupportCount());
    }

    @Test
    public void lateRecommendReplyToAReplacedHomeIsDropped() throws Exception {
        HomeFragment home = launchHome();
        MainActivity activity = (MainActivity) home.getActivity();
        // loadHomeFragment puts a new HomeFragment in place, so home is the old instance. A
        // recommend reply posted to its handler must leave the new home on top.
        activity.loadHomeFragment();
        Harness.settle(500);
        JSONArray items = new JSONArray().put(new JSONObject("{type:3,postId:1,title:'文章'}"));
        FeedListResponse reply = JsonModel.of(FeedListResponse.class, new JSONObject().put("result", 1).put("items", items));
        home.mHandler.obtainMessage(1, 300, 0, reply).sendToTarget();
        Harness.settle(500);
        assertTrue(Harness.top(activity) instanceof HomeFragment);
    }

    @Test
    public void loginNoticeOpensRecommendationOnce() {
        final MainActivity activity = (MainActivity) launchHome().getActivity();
        // The notice is queued on the server, so the next login reply carries it. DataLoader.load
        // repeats the splash's login to fetch it.
        Harness.startServer().postNotice("推荐", "关注这些玩家");
        // the splash's login, now carrying the notice, then a new home screen
        DataLoader.load(AppServices.getInstance().getHandler());
        Harness.waitFor("notice", () -> AccountManager.getInstance().getLoginInfo().getNoticeList().size() > 0);
        activity.loadHomeFragment();
        Harness.waitFor("recommendation", () -> Harness.top(activity) instanceof RecommendFollowingFragment);

        // Skipping the recommendation returns to home.
        Harness.top(activity).getView().findViewById(R.id.tvSkip).performClick();
        Harness.settle(1000);
        assertTrue(Harness.top(activity) instanceof HomeFragment);
    }
}
