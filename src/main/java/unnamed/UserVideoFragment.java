/*
 * Shows one user's video feed in a pull-to-refresh list. onCreateView sets an empty view, and
 * initList wires the adapter and the click and refresh listeners, then requests the first page
 * with anchor 0 and a reset. Responses arrive in handleHttpResponse, which appends the feed
 * entries when the response passes its checks.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldaro.hdqb.R;

import java.util.List;

public final class UserVideoFragment extends BaseFragment {
    /**
     * Package-private so VideoItemClickListener and VideoRefreshListener can read the list and
     * adapter directly.
     */
    PullToRefreshListView listView;
    FeedsAdapter adapter;
    private ImageView emptyView;

    private int userId = 0;

    private void initList() {
        mPageName = "UserVideoFragment";
        userId = getArguments().getInt("userId");

        listView.setMode(Mode.BOTH);
        adapter = new FeedsAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new VideoItemClickListener(this));
        listView.setOnRefreshListener(new VideoRefreshListener(this));

        loadVideos(0, true);
    }

    /**
     * orderId is the anchor entry's order id, with 0 for a first load. isReset is passed through
     * to the request.
     */
    void loadVideos(int orderId, boolean isReset) {
        showProgressDialog();
        RequestSender.sendUserCenterRequest(this.mHandler, this.userId, RequestType.E_RequestType_Video, orderId, isReset);
    }

    private void appendVideos(List retList, boolean isReset) {
        // An empty result leaves the adapter unchanged, so a refresh returning nothing does not
        // clear the list.
        if (retList.size() > 0) {
            adapter.addItems(retList, isReset);
        }
    }

    @Override
    public void handleHttpResponse(Message msg) {
        removeProgressDialog();

        // Runs for every response, so the pull indicator stops even when the check below fails.
        listView.onRefreshComplete();

        if (checkResult(msg)) {
            int rType = msg.arg1;
            // Only responses tagged 61 in arg1, with result code 1 and request type value 3, are
            // used.
            if (rType == 61) {
                UserCenterResponse response = (UserCenterResponse) msg.obj;
                if (response != null && response.getResult().getCode() == 1
                        && response.getRequestType().getValue() == 3) {
                    // isNewer is passed as the adapter's reset flag.
                    appendVideos(response.getFeedList(), response.isNewer());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (PullToRefreshListView) inflater.inflate(R.layout.fragment_ptr_list, container, false);
        emptyView = (ImageView) inflater.inflate(R.layout.emptyview_article, container, false);
        listView.setEmptyView(emptyView);
        initList();

        return listView;
    }
}
