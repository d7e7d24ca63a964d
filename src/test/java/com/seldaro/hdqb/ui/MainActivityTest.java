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

import unnamed.AccountManager;
import unnamed.Harness;
import unnamed.HomeFragment;
import unnamed.SplashFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    @Test
    public void newUserGoesFromSplashToHomeWithLoginChoiceAndBackTwiceExits() {
        Harness.startServer();
        ActivityController<MainActivity> controller = Harness.launch();
        final MainActivity activity = controller.get();
        assertTrue(Harness.top(activity) instanceof SplashFragment);
        assertNotNull(activity.findViewById(R.id.ivSplash).getBackground());

        controller.postCreate(null).resume().visible();
        Harness.waitFor("home", () -> Harness.top(activity) instanceof HomeFragment
                && AccountManager.getInstance().getLoginInfo().getLoginState() == 1);
        Harness.settle(500);
        assertTrue(Harness.texts(activity.getWindow().getDecorView()).contains("坦克医疗兵流全解析"));
        Dialog loginChoice = ShadowDialog.getLatestDialog();
        assertTrue(loginChoice.isShowing());
        assertNotNull(loginChoice.findViewById(R.id.btnLoginQq));
        assertTrue(AccountManager.getInstance().getUserAccount().isLoggedIn());

        loginChoice.dismiss();
        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
