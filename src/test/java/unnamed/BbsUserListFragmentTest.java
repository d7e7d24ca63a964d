/*
 * Checks the expert picker in BbsUserListFragment against the server Harness starts. With three
 * ids already invited, it refuses a fourth expert. Tapping a chosen row again frees a slot, and
 * the signed-in user's own id is refused. Tapping the right title button writes the picks back to
 * the login info. The invited list is seeded before the fragment is pushed, so the fragment starts
 * from it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BbsUserListFragmentTest {

    /**
     * Harness keeps one static server, so stopping it here gives the next test a fresh one.
     */
    @After
    public void stop() {
        Harness.stopServer();
    }

    @Test
    public void invitesAtMostThreeExpertsAndNeverOneself() {
        Harness.startServer();
        MainActivity a = Harness.launchToHome();
        // Three picked before, two of them from a later page; the list shows experts 2 and 3.
        AccountManager.getInstance().getLoginInfo().setInvitedExperts(new ArrayList<String>(Arrays.asList("7", "8", "2")));
        final BbsUserListFragment f = new BbsUserListFragment();
        f.setMode(0, true);
        a.pushFragment(f, null);
        Harness.waitFor("experts", () -> f.userList.size() == 2);
        ListView rows = f.listView.getRefreshableView();
        // Header rows come before the data rows, so data row n sits at position headers + n: first
        // is expert 2 and first + 1 is expert 3.
        int first = rows.getHeaderViewsCount();

        // Expert 3 is not picked yet and three ids are already held, so the limit toast refuses
        // the tap.
        rows.performItemClick(null, first + 1, 0);
        assertEquals("最多只能邀请3位专家", ShadowToast.getTextOfLatestToast());
        // Expert 2 is already in the list, so tapping the row removes that id and leaves 7 and 8
        // in their order.
        rows.performItemClick(null, first, 0);
        assertEquals(Arrays.asList("7", "8"), f.selectedIds);
        // With user id 3, the second row is the user's own entry. A slot is free now, so the
        // refusal comes from the self check, not the limit.
        AccountManager.getInstance().getUserAccount().setUserId(3);
        rows.performItemClick(null, first + 1, 0);
        assertEquals("不能邀请自己", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("7", "8"), f.selectedIds);

        // The right title button commits selectedIds to the login info.
        f.getView().findViewById(R.id.tvRight).performClick();
        assertEquals(Arrays.asList("7", "8"), AccountManager.getInstance().getLoginInfo().getInvitedExperts());
    }
}
