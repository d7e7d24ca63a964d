/*
 * Tests ReplyListFragment in two ways. The first goes through the app against the server: open a
 * forum's top post, send a reply with the IME send action, reopen the post to see it stored, and
 * send a reply carrying a camera picture that can't be decoded. The second feeds hand-built
 * reply-page messages straight into handleHttpResponse to pin down how pages merge in each
 * direction. Native graphics mode makes bitmap decoding real, so the fake jpg actually fails.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Real picture decoding, so a file that is no picture fails to decode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReplyListFragmentTest {

    @After
    public void stop() {
        Harness.stopServer();
    }

    /**
     * Clicks the forum's first post and waits until the top fragment is a ReplyListFragment whose
     * replies have loaded.
     */
    private static ReplyListFragment openTopPost(final BbsListFragment list) {
        final MainActivity a = (MainActivity) list.getActivity();
        ListView rows = list.listView.getRefreshableView();
        // Adapter positions count the list headers, so the header count is the position of the
        // first post.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Harness.waitFor("the post's replies", () -> Harness.top(a) instanceof ReplyListFragment
                && !((ReplyListFragment) Harness.top(a)).replies.isEmpty());
        return (ReplyListFragment) Harness.top(a);
    }

    @Test
    public void replyAppearsUnderItsPost() throws Exception {
        BbsListFragment list = BbsListFragmentTest.openForum();
        Post question = (Post) list.items.get(0);
        final ReplyListFragment page = openTopPost(list);
        // The thread's own post comes first in the list.
        assertEquals(question.getPostId(), ((Post) page.replies.get(0)).getPostId());
        final int before = page.replies.size();
        EditText input = (EditText) page.getView().findViewById(R.id.etInput);
        input.setText("野人流配雷电最快");
        // The send action on the input is what submits the reply.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Harness.waitFor("the reply", () -> page.replies.size() == before + 1);
        assertTrue(Harness.texts(page.getView()).contains("野人流配雷电最快"));

        // Opened again, the server lists it last under the question.
        page.getActivity().onBackPressed();
        ReplyListFragment again = openTopPost(list);
        assertEquals(before + 1, again.replies.size());
        assertEquals(question.getPostId(), ((Post) again.replies.get(0)).getPostId());
        // Index before is the last slot. For example, with before = 3 the list grows to 4 and the
        // new reply sits at index 3.
        assertEquals("野人流配雷电最快", ((Post) again.replies.get(before)).getContent());

        // A camera picture that can't be read: the reply is posted, and the user is told its picture is not sent.
        File broken = new File(again.getActivity().getCacheDir(), "broken.jpg");
        FileOutputStream out = new FileOutputStream(broken);
        out.write("not a picture".getBytes());
        out.close();
        // Sets the path a camera capture would have written, then reports request code 2 as
        // RESULT_OK with null data, as if returning from the camera.
        again.picPath = broken.getPath();
        again.onActivityResult(2, Activity.RESULT_OK, null);
        // Clears earlier toasts so the assertion below sees only the ones from this send.
        ShadowToast.reset();
        input = (EditText) again.getView().findViewById(R.id.etInput);
        input.setText("附图看这里");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The reply still lands (before + 2) even though its picture fails.
        Harness.waitFor("the reply with its picture", () -> again.replies.size() == before + 2);
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a reply the way a server page reply would look. It uses what 1, arg1 44, result 1,
     * and totalPages 3, with parent post 100 by author 7 and one reply by author 8 for each id
     * given.
     */
    private static Message page(int pageNum, int... ids) throws Exception {
        JSONArray replies = new JSONArray();
        for (int id : ids) {
            replies.put(new JSONObject().put("postId", id).put("authorId", 8));
        }
        JSONObject json = new JSONObject().put("result", 1).put("pageNum", pageNum).put("totalPages", 3)
                .put("fatherPost", new JSONObject().put("postId", 100).put("authorId", 7)).put("replies", replies);
        Message msg = Message.obtain();
        msg.what = 1;
        msg.arg1 = 44;
        msg.obj = JsonModel.of(ReplyListResponse.class, json);
        return msg;
    }

    private static List<Integer> ids(ReplyListFragment f) {
        List<Integer> ids = new ArrayList<Integer>();
        for (Object p : f.replies) {
            ids.add(((Post) p).getPostId());
        }
        return ids;
    }

    @Test
    public void pagesMergeBackwardThenForwardFromTheTop() throws Exception {
        Harness.startServer();
        MainActivity a = Harness.launchToHome();
        final ReplyListFragment f = new ReplyListFragment();
        Bundle args = new Bundle();
        args.putInt("fatherPostId", 100);
        // fatherPostId 100 matches the parent post inside every built page.
        a.pushFragment(f, args);
        Harness.waitFor("reply page", () -> f.getView() != null);

        // Read backward from the last page: earlier pages go in front, page 0 brings the question.
        f.handleHttpResponse(page(2, 21));
        f.handleHttpResponse(page(1, 11, 12));
        f.handleHttpResponse(page(0, 1, 2));
        assertEquals("[100, 1, 2, 11, 12, 21]", ids(f).toString());
        // From the top, page 0 starts over and later pages follow.
        f.replyToTop = true;
        f.handleHttpResponse(page(0, 1, 2));
        f.handleHttpResponse(page(1, 11, 12));
        assertEquals("[100, 1, 2, 11, 12]", ids(f).toString());
        // No replies: the question alone.
        f.handleHttpResponse(page(0));
        assertEquals("[100]", ids(f).toString());
    }
}
