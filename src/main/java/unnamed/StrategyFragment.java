/*
 * Tabbed list of strategy articles. initViews reads isBossMode from the arguments, sets the title,
 * and builds a ViewPager with StrategyPagerAdapter and a TabPageIndicator. It then fills groups
 * from the saved article list, keeping only two group ids in boss mode. A header button toggles a
 * good-only filter, which is pushed to the child lists and can be read back through
 * isShowingGoodOnly.
 */
package unnamed;

import android.support.v4.app.FragmentPagerAdapter;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldaro.hdqb.R;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class StrategyFragment extends BaseFragment {
    /**
     * Stays false when the fragment has no arguments.
     */
    boolean bossMode;
    /**
     * Starts false, so the page opens showing all articles.
     */
    private boolean showGoodOnly = false;
    private TabPageIndicator tabIndicator;
    private TextView filterButton;
    /**
     * Filled once in initViews. StrategyPagerAdapter receives this fragment when it is built.
     */
    List groups = new ArrayList();

    final void toggleFilter() {
        this.showGoodOnly = !this.showGoodOnly;
        // The button names the mode that a tap switches to: while only good articles show, it
        // offers all articles.
        if (this.showGoodOnly) {
            this.filterButton.setText(R.string.all_articles);
        } else {
            this.filterButton.setText(R.string.good_articles);
        }
        // Only child fragments currently held by the child manager receive the new value.
        List<Fragment> frags = getChildFragmentManager().getFragments();
        for (Fragment fg : frags) {
            // Every child fragment is cast to StrategyListFragment, so a child of any other type
            // throws ClassCastException here.
            StrategyListFragment listFragment = (StrategyListFragment) fg;
            listFragment.setGoodOnly(this.showGoodOnly);
        }
    }

    /**
     * The logo goes back through BackClickListener. tvRight becomes the filter button, starting on
     * the good-articles label to match showGoodOnly being false.
     */
    private void initHeader(View root) {
        ((LinearLayout) root.findViewById(R.id.llLogo)).setOnClickListener(new BackClickListener(this));
        this.filterButton = (TextView) root.findViewById(R.id.tvRight);
        this.filterButton.setText(R.string.good_articles);
        this.filterButton.setOnClickListener(new FilterClickListener(this));
    }

    protected void initViews(View root) {
        this.mPageName = "StrategyFragment";
        TextView titleView = (TextView) root.findViewById(R.id.title);
        if (getArguments() != null) {
            this.bossMode = getArguments().getBoolean("isBossMode");
        }
        if (this.bossMode) {
            titleView.setText(R.string.boss);
        } else {
            titleView.setText(R.string.strategy);
        }
        // The adapter and indicator are attached before groups is filled, which is why both are
        // notified at the end.
        FragmentPagerAdapter mAdapter = new StrategyPagerAdapter(this, getChildFragmentManager());
        ViewPager mPager = (ViewPager) root.findViewById(R.id.viewpager);
        mPager.setAdapter(mAdapter);
        this.tabIndicator = (TabPageIndicator) root.findViewById(R.id.indicator);
        this.tabIndicator.setViewPager(mPager);
        initHeader(root);
        List<StrategyGroup> list = AccountManager.getInstance().getLoginInfo().getArticleList();
        // With no saved list, groups stays empty and neither the indicator nor the
        // adapter is refreshed.
        if (list != null) {
            if (this.bossMode) {
                // boss mode only shows the two boss article categories
                for (StrategyGroup group : list) {
                    if (group.getGroupId() == 564 || group.getGroupId() == 565) {
                        this.groups.add(group);
                    }
                }
            } else {
                this.groups.addAll(list);
            }
            // Runs after groups is filled so the tabs reflect the new entries.
            this.tabIndicator.notifyDataSetChanged();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the filter state as last set by toggleFilter.
     */
    public boolean isShowingGoodOnly() {
        return this.showGoodOnly;
    }

    @Override
    public void handleHttpResponse(Message msg) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_viewpager, container, false);
        initViews(root);
        return root;
    }
}
