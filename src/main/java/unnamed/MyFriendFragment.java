/*
 * Hosts the friend screen: a header titled 好友 whose logo area goes back, and a ViewPager with a
 * tab indicator whose two pages FriendPagerAdapter builds from userId. handleHttpResponse does
 * nothing, because each list page sends and handles its own requests.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldaro.hdqb.R;
import com.viewpagerindicator.TabPageIndicator;

/**
 * 我的好友
 */

public class MyFriendFragment extends BaseFragment implements View.OnClickListener {
	private LinearLayout logoLayout;
	private ImageView logoView;
	private TextView titleView;
	/**
	 * Must be set through setUserId before the pager builds its tabs, because FriendPagerAdapter
	 * reads it when creating each list.
	 */
	int userId;

	/**
	 * 初始化视图
	 * */
	private void initViews(View rootView) {
		mPageName = "MyFriendFragment";
		
		// Header
		logoLayout = (LinearLayout) rootView.findViewById(R.id.llLogo);
		logoView = (ImageView) rootView.findViewById(R.id.ivLogo);
		titleView = (TextView) rootView.findViewById(R.id.title);
		titleView.setText("好友");
		logoLayout.setOnClickListener(this);

		// The child fragment manager nests the two list pages inside this fragment instead of
		// placing them on the activity.
		FriendPagerAdapter mAdapter = new FriendPagerAdapter(this,
				getChildFragmentManager());
		ViewPager mPager = (ViewPager) rootView.findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		TabPageIndicator mIndicator = (TabPageIndicator) rootView
				.findViewById(R.id.indicator);
		// The indicator draws its tabs from the pager's adapter, so the two tab labels come from
		// FriendPagerAdapter.getPageTitle.
		mIndicator.setViewPager(mPager);
	}

	public void setUserId(int userId){
		this.userId = userId;
	}

	@Override
	public void handleHttpResponse(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llLogo:
			getBaseActivity().goBack();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_myfriend, container,
				false);
		initViews(rootView);
		return rootView;
	}

}
