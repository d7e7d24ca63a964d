/*
 * Walks from the home screen's more button, through the special-area tile, to the formation
 * groups, a group's detail list and the full-screen picture activity. It checks the page text and
 * the intent extra at each step.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.MainActivity;
import com.seldaro.hdqb.ui.ZhenXingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The formation tile: the copied game database's formation groups, a group's items, an item's picture full screen. */
@RunWith(RobolectricTestRunner.class)
public class ZhenXingFragmentTest {

    @After
    public void stop() {
        Harness.stopServer();
    }

    @Test
    public void formationGroupItemsAndPicture() {
        Harness.startServer();
        MainActivity activity = Harness.launchToHome();
        // Checked first, so a missing database file fails here rather than showing up as empty
        // lists later.
        assertTrue(new File(GameDatabase.getDatabaseDir(), "game_52.db").isFile());
        activity.findViewById(R.id.more).performClick();
        Harness.waitForTop(activity, SpecialAreaFragment.class).getView().findViewById(R.id.iv2).performClick();
        View page = Harness.waitForTop(activity, ZhenXingFragment.class).getView();
        assertEquals("返回\n阵型\n进攻阵型\n防守阵型\n", Harness.texts(page));

        ListView groups = (ListView) page.findViewById(R.id.listView);
        // Passes no view; the listener receives position 0 and the adapter's id for that position.
        groups.performItemClick(null, 0, groups.getItemIdAtPosition(0));
        page = Harness.waitForTop(activity, ZhenXingDetailFragment.class).getView();
        assertEquals("返回\n进攻阵型\n中路突破\n集中兵力从中路推进，先拆主要防御。\n两翼包抄\n部队分两路从侧翼进攻。\n",
                Harness.texts(page));
        ListView items = (ListView) page.findViewById(R.id.listView);

        // getChildAt(0) is the first visible row, so this step relies on the list having laid out
        // its rows.
        items.getChildAt(0).findViewById(R.id.ivImg).performClick();
        Intent picture = shadowOf(activity).getNextStartedActivity();
        assertEquals("assets://gamedb/item_11.png", picture.getStringExtra("url"));
        ZhenXingActivity full = Robolectric.buildActivity(ZhenXingActivity.class, picture).setup().get();
        // Clicking the root layout must close the picture, seen here through isFinishing.
        full.findViewById(R.id.rl).performClick();
        assertTrue(full.isFinishing());
    }
}
