/*
 * Drives the sidebar's collections page through MainActivity. The first home article is collected
 * from its detail page. The page then lists it, opens it on tap, and removes it in edit mode,
 * after which the collect manager no longer reports it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.MainActivity;
import com.seldaro.hdqb.ui.fragment.ArticleDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionsFragmentTest {

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    /** A collected article is listed under the sidebar's 收藏, opens from there, and is gone once deleted in edit mode. */
    @Test
    public void collectedArticleIsListedOpenedAndDeleted() {
        Harness.startServer();
        final MainActivity activity = Harness.launchToHome();
        // The collect button on the article page adds the entry. Back then returns to home, where
        // the sidebar can be opened.
        Harness.openFirstArticle(activity).getView().findViewById(R.id.ivCollect).performClick();
        activity.onBackPressed();
        // Gives the back navigation and any pending replies time on the main looper before the
        // sidebar click.
        Harness.settle(300);
        activity.getSlidingMenu().findViewById(R.id.btnCollection).performClick();
        Harness.waitFor("collections", () -> Harness.top(activity) instanceof CollectionsFragment);
        Harness.settle(300);
        CollectionsFragment collections = (CollectionsFragment) Harness.top(activity);
        ListView list = (ListView) collections.getView().findViewById(R.id.lvCollections);
        assertEquals(1, list.getCount());
        assertTrue(Harness.texts(list).contains("坦克医疗兵流全解析"));

        list.getChildAt(0).performClick();
        Harness.waitFor("article opened", () -> Harness.top(activity) instanceof ArticleDetailFragment);
        activity.onBackPressed();
        Harness.settle(300);

        // tvRight turns on edit mode. There a row tap marks the row instead of opening it, since
        // the delete that follows empties the list.
        collections.getView().findViewById(R.id.tvRight).performClick();
        list.getChildAt(0).performClick();
        collections.getView().findViewById(R.id.tvDelete).performClick();
        assertEquals(0, list.getCount());
        // The removal must reach the collect manager as well as the list adapter.
        assertFalse(AccountManager.getInstance().getCollectManager().isCollected(1, 0));
    }
}
