/*
 * Shows up to three tabs of articles from local database groups. The "key_type" argument picks the
 * title and the group type. The first three groups of that type each fill one radio button and its
 * list, and checking a radio button shows only its own list. Tapping a row opens
 * ArticleDetailFragment with that row's article id.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.fragment.ArticleDetailFragment;

import java.util.List;

public class ZiLiaoFragment extends BaseFragment implements View.OnClickListener,
	AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener{

	/**
	 * Stays 0 when there are no arguments or no "key_type". Then no title is set and group type 0
	 * is queried.
	 */
	private int type;
	private ImageView backButton;
	private TextView titleView;
	/**
	 * One list per tab. Group i of the query fills the first, second or third list in that order.
	 */
	private ListView firstList, secondList ,thirdList;
	private ZiliaoAdapter firstAdapter , secondAdapter, thirdAdapter;
	private RadioButton firstRadio,secondRadio,thirdRadio;
	
	/**
	 * Passes the id under "ArticleId" to a new ArticleDetailFragment pushed on the activity's
	 * stack.
	 */
	private void openArticleDetail(int articleId){
		Bundle args = new Bundle();
		args.putInt("ArticleId", articleId);
		ArticleDetailFragment articleDetailFragment = new ArticleDetailFragment();
		getBaseActivity().pushFragment(articleDetailFragment, args);
	}
	
	private void initViews(View parentView){
		mPageName = "BBZiLiaoFragment";
		backButton = (ImageView)parentView.findViewById(R.id.ivBack);
		titleView = (TextView)parentView.findViewById(R.id.tvTitle);
		firstRadio = (RadioButton)parentView.findViewById(R.id.rb0);
		secondRadio = (RadioButton)parentView.findViewById(R.id.rb1);
		thirdRadio = (RadioButton)parentView.findViewById(R.id.rb2);
		
		firstList = (ListView)parentView.findViewById(R.id.listView0);
		secondList = (ListView)parentView.findViewById(R.id.listView1);
		thirdList = (ListView)parentView.findViewById(R.id.listView2);
		firstAdapter = new ZiliaoAdapter(getActivity());
		secondAdapter = new ZiliaoAdapter(getActivity());
		thirdAdapter = new ZiliaoAdapter(getActivity());
		firstList.setAdapter(firstAdapter);
		secondList.setAdapter(secondAdapter);
		thirdList.setAdapter(thirdAdapter);
		firstList.setOnItemClickListener(this);
		secondList.setOnItemClickListener(this);
		thirdList.setOnItemClickListener(this);
		
		firstRadio.setOnCheckedChangeListener(this);
		secondRadio.setOnCheckedChangeListener(this);
		thirdRadio.setOnCheckedChangeListener(this);
		
		// 各种设置
		backButton.setOnClickListener(this);
		
		// With no arguments, type stays 0 and the title keeps whatever the layout gives it.
		Bundle arguments = getArguments();
		if(arguments != null){
			if(arguments.containsKey("key_type")){
				type = arguments.getInt("key_type");
			}
			// Types other than 10001 to 10003 leave the title unchanged.
			switch(type){
			case 10001:
				titleView.setText(getString(R.string.jianzhu));
				break;
			case 10002:
				titleView.setText(getString(R.string.bingzhong));
				break;
			case 10003:
				titleView.setText(getString(R.string.shenxiang));
				break;
			}
		}
		
		// Maps type to a group type: 10001 to 1, 10002 to 2, 10003 to 3. Any other type queries 0.
		int groupType = 0;
		switch(type){
		case 10001:
			groupType = 1;
			break;
		case 10002:
			groupType = 2;
			break;
		case 10003:
			groupType = 3;
			break;
		}
		// This read and the per-group reads in fillTabLists run synchronously while the view is
		// built.
		List groups = AppServices.getInstance().getDatabase().getGroupsByType(groupType);
		fillTabLists(groups);
	}
	/**
	 * Fills tab i from groups.get(i) for i from 0 to 2. Groups after the third are skipped, and a
	 * null list changes nothing. Each tab's articles come from a separate database read by group
	 * id. Example: two groups make the first and second radio buttons visible and leave the third
	 * list without items.
	 */
	private void fillTabLists(List groups){
		if(groups != null){
			for(int i = 0 ; i < groups.size() ; i++){
				switch(i){
				case 0:
					firstRadio.setVisibility(View.VISIBLE);
					firstRadio.setText(((GroupInfo)groups.get(i)).getName());
					firstAdapter.setItems(AppServices.getInstance().getDatabase().getGroupItems(((GroupInfo)groups.get(i)).getId()));
					break;
				case 1:
					secondRadio.setVisibility(View.VISIBLE);
					secondRadio.setText(((GroupInfo)groups.get(i)).getName());
					secondAdapter.setItems(AppServices.getInstance().getDatabase().getGroupItems(((GroupInfo)groups.get(i)).getId()));
					break;
				case 2:
					thirdRadio.setVisibility(View.VISIBLE);
					thirdRadio.setText(((GroupInfo)groups.get(i)).getName());
					thirdAdapter.setItems(AppServices.getInstance().getDatabase().getGroupItems(((GroupInfo)groups.get(i)).getId()));
					break;
				}
			}
			
		}
	}
	
	/**
	 * This fragment sends no requests, so there is nothing to handle.
	 */
	@Override
	public void handleHttpResponse(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ivBack:
			getBaseActivity().goBack();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_bb_ziliao, container, false);
		initViews(root);
		return root;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The three lists share this listener, so the parent's id picks which adapter to read.
		switch(parent.getId()){
		case R.id.listView0:
			if(firstAdapter != null && firstAdapter.getItems() != null){
				// The article id is stored as a string and parsed here. A non-numeric id throws
				// NumberFormatException.
				openArticleDetail(Integer.parseInt(((GameItem)firstAdapter.getItems().get(position)).getArticleId()));
			}
			break;
		case R.id.listView1:
			if(secondAdapter != null && secondAdapter.getItems() != null){
				openArticleDetail(Integer.parseInt(((GameItem)secondAdapter.getItems().get(position)).getArticleId()));
			}
			break;
		case R.id.listView2:
			if(thirdAdapter != null && thirdAdapter.getItems() != null){
				openArticleDetail(Integer.parseInt(((GameItem)thirdAdapter.getItems().get(position)).getArticleId()));
			}
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Uncheck events are ignored. Each checked button shows its own list and hides the other
		// two, so one list is visible after any check.
		switch(buttonView.getId()){
		case R.id.rb0:
			if(isChecked){
				firstList.setVisibility(View.VISIBLE);
				secondList.setVisibility(View.GONE);
				thirdList.setVisibility(View.GONE);
			}
			break;
		case R.id.rb1:
			if(isChecked){
				firstList.setVisibility(View.GONE);
				secondList.setVisibility(View.VISIBLE);
				thirdList.setVisibility(View.GONE);
			}
			break;
		case R.id.rb2:
			if(isChecked){
				firstList.setVisibility(View.GONE);
				secondList.setVisibility(View.GONE);
				thirdList.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

}
