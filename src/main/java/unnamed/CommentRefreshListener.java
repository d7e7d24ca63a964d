/*
 * Pull-from-end handler: it shows the loading dialog and requests page owner.page + 1 of the
 * article's comments, and the reply arrives in the owner's handleHttpResponse.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentRefreshListener implements OnRefreshListener {
	final CommentFragment owner;

	CommentRefreshListener(CommentFragment commentfragment) {
		owner = commentfragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase pulltorefreshbase) {
		owner.showProgressDialog();
		RequestSender.sendCommentListRequest(owner.mHandler, owner.articleId,
				owner.page + 1, 0);
	}
}
