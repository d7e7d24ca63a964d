/*
 * Shows a pull-to-refresh list of posts for one of three tabs chosen by the "type" argument: 0 is
 * the main board with a right-side sliding menu, and 1 and 2 are the user's own asks and answers.
 * initViews sends the first page request and registers a local receiver for
 * ACTION_BBSLISTVIEW_REFRESH. handleHttpResponse merges the replied pages into items, which the
 * adapter displays, and also handles the daily sign-in. pageIndex and lastId carry paging state
 * across replies.
 */
package unnamed;

import android.support.v4.content.LocalBroadcastManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldaro.hdqb.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * BBS界面：列表View
 */
public class BbsListFragment extends BaseFragment
		implements View.OnClickListener{
	/*模块Tab类型，0:BBS, 1:发起, 2:参与*/
	int tabType;
	/*TitlebarUI引用*/
	private LinearLayout logoLayout;
	private ImageView logoImage;
	TextView titleText;
	ImageView slidingMenuButton;
	private ImageView rightButton, signinButton;
	
	//Content
	PullToRefreshListView listView;
	private PostListAdapter adapter;
	/**
	 * Backing list handed to the adapter. It is changed in place and each change is followed by
	 * notifyDataSetChanged.
	 */
	List items = new ArrayList();
	
	//Loading control
	int pageIndex = 0;
	int lastId;
	
	//SlidingMenu
	SlidingMenu slidingMenu;
	
	private BroadcastReceiver refreshReceiver;
	
	/**
	 * Called only for tab 0. It takes the activity's shared SlidingMenu and loads the right-side
	 * layout into it. If the login state is 2 it fills the header from the account, otherwise it
	 * shows a default head and a login prompt. Every menu item routes to this fragment's onClick.
	 */
	final void setupSlidingMenu(){
		slidingMenu = getBaseActivity().getSlidingMenu();
		slidingMenu.setMode(SlidingMenu.RIGHT);
		slidingMenu.setMenu(R.layout.sliding_menu_right);
		
		ImageView ivUserHead = (ImageView) slidingMenu.findViewById(R.id.ivUserHead);
		TextView tvUserName = (TextView) slidingMenu.findViewById(R.id.tvUserName);
		TextView tvFaQi = (TextView) slidingMenu.findViewById(R.id.tvFaQi);
		TextView tvCanYu = (TextView) slidingMenu.findViewById(R.id.tvCanYu);
		TextView tvZhuanJia = (TextView) slidingMenu.findViewById(R.id.tvZhuanJia);
		TextView tvMingRen = (TextView) slidingMenu.findViewById(R.id.tvMingRen);
		TextView tvPaiHang = (TextView) slidingMenu.findViewById(R.id.tvPaiHang);
		TextView tvHelp = (TextView) slidingMenu.findViewById(R.id.tvHelp);
		
		if(AccountManager.getInstance().getLoginInfo().getLoginState() == 2){
			ImageLoader.getInstance().displayImage(AccountManager.getInstance().getUserAccount().getAvatarUrl(), ivUserHead, ImageOptions.roundedOptions(75));
			tvUserName.setText(AccountManager.getInstance().getUserAccount().getNickname());
		}else{
			ivUserHead.setImageResource(R.drawable.default_head);
			tvUserName.setText("点击登录");
		}
		
		ivUserHead.setOnClickListener(this);
		tvFaQi.setOnClickListener(this);
		tvCanYu.setOnClickListener(this);
		tvZhuanJia.setOnClickListener(this);
		tvMingRen.setOnClickListener(this);
		tvPaiHang.setOnClickListener(this);
		tvHelp.setOnClickListener(this);
		slidingMenu.findViewById(R.id.tvFansAttention).setOnClickListener(this);
	}
		
	private void initViews(View v) {
		mPageName = "BBSListViewFragment";
		
		logoLayout = (LinearLayout)v.findViewById(R.id.llLogo);
		logoImage = (ImageView)v.findViewById(R.id.ivLogo);
		titleText = (TextView)v.findViewById(R.id.title);
		slidingMenuButton = (ImageView) v.findViewById(R.id.ivSlidingMenu);
		rightButton = (ImageView) v.findViewById(R.id.ivRight);
		signinButton = (ImageView) v.findViewById(R.id.ivSignin);
		listView = (PullToRefreshListView)v.findViewById(R.id.pullListView);
		
		logoLayout.setOnClickListener(this);
		slidingMenuButton.setImageResource(R.drawable.icon_slidingmenu_right);
		slidingMenuButton.setOnClickListener(this);
		rightButton.setImageResource(R.drawable.btn_bbs_edit);
		rightButton.setOnClickListener(this);
		signinButton.setOnClickListener(this);
		
		//pull refresh list
		listView.setMode(Mode.BOTH);
		adapter = new PostListAdapter(getActivity());
		adapter.setItems(items);
		listView.setAdapter(adapter);
		
		//handle intent
		if(getArguments() != null && getArguments().containsKey("type")){
			tabType = getArguments().getInt("type");
		}
		
		// The dialog is removed in handleHttpResponse. Tab 0 requests posts for board 1006, the
		// same id new posts use. Tabs 1 and 2 request the user's own posts by type and hide the
		// menu button, because only tab 0 sets up slidingMenu.
		showProgressDialog(R.string.loading_tip);
		switch(tabType){
		case 0://bbs
			titleText.setText(getContext().getString(R.string.bbs));
			RequestSender.sendPostListRequest(mHandler, AccountManager.getInstance().getUserAccount().getUserId()
					, 1006, pageIndex);
			
			setupSlidingMenu();
			break;
		case 1://faqi
			titleText.setText(getContext().getString(R.string.bbs_faqi));
			RequestSender.sendUserPostsRequest(mHandler, AccountManager.getInstance().getUserAccount().getUserId()
					, pageIndex, PostTypes.E_PostType_Ask);
			slidingMenuButton.setVisibility(View.INVISIBLE);
			break;
		case 2://canyu
			titleText.setText(getContext().getString(R.string.bbs_canyu));
			RequestSender.sendUserPostsRequest(mHandler, AccountManager.getInstance().getUserAccount().getUserId()
					, pageIndex, PostTypes.E_PostType_Answer);
			slidingMenuButton.setVisibility(View.INVISIBLE);
			break;
		}
		
		//设置签到button
		if(BbsHelper.isSignedToday(AccountManager.getInstance().getUserAccount().getLastSignTime())){
			signinButton.setEnabled(false);
			signinButton.setImageResource(R.drawable.btn_bbs_signin_pressed);
		}
		
		// Registered here and unregistered in onDestroy. BbsAddPostFragment broadcasts this action
		// after a post is created.
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_BBSLISTVIEW_REFRESH");
		refreshReceiver = new BbsListRefreshReceiver(this);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, filter);
		
		listView.setOnItemClickListener(new PostItemClickListener(this));
		listView.setOnRefreshListener(new PostPullRefreshListener(this));
		adapter.setUserClickListener(new UserProfileClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_bbs_listview, container, false);
		initViews(v);
		return v;
	}

	@Override
	public void handleHttpResponse(Message msg) {
		removeProgressDialog();
		// Any failed reply stops the refresh spinner.
		if(!checkResult(msg)){
			listView.onRefreshComplete();
			// A failed sign-in can be tried again.
			if(msg.arg1 == 63){
				signinButton.setEnabled(true);
				signinButton.setImageResource(R.drawable.btn_bbs_signin_normal);
			}
			return;
		}
		
		// Replies 45 and 43 are handled alike, as TopicListResponse and PostListResponse. On code
		// 1 the returned page index decides whether items are replaced or extended: a reply with
		// page 0 replaces the list, and a reply with page 2 appends to it. Any other code shows a
		// fault toast.
		if(msg.arg1 == 45){
			listView.onRefreshComplete();
			TopicListResponse response = (TopicListResponse) msg.obj;
			if(response == null)
				return;
			
			int resultCode = response.getResult().getCode();
			if(resultCode == 1){
				// While lastId is 0 or more, the page is applied. Once a reply sets it negative,
				// all later pages are dropped.
				if(lastId >= 0){
					if(response.hasPageIndex())
						pageIndex = response.getPageIndex();
					if(response.hasLastId())
						lastId = response.getLastId();
					
					if(pageIndex == 0){
						items.clear();
						items.addAll(response.getItems());
						adapter.notifyDataSetChanged();
					}else{
						items.addAll(response.getItems());
						adapter.notifyDataSetChanged();
					}
				}
			}else{
				showFaultToast(getContext(), resultCode);
			}
		}else if(msg.arg1 == 43){
			listView.onRefreshComplete();
			PostListResponse response = (PostListResponse) msg.obj;
			if(response == null)
				return;
			
			int resultCode = response.getResult().getCode();
			if(resultCode == 1){
				if(lastId >= 0){
					if(response.hasPageIndex())
						pageIndex = response.getPageIndex();
					if(response.hasLastId())
						lastId = response.getLastId();
					
					if(pageIndex == 0){
						items.clear();
						items.addAll(response.getItems());
						adapter.notifyDataSetChanged();
					}else{
						items.addAll(response.getItems());
						adapter.notifyDataSetChanged();
					}
				}
			}else{
				showFaultToast(getContext(), resultCode);
			}
		}else if(msg.arg1 == 63){//签到
			SignInResponse response = (SignInResponse)msg.obj;
			if(response != null){
				int code = response.getResult().getCode();
				if(code == 1){
					AccountManager.getInstance().getUserAccount().setLastSignTime(System.currentTimeMillis());
					
					// The reward toast appears only when the egg change is nonzero. The sign is
					// written out before the absolute value, so -3 shows "-3" and 5 shows "+5".
					if(response.getEggChange() != 0){
						StringBuffer sb = new StringBuffer();
						sb.append("已连续签到");
						sb.append(response.getSignDays());
						sb.append("天");
						sb.append("\n\n");
						sb.append("玩吧蛋");
						sb.append(response.getEggChange() > 0 ?"+":"-");
						sb.append(Math.abs(response.getEggChange()));
						sb.append("  ");
						sb.append("玩吧豆+").append(response.getBeanChange());
						Toast.makeText(getContext(), sb.toString(), Toast.LENGTH_LONG).show();
					}
				}else if(code == 9){
					AccountManager.getInstance().getUserAccount().setLastSignTime(System.currentTimeMillis());
					Toast.makeText(getContext(), "今天已签过，请明天再来", Toast.LENGTH_LONG).show();
				}else{
					showFaultToast(getContext(), code);
					signinButton.setEnabled(true);
					signinButton.setImageResource(R.drawable.btn_bbs_signin_normal);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.llLogo:
			getBaseActivity().goBack();
			break;
		// The button is disabled before the request so it cannot be sent twice. Only a failure
		// reply enables it again.
		case R.id.ivSignin:
			if(AccountManager.getInstance().getLoginInfo().getLoginState()
					== 2){
				showProgressDialog();
				signinButton.setEnabled(false);
				signinButton.setImageResource(R.drawable.btn_bbs_signin_pressed);
				RequestSender.sendSignInRequest(mHandler);
			}else{
				new LoginDialog(R.style.loginDialog, getBaseActivity()).show();
			}
			break;
		case R.id.ivRight://do edit
			getBaseActivity().pushFragment(new BbsAddPostFragment(), null);
			break;
		// slidingMenu is set only for tab 0. On the other tabs this button is invisible and so
		// receives no clicks.
		case R.id.ivSlidingMenu:
			if(slidingMenu.isMenuShowing()){
				slidingMenu.showContent();
			}else{
				slidingMenu.showMenu();
			}
			break;
		case R.id.ivUserHead:
			if(AccountManager.getInstance().getLoginInfo().getLoginState() == 2){
				slidingMenu.showContent();
				
				Bundle userBundle = new Bundle();
		        userBundle.putInt("userId", AccountManager.getInstance().getUserAccount().getUserId());

				getBaseActivity().pushFragment(new UserCenterFragment(), userBundle);
			}else{
				new LoginDialog(R.style.loginDialog, getBaseActivity()).show();
			}
			break;
		// Tabs 1 and 2 open as new instances of this fragment, and the user lists use modes 0, 2
		// and 1 with the flag set to false, unlike the invite flow in BbsAddPostFragment.
		case R.id.tvFaQi:
			slidingMenu.showContent();
			Bundle faQiBundle = new Bundle();
			faQiBundle.putInt("type", 1);
			getBaseActivity().pushFragment(new BbsListFragment(), faQiBundle);
			break;
		case R.id.tvCanYu:
			slidingMenu.showContent();
			Bundle canYuBundle = new Bundle();
			canYuBundle.putInt("type", 2);
			getBaseActivity().pushFragment(new BbsListFragment(), canYuBundle);
			break;
		case R.id.tvZhuanJia:
			slidingMenu.showContent();
			BbsUserListFragment zhuanJiaFragment = new BbsUserListFragment();
			zhuanJiaFragment.setMode(0, false);
			getBaseActivity().pushFragment(zhuanJiaFragment, null);
			break;
		case R.id.tvMingRen:
			slidingMenu.showContent();
			BbsUserListFragment mingRenFragment = new BbsUserListFragment();
			mingRenFragment.setMode(2, false);
			getBaseActivity().pushFragment(mingRenFragment, null);
			break;
		case R.id.tvPaiHang:
			slidingMenu.showContent();
			BbsUserListFragment paiHangFragment = new BbsUserListFragment();
			paiHangFragment.setMode(1, false);
			getBaseActivity().pushFragment(paiHangFragment, null);
			break;
		case R.id.tvFansAttention:
			slidingMenu.showContent();
			getBaseActivity().pushFragment(new MyFriendFragment(), null);
			break;
		case R.id.tvHelp:
			slidingMenu.showContent();
			Bundle bundle = new Bundle();
			// BbsHelpFragment reads exactly these two arguments, the asset file name and the
			// title.
			bundle.putString("fileName", "ask_sns_guide.html");
			bundle.putString("title", getString(R.string.bbs_help));
			getBaseActivity().pushFragment(new BbsHelpFragment(), bundle);
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		// Unregisters the receiver added in initViews, so the local broadcast manager no longer
		// holds it after this fragment is destroyed.
		if(refreshReceiver != null){
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
		}
		super.onDestroy();
	}
	
	@Override
	public void onFragmentResume(){
		super.onFragmentResume();
		// Sliding is enabled on resume only for tab 0 and disabled on every pause, so the menu
		// cannot be dragged open over pages pushed on top.
		if(tabType == 0)
			getBaseActivity().getSlidingMenu().setSlidingEnabled(true);
	}
	
	@Override
	public void onFragmentPause(){
		super.onFragmentPause();
		getBaseActivity().getSlidingMenu().setSlidingEnabled(false);
	}
}
