package unnamed;

import android.os.Bundle;

class ReplyUserClickListener implements UserIdListener {
	
	final ReplyListFragment fragment;
	
	ReplyUserClickListener(ReplyListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Opens the user center for the tapped user, passing only the id.
	 */
	@Override
	public void onUserClick(int userId) {
		Bundle bundle = new Bundle();
		bundle.putInt("userId", userId);
		fragment.getBaseActivity().showFragment(new UserCenterFragment(), bundle);
		
	}
}
