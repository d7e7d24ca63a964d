/*
 * Calls RequestSender directly, with a Handler on the main looper that copies every reply into a
 * list. next waits for and takes the oldest reply. setUp initialises AccountManager with a new
 * SessionConfig so requests have an account to use. One test logs in, posts a comment and reads it
 * back; the other sends with no server running.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestSenderTest {

    private final List<Message> replies = new ArrayList<Message>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The copy is needed because the looper recycles the original Message once
            // handleMessage returns.
            replies.add(Message.obtain(msg));
        }
    };

    @Before
    public void setUp() {
        AccountManager.getInstance().init(RuntimeEnvironment.getApplication(), new SessionConfig());
    }

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    private Message next() {
        Harness.waitFor("a reply", () -> !replies.isEmpty());
        // Takes the oldest reply, so replies are consumed in arrival order.
        return replies.remove(0);
    }

    @Test
    public void commentSentComesBackInTheTypedListReply() {
        Harness.startServer();
        RequestSender.sendDeviceLogin(handler);
        Message login = next();
        assertEquals(1, login.arg1);
        // Storing the device login makes the following requests run as this user, whose nickname
        // the comment must carry.
        AccountManager.getInstance().getLoginInfo().saveLogin((LoginResponse) login.obj);

        RequestSender.sendCommentRequest(handler, 1, "写得好", 0, 0, 0);
        assertEquals(ResultCode.Succ, ((CommentResponse) next().obj).getResult());
        RequestSender.sendCommentListRequest(handler, 1, 0, 0);
        Message reply = next();
        assertEquals(1, reply.what);
        // arg1 18 is the value this reply carries for the comment-list request.
        assertEquals(18, reply.arg1);
        Comment comment = ((CommentListResponse) reply.obj).getComments().get(0);
        assertEquals("写得好", comment.getContent());
        assertEquals(AccountManager.getInstance().getUserAccount().getNickname(), comment.getUserName());
    }

    @Test
    public void unreachableServerReachesTheHandlerAsWhat3() {
        // No server was started, so the request can't connect; the reply has what 3, arg1 300 and
        // a null body.
        RequestSender.sendRecommendRequest(handler);
        Message reply = next();
        assertEquals(3, reply.what);
        assertEquals(300, reply.arg1);
        assertNull(reply.obj);
    }
}
