/*
 * Covers the comment list opened from an article. After a sign-in by open id, a new top-level
 * comment and a reply to an existing comment are sent through the keyboard's send action. Both
 * must show in the list, the reply inside its parent's child area, and the article must then count
 * them. The second test recreates the activity while the list is open and checks that the fragment
 * manager brings a CommentFragment back.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.MainActivity;
import com.seldaro.hdqb.ui.fragment.ArticleDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CommentFragmentTest {

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    /**
     * Sends by firing the text field's IME send action, as the soft keyboard's send key would.
     */
    private static void send(CommentFragment comments, String text) {
        EditText edit = (EditText) comments.getView().findViewById(R.id.etComment);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** The row of the top-level comment with this text. */
    private static View row(CommentFragment comments, String text) {
        // The pull-to-refresh wrapper holds the real ListView. Only rows currently laid out as
        // children are searched, so the target row must be on screen.
        ListView list = ((PullToRefreshListView) comments.getView().findViewById(R.id.plComments)).getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View content = list.getChildAt(i).findViewById(R.id.tvContent);
            // The text is trimmed because texts ends each piece with a newline.
            if (content != null && text.equals(Harness.texts(content).trim())) {
                return list.getChildAt(i);
            }
        }
        // An AssertionError makes a missing row show as a test failure rather than an error.
        throw new AssertionError("no row " + text);
    }

    /** A comment and a reply sent from the article's comment list appear in it, and the article counts them. */
    @Test
    public void sentCommentAndReplyAppearAndRaiseArticleCount() {
        Harness.startServer();
        final MainActivity activity = Harness.launchToHome();
        Harness.signIn(activity, "qq-comment");
        final ArticleDetailFragment article = Harness.openFirstArticle(activity);
        // btnRight on the article page opens its comments. The wait also needs the existing
        // comment's text, so the list has loaded before anything is sent.
        article.getView().findViewById(R.id.btnRight).performClick();
        Harness.waitFor("comment list", () -> Harness.top(activity) instanceof CommentFragment
                && Harness.texts(Harness.top(activity).getView()).contains("写得很详细，收藏了"));
        final CommentFragment comments = (CommentFragment) Harness.top(activity);

        send(comments, "新的评论");
        Harness.waitFor("comment listed", () -> Harness.texts(comments.getView()).contains("新的评论"));
        Harness.settle(200);
        // Tapping the reply icon on the existing comment's row makes the next send a reply to that
        // comment.
        row(comments, "写得很详细，收藏了").findViewById(R.id.ivReply).performClick();
        send(comments, "新的回复");
        Harness.waitFor("reply listed", () -> Harness.texts(comments.getView()).contains("新的回复"));
        Harness.settle(200);
        // The row is looked up again because the list may have rebuilt its rows after the reply
        // arrived.
        assertTrue(Harness.texts(row(comments, "写得很详细，收藏了").findViewById(R.id.llChildren)).contains("新的回复"));

        // llLogo returns to the article, whose count text must now include both new entries.
        comments.getView().findViewById(R.id.llLogo).performClick();
        Harness.waitFor("article counts both", () -> Harness.texts(article.getView()).contains("4条评论"));
    }

    /** The system recreates the screen (a configuration change) while the comment list is open. */
    @Test
    public void commentListIsRestoredWhenTheScreenIsRecreated() {
        Harness.startServer();
        ActivityController<MainActivity> controller = Harness.launch();
        final MainActivity activity = Harness.toHome(controller);
        Harness.openFirstArticle(activity).getView().findViewById(R.id.btnRight).performClick();
        Harness.waitFor("comment list", () -> Harness.top(activity) instanceof CommentFragment);
        // recreate destroys and rebuilds the activity as a configuration change would.
        // controller.get() then returns the new instance, whose restored fragments are searched.
        controller.recreate();
        boolean restored = false;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            // The or-assignment keeps restored true once any fragment matches.
            restored |= f instanceof CommentFragment;
        }
        assertTrue(restored);
    }
}
