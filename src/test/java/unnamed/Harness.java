package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.seldaro.hdqb.ui.MainActivity;
import com.seldaro.hdqb.ui.fragment.ArticleDetailFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.concurrent.Callable;

import standin.AppServer;

/** Test host: the stand-in server on the port the app's server_url names, and MainActivity run to the home screen. */
public final class Harness {

    public static final int PORT = 8090;
    private static AppServer server;

    private Harness() {
    }

    public static AppServer startServer() {
        if (server == null) {
            server = AppServer.start(PORT);
        }
        return server;
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper until the condition holds, with real time passing for the app's worker threads. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets pending replies arrive and be handled. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The fragment showing in the activity's container (the top pushed page, else the current one):
     * the one whose view was added last, since the manager reuses the slots of removed fragments.
     */
    public static Fragment top(MainActivity activity) {
        Fragment top = null;
        int topIndex = -1;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && f.getView() != null && f.getView().getParent() instanceof ViewGroup) {
                int index = ((ViewGroup) f.getView().getParent()).indexOfChild(f.getView());
                if (index > topIndex) {
                    top = f;
                    topIndex = index;
                }
            }
        }
        return top;
    }

    /** Waits until a fragment of the given class is on top, and returns it. */
    public static <T extends Fragment> T waitForTop(final MainActivity activity, final Class<T> type) {
        waitFor(type.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(top(activity));
            }
        });
        return type.cast(top(activity));
    }

    /** Starts the app as its launcher does, as a new process would; it returns with the splash showing. */
    public static ActivityController<MainActivity> launch() {
        // Static app state outlives a test in Robolectric's sandbox; a launch starts as a new process would.
        if (AccountManager.getInstance().getUserAccount() != null) {
            AccountManager.getInstance().logout();
        }
        // A device has an Android id (Robolectric's has none), so its device logins find its user.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
        // The device's SD card is mounted, as the app's game database and pictures need.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return Robolectric.buildActivity(MainActivity.class).create().start();
    }

    /** Starts the app as its launcher does and waits for the home screen's first feed. */
    public static MainActivity launchToHome() {
        return toHome(launch());
    }

    /**
     * Lets the splash run on to the home screen as a user goes: through the guide's last page on a
     * first start, or past the shortcut offer on a later one.
     */
    public static MainActivity toHome(ActivityController<MainActivity> controller) {
        final MainActivity activity = controller.postCreate(null).resume().visible().get();
        waitFor("home screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = top(activity);
                if (f instanceof UpdateTipFragment) {
                    Dialog offer = ShadowDialog.getLatestDialog();
                    if (offer != null && offer.isShowing()) {
                        offer.dismiss();
                    } else {
                        clickVisible(f.getView(), Button.class);
                    }
                }
                return f instanceof HomeFragment && AccountManager.getInstance().getLoginInfo().getLoginState() != 0;
            }
        });
        settle(500);
        return activity;
    }

    /** Clicks the first shown view of the type under the root; false when there is none. */
    public static boolean clickVisible(View root, Class<? extends View> type) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (type.isInstance(root)) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickVisible(((ViewGroup) root).getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Signs in as the app does for a stored QQ or Sina open id: a device login that counts as an
     * account login (state 2), then home, as the end of a sign-in goes.
     */
    public static void signIn(MainActivity activity, String openId) {
        AccountManager.getInstance().getUserAccount().setOpenId(openId);
        DataLoader.autoLogin(AppServices.getInstance().getHandler());
        waitFor("account login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AccountManager.getInstance().getLoginInfo().getLoginState() == 2;
            }
        });
        awaitReplies();
        activity.loadHomeFragment();
        settle(500);
    }

    /**
     * The client sends one request at a time, in order: two heartbeat rounds let pending requests,
     * and the ones their replies send, be answered first.
     */
    public static void awaitReplies() {
        for (int i = 0; i < 2; i++) {
            final boolean[] answered = new boolean[1];
            RequestSender.sendHeartbeat(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    answered[0] = true;
                }
            });
            waitFor("replies", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return answered[0];
                }
            });
        }
    }

    /** Taps the first article row of the home feed and waits for its page in the web view. */
    public static ArticleDetailFragment openFirstArticle(final MainActivity activity) {
        ListView list = ((HomeFragment) top(activity)).listView;
        int row = 0;
        while (!(list.getItemAtPosition(row) instanceof FeedEntry)
                || ((FeedEntry) list.getItemAtPosition(row)).getType().getValue() == 4) {
            row++;
        }
        list.performItemClick(list.getChildAt(row), row, row);
        waitFor("article page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = top(activity);
                return f instanceof ArticleDetailFragment
                        && shadowOf(((ArticleDetailFragment) f).wvArticle).getLastLoadDataWithBaseURL() != null;
            }
        });
        return (ArticleDetailFragment) top(activity);
    }

    /** Every visible text under the view, one per line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) {
                sb.append(t).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
