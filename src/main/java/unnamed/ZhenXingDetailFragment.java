/*
 * Shows the articles of one local database group, chosen by the "groupId" argument and titled by
 * "title"; ZhenXingItemClickListener puts both there. Items are read from the database while the
 * view is built, so there is no network reply and handleHttpResponse does nothing. The back button
 * returns to the previous screen.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.seldaro.hdqb.R;

import java.util.List;

public class ZhenXingDetailFragment extends BaseFragment implements View.OnClickListener{
	
	private ImageView backButton;
	private TextView titleView;
	private ListView listView;
	private ZhenXingDetailAdapter adapter;

	private void initViews(View parentView){
		mPageName = "BBZhenXingDetailFragment";
		backButton = (ImageView)parentView.findViewById(R.id.ivBack);
		titleView = (TextView)parentView.findViewById(R.id.tvTitle);
		listView = (ListView)parentView.findViewById(R.id.listView);
		adapter = new ZhenXingDetailAdapter(getActivity());
		listView.setAdapter(adapter);
		
		// Arguments must be set before the view is created. A missing groupId reads as 0 and a
		// missing title as null.
		Bundle args = this.getArguments();
		int groupId = args.getInt("groupId");
		String title = args.getString("title");
		
		// The article list is read once here and is not reloaded later.
		List articles = AppServices.getInstance().getDatabase().getGroupItems(groupId);
		
		// 各种设置
		titleView.setText(title);
		backButton.setOnClickListener(this);
		
		adapter.setItems(articles);
	}
	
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
		View root = inflater.inflate(R.layout.fragment_bb_zhenxing_detail, container, false);
		initViews(root);
		return root;
	}

}
