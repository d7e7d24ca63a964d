/*
 * Drives QQ and Sina sign-in and QQ sharing end to end under Robolectric. Each test starts the app
 * server and the OAuth providers, then launches to the home screen, and tearDown stops both.
 * Because the shadow WebView never fetches anything, authorize plays the browser: it requests the
 * page the fragment loaded, stops at the provider's redirect, and hands the Location target to the
 * fragment's WebViewClient. The login tests then check the account and the feed. The share tests
 * check what the providers recorded and which toast appeared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import standin.OAuthProviders;

/** QQ and Sina sign-in and sharing through LoginDialog, ShareDialog and OauthFragment against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class OauthFragmentTest {
    /**
     * Created fresh for each test, so the shares recorded by one test never leak into the next.
     */
    private OAuthProviders providers;
    private MainActivity activity;

    @Before
    public void setUp() {
        Harness.startServer();
        providers = OAuthProviders.start();
        // Launched last, once both servers are up, so anything requested during launch has
        // something to answer it.
        activity = Harness.launchToHome();
    }

    @After
    public void tearDown() {
        // Stops in the reverse order of setUp.
        providers.stop();
        Harness.stopServer();
    }

    /** The WebView host's part: it opens the authorize page the fragment loaded and hands the redirect to its client. */
    private void authorize() throws Exception {
        // Expects the OauthFragment that the preceding choose call pushed to be on top; the cast
        // throws otherwise.
        OauthFragment page = (OauthFragment) Harness.top(activity);
        ShadowWebView web = shadowOf(page.webView);
        // getLastLoadedUrl is the authorize URL the fragment passed to loadUrl, which the test
        // fetches itself.
        HttpURLConnection c = (HttpURLConnection) new URL(web.getLastLoadedUrl()).openConnection();
        // Without this, HttpURLConnection would follow the provider's 3xx redirect, and the
        // Location header holding the callback URL would be lost.
        c.setInstanceFollowRedirects(false);
        // Reporting the redirect target as a started page is how the client sees the callback URL;
        // the favicon argument is null.
        web.getWebViewClient().onPageStarted(page.webView, c.getHeaderField("Location"), null);
    }

    private void click(int id) {
        Harness.top(activity).getView().findViewById(id).performClick();
        Harness.settle(200);
    }

    /**
     * Uses the latest dialog, so it must come right after the click that opened that dialog.
     */
    private void choose(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        Harness.settle(200);
    }

    private void loginWith(int button, String provider) throws Exception {
        // Taken before any click, so the assertSame below can prove that sign-in returned to this
        // very instance.
        HomeFragment home = (HomeFragment) Harness.top(activity);
        click(R.id.userBtn);
        choose(button);
        authorize();
        // Login state 2 is the value this test waits for as signed in.
        Harness.waitFor("third-party login", () -> AccountManager.getInstance().getLoginInfo().getLoginState() == 2);
        Harness.awaitReplies();
        Harness.settle(300);
        assertEquals(providers.getAccount(provider), AccountManager.getInstance().getUserAccount().getOpenId());
        // The sign-in goes back to the same home, which shows each feed row once.
        assertSame(home, Harness.top(activity));
        // The set's size equals the row count only when no feed id repeats. For example, 5 rows
        // with one id shown twice give a set of 4, and the assert fails.
        Set<Integer> feedIds = new HashSet<>();
        for (Object row : home.adapter.getItems()) {
            feedIds.add(((FeedEntry) row).getFeedId());
        }
        assertEquals(home.adapter.getItems().size(), feedIds.size());
        // Once signed in, the user button opens the user centre instead of the login dialog.
        click(R.id.userBtn);
        assertTrue(Harness.top(activity) instanceof UserCenterFragment);
    }

    @Test
    public void qqLogin() throws Exception {
        loginWith(R.id.btnLoginQq, OAuthProviders.QQ);
    }

    @Test
    public void sinaLogin() throws Exception {
        loginWith(R.id.btnLoginSina, OAuthProviders.SINA);
    }

    @Test
    public void shareAuthorizesOnceThenGoesAtOnce() throws Exception {
        ((HomeFragment) Harness.top(activity)).openArticle(1);
        Harness.settle(500);
        click(R.id.ivShare);
        choose(R.id.btnShareQq);
        // The first QQ share has no stored token, so it goes through the authorize page.
        authorize();
        Harness.waitFor("article share", () -> providers.getShares().size() == 1);
        Map<String, String> share = providers.getShares().get(0);
        assertEquals(OAuthProviders.QQ, share.get("provider"));
        assertEquals("坦克医疗兵流全解析", share.get("title"));

        // The test waits for the home screen to be back on top before opening the video.
        Harness.waitFor("home", () -> Harness.top(activity) instanceof HomeFragment);
        ((HomeFragment) Harness.top(activity)).openVideo(1);
        Harness.settle(500);
        // Captured so that the assertSame below shows no authorize page was pushed for the second
        // share.
        View page = Harness.top(activity).getView();
        click(R.id.ivShare);
        choose(R.id.btnShareQq);
        // No authorize call here: the token from the first share is reused.
        Harness.waitFor("video share", () -> providers.getShares().size() == 2);
        assertSame(page, Harness.top(activity).getView());
        assertEquals("坦克医疗兵实战一打三", providers.getShares().get(1).get("title"));
        Harness.settle(200);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedShareIsToldAndNotPosted() throws Exception {
        // Seeds QQ credentials so that sharing skips authorization. The token is "revoked", the
        // openId is the provider's account, and the expiry is one hour past the current time in
        // epoch seconds.
        UserAccount account = AccountManager.getInstance().getUserAccount();
        account.setQqAccessToken("revoked");
        account.setQqOpenId(providers.getAccount(OAuthProviders.QQ));
        account.setQqExpiresAt((int) (System.currentTimeMillis() / 1000) + 3600);
        activity.getSlidingMenu().findViewById(R.id.recommendBtn).performClick();
        choose(R.id.btnShareQq);
        // The failure toast is the signal that the provider's refusal came back.
        Harness.waitFor("share reply", () -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        // A refused share leaves nothing recorded on the provider side.
        assertTrue(providers.getShares().isEmpty());
    }
}
