/*
 * Drives the video page's comment box end to end. It signs in, opens the first video of the first
 * tab, posts a comment and then a reply through the editor's send action, and reads the rendered
 * rows back through VideoFragmentTest.comments. Each send waits until its text is in the list, so
 * every later step sees the updated list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoCommentFragmentTest {

    /**
     * Runs after every test, so the server the test started does not outlive it.
     */
    @After
    public void stop() {
        Harness.stopServer();
    }

    /**
     * Sends through the keyboard's send action rather than a button. The wait matches on the text
     * alone, so sending the same text twice would return as soon as the first copy is listed.
     */
    private static void send(View page, String text) {
        EditText input = (EditText) page.findViewById(R.id.etComment);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Harness.waitFor(text, () -> VideoFragmentTest.comments(page).contains(text));
    }

    @Test
    public void commentAndReplyAppearInTheList() {
        Harness.startServer();
        MainActivity activity = Harness.launchToHome();
        Harness.signIn(activity, "qq-video-test");
        GridView grid = VideoFragmentTest.grid(VideoFragmentTest.openVideos(activity), 0).getRefreshableView();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Harness.settle(0);
        View page = Harness.top(activity).getView();
        // Waits for the seeded comment first, so the first send does not race the initial load of
        // the list.
        Harness.waitFor("comments", () -> VideoFragmentTest.comments(page).length() > 0);
        // The signed-in nickname, which heads every row this user posts.
        String me = AccountManager.getInstance().getUserAccount().getNickname();

        send(page, "好视频");
        assertTrue(VideoFragmentTest.comments(page).startsWith(me + "\n刚刚\n好视频\n|菜鸟小岛"));

        ListView list = ((PullToRefreshListView) page.findViewById(R.id.plComments)).getRefreshableView();
        // Position headers + 1 is the second comment row. After the new comment at the top, that
        // row is the seeded comment that the reply answers.
        list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).findViewById(R.id.ivReply).performClick();
        send(page, "同意");
        String thread = VideoFragmentTest.comments(page);
        // The reply must come right after the seeded root's row and end the list, which shows that
        // replies are listed under their root comment.
        assertTrue(thread, thread.matches("(?s).*\\|菜鸟小岛\n.*\n这操作太秀了\n" + me + "\n刚刚\n同意\n\\|"));

        // Past one page of comments the count stays the video's total: the seeded one, the two above and nine more.
        for (int i = 1; i <= 9; i++) {
            send(page, "第" + i + "条评论");
        }
        assertEquals("12", ((TextView) page.findViewById(R.id.tvComment)).getText().toString());
    }
}
