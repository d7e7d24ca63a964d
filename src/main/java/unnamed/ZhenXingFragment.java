/*
 * Builds a screen with a back button and one list, filled once from the local database when the
 * view is created. Row taps go to ZhenXingItemClickListener, which reads this fragment's
 * package-visible adapter to find the tapped group's id and name.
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

/**
 * Lists the local database groups of type 4. Tapping one opens its articles.
 */
public class ZhenXingFragment extends BaseFragment implements View.OnClickListener{
	
	private ImageView backButton;
	private TextView titleView;
	/**
	 * Package-visible because ZhenXingItemClickListener reads its items and item ids.
	 */
	ZhenXingAdapter adapter;

	private void initViews(View parentView){
		mPageName = "BBZhenXingFragment";
		backButton = (ImageView)parentView.findViewById(R.id.ivBack);
		titleView = (TextView)parentView.findViewById(R.id.tvTitle);
		ListView listView = (ListView)parentView.findViewById(R.id.listView);
		adapter = new ZhenXingAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ZhenXingItemClickListener(this));
		
		// 各种设置
		titleView.setText(getString(R.string.zhenxing));
		backButton.setOnClickListener(this);
		
		// ZiLiaoFragment reads types 1 to 3 from the same table.
		List groups = AppServices.getInstance().getDatabase().getGroupsByType(4);
		// The groups are loaded once per view creation; nothing refreshes them afterwards.
		adapter.setItems(groups);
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
		View root = inflater.inflate(R.layout.fragment_bb_zhenxing, container, false);
		initViews(root);
		return root;
	}

}
