/*
 * Shows the account's saved collections in a list, with an image that appears when the list is
 * empty, and lets the user toggle an edit mode to delete the selected entries. onCreateView
 * inflates the layout and wires the views. loadCollections copies the collect manager's list into
 * the adapter, and onClick handles going back, switching edit mode and deleting. No requests are
 * sent from here, so handleHttpResponse has nothing to do.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seldaro.hdqb.R;

import java.util.List;

public class CollectionsFragment extends BaseFragment implements
		View.OnClickListener {
	private CollectionAdapter adapter;
	private ImageView emptyView;
	private ListView listView;
	private LinearLayout logoLayout;
	private TextView deleteView;
	private TextView editView;
	private TextView titleView;

	private void loadCollections() {
		// 获取收藏
		List<CollectionItem> collections = AccountManager.getInstance()
				.getCollectManager().getCollections();
		// The adapter's contents are replaced, both at startup and after each deletion, so the
		// list matches the manager.
		adapter.setItems(collections);
	}

	private void initViews(View view) {
		mPageName = "CollectionsFragment";

		logoLayout = (LinearLayout) view.findViewById(R.id.llLogo);
		logoLayout.setOnClickListener(this);

		titleView = (TextView) view.findViewById(R.id.title);
		titleView.setText(R.string.siderbar_collage);

		editView = (TextView) view.findViewById(R.id.tvRight);
		editView.setText(R.string.edit);
		editView.setOnClickListener(this);

		deleteView = (TextView) view.findViewById(R.id.tvDelete);
		// The delete button stays hidden until edit mode is turned on.
		deleteView.setVisibility(View.GONE);
		deleteView.setOnClickListener(this);

		listView = (ListView) view.findViewById(R.id.lvCollections);
		emptyView = (ImageView) view.findViewById(R.id.ivEmpty);
		// The ListView shows this image instead of rows whenever the adapter reports no items.
		listView.setEmptyView(emptyView);

		adapter = new CollectionAdapter(this);
		listView.setAdapter(adapter);
		loadCollections();
	}

	private void deleteSelected() {
		// 删除选中的收藏
		List<CollectionItem> items = adapter.getSelectedItems();
		// Entries are removed one at a time by id and type, and an empty selection removes
		// nothing.
		for (CollectionItem item : items) {
			AccountManager.getInstance().getCollectManager()
					.removeCollect(item.id, item.type);
		}
	}

	@Override
	public void handleHttpResponse(Message msg) {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.llLogo:
			getBaseActivity().goBack();
			break;
		case R.id.tvRight:
			// The mode is read before it is flipped. Starting from false, the screen enters edit
			// mode, the right button reads cancel and delete shows; starting from true, the screen
			// reverts.
			boolean isEditMode = adapter.isEditMode();
			adapter.setEditMode(!isEditMode);
			if (!isEditMode) {
				editView.setText(R.string.cancel);
				deleteView.setVisibility(View.VISIBLE);
			} else {
				editView.setText(R.string.edit);
				deleteView.setVisibility(View.GONE);
			}
			break;
		case R.id.tvDelete:
			// After deleting, the screen leaves edit mode, resets both buttons and reloads, so
			// removed entries disappear from the list.
			deleteSelected();
			adapter.setEditMode(false);
			editView.setText(R.string.edit);
			deleteView.setVisibility(View.GONE);
			loadCollections(); // reload
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_collections,
				container, false);
		initViews(view);
		return view;
	}
}
