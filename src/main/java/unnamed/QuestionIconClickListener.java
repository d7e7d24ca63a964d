package unnamed;

class QuestionIconClickListener implements QuestionIconListener {
	final HomeFragment homeFragment;

	QuestionIconClickListener(HomeFragment homefragment) {
		super();
		this.homeFragment = homefragment;
	}

	@Override
	public void onIconClick(int index) {
		// The icon index is unused; the forum list opens whenever qaItems exists.
		if (this.homeFragment.qaItems != null) {
			BbsListFragment fragment = new BbsListFragment();
			this.homeFragment.getBaseActivity().pushFragment(fragment, null);
		}
	}
}
