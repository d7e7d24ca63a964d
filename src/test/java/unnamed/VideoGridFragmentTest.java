/*
 * Checks how a video grid fragment handles list replies and pull gestures. Replies are injected
 * straight into the fragment's handler, and pulls are simulated touch sequences. pageNumber tracks
 * the page the grid shows. The @Before opens the first tab and clears toasts, so each test starts
 * on page 0 with its loaded videos.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.seldaro.hdqb.ui.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoGridFragmentTest {

    private VideoGridFragment fragment;
    private PullToRefreshGridView grid;

    @Before
    public void openFirstTab() {
        Harness.startServer();
        MainActivity activity = Harness.launchToHome();
        VideoFragment videos = VideoFragmentTest.openVideos(activity);
        grid = VideoFragmentTest.grid(videos, 0);
        // Assumes the first child fragment is the first tab's grid fragment, the one whose grid
        // was fetched just above.
        fragment = (VideoGridFragment) videos.getChildFragmentManager().getFragments().get(0);
        ShadowToast.reset();
    }

    @After
    public void stop() {
        Harness.stopServer();
    }

    /** A finger dragging the grid by dy (down is positive) and letting go. */
    private void pull(float dy) {
        // Ten moves spread the drag evenly, dy/10 each (30 px steps for 300), before the finger
        // lifts.
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int i = 1; i <= 10; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 200 + dy * i / 10, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
        // If the drag starts no refresh, this wait passes at once.
        Harness.waitFor("the page", () -> !grid.isRefreshing());
    }

    private void reply(String json) throws Exception {
        VideoListResponse response = JsonModel.of(VideoListResponse.class, new JSONObject(json));
        // Posts the parsed response with what 1 and arg1 34, the video-list command's number in
        // AppServer's dispatch, then settles so the handler runs.
        fragment.getHandler().obtainMessage(1, 34, 0, response).sendToTarget();
        Harness.settle(100);
    }

    @Test
    public void aPageReplacesTheGridAndPullsTurnFromIt() throws Exception {
        GridView cells = grid.getRefreshableView();
        // A reply for pageIndex 1 with one video replaces the grid's content rather than appending
        // to it.
        reply("{\"result\":1,\"pageIndex\":1,\"videosList\":[{\"id\":9,\"title\":\"第二页\"}]}");
        assertEquals(1, fragment.pageNumber);
        assertEquals("第二页", ((VideoItem) cells.getItemAtPosition(0)).getTitle());
        assertEquals(1, cells.getCount());

        // Pulling down (positive dy) reloads page 0, which brings back the two seeded videos.
        pull(300);
        assertEquals(0, fragment.pageNumber);
        assertEquals(2, cells.getCount());
        assertEquals("坦克医疗兵实战一打三", ((VideoItem) cells.getItemAtPosition(0)).getTitle());
    }

    @Test
    public void noMorePagesKeepsTheGridAndAnEmptyPageEmptiesIt() throws Exception {
        GridView cells = grid.getRefreshableView();
        // Pulling up asks for page 1. AppServer's paged gives NODATA for an empty page past the
        // first, and the fragment then keeps page 0 and its two cells and shows a toast.
        pull(-300);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(0, fragment.pageNumber);
        assertEquals(2, cells.getCount());

        ShadowToast.reset();
        // An empty page 0 is not a NODATA case in paged, so here it clears the grid without any
        // toast.
        reply("{\"result\":1,\"pageIndex\":0,\"videosList\":[]}");
        assertEquals(0, cells.getCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
