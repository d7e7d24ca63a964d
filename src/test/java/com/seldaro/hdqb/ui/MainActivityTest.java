/*
 * Drives MainActivity under Robolectric through Harness. The first test starts the test server so
 * the device login is answered. It goes from splash to home, checks the stored account and exits
 * on a second back press. The second test starts no server and expects the login choice dialog
 * over home.
 */
package com.seldaro.hdqb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.seldaro.hdqb.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import unnamed.AccountManager;
import unnamed.Harness;
import unnamed.HomeFragment;
import unnamed.SplashFragment;
import unnamed.StatisticsAgent;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        // Runs after each test, so a server started by one test does not answer requests in the
        // next.
        Harness.stopServer();
    }

    /** A new user: splash, the device login answered during it, the guide, home; back twice exits. */
    @Test
    public void newUserGoesFromSplashThroughGuideToHomeAndBackTwiceExits() {
        Harness.startServer();
        // Clears the recorded statistics calls so the count below covers only this launch.
        StatisticsAgent.calls.clear();
        ActivityController<MainActivity> controller = Harness.launch();
        final MainActivity activity = controller.get();
        assertTrue(Harness.top(activity) instanceof SplashFragment);
        assertNotNull(activity.findViewById(R.id.ivSplash).getBackground());

        Harness.toHome(controller);
        // The screen's resume reaches the statistics once.
        assertEquals(1, Collections.frequency(StatisticsAgent.calls, "onResume MainActivity"));
        // State 1 comes from the device login the server answered during the splash.
        assertEquals(1, AccountManager.getInstance().getLoginInfo().getLoginState());
        assertTrue(AccountManager.getInstance().getUserAccount().isLoggedIn());
        assertFalse(AccountManager.getInstance().getUserAccount().isFirstLaunch());
        assertTrue(Harness.texts(activity.getWindow().getDecorView()).contains("坦克医疗兵流全解析"));

        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Waits 50 ms so the second press is separate from the first, which only showed the toast.
        Harness.settle(50); // a second press, not the same instant
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Without an answer to the device login the splash offers the login choice over home. */
    @Test
    public void unansweredLoginLeadsToLoginChoice() {
        // No server is started in this test, so the device login stays unanswered.
        final MainActivity activity = Harness.launch().postCreate(null).resume().visible().get();
        Harness.waitFor("home", () -> Harness.top(activity) instanceof HomeFragment);
        boolean loginChoice = false;
        // Scans every shown dialog for one still showing that holds the QQ login button, since
        // other dialogs may also have been shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            loginChoice |= d.isShowing() && d.findViewById(R.id.btnLoginQq) != null;
        }
        assertTrue(loginChoice);
        assertFalse(AccountManager.getInstance().getUserAccount().isLoggedIn());
    }
}
