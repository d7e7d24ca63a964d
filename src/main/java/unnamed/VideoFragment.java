/*
 * Shows the video categories as tabs: a ViewPager backed by VideoPagerAdapter, one grid page per
 * category, with a TabPageIndicator over it. The category list starts empty and is filled from the
 * catalog response (arg1 33), after which the adapter and indicator are both notified.
 */
package unnamed;

import android.support.v4.app.FragmentPagerAdapter;

import android.os.Bundle;
import android.os.Message;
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

public class VideoFragment extends BaseFragment
{
	private TabPageIndicator tabIndicator;
	private FragmentPagerAdapter pagerAdapter;
	/**
	 * Read directly by VideoPagerAdapter for the page count, the tab titles and each page's
	 * category id.
	 */
	List categories;

	private void initTitleBar(View v) {
		LinearLayout llLeft = (LinearLayout) v.findViewById(R.id.llLogo);
		llLeft.setOnClickListener(new LogoClickListener(this));

		TextView title = (TextView) v.findViewById(R.id.title);
		title.setText(R.string.video);
	}
	
	/**
	 * The catalog request goes out before the adapter is set; until the reply arrives the list is
	 * empty, so the pager starts with no pages.
	 */
	protected void initViews(View rootView) {
		mPageName = "VideoFragment";
		categories = new ArrayList<CategoryItem>();
		showProgressDialog();
		RequestSender.sendVideoCatalogRequest(mHandler);
		pagerAdapter = new VideoPagerAdapter(this, getChildFragmentManager());
		ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
		tabIndicator.setViewPager(viewPager);
		initTitleBar(rootView);
	}

	@Override
	public void handleHttpResponse(Message msg) {
		removeProgressDialog();
		if (checkResult(msg)) {
			if (msg.arg1 == 33) {
				CategoryListResponse response = (CategoryListResponse) msg.obj;
				if (null != response) {
					if (response.getResult().getCode() == 1) {
						// Categories are appended to any already held rather than replacing them.
						categories.addAll(response.getCategoriesList());
						// Both notifications are needed: the pager picks up the new page count,
						// and the indicator rebuilds its tabs.
						pagerAdapter.notifyDataSetChanged();
						tabIndicator.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_viewpager, container, false);
		initViews(v);
		return v;
	}

}
