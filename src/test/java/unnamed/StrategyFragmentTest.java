/*
 * Exercises StrategyFragment's tabs under Robolectric. Each test starts the server and launches
 * home, then opens the fragment from a different entry: the special area, the strategy button or
 * boss mode. The titles, tapTab and list helpers read the ViewPager, its tab strip and the list
 * inside each page. expect waits until a tab's list holds exactly the given article ids in order,
 * so it also covers pages that load after the call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.MainActivity;
import com.seldaro.hdqb.ui.fragment.ArticleDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** The strategy tabs against the stand-in: its groups as tabs, their articles, the good-only switch, boss mode. */
@RunWith(RobolectricTestRunner.class)
public class StrategyFragmentTest {

    private MainActivity activity;

    @Before
    public void start() {
        Harness.startServer();
        activity = Harness.launchToHome();
    }

    @After
    public void stop() {
        Harness.stopServer();
    }

    private StrategyFragment open(int button) {
        activity.findViewById(button).performClick();
        // The fragment is opened from a view in the activity, then the test waits for it to reach
        // the top.
        return Harness.waitForTop(activity, StrategyFragment.class);
    }

    private static List<String> titles(StrategyFragment strategy) {
        ViewPager pager = (ViewPager) strategy.getView().findViewById(R.id.viewpager);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    private static void tapTab(StrategyFragment strategy, int position) {
        // The tab views sit inside the indicator's first child, in tab order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) strategy.getView().findViewById(R.id.indicator)).getChildAt(0);
        tabs.getChildAt(position).performClick();
    }

    private static PullToRefreshListView list(StrategyFragment strategy, int position) {
        // A FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". The
        // lookup is null until the pager has created that page, which is why the helper may return
        // null.
        Fragment page = strategy.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        // The page's first child is its pull-to-refresh list.
        return page == null || page.getView() == null ? null : (PullToRefreshListView) ((ViewGroup) page.getView()).getChildAt(0);
    }

    /** Waits until the tab's list shows exactly these articles. */
    private static void expect(final StrategyFragment strategy, final int position, final Integer... articleIds) {
        Harness.waitFor("tab " + position + " articles " + Arrays.toString(articleIds), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PullToRefreshListView list = list(strategy, position);
                if (list == null) {
                    return false;
                }
                List<Integer> ids = new ArrayList<Integer>();
                ListAdapter adapter = list.getRefreshableView().getAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    // Only FeedEntry items count, so headers and other adapter items never affect
                    // the match.
                    if (adapter.getItem(i) instanceof FeedEntry) {
                        ids.add(((FeedEntry) adapter.getItem(i)).getArticleId());
                    }
                }
                return ids.equals(Arrays.asList(articleIds));
            }
        });
    }

    @Test
    public void specialAreaTabsListGroupArticlesThatOpen() {
        // The special area's iv1 entry opens strategy with all seven groups as tabs.
        activity.findViewById(R.id.more).performClick();
        Harness.waitForTop(activity, SpecialAreaFragment.class);
        StrategyFragment strategy = open(R.id.iv1);
        assertEquals(Arrays.asList("最新攻略", "恐怖博士", "哈默曼", "进攻打法", "防守布局", "新手入门", "高手进阶"),
                titles(strategy));
        expect(strategy, 0, 1, 2, 3, 4, 5, 6, 7);

        tapTab(strategy, 3);
        expect(strategy, 3, 1, 2);
        // Row 0 is the pull-to-refresh header.
        list(strategy, 3).getRefreshableView().performItemClick(null, 2, 0);
        assertEquals(2, Harness.waitForTop(activity, ArticleDetailFragment.class).getArguments().getInt("ArticleId"));
    }

    @Test
    public void goodOnlySwitchReachesEveryTab() {
        StrategyFragment strategy = open(R.id.strategy);
        expect(strategy, 0, 1, 2, 3, 4, 5, 6, 7);
        TextView button = (TextView) strategy.getView().findViewById(R.id.tvRight);

        button.performClick();
        assertEquals("全部文章", button.getText().toString());
        // Good-only trims the first tab from 1 to 7 down to 1, 3, 5, 6, and reaches the already
        // created second tab as well.
        expect(strategy, 0, 1, 3, 5, 6);
        expect(strategy, 1, 3);
        // A tab made after the switch starts good-only too.
        tapTab(strategy, 3);
        expect(strategy, 3, 1);

        // Switching back restores the full lists, both on tab 3 and on tab 2.
        button.performClick();
        expect(strategy, 3, 1, 2);
        expect(strategy, 2, 4);
    }

    @Test
    public void bossModeKeepsItsTwoGroups() {
        StrategyFragment strategy = open(R.id.boss);
        assertEquals(Arrays.asList("恐怖博士", "哈默曼"), titles(strategy));
        expect(strategy, 0, 3);
        expect(strategy, 1, 4);
    }
}
