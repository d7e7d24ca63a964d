package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
	final FriendListFragment listFragment;

	FriendItemClickListener(FriendListFragment friendlistfragment) {
		super();
		this.listFragment = friendlistfragment;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// Header rows are subtracted so j indexes the adapter's items. The chosen user's id opens
		// their user center.
		int j = i
				- ((ListView) listFragment.listView.getRefreshableView())
						.getHeaderViewsCount();
		Bundle bundle = new Bundle();
		bundle.putInt(
				"userId",
				((UserInfo) ((FriendListAdapter) listFragment.adapter).getItems()
						.get(j)).getUserId());
		listFragment.getBaseActivity().pushFragment(new UserCenterFragment(), bundle);
	}
}
