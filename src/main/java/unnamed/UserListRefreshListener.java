/*
 * Sends list requests for pull gestures on the fragment's list. Pulling from the start asks again
 * for page 0 of the current type; pulling from the end asks for the page after pageIndex. Replies
 * arrive at the fragment's handleHttpResponse, which updates the pageIndex and pageCount read
 * here.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserListRefreshListener implements OnRefreshListener{

	final BbsUserListFragment owner;
	
	UserListRefreshListener(BbsUserListFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if(refreshView.getCurrentMode() == Mode.PULL_FROM_START){
			switch(owner.type){
				case 0:
					RequestSender.sendForumGroupRequest(owner.mHandler, 1006, ForumGroupType.E_ForumGroupType_Expert, 0);
					break;
				case 1:
					RequestSender.sendForumRankRequest(owner.mHandler, 1006, ForumRank.E_ForumRank_GoodNum,
							ForumRankSort.E_ForumRankSort_Month, 0);
					break;
				case 2:
					RequestSender.sendForumGroupRequest(owner.mHandler, 1006, ForumGroupType.E_ForumGroupType_Superior, 0);
					break;
			}
		}else if(refreshView.getCurrentMode() == Mode.PULL_FROM_END){
			// On the last page no request is sent, so a posted task ends the refresh instead of a
			// reply. Example: pageCount 3 with pageIndex 2 stops here, while pageIndex 1 asks for
			// page 2.
			if(owner.pageIndex == owner.pageCount - 1){
				owner.mHandler.post(new RefreshCompleteTask(this, refreshView));
			}else{
				switch(owner.type){
					case 0:
						RequestSender.sendForumGroupRequest(owner.mHandler, 1006, ForumGroupType.E_ForumGroupType_Expert, owner.pageIndex + 1);
						break;
					case 1:
						RequestSender.sendForumRankRequest(owner.mHandler, 1006, ForumRank.E_ForumRank_GoodNum,
								ForumRankSort.E_ForumRankSort_Month, owner.pageIndex + 1);
						break;
					case 2:
						RequestSender.sendForumGroupRequest(owner.mHandler, 1006, ForumGroupType.E_ForumGroupType_Superior, owner.pageIndex + 1);
						break;
				}
			}
		}
	}

}
