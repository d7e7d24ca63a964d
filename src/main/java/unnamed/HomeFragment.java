/*
 * Drives the home screen: a pull-to-refresh feed list whose header holds a banner, a question
 * pager, recommended article rows and shortcut buttons, plus the activity's shared sliding menu.
 * On creation it shows cached data, then either auto-logs in or refreshes. Replies arrive in
 * handleHttpResponse by arg1: 1 is login, 300 is a feed list that fills the header and then
 * triggers the feed request, and 301 is feed entries for the list. Package listeners call
 * openArticle, openVideo and openMyHomepage and write position and lastFeedId, and pages opened
 * with mHandler report back through onFragmentResult.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.fragment.ArticleDetailFragment;
import com.seldaro.hdqb.ui.widget.BannerWithIndicator;
import com.seldaro.hdqb.ui.widget.QAPagerWithIndicator;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 主页
 */

public class HomeFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Set in onCreateView before initViews, because createListHeader inflates the header with it.
	 */
	private LayoutInflater inflater;
	private SlidingMenu slidingMenu;
	private LinearLayout recommendLayout;
	private BannerWithIndicator banner;
	private QAPagerWithIndicator qaPager;
	private PullToRefreshListView refreshList;
	/**
	 * Chosen by setFeedList from a type 1 item whose user type is 2 or 4, and null when none
	 * qualifies; setListData and the tvFollow click both branch on it.
	 */
	private UserInfo topItem = null;
	/**
	 * The raw list last given to setFeedList, which is saved to ArticleCache when the view is
	 * destroyed.
	 */
	private List items;
	/**
	 * Type 3 and 4 items, rebuilt on every setFeedList call and shown as recommend rows.
	 */
	private List articleItems;
	/**
	 * Type 2 items for the question pager; QuestionIconClickListener checks this field, so it is
	 * package-private.
	 */
	List qaItems;
	/**
	 * setListData can replace this adapter, so listeners read the field on each use rather than
	 * keeping their own reference.
	 */
	FeedsAdapter adapter;
	ListView listView;
	/**
	 * Feed id sent with the feed request after a 300 reply; PullRefreshListener sets it to the
	 * first entry's id, or 0, on a pull from start.
	 */
	int lastFeedId = 0;
	/** 记住点击的postion，以便在返回时更新对应的item；-1 marks no row */
	int position;

	/**
	 * 刷新数据
	 * */
	private void refreshData() {
		// Banners come from the saved login info; the recommend request is sent even if that banner
		// list is null.
		setBannerList(AccountManager.getInstance().getLoginInfo().getBannerList());
		RequestSender.sendRecommendRequest(mHandler);
	}

	/**
	 * 跳转到文章详情
	 * 
	 * @param postId
	 *            文章ID
	 */
	void openArticle(int postId) {
		Bundle bundle = new Bundle();
		bundle.putInt("ArticleId", postId);
		ArticleDetailFragment fragment = new ArticleDetailFragment();
		fragment.setParentHandler(mHandler);
		getBaseActivity().pushFragment(fragment, bundle);
	}

	/**
	 * 更新列表项
	 * 
	 * @param msg
	 *            消息
	 * */
	private void applyItemUpdate(Message msg) {
		if (position < 0) {
			return;
		}
		Object object = adapter.getItem(position);
		if (object != null) {
			// The entry is rebuilt rather than edited. After FeedItemClickListener stores 3, a
			// 1001 result with arg1 12 and arg2 5 puts a copy of item 3 with 12 replies and 5
			// praises back at index 3.
			FeedEntryBuilder builder = FeedEntry.newBuilder((FeedEntry) object);
			builder.setReplyCount(msg.arg1);
			builder.setPraiseCount(msg.arg2);
			adapter.replaceItem(position, builder.build());
		}
	}

	/**
	 * 初始化视图
	 * */
	private void initViews(View rootView) {
		mPageName = "HomeFragment";
		// 重置是否有新消息
		AccountManager.getInstance().getLoginInfo().setHasNewMessage(false);
		qaItems = new ArrayList();
		articleItems = new ArrayList();

		// top buttons
		bindTopButtons(rootView);
		// slidingmenu
		initSlidingMenu();
		// Listview
		refreshList = (PullToRefreshListView) rootView
				.findViewById(R.id.home);
		refreshList.setMode(Mode.BOTH);
		listView = refreshList.getRefreshableView();
		// The header goes in before initAdapter sets the adapter, an order that ListView required
		// on older Android releases.
		View listHeader = createListHeader();
		listView.addHeaderView(listHeader);
		initAdapter();
		// 初始化列表
		setBannerList(AccountManager.getInstance().getLoginInfo().getBannerList());
		// Cached data fills the header and list before any reply arrives; the cached feed entries
		// are added as a refresh.
		setFeedList(ArticleCache.load());
		setListData(FeedCache.load(), true);
		// At login state 0, auto-login runs first, and its reply (arg1 1) calls refreshData. Any
		// other state refreshes at once.
		if (AccountManager.getInstance().getLoginInfo().getLoginState() == 0) {
			showProgressDialog();
			DataLoader.autoLogin(mHandler);
		} else {
			refreshData();
		}
		// 是否有通知栏消息
		openNoticeIfAny();
	}

	/**
	 * With a recommended user, the current adapter is kept and handed that user. Without one, a
	 * new adapter is built, given the old items and set on the list. New items are added only when
	 * there are any. For example, a refresh with 10 items adds them and jumps to row 0, while a
	 * load-more with no items changes nothing.
	 */
	private void setListData(List items, boolean isRefresh) {
		if (topItem != null) {
			adapter.setRecommendUser(topItem, false);
		} else {
			List list = adapter.getItems();
			adapter = new FeedsAdapter(this, this);
			listView.setAdapter(adapter);
			adapter.addItems(list, true);
			// After a non-refresh swap, the list jumps to position list.size()-1, near the end of
			// the old items, instead of staying where the new adapter left it.
			if(!isRefresh)
			listView.setSelection(list.size()-1);
		}
		if (items.size() > 0) {
			adapter.addItems(items, isRefresh);
			if (isRefresh) {
				listView.setSelection(0);
			}
		}
	}

	/**
	 * 添加推荐阅读视图
	 * 
	 * @param item
	 *            文章列表项
	 * @param index
	 *            序号
	 */
	private void addRecommendView(FeedItem item, int index) {
		// A null item adds nothing. Each row after the first is preceded by a dashed separator
		// made by repeating dash_item across the screen width, so three items give row, dash, row,
		// dash, row.
		if (item != null) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.leftMargin = getResources().getDimensionPixelOffset(
					R.dimen.normal_padding);
			lp.rightMargin = getResources().getDimensionPixelOffset(
					R.dimen.normal_padding);

			if (index != 0) {
				// 添加虚线
				Bitmap src = BitmapFactory.decodeResource(getResources(),
						R.drawable.dash_item);
				ImageView dashView = new ImageView(getActivity());
				dashView.setImageBitmap(BbsHelper.createRepeatBitmap(SystemUtil.getScreenWidth(), src));
				recommendLayout.addView(dashView, lp);
			}

			View itemView = getActivity().getLayoutInflater().inflate(
					R.layout.item_recommend, recommendLayout, false);
			TextView titleView = (TextView) itemView
					.findViewById(R.id.recommend_content);
			titleView.setText(item.getTitle());
			itemView.setOnClickListener(new ArticleClickListener(this,item));
			recommendLayout.addView(itemView);
		}
	}

	/**
	 * A pending notice opens the recommend-following page. Clearing the list afterwards keeps a
	 * later initViews from opening it again.
	 */
	private void openNoticeIfAny() {
		if (AccountManager.getInstance().getLoginInfo().getNoticeList() != null
				&& AccountManager.getInstance().getLoginInfo().getNoticeList().size() > 0) {
			RecommendFollowingFragment recommendFragment = new RecommendFollowingFragment();
			recommendFragment.setParentHandler(mHandler);
			getBaseActivity().pushFragment(recommendFragment, null);
			AccountManager.getInstance().getLoginInfo().getNoticeList().clear();
		}
	}

	/**
	 * 跳转到视频播放页面
	 * 
	 * @param postId
	 *            视频ID
	 */
	void openVideo(int postId) {
		Bundle bundle = new Bundle();
		bundle.putInt("VideoId", postId);
		VideoCommentFragment videoFragment = new VideoCommentFragment();
		videoFragment.setParentHandler(mHandler);
		getBaseActivity().pushFragment(videoFragment, bundle);
	}

	/**
	 * 初始化SlidingMenu
	 * */
	private void initSlidingMenu() {
		// The menu belongs to the activity and is shared with other pages. Here only its touch
		// mode and offset are set; the layout and clicks are set again on each resume by
		// setupMenuClicks.
		slidingMenu = getBaseActivity().getSlidingMenu();
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingMenu_behind_offset);
	}

	/**
	 * 滑动菜单按钮设置
	 * */
	private void bindTopButtons(View parentView) {
		LinearLayout llLogo = (LinearLayout) parentView
				.findViewById(R.id.llLogo);
		llLogo.setOnClickListener(new HomeSidebarClickListener(this));

		ImageView topRight = (ImageView) parentView.findViewById(R.id.userBtn);
		topRight.setOnClickListener(new MyHomepageClickListener(this));
	}

	// 设置文章列表数据
	private void setFeedList(List data) {
		// Type 1 may name the recommended user, type 2 goes to the question pager, types 3 and 4
		// become recommend rows, and other types are skipped. topItem is reset first, so a list
		// without a qualifying user clears it, and when several users qualify the last one wins.
		// For example, items of types 1, 2, 3 and 4 with a type 2 user give that user, one
		// question and two rows.
		items = data;
		topItem = null;
		qaItems.clear();
		articleItems.clear();
		if (data != null && data.size() > 0) {
			Iterator iterator = data.iterator();
			while (iterator.hasNext()) {
				FeedItem feedItem = (FeedItem) iterator.next();
				switch (feedItem.getType().getValue()) {
				case 1:
					UserInfo user = feedItem.getUser();
					if (user.getUserType().getValue() == 4 || user.getUserType().getValue() == 2) {
						topItem = feedItem.getUser();
					}
					break;

				case 2:
					qaItems.add(feedItem);
					break;

				case 3:
					articleItems.add(feedItem);
					break;
				case 4:
					articleItems.add(feedItem);
					break;
				default:
					break;
				}
			}
		}
		if (qaItems.size() > 0) {
			qaPager.setVisibility(View.VISIBLE);
			qaPager.setDataList(qaItems);
		} else {
			qaPager.setVisibility(View.GONE);
		}

		addRecommendViews(articleItems);
	}

	// 初始化推荐文章
	private void addRecommendViews(List items) {
		// Old rows are removed only when there are new ones; an empty list just hides the layout
		// and leaves its old children in place.
		if (items.size() > 0) {
			recommendLayout.removeAllViews();
			recommendLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < items.size(); i++) {
				FeedItem item = (FeedItem) items.get(i);
				addRecommendView(item, i);
			}
		} else {
			recommendLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs on each resume, so the shared menu gets the left mode, this layout and this fragment as
	 * the click handler for every menu button again.
	 */
	private void setupMenuClicks() {
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setMenu(R.layout.sliding_menu);

		slidingMenu.findViewById(R.id.homeBtn).setOnClickListener(this);
		slidingMenu.findViewById(R.id.btnCollection)
				.setOnClickListener(this);
		slidingMenu.findViewById(R.id.juniorBtn).setOnClickListener(this);
		slidingMenu.findViewById(R.id.seniorBtn).setOnClickListener(this);
		slidingMenu.findViewById(R.id.recommendBtn).setOnClickListener(this);
		slidingMenu.findViewById(R.id.suggestionBtn).setOnClickListener(this);
		slidingMenu.findViewById(R.id.aboutBtn).setOnClickListener(this);
	}

	/**
	 * 打开user center
	 */
	final void openMyHomepage() {
		// Only login state 2 opens the user center for the current account; any other state shows
		// the login dialog instead.
		if (AccountManager.getInstance().getLoginInfo().getLoginState() == 2) {
			Bundle bundle = new Bundle();
			bundle.putInt("userId", AccountManager.getInstance().getUserAccount().getUserId());
			UserCenterFragment userCenterFragment = new UserCenterFragment();
			getBaseActivity().pushFragment(userCenterFragment, bundle);
		} else {
			LoginDialog dialog = new LoginDialog(R.style.loginDialog,
					getBaseActivity());
			dialog.show();
		}
	}

	/**
	 * 初始化数据
	 * */
	private void initAdapter() {
		// Item clicks and pulls are wired once here. When setListData later swaps the adapter,
		// these listeners still follow it because they read homeFragment.adapter each time.
		adapter = new FeedsAdapter(this,this);
		listView.setAdapter(adapter);
		refreshList.setOnRefreshListener(new PullRefreshListener(this));
		listView.setOnItemClickListener(new FeedItemClickListener(this));
	}

	/**
	 * 创建ListView头部组件
	 * */
	private View createListHeader() {
		View header = inflater.inflate(R.layout.listheader_home, null);
		View more = header.findViewById(R.id.more);
		more.setOnClickListener(this);
		View videoBtn = header.findViewById(R.id.videoBtn);
		videoBtn.setOnClickListener(this);
		View bossBtn = header.findViewById(R.id.boss);
		bossBtn.setOnClickListener(this);
		View strateBtn = header.findViewById(R.id.strategy);
		strateBtn.setOnClickListener(this);

		recommendLayout = (LinearLayout) header
				.findViewById(R.id.recommendArticle);
		banner = (BannerWithIndicator) header.findViewById(R.id.home_banner);
		qaPager = (QAPagerWithIndicator) header.findViewById(R.id.home_qa);
		banner.setActivity(getBaseActivity());
		banner.getBanner().setImageOptions(ImageOptions.BANNER);
		// The banner and question pager are excluded from the menu's touch handling, so swipes on
		// them scroll them instead of opening the menu.
		getBaseActivity().getSlidingMenu().addIgnoredView(banner);
		getBaseActivity().getSlidingMenu().addIgnoredView(qaPager);

		qaPager.getQAPager().setClickListener(new QuestionClickListener(this));
		qaPager.getQAPager().setOnIconClickListener(new QuestionIconClickListener(this));
		
		return header;
	}

	/**
	 * Does nothing on a null list or before createListHeader has created the banner.
	 */
	public void setBannerList(List bannerList) {
		if (bannerList != null && banner != null) {
			banner.setBannerInfoList(bannerList);
		}
	}

	@Override
	public void handleBroadcast(Message msg) {
		switch (msg.what) {
		// 更新数据
		case 0:
			refreshData();
			break;
		default:
			break;
		}
	}

	@Override
	public void handleHttpResponse(Message msg) {
		// The dialog, and the pull spinner on a 301 reply, are stopped before checkResult, so they
		// also end when a reply fails that check.
		removeProgressDialog();
		if (msg.arg1 == 301) {
			refreshList.onRefreshComplete();
		}
		if (checkResult(msg)) {
			if (msg.arg1 == 300) {
				FeedListResponse flr = (FeedListResponse) msg.obj;
				if (flr != null && flr.getResult().getCode() == 1) {
					setFeedList(flr.getItems());

				}
				// The feed request is sent whatever the result code of the feed list.
				RequestSender.sendFeedRequest(mHandler, lastFeedId, true);
				if (lastFeedId == 0) {
					adapter.getItems().clear();
					lastFeedId = 0;
				}
			} else if (msg.arg1 == 301) {
				FeedEntryListResponse response = (FeedEntryListResponse) msg.obj;
				if (response != null && response.getResult().getCode() == 1) {
					// The reply's own isRefresh flag decides whether its entries are handled as a
					// refresh or appended.
					setListData(response.getItems(), response.isRefresh());
				}
			} else if (msg.arg1 == 1) {
				LoginResponse response = (LoginResponse) msg.obj;
				if (response != null) {
					int code = response.getResult().getCode();
					// Codes 1 and 2 both save the login and its banners, then refresh. Codes 4, 5,
					// 11 and 12 each show their own toast, and any other code does nothing.
					if (code == 1
							|| code == 2) {
						AccountManager.getInstance().getLoginInfo().saveLogin(response);
						AccountManager.getInstance().getLoginInfo().setBannerList(response.getBannerList());
						refreshData();
					} else if (code == 4) {
						Toast.makeText(getContext(), R.string.psw_error,
								Toast.LENGTH_SHORT).show();
					} else if (code == 5) {
						Toast.makeText(getContext(), R.string.user_not_exist,
								Toast.LENGTH_SHORT).show();
					} else if (code == 11) {
						Toast.makeText(getContext(), R.string.account_exist,
								Toast.LENGTH_SHORT).show();
					} else if (code == 12) {
						Toast.makeText(getContext(), R.string.illegal_char,
								Toast.LENGTH_SHORT).show();
					}
				}
			} else if (msg.arg1 == 303) {
				FollowResponse response = (FollowResponse) msg.obj;
				if (response != null && response.getResult().getCode() == 1) {
					// A follow that succeeds asks for the recommend data again.
					RequestSender.sendRecommendRequest(mHandler);
				}
			}
		}
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		// Returning null supplies no custom transition animation for this fragment.
		return null;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = null;
		switch (v.getId()) {
		case R.id.tvFollow:
			// The follow button acts only when a recommended user exists. When logged in, the
			// adapter gets the user with true before the request goes out; a 303 reply with code 1
			// then asks for the recommend data again.
			if (topItem != null) {
				StatisticsAgent.onEvent(getContext(), "111", "Dongtai");
				StatisticsAgent.onEvent(getContext(), "106", "Notice");
				if (AccountManager.getInstance().getLoginInfo().getLoginState() == 2) {
					adapter.setRecommendUser(topItem, true);
					RequestSender.sendFollowRequest(mHandler, topItem.getUserId(), true);
				} else {
					LoginDialog dialog = new LoginDialog(R.style.loginDialog,
							getBaseActivity());
					dialog.show();
				}
			}
			break;
		case R.id.homeBtn:
			slidingMenu.showContent();
			break;
		case R.id.btnCollection:
			CollectionsFragment collFragment = new CollectionsFragment();
			getBaseActivity().pushFragment(collFragment, null);
			slidingMenu.showContent();
			break;
		case R.id.juniorBtn:
			bundle = new Bundle();
			// The junior and senior buttons open the same group list page, each with its own fixed
			// group id and a title taken from resources.
			bundle.putInt("groupId", 577);
			bundle.putString("title", getString(R.string.siderbar_junior));
			GroupListFragment groupFragment = new GroupListFragment();
			getBaseActivity().pushFragment(groupFragment, bundle);
			slidingMenu.showContent();
			break;
		case R.id.seniorBtn:
			bundle = new Bundle();
			bundle.putInt("groupId", 578);
			bundle.putString("title", getString(R.string.siderbar_senior));
			GroupListFragment seniorFragment = new GroupListFragment();
			getBaseActivity().pushFragment(seniorFragment, bundle);
			slidingMenu.showContent();
			break;
		case R.id.recommendBtn:
			// Unlike the other menu entries, the share dialog opens without calling showContent,
			// so the menu stays open behind it.
			ShareDialog shareDialog = new ShareDialog(
					getBaseActivity(),
					getString(R.string.siderbar_apptuijian_title),
					getString(R.string.siderbar_tuijian_content),
					getString(R.string.siderbar_tuijian_url));
			shareDialog.show();
			break;
		case R.id.suggestionBtn:
			FeedbackFragment fragment = new FeedbackFragment();
			getBaseActivity().pushFragment(fragment, null);
			slidingMenu.showContent();
			break;
		case R.id.aboutBtn:
			AboutFragment aboutFragment = new AboutFragment();
			getBaseActivity().pushFragment(aboutFragment, null);
			slidingMenu.showContent();
			break;
		case R.id.strategy:
			StatisticsAgent.onEvent(getContext(), "106", "JPGL");
			bundle = new Bundle();
			// Strategy and boss both open StrategyFragment, and only the isBossMode flag differs.
			bundle.putBoolean("isBossMode", false);
			getBaseActivity().pushFragment(new StrategyFragment(), bundle);
			break;
		case R.id.boss:
			StatisticsAgent.onEvent(getContext(), "106", "Boss");
			bundle = new Bundle();
			bundle.putBoolean("isBossMode", true);
			getBaseActivity().pushFragment(new StrategyFragment(),
					bundle);
			break;
		case R.id.videoBtn:
			StatisticsAgent.onEvent(getContext(), "106", "Video");
			getBaseActivity().pushFragment(new VideoFragment(), null);
			break;
		case R.id.more:
			StatisticsAgent.onEvent(getContext(), "106", "JRZQ");
			getBaseActivity().pushFragment(new SpecialAreaFragment(), null);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		View rootView = inflater.inflate(R.layout.fragment_home, container,
				false);
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Both lists are saved here and loaded again by initViews, so the next view starts from
		// what was last shown.
		ArticleCache.save(items);
		FeedCache.save(adapter.getItems());
		super.onDestroyView();
	}

	@Override
	public void onFragmentPause() {
		super.onFragmentPause();

		// The shared menu is locked and the banner stops scrolling; onFragmentResume undoes both
		// and binds the menu clicks again.
		getBaseActivity().getSlidingMenu().setSlidingEnabled(false);
		banner.getBanner().stopAutoScroll();
	}

	@Override
	public void onFragmentResult(Message msg) {
		// A 1001 result carries reply and praise counts in arg1 and arg2 for the stored row, and a
		// 1002 result reloads the banner and recommend data.
		if (msg.what == 1001) {
			applyItemUpdate(msg);
		} else if (msg.what == 1002) {
			refreshData();
		}
	}

	@Override
	public void onFragmentResume() {
		super.onFragmentResume();
		setupMenuClicks();
		getBaseActivity().getSlidingMenu().setSlidingEnabled(true);
		banner.getBanner().startAutoScroll();
	}
}
