/*
 * Opens the user center for one row's user, passing its id as "userId", through the activity of
 * the fragment that owns the adapter.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

class ProfileClickListener implements View.OnClickListener{

	private final UserInfo item;
	final UserListAdapter adapter;
	
	ProfileClickListener(UserListAdapter adapter, UserInfo item){
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		UserCenterFragment ucf = new UserCenterFragment();
		Bundle args = new Bundle();
		args.putInt("userId", item.getUserId());
		adapter.owner.getBaseActivity().pushFragment(ucf, args);
	}

}
