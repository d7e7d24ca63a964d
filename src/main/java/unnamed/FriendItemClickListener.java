package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
	final FriendListFragment listFragment;

	FriendItemClickListener(FriendListFragment friendlistfragment) {
		super();
		this.listFragment = friendlistfragment;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position, long id) {
		// Header rows are subtracted to index the adapter's items. The chosen user's id opens
		// their user center.
		int index = position
				- listFragment.listView.getRefreshableView()
						.getHeaderViewsCount();
		Bundle bundle = new Bundle();
		bundle.putInt(
				"userId",
				((UserInfo) listFragment.adapter.getItems()
						.get(index)).getUserId());
		listFragment.getBaseActivity().pushFragment(new UserCenterFragment(), bundle);
	}
}
