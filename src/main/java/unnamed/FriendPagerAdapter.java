/*
 * Supplies the two tabs of the friend screen, each a new FriendListFragment for the user id held
 * by MyFriendFragment. Position 0 loads with isFans true under the fans title, and position 1
 * loads with false under the attention title.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.support.v4.app.FragmentPagerAdapter;

import android.support.v4.app.Fragment;

import com.seldaro.hdqb.R;

class FriendPagerAdapter extends FragmentPagerAdapter {
	final MyFriendFragment friendFragment;

	public FriendPagerAdapter(MyFriendFragment myfriendfragment,
			FragmentManager fragmentmanager) {
		super(fragmentmanager);
		this.friendFragment = myfriendfragment;
	}

	@Override
	public Fragment getItem(int position) {
		FriendListFragment fragment = null;
		switch (position) {
		case 0:
			fragment = new FriendListFragment();
			// Each tab sends its first request here, before its view has been created.
			fragment.loadFriends(this.friendFragment.userId, true);
			break;
		case 1:
			fragment = new FriendListFragment();
			fragment.loadFriends(this.friendFragment.userId, false);
			break;
		default:
			break;
		}

		return fragment;
	}

	@Override
	public int getCount() {
		// Returns 2, which matches the two indexes handled in getItem and getPageTitle.
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title = "";
		switch (position) {
		case 0:
			title = this.friendFragment.getString(R.string.my_fans);
			break;
		case 1:
			title = this.friendFragment.getString(R.string.my_attention);
			break;
		default:
			break;
		}

		return title;
	}
}
