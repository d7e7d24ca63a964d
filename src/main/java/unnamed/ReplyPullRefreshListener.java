/*
 * Chooses which reply page to fetch on a pull. In default mode, pulling from the start asks for
 * pageNum - 1 down to page 0, and pulling from the end only ends the refresh. In top-first mode
 * (replyToTop), pulling from the start reloads page 0, and pulling from the end asks for pageNum +
 * 1 up to the last of totalPages.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ReplyPullRefreshListener implements OnRefreshListener {
		
	final ReplyListFragment fragment;
	
	ReplyPullRefreshListener(ReplyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {

		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {

			if (fragment.replyToTop) {

				RequestSender.sendReplyListRequest(fragment.mHandler,
						fragment.userId, fragment.fatherPostId, 0, false);

			} else {

				// Below page 1 there is no earlier page, so only the animation is stopped.
				if (fragment.pageNum < 1) {
					fragment.mHandler.post(new TopNoMoreRunnable(this));

				} else {
					RequestSender.sendReplyListRequest(fragment.mHandler,
							fragment.userId, fragment.fatherPostId,
							fragment.pageNum - 1, false);
				}
			}

		} else if (refreshView.getCurrentMode() == Mode.PULL_FROM_END) {

			if (fragment.replyToTop) {

				// With totalPages 3 the last index is 2, so at pageNum 2 no request is sent.
				if (fragment.pageNum == fragment.totalPages - 1) {

					fragment.mHandler.post(new BottomNoMoreRunnable(this));

				} else {

					RequestSender.sendReplyListRequest(fragment.mHandler,
							fragment.userId, fragment.fatherPostId,
							fragment.pageNum + 1, false);
				}

			} else {

				fragment.mHandler.post(new RefreshDoneRunnable(this));
			}
		}

	}
}
