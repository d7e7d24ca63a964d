/*
 * Covers the video section opened from the home header: its category tabs, the grid of videos for
 * each tab, a video's detail page with its comments, and the hand-off to the player activity. The
 * static helpers openVideos, grid and comments are shared with the other video tests. Each one
 * waits on a condition before it returns, so callers can read the views without a further wait.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.MainActivity;
import com.seldaro.hdqb.ui.VideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @After
    public void stop() {
        Harness.stopServer();
    }

    /** The video section opened from the home header, once its tabs are there. */
    static VideoFragment openVideos(MainActivity activity) {
        activity.findViewById(R.id.videoBtn).performClick();
        Harness.settle(0);
        VideoFragment videos = (VideoFragment) Harness.top(activity);
        Harness.waitFor("tabs", () -> videos.categories.size() > 0);
        return videos;
    }

    /** The grid of the page at the position, once its first page has arrived. */
    static PullToRefreshGridView grid(VideoFragment videos, int position) {
        ViewPager pager = (ViewPager) videos.getView().findViewById(R.id.viewpager);
        // This is the tag FragmentPagerAdapter gives a page fragment under the default item id,
        // and the lookup relies on it.
        String tag = "android:switcher:" + pager.getId() + ":" + position;
        // Throws if the pager has not yet created a fragment at this position, because the lookup
        // then gives null.
        ViewGroup page = (ViewGroup) videos.getChildFragmentManager().findFragmentByTag(tag).getView();
        // Takes the grid as the first child of the page view; a layout that wraps it differently
        // breaks this cast.
        PullToRefreshGridView grid = (PullToRefreshGridView) page.getChildAt(0);
        Harness.waitFor("videos", () -> grid.getRefreshableView().getCount() > 0);
        return grid;
    }

    /** The comment rows of a video page, whether or not they fit on the screen. */
    static String comments(View page) {
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.plComments)).getRefreshableView();
        StringBuilder rows = new StringBuilder();
        // Builds each adapter row itself instead of reading child views, so rows scrolled off
        // screen are included, while header and footer positions are skipped. Each row's texts end
        // with '|', so one comment reads "name\ntime\ntext\n|".
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            rows.append(Harness.texts(list.getAdapter().getView(i, null, list))).append('|');
        }
        return rows.toString();
    }

    @Test
    public void tabsLeadToVideoGridsAndAVideoPage() {
        Harness.startServer();
        MainActivity activity = Harness.launchToHome();
        VideoFragment videos = openVideos(activity);
        ViewGroup indicator = (ViewGroup) videos.getView().findViewById(R.id.indicator);
        // One line per tab title, in the order the indicator holds them.
        assertEquals("实战\n教学\n娱乐\n", Harness.texts(indicator));

        ((ViewGroup) indicator.getChildAt(0)).getChildAt(1).performClick();
        // After the second tab is clicked, the grid at position 1 must hold that category's videos
        // and none from the first tab.
        String second = Harness.texts(grid(videos, 1));
        assertTrue(second, second.contains("新手教学：炮艇能量怎么用") && second.contains("防守阵型讲解"));
        assertFalse(second.contains("野人流三分钟拆家"));

        ((ViewGroup) indicator.getChildAt(0)).getChildAt(0).performClick();
        GridView first = grid(videos, 0).getRefreshableView();
        // Each cell reads duration, play count, then title, and the two named videos must appear
        // next to each other in this order.
        assertTrue(Harness.texts(first).contains("5:12\n5300\n坦克医疗兵实战一打三\n3:05\n2100\n野人流三分钟拆家"));
        first.performItemClick(first.getChildAt(0), 0, 0);
        Harness.settle(0);
        VideoCommentFragment page = (VideoCommentFragment) Harness.top(activity);
        Harness.waitFor("comments", () -> comments(page.getView()).length() > 0);
        String shown = Harness.texts(page.getView());
        assertTrue(shown, shown.contains("坦克医疗兵实战一打三\n视频UP主阿杰\n原创\n关注\n高本坦克流实战\n1\n"));
        // Exactly one comment row, the seeded one, whose time shows as minutes ago.
        assertTrue(comments(page.getView()).matches("菜鸟小岛\n.*分钟前\n这操作太秀了\n\\|"));

        page.getView().findViewById(R.id.ivPreview).performClick();
        // Robolectric records the started intent instead of launching it, so the test builds
        // VideoActivity itself from that intent.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
        WebView web = (WebView) player.findViewById(R.id.wvVideo);
        // The shadow reports the last URL passed to the WebView, which must be the video's file on
        // the local server.
        assertEquals("http://127.0.0.1:8090/media/video1.mp4", shadowOf(web).getLastLoadedUrl());
    }
}
