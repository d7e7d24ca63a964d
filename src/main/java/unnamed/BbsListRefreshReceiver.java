/*
 * Reloads the first page of the bound BbsListFragment's current tab whenever a broadcast arrives.
 * The fragment's tabType picks the title and the request. Tab 0 asks for the general post list and
 * sets up the sliding menu. Tabs 1 and 2 ask for the user's own Ask or Answer posts and hide the
 * menu button. Responses go to the fragment's mHandler.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.seldaro.hdqb.R;

class BbsListRefreshReceiver extends BroadcastReceiver {

	final BbsListFragment fragment;

	BbsListRefreshReceiver(BbsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		fragment.showProgressDialog(R.string.loading_tip);
		// Reset before the switch, so every request below asks for page 0 and later paging counts
		// up from here; a tabType outside 0 to 2 gets only the dialog and this reset, with no
		// request.
		fragment.pageIndex = 0;
		switch (fragment.tabType) {
		case 0:
			fragment.titleText.setText(fragment.getContext().getString(
					R.string.bbs));
			RequestSender.sendPostListRequest(fragment.mHandler, AccountManager
					.getInstance().getUserAccount().getUserId(), 1006, fragment.pageIndex);
			fragment.setupSlidingMenu();
			break;
		case 1:
			fragment.titleText.setText(fragment.getContext().getString(
					R.string.bbs_faqi));
			RequestSender.sendUserPostsRequest(fragment.mHandler, AccountManager
					.getInstance().getUserAccount().getUserId(), fragment.pageIndex, PostTypes.E_PostType_Ask);
			fragment.slidingMenuButton.setVisibility(View.INVISIBLE);
			break;
		case 2:
			fragment.titleText.setText(fragment.getContext().getString(
					R.string.bbs_canyu));
			RequestSender.sendUserPostsRequest(fragment.mHandler, AccountManager
					.getInstance().getUserAccount().getUserId(), fragment.pageIndex,
					PostTypes.E_PostType_Answer);
			fragment.slidingMenuButton.setVisibility(View.INVISIBLE);
			break;
		}

	}

}
