package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
        // I follow 视频UP主阿杰 (user 5 of the stand-in's seed).
        RequestSender.sendListRequest(AppServices.getInstance().getHandler(), Arrays.asList(5));
        final FriendListFragment follows = UserCenterFragmentTest.openMyFollows(activity);
        Harness.waitFor("my follows", () -> Harness.texts(follows.getView()).contains("视频UP主阿杰"));
        ListView list = follows.listView.getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tvName);
            if (name != null && name.getText().toString().equals("视频UP主阿杰")) {
                list.getChildAt(i).findViewById(R.id.ivStatus).performClick();
            }
        }
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Harness.waitFor("unfollowed", () -> !Harness.texts(follows.getView()).contains("视频UP主阿杰"));
    }
}
