/*
 * Opens the building tile from the special area and checks its three tabs. The first tab's list
 * shows with the page, and each radio button brings up its own list. An item of the third list
 * opens ArticleDetailFragment with that item's article id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.MainActivity;
import com.seldaro.hdqb.ui.fragment.ArticleDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A data tile: one tab per group of its type from the game database, each listing the group's items, which open their article. */
@RunWith(RobolectricTestRunner.class)
public class ZiLiaoFragmentTest {

    @After
    public void stop() {
        Harness.stopServer();
    }

    @Test
    public void buildingTabsListItemsThatOpenArticles() {
        Harness.startServer();
        MainActivity activity = Harness.launchToHome();
        activity.findViewById(R.id.more).performClick();
        Harness.waitForTop(activity, SpecialAreaFragment.class).getView().findViewById(R.id.iv4).performClick();
        View page = Harness.waitForTop(activity, ZiLiaoFragment.class).getView();
        // The page text holds the title, the three tab labels and only the first tab's items, so
        // the other lists are not shown yet.
        assertEquals("返回\n建筑\n防御建筑\n资源建筑\n支援建筑\n加农炮\n射程远，单体伤害高的防御建筑。\n机枪塔\n射速快，适合对付成群的步兵。\n",
                Harness.texts(page));

        page.findViewById(R.id.rb1).performClick();
        Harness.settle(100);
        // Switching to the second tab hides the first tab's list entirely (GONE).
        assertEquals(View.GONE, page.findViewById(R.id.listView0).getVisibility());
        assertEquals("金矿\n持续产出金币。\n木材厂\n持续产出木材。\n", Harness.texts(page.findViewById(R.id.listView1)));
        page.findViewById(R.id.rb2).performClick();
        Harness.settle(100);
        assertEquals("雷达\n扩大地图的可见范围。\n", Harness.texts(page.findViewById(R.id.listView2)));

        ListView third = (ListView) page.findViewById(R.id.listView2);
        // The click passes id 0, so the article id 5 in the arguments must come from the item
        // itself, not from the click's id.
        third.performItemClick(null, 0, 0);
        assertEquals(5, Harness.waitForTop(activity, ArticleDetailFragment.class).getArguments().getInt("ArticleId"));
    }
}
