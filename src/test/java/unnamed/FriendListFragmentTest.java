/*
 * Follows two users for a signed-in account, opens its follows list, and checks row binding and
 * unfollow. A recycled row that hid the badge for one user must show it for the other. Tapping the
 * status icon on a row, then the dialog's negative button, drops that user from the list. The tall
 * screen qualifier gives room for rows to be laid out, which the unfollow step needs because it
 * scans only laid-out children.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** The follows list: unfollowing a row after the confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class FriendListFragmentTest {

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    @Test
    public void unfollowingAfterTheConfirmationRemovesThem() {
        Harness.startServer();
        MainActivity activity = Harness.launchToHome();
        Harness.signIn(activity, "qq-unfollow");
        // I follow 视频UP主阿杰 and 岛主老王 (users 5 and 1 of the stand-in's seed; only 岛主老王 has a badge).
        RequestSender.sendFollowUsersRequest(AppServices.getInstance().getHandler(), Arrays.asList(5, 1));
        final FriendListFragment follows = UserCenterFragmentTest.openMyFollows(activity);
        Harness.waitFor("my follows", () -> Harness.texts(follows.getView()).contains("视频UP主阿杰"));
        ListView list = follows.listView.getRefreshableView();

        // A row that hid the badge shows it again when reused for a friend with one.
        int plain = -1, badged = -1;
        // Positions are found by user id, since headers and order are not fixed. Items that are
        // not UserInfo are skipped.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof UserInfo) {
                plain = ((UserInfo) item).getUserId() == 5 ? i : plain;
                badged = ((UserInfo) item).getUserId() == 1 ? i : badged;
            }
        }
        // A null convertView inflates a fresh row for the unbadged user. Passing that row back as
        // convertView for the badged user exercises reuse, where the badge must be made visible
        // again, not only hidden.
        View row = list.getAdapter().getView(plain, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.btnXunZhang).getVisibility());
        row = list.getAdapter().getView(badged, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnXunZhang).getVisibility());

        // Only laid-out children are scanned. The tap on a matching row's status icon opens the
        // confirmation.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tvName);
            if (name != null && name.getText().toString().equals("视频UP主阿杰")) {
                list.getChildAt(i).findViewById(R.id.ivStatus).performClick();
            }
        }
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // In this dialog, the negative button is the one that confirms the unfollow.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Harness.waitFor("unfollowed", () -> !Harness.texts(follows.getView()).contains("视频UP主阿杰"));
    }
}
