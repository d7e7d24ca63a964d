/*
 * Covers UserHomeFragment, the home tab inside a user centre. The first test signs in, logs out
 * from my own home tab and checks that the app is left logged out with the login dialog offered.
 * The second opens user 4's centre, then feeds a hand-built profile to updateUserInfo to check
 * which medal icons appear and in what order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A user's home tab: logout from my own, and the medal row. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeFragmentTest {

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    /**
     * Finds the home tab among the centre's child fragments, since the centre doesn't expose it
     * directly.
     */
    private static UserHomeFragment homeTab(UserCenterFragment centre) {
        for (Fragment f : centre.getChildFragmentManager().getFragments()) {
            if (f instanceof UserHomeFragment) {
                return (UserHomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    @Test
    public void logoutFromMyHomeLeavesTheAppLoggedOut() {
        Harness.startServer();
        MainActivity activity = Harness.launchToHome();
        Harness.signIn(activity, "qq-logout");
        Harness.top(activity).getView().findViewById(R.id.userBtn).performClick();
        final UserCenterFragment mine = Harness.waitForTop(activity, UserCenterFragment.class);
        Harness.waitFor("my profile", () -> mine.getUserInfo() != null);
        homeTab(mine).getView().findViewById(R.id.tvLogout).performClick();

        Harness.waitForTop(activity, HomeFragment.class);
        boolean loginOffered = false;
        // Logout counts as offering login when any dialog still showing contains the QQ login
        // button.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            loginOffered |= dialog.isShowing() && dialog.findViewById(R.id.btnLoginQq) != null;
        }
        assertTrue(loginOffered);
        // The account's openId is cleared to an empty string.
        assertEquals("", AccountManager.getInstance().getUserAccount().getOpenId());
        Harness.settle(500);
        // Read after a settle, so a sign-in that completed late would still fail the test.
        assertNotEquals(2, AccountManager.getInstance().getLoginInfo().getLoginState());
    }

    @Test
    public void medalsShowInListOrderThenOneSignIcon() throws Exception {
        Harness.startServer();
        MainActivity activity = Harness.launchToHome();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", 4);
        activity.pushFragment(new UserCenterFragment(), bundle);
        final UserCenterFragment centre = Harness.waitForTop(activity, UserCenterFragment.class);
        Harness.waitFor("profile", () -> centre.getUserInfo() != null);
        UserHomeFragment home = homeTab(centre);
        ViewGroup medals = (ViewGroup) home.getView().findViewById(R.id.medal_layout);
        // Before the update, the row holds only the no-medals text.
        assertEquals("暂无勋章\n", Harness.texts(medals));

        // Type 2, type 3 with task 52 and type 4 have icons; other type 3 medals have none.
        JSONObject user = new JSONObject("{medalList:[{type:4,id:7,desc:'认证大神'},{type:3,id:8},"
                + "{type:2,id:9},{type:3,id:52}],badgeList:[1,2]}");
        home.updateUserInfo(JsonModel.of(UserInfoResponse.class, new JSONObject().put("userInfo", user)));
        List<Integer> icons = new ArrayList<Integer>();
        for (int i = 0; i < medals.getChildCount(); i++) {
            ImageView icon = (ImageView) medals.getChildAt(i).findViewById(R.id.ivIcon);
            // Each icon is identified by the drawable resource it was created from.
            icons.add(shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals(Arrays.asList(R.drawable.icon_xz_god, R.drawable.icon_xz_guan, R.drawable.icon_xz_hdqb,
                R.drawable.icon_xz_sign), icons);
        // The type 4 medal's desc is what the authenticate label shows.
        assertEquals("认证大神", ((TextView) home.getView().findViewById(R.id.tvAuthenticate)).getText().toString());
    }
}
