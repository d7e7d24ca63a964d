/*
 * Shows a pull-to-refresh list of forum users for one of three types. Type 0 requests the Expert
 * forum group, 1 the GoodNum rank sorted by month, and 2 the Superior group. setMode must run
 * before the view is created, because initViews reads type and inviteMode to pick the title, the
 * first request and whether row taps select users. Replies reach handleHttpResponse, which fills
 * the shared userList that UserListAdapter draws. UserListRefreshListener sends later page
 * requests using pageIndex and pageCount. In invite mode the chosen user ids live in selectedIds,
 * which is seeded from the login info's invited experts and written back to it.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldaro.hdqb.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BbsUserListFragment extends BaseFragment implements View.OnClickListener{

	UserListAdapter adapter;
	
	/**
	 * Backing list of UserInfo rows. The adapter holds this same instance, so replies change it in
	 * place and then call notifyDataSetChanged.
	 */
	List userList;
	/**
	 * Expected to be 0, 1 or 2 from setMode. Any other value sends no request and sets no title.
	 */
	int type;
	/**
	 * Zero-based page of the last reply. Page 0 replaces the rows and a positive page appends to
	 * them.
	 */
	int pageIndex;
	int pageCount;
	
	boolean inviteMode;
	
	/**
	 * User ids stored as strings ("" + userId). Lookups here, in the adapter and in
	 * InviteItemClickListener must all use that same string form.
	 */
	List selectedIds;
	
	private LinearLayout logoLayout;
	private ImageView logoImage;
	private TextView titleView;
	private TextView rightView;
	private RelativeLayout applyLayout;
	PullToRefreshListView listView;
	private TextView emptyView;
	
	public BbsUserListFragment(){
		userList = new ArrayList();
		selectedIds = new ArrayList();
	}
	
	private void initViews(View parentView){
		mPageName = "BBSUserListView";
		logoLayout = (LinearLayout)parentView.findViewById(R.id.llLogo);
		logoImage = (ImageView)parentView.findViewById(R.id.ivLogo);
		titleView = (TextView)parentView.findViewById(R.id.title);
		rightView = (TextView)parentView.findViewById(R.id.tvRight);
		listView = (PullToRefreshListView)parentView.findViewById(R.id.pullRefreshView);
		emptyView = (TextView)parentView.findViewById(R.id.tvNoContent);
		applyLayout = (RelativeLayout)parentView.findViewById(R.id.rlApplyZhuanJia);
		
		// 设置适配器和监听事件
		adapter = new UserListAdapter(this, getContext());
		// The adapter gets the userList instance itself, not a copy made here.
		adapter.setItems(userList);
		listView.setAdapter(adapter);
		listView.getRefreshableView().setDividerHeight(0);
		rightView.setOnClickListener(this);
		logoLayout.setOnClickListener(this);
		applyLayout.setOnClickListener(this);
		
		// Seeds the selection from the stored invited experts. When setMode was called with
		// inviteMode false, that store was just reset, so the selection starts empty.
		selectedIds.addAll(AccountManager.getInstance().getLoginInfo().getInvitedExperts());
		
		listView.setOnRefreshListener(new UserListRefreshListener(this));
		
		// Row taps toggle the selection only in invite mode. Otherwise the adapter makes the
		// avatar open the user's profile.
		if(inviteMode){
			listView.setOnItemClickListener(new InviteItemClickListener(this));
		}
		
		// 发送请求
		showProgressDialog(R.string.loading_tip);
		
		switch(type){
			case 0:
				titleView.setText(R.string.bbs_zhuanjia);
				applyLayout.setVisibility(View.VISIBLE);
				RequestSender.sendForumGroupRequest(mHandler, 
						1006, 
						ForumGroupType.E_ForumGroupType_Expert, 0);
				// The right button confirms the selection in invite mode and opens a help page
				// otherwise. onClick branches the same way.
				if(inviteMode){
					rightView.setText(R.string.ok);
				}else{
					rightView.setText(R.string.bbs_shuoming);
				}
				break;
			// Type 1 sets no right-button text, and onClick opens no help page for it.
			case 1:
				titleView.setText(getContext().getString(R.string.bbs_rankinglist_beicaina));
				applyLayout.setVisibility(View.GONE);
				RequestSender.sendForumRankRequest(mHandler, 
						1006, 
						ForumRank.E_ForumRank_GoodNum, 
						ForumRankSort.E_ForumRankSort_Month, 0);
				break;
			case 2:
				titleView.setText(getContext().getString(R.string.bbs_mingren));
				applyLayout.setVisibility(View.GONE);
				RequestSender.sendForumGroupRequest(mHandler, 
						1006, 
						ForumGroupType.E_ForumGroupType_Superior, 0);
				rightView.setText(R.string.bbs_shuoming);
				break;
		}
	}
	
	private void stripNameSymbols(List users){
		if(users != null && users.size() > 0){
			for(int i = 0; i < users.size(); i++){
				UserInfo info = (UserInfo)users.get(i);
				String name = info.getAvatarUrl();
				name = name.replaceAll(":", "").replaceAll("/", "");
			}
		}
	}
	
	/**
	 * Returns the title of the first medal whose type is 4. It returns an empty string when medals
	 * is null, empty or has no such medal. The adapter shows the result as a row's intro line.
	 */
	final String findTitleOfType(List medals){
		if(medals == null || medals.size() == 0){
			return "";
		}
		
		Iterator iter = medals.iterator();
		while(iter.hasNext()){
			Medal medal = (Medal)iter.next();
			if(medal.getType() == 4){
				return medal.getTitle();
			}
		}
		
		return "";
	}
	
	/**
	 * 设置模式
	 * @param type 用户列表类型
	 * @param inviteMode 是否为选择邀请专家的模式
	 */
	public void setMode(int type, boolean inviteMode){
		this.type = type;
		this.inviteMode = inviteMode;
		
		// Leaving invite mode stores an empty invited-experts list, so the next initViews starts
		// with nothing selected.
		if(inviteMode == false){
			AccountManager.getInstance().getLoginInfo().setInvitedExperts(new ArrayList());
		}
	}

	@Override
	public void handleHttpResponse(Message msg) {
		// The dialog and the refresh are ended before the result check, so they are closed even
		// when a failed reply returns early.
		removeProgressDialog();
		listView.onRefreshComplete();
		
		if(checkResult(msg) == false){
			return;
		}
		
		// arg1 gives the reply kind: 49 carries a UserListResponse and 54 a ForumListResponse.
		// Other kinds are ignored.
		switch(msg.arg1){
			case 49:
				UserListResponse rsp = (UserListResponse)msg.obj;
				int code = rsp.getResult().getCode();
				// The empty-state text is hidden first. Only reply codes 5 and 6 show it again.
				emptyView.setVisibility(View.GONE);
				if(code == ResultCode.Succ.getCode()){
					// 判断是不是当前显示的列表类型
					if(type == 0 && rsp.getGroupType() != ForumGroupType.E_ForumGroupType_Expert){
						break;
					}else if(type == 2 && rsp.getGroupType() != ForumGroupType.E_ForumGroupType_Superior){
						break;
					}
					
					// 更新页码信息
					if(rsp.hasPageIndex()){
						// A reply without these fields keeps the values from the previous reply.
						this.pageIndex = rsp.getPageIndex();
					}
					if(rsp.hasPageCount()){
						this.pageCount = rsp.getPageCount();
					}
					// Example: a pull-down reply for page 0 replaces all rows, while a reply for
					// page 2 appends its users after pages 0 and 1. A negative index changes
					// nothing.
					if(pageIndex == 0){
						userList.clear();
						userList.addAll(rsp.getUsers());
						adapter.notifyDataSetChanged();
						listView.onRefreshComplete();
						
						stripNameSymbols(rsp.getUsers());
					}else if(pageIndex > 0){
						userList.addAll(rsp.getUsers());
						adapter.notifyDataSetChanged();
						listView.onRefreshComplete();
						
						stripNameSymbols(rsp.getUsers());
					}
				}else if(code == 6 || code == 5){
					emptyView.setVisibility(View.VISIBLE);
					listView.onRefreshComplete();
				}else{
					showFaultToast(getContext(), code);
				}
				break;
			// There is no group type check here, because in this code only type 1 sends the rank
			// request.
			case 54:
				ForumListResponse rankRsp = (ForumListResponse)msg.obj;
				code = rankRsp.getResult().getCode();
				emptyView.setVisibility(View.GONE);
				if(code == ResultCode.Succ.getCode()){
					if(rankRsp.hasPageIndex()){
						this.pageIndex = rankRsp.getPageIndex();
					}
					if(rankRsp.hasPageCount()){
						this.pageCount = rankRsp.getPageCount();
					}
					if(pageIndex == 0){
						userList.clear();
						userList.addAll(rankRsp.getUsers());
						adapter.notifyDataSetChanged();
						listView.onRefreshComplete();
						
						stripNameSymbols(rankRsp.getUsers());
					}else if(pageIndex > 0){
						userList.addAll(rankRsp.getUsers());
						adapter.notifyDataSetChanged();
						listView.onRefreshComplete();
						
						stripNameSymbols(rankRsp.getUsers());
					}
				}else if(code == 6 || code == 5){
					listView.onRefreshComplete();
					emptyView.setVisibility(View.VISIBLE);
				}else{
					showFaultToast(getContext(), code);
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.rlApplyZhuanJia:
				// The apply row is visible only for type 0.
				getBaseActivity().pushFragment(new ApplyExpertFragment(), null);
				break;
			case R.id.llLogo:
				getBaseActivity().goBack();
				break;
			case R.id.tvRight:
				// The right button stores selectedIds in the login info before going back, so the
				// selection outlives this fragment.
				if(inviteMode){
					// 返回当前选择的结果
					AccountManager.getInstance().getLoginInfo().setInvitedExperts(selectedIds);
					getBaseActivity().goBack();
				}else{
					Bundle args;
					
					// Type 1 has no case here, so the right button does nothing for it outside
					// invite mode.
					switch(type){
						case 0:
							args = new Bundle();
							args.putString("fileName", "ask_expert_guide.html");
							args.putString("title", getString(R.string.bbs_help));
							getBaseActivity().pushFragment(new BbsHelpFragment(), args);
							break;
						case 2:
							args = new Bundle();
							args.putString("fileName", "ask_famous_guide.html");
							args.putString("title", getString(R.string.bbs_help));
							getBaseActivity().pushFragment(new BbsHelpFragment(), args);
							break;
					}
				}
				break;
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated with attachToRoot false; the returned view is not attached to
		// container here.
		View v = inflater.inflate(R.layout.bbs_userlist, container, false);
		initViews(v);
		
		return v;
	}

	
}
