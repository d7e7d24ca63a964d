/*
 * Supplies the strategy screen's pages: one list fragment per strategy group, plus a leading extra
 * page when bossMode is off. Each page is a new StrategyListFragment whose arguments carry a
 * groupType and a groupId. Page titles come from the group names, or from a string resource for
 * the leading page.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.support.v4.app.FragmentPagerAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.seldaro.hdqb.R;

class StrategyPagerAdapter extends FragmentPagerAdapter
{

    final StrategyFragment fragment;

    public StrategyPagerAdapter(StrategyFragment strategyfragment, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        fragment = strategyfragment;
    }

    @Override
    public Fragment getItem(int position)
    {
        Bundle bundle = new Bundle();
        // In bossMode, page i maps to group i. Otherwise page 0 is the extra page and page i maps
        // to group i - 1, so 3 groups give 4 pages and page 2 shows group 1.
        if(fragment.bossMode)
        {
            bundle.putInt("groupType", 1);
            bundle.putInt("groupId", ((StrategyGroup)fragment.groups.get(position)).getGroupId());
        } else
        if(position == 0)
        {
            bundle.putInt("groupType", 0);
            bundle.putInt("groupId", 10086);
        } else
        {
            bundle.putInt("groupType", 1);
            bundle.putInt("groupId", ((StrategyGroup)fragment.groups.get(position - 1)).getGroupId());
        }
        StrategyListFragment strategylistfragment = new StrategyListFragment();
        strategylistfragment.setArguments(bundle);
        return strategylistfragment;
    }

    @Override
    public int getCount()
    {
        if(fragment.bossMode)
        {
            return fragment.groups.size();
        } else
        {
            // The +1 counts the leading page and keeps getCount in step with the position - 1
            // offset used in getItem and getPageTitle.
            return fragment.groups.size() + 1;
        }
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        if(fragment.bossMode)
        {
            return ((StrategyGroup)fragment.groups.get(position)).getName();
        }
        if(position == 0)
        {
            return fragment.getResources().getString(R.string.new_strategy);
        } else
        {
            return ((StrategyGroup)fragment.groups.get(position - 1)).getName();
        }
    }
}
