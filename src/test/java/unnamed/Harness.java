package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.seldaro.hdqb.ui.MainActivity;
import com.seldaro.hdqb.ui.fragment.ArticleDetailFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
        long end = System.currentTimeMillis() + 15000;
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

    /** The fragment showing in the activity's container (the top pushed page, else the current one). */
    public static Fragment top(MainActivity activity) {
        Fragment top = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && f.getView() != null) {
                top = f;
            }
        }
        return top;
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
        return Robolectric.buildActivity(MainActivity.class).create().start();
    }

    /** Starts the app as its launcher does and waits for the home screen's first feed. */
    public static MainActivity launchToHome() {
        final MainActivity activity = launch().postCreate(null).resume().visible().get();
        waitFor("home screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = top(activity);
                if (f instanceof UpdateTipFragment) {
                    // The splash's device login was answered before the splash ended (Robolectric's
                    // sleep takes no time) and stored a login, so the update tip shows: go home as
                    // its exits do, leaving the first-launch flag as it is.
                    activity.loadHomeFragment();
                }
                return f instanceof HomeFragment && AccountManager.getInstance().getLoginInfo().getLoginState() != 0;
            }
        });
        settle(500);
        return activity;
    }

    /** Signs in with an account as the app does: the device login with a stored open id gives login state 2. */
    public static void loginAccount(String openId) {
        AccountManager.getInstance().getUserAccount().setOpenId(openId);
        DataLoader.load(AppServices.getInstance().getHandler());
        waitFor("account login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AccountManager.getInstance().getLoginInfo().getLoginState() == 2;
            }
        });
        settle(1000); // the home screen reloads its feed after an account login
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
