/*
 * Builds the user center's pages from the parent's tabs list. Each tab's type picks the child
 * fragment, each child gets the parent's userId in its arguments, and each tab's title becomes its
 * page title.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.support.v4.app.FragmentPagerAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

class UserCenterPagerAdapter extends FragmentPagerAdapter
{

    final UserCenterFragment fragment;

    public UserCenterPagerAdapter(UserCenterFragment usercenterfragment, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        fragment = usercenterfragment;
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment child = null;
        // Types 0 to 3 map to the home, article, video and post fragments; the tabs list is filled
        // only with these types.
        switch(((TabInfo)fragment.tabs.get(position)).type)
        {
        default:
            break;

        case 0:
            child = new UserHomeFragment();
            break;

        case 1:
            child = new UserArticleFragment();
            break;

        case 2:
            child = new UserVideoFragment();
            break;

        case 3:
            child = new UserBbsFragment();
            break;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("userId", fragment.userId);
        child.setArguments(bundle);
        return child;
    }

    @Override
    public int getCount()
    {
        // The count follows tabs, so adding tabs needs notifyDataSetChanged, as setupTabs does.
        return fragment.tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return ((TabInfo)fragment.tabs.get(position)).title;
    }
}
