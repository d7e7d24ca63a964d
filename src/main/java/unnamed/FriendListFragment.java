/*
 * Shows one user's follow list in a pull-to-refresh list that loads page by page. loadFriends
 * stores the user id and which list kind to ask for, then sends the request through mHandler.
 * handleHttpResponse applies each reply to the shared friends list. The click, refresh and follow
 * listeners read the package-private fields listView, adapter, page, userId and showFollowed.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldaro.hdqb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友列表
 */

public class FriendListFragment extends BaseFragment {
	PullToRefreshListView listView;
	FriendListAdapter adapter;
	private List friends = new ArrayList();
	int page = 0;
	int userId;
	boolean showFollowed;

	/**
	 * 初始化视图
	 * */
	private void initViews(View rootView) {
		mPageName = "MyFriendListFragment";
		
		// Listview
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.listView);
		// BOTH allows a pull from the top to reload and a pull from the bottom to load more;
		// FriendRefreshListener tells the two apart by the current mode.
		listView.setMode(Mode.BOTH);
		adapter = new FriendListAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.getRefreshableView().setDividerHeight(0);
		listView.setOnItemClickListener(new FriendItemClickListener(this));
		listView.setOnRefreshListener(new FriendRefreshListener(this));
		adapter.setListener(new FollowAction(this));
	}

	/**
	 * Can run before onCreateView, because FriendPagerAdapter calls it right after construction;
	 * it sends the current page, which is 0 on a new fragment.
	 */
	public void loadFriends(int userId, boolean isFans) {
		this.userId = userId;
		showFollowed = isFans;
		if (showFollowed) {
			RequestSender.sendFollowListRequest(mHandler, page, userId, FollowType.E_UserFollow_Typeed);
		} else {
			RequestSender.sendFollowListRequest(mHandler, page, userId, FollowType.E_UserFollow_Typeing);
		}
	}

	@Override
	public void handleHttpResponse(Message msg) {
		removeProgressDialog();
		if (checkResult(msg)) {
			if (msg.arg1 == 302) {
				listView.onRefreshComplete();
				FriendListResponse response = (FriendListResponse) msg.obj;
				if (response != null && response.getResult().getCode() == 1) {
					// The reply's page becomes the counter. A reply for page 0 clears and refills
					// the list, and a reply for page 2 appends to it.
					page = response.getPage();
					if (page == 0) {
						friends.clear();
						friends.addAll(response.getFriends());
						// The adapter gets the friends list itself, so appended pages appear after
						// notifyDataSetChanged without another setItems.
						adapter.setItems(friends);
					} else {
						friends.addAll(response.getFriends());
						adapter.notifyDataSetChanged();
					}
				}
			} else if (msg.arg1 == 303) {
				// A 303 reply reloads from page 0 behind a progress dialog, asking for the same
				// list kind that loadFriends stored.
				showProgressDialog(R.string.submiting_tip);
				page = 0;
				if (showFollowed) {
					RequestSender.sendFollowListRequest(mHandler, page, userId, FollowType.E_UserFollow_Typeed);
				} else {
					RequestSender.sendFollowListRequest(mHandler, page, userId, FollowType.E_UserFollow_Typeing);
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_myfriend_list,
				container, false);
		initViews(rootView);
		return rootView;
	}

}
