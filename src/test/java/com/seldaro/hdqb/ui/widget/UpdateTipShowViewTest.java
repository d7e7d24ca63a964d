/*
 * Covers the update tip page and the launcher shortcut offer, each test against the local server
 * that Harness starts and stops. On the first launch the page holds three guide pages, swiped
 * through before entering home, and entering clears the first-launch flag. On a later launch a
 * ConfirmDialog offers a launcher shortcut. The install broadcasts the application sent are read
 * back to check the shortcut intent and that cancelling adds no second install.
 */
package com.seldaro.hdqb.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.ConfirmDialog;
import unnamed.Harness;
import unnamed.HomeFragment;
import unnamed.UpdateTipFragment;

@RunWith(RobolectricTestRunner.class)
public class UpdateTipShowViewTest {

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    /** The start after the first one, when a login is stored: splash, then the update tip page. */
    private static MainActivity nextStart() {
        // A second MainActivity in the same test; the first-launch flag set before this call is
        // read through the AccountManager singleton.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.waitFor("update tip", () -> Harness.top(activity) instanceof UpdateTipFragment);
        Harness.settle(200);
        return activity;
    }

    /** A finger moving right to left over most of the page, then the frames of the settling scroll. */
    private static void swipeLeft(ViewGroup pager) {
        // Three events 50 ms apart at 90%, 50% and 10% of the width, at mid height. Then 400 ms
        // pass, and computeScroll lets the pager apply the scroll reached.
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float[] xs = {pager.getWidth() * 0.9f, pager.getWidth() * 0.5f, pager.getWidth() * 0.1f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, actions[i], xs[i], y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        pager.computeScroll();
    }

    private static List<Intent> shortcutsInstalled() {
        List<Intent> installs = new ArrayList<Intent>();
        // Keeps only the broadcasts whose action is the launcher's install-shortcut action.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())) {
                installs.add(intent);
            }
        }
        return installs;
    }

    @Test
    public void firstLaunchPagesThroughThreeGuidesIntoHome() {
        Harness.startServer();
        final MainActivity activity = Harness.launch().postCreate(null).resume().visible().get();
        Harness.waitFor("update tip", () -> Harness.top(activity) instanceof UpdateTipFragment);
        Harness.settle(200);
        ViewGroup tip = (ViewGroup) ((ViewGroup) Harness.top(activity).getView()).getChildAt(0);
        ViewGroup guides = (ViewGroup) tip.getChildAt(0);
        // Three guides; the enter button is the first child of the third page, and the matching
        // child on the first page is hidden.
        assertEquals(3, guides.getChildCount());
        View enter = ((ViewGroup) guides.getChildAt(2)).getChildAt(0);
        assertEquals(View.GONE, ((ViewGroup) guides.getChildAt(0)).getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, enter.getVisibility());

        swipeLeft(guides);
        swipeLeft(guides);
        // Two swipes leave the pager scrolled by two page widths, onto the third guide.
        assertEquals(2 * guides.getWidth(), guides.getScrollX());
        enter.performClick();
        Harness.waitFor("home", () -> Harness.top(activity) instanceof HomeFragment);
        assertFalse(AccountManager.getInstance().getUserAccount().isFirstLaunch());
    }

    @Test
    public void laterLaunchOffersTheLauncherShortcutThenHome() {
        Harness.startServer();
        Harness.launchToHome();
        // Clearing the flag sends the next start down the shortcut-offer path, not the guides.
        AccountManager.getInstance().getUserAccount().setFirstLaunch(false);
        final MainActivity activity = nextStart();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmOk).performClick();
        Harness.waitFor("home", () -> Harness.top(activity) instanceof HomeFragment);

        Intent install = shortcutsInstalled().get(0);
        // The shortcut starts MainActivity with the LAUNCHER category and is named app_name.
        Intent start = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(start.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(activity.getString(R.string.app_name), install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

        // Building the view again shows the offer again, this time to be cancelled.
        new UpdateTipShowView(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmCancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Cancelling closes the dialog without a second install broadcast.
        assertEquals(1, shortcutsInstalled().size());
    }
}
