package unnamed;

import android.support.v4.app.FragmentManager;

import android.support.v4.app.FragmentPagerAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

class VideoPagerAdapter extends FragmentPagerAdapter
{
	final VideoFragment fragment;

	public VideoPagerAdapter(VideoFragment fragment, FragmentManager fm)
	{
		super(fm);
		this.fragment = fragment;
	}

	/**
	 * Each page is a new VideoGridFragment given its category id as "catalogId". position indexes
	 * fragment.categories, so it must be below categories.size().
	 */
	@Override
	public Fragment getItem(int position)
	{
		Bundle bundle = new Bundle();
		bundle.putInt("catalogId", ((CategoryItem) fragment.categories.get(position)).getId());
		VideoGridFragment gridFragment = new VideoGridFragment();
		gridFragment.setArguments(bundle);
		return gridFragment;
	}

	@Override
	public int getCount()
	{
		return fragment.categories.size();
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return ((CategoryItem) fragment.categories.get(position)).getName();
	}
}
