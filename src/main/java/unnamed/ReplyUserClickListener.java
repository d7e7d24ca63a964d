/*
 * Opens the user center for a user tapped in the reply list, passing the id under "userId" in the
 * new fragment's bundle.
 */
package unnamed;

import android.os.Bundle;

class ReplyUserClickListener implements UserIdCallback {
	
	final ReplyListFragment fragment;
	
	ReplyUserClickListener(ReplyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUserClick(int userId) {
		Bundle bundle = new Bundle();
		bundle.putInt("userId", userId);
		fragment.getBaseActivity().pushFragment(new UserCenterFragment(), bundle);
		
	}
}
