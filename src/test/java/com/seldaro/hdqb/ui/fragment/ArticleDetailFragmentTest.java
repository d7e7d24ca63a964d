/*
 * Checks the article page against a local test server that Harness starts in each test and stops
 * afterwards. Opening the first feed article renders its HTML into wvArticle, and following the
 * author goes through the JavaScript bridge. A like is counted once, even after the article is
 * reopened. The private replaceText4Video turns iframes into clickable video images. The tests see
 * what the fragment renders only through the last HTML handed to the web view.
 */
package com.seldaro.hdqb.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import unnamed.Harness;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailFragmentTest {

    @After
    public void tearDown() {
        // Runs after each test, even a failed one, so the next test can start the server again.
        Harness.stopServer();
    }

    private static String page(ArticleDetailFragment article) {
        // Returns the HTML of the most recent loadDataWithBaseURL call on the article's web view.
        return shadowOf(article.wvArticle).getLastLoadDataWithBaseURL().data;
    }

    /** A feed row opens the article: its text and author in the web page, its counts on the buttons; the author can be followed. */
    @Test
    public void opensArticleFromFeed() {
        Harness.startServer();
        MainActivity activity = Harness.launchToHome();
        Harness.signIn(activity, "qq-article");
        final ArticleDetailFragment article = Harness.openFirstArticle(activity);

        String html = page(article);
        assertTrue(html, html.contains("<h1>坦克医疗兵流全解析</h1>"));
        assertTrue(html, html.contains("<p>坦克在前吸收火力，医疗兵在后持续治疗。</p>"));
        assertTrue(html, html.contains("<h2>攻略达人小七 ") && html.contains("关注他"));
        String texts = Harness.texts(article.getView());
        // The joined texts pin the comment count, the like count 88 and the favourite count 31 in
        // their on-screen order, with the spacing around the numbers.
        assertTrue(texts, texts.contains("2条评论\n 88 \n赞\n分享\n 31 \n收藏"));

        ((ArticleDetailFragment.JSInvokeClass) shadowOf(article.wvArticle).getJavascriptInterface("jstojava")).following();
        // The fragment re-renders the page after the follow request, so the test waits for the new
        // HTML, not for a view change.
        Harness.waitFor("author followed", () -> page(article).contains("已关注"));
    }

    /** A like counts once: a second tap, on this page or after reopening it, is refused. */
    @Test
    public void secondLikeIsRefused() {
        Harness.startServer();
        MainActivity activity = Harness.launchToHome();
        ArticleDetailFragment article = Harness.openFirstArticle(activity);
        View like = article.getView().findViewById(R.id.ivSupport);
        like.performClick();
        // The first tap raises the count from 88 to 89. The second is refused with the
        // article_supported toast.
        like.performClick();
        assertEquals(activity.getString(R.string.article_supported), ShadowToast.getTextOfLatestToast());
        assertTrue(Harness.texts(article.getView()).contains(" 89 \n赞"));

        // Gives the like request time to finish before the page is left.
        Harness.settle(500);
        activity.onBackPressed();
        Harness.settle(300);
        article = Harness.openFirstArticle(activity);
        // Cleared so that the toast checked next can only come from the tap on the reopened page.
        ShadowToast.reset();
        article.getView().findViewById(R.id.ivSupport).performClick();
        assertEquals(activity.getString(R.string.article_supported), ShadowToast.getTextOfLatestToast());
        // Still 89: a refused like after reopening does not raise the count again.
        assertTrue(Harness.texts(article.getView()).contains(" 89 \n赞"));
    }

    /** Each iframe becomes a video picture that plays the iframe's source through the bridge. */
    @Test
    public void replaceText4VideoReplacesEachIframe() throws Exception {
        // The method is private, so it is reached by reflection on a fragment that is never
        // attached.
        Method replace = ArticleDetailFragment.class.getDeclaredMethod("replaceText4Video", String.class);
        replace.setAccessible(true);
        ArticleDetailFragment article = new ArticleDetailFragment();
        // The expected replacement; %s takes the iframe's src.
        String img = "<img  id=\"img\" name=\"img\" onClick=\"window.jstojava.callPlay('%s')\" "
                + "src=\"http://res.cdn-host.example/others/video.png\"/>";

        // Attributes before or after src and spaces around "=" are all accepted. The whole iframe,
        // closing tag included, is replaced, and the text between iframes is kept.
        assertEquals("<p>a</p>" + String.format(img, "http://v.example/1.mp4") + "<p>b</p>"
                + String.format(img, "http://v.example/2.mp4"),
                replace.invoke(article, "<p>a</p><iframe width=\"300\" src=\"http://v.example/1.mp4\"></iframe><p>b</p>"
                        + "<iframe src = \"http://v.example/2.mp4\" height=\"200\"></iframe>"));
        assertEquals("<p>no video</p>", replace.invoke(article, "<p>no video</p>"));
        // One without a double-quoted src or a closing tag stays as it is; a stray closing tag before it is skipped.
        assertEquals("<iframe src='http://v.example/1.mp4'></iframe>",
                replace.invoke(article, "<iframe src='http://v.example/1.mp4'></iframe>"));
        assertEquals("<p>a</p><iframe src=\"http://v.example/1.mp4\">",
                replace.invoke(article, "<p>a</p><iframe src=\"http://v.example/1.mp4\">"));
        assertEquals("</iframe>" + String.format(img, "http://v.example/1.mp4"),
                replace.invoke(article, "</iframe><iframe src=\"http://v.example/1.mp4\"></iframe>"));
    }
}
