/*
 * Shows one category's videos in a two-column pull-to-refresh grid and opens a video's comment
 * screen on tap. The category id comes from the "catalogId" argument. loadPage requests a page,
 * GridRefreshListener chooses the previous or next page from pageNumber, and the arg1 34 reply
 * updates pageNumber and the adapter.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.seldaro.hdqb.R;

public class VideoGridFragment extends BaseFragment implements AdapterView.OnItemClickListener
{
	private VideoGridAdapter adapter;
	private PullToRefreshGridView gridView;
	/**
	 * Index of the last page received, taken from the response rather than from the request.
	 */
	int pageNumber = 0;
    private int catalogId = 0;
	private void initViews() {
		mPageName = "VideoGridFragment";
		// Both pull directions are enabled: top loads the previous page and bottom the next.
		gridView.setMode(Mode.BOTH);
		gridView.getRefreshableView().setNumColumns(2);
		adapter = new VideoGridAdapter(getActivity());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnRefreshListener(new GridRefreshListener(this));
        // catalogId must be read before loadPage(0), which sends it with the request.
        catalogId = getArguments().getInt("catalogId");
		loadPage(0);
	}

	final void loadPage(int pageIndex) {
		showProgressDialog();
		RequestSender.sendVideoListRequest(mHandler, catalogId, pageIndex);
	}
	

	@Override
	public void handleHttpResponse(Message msg) {
		removeProgressDialog();
		gridView.onRefreshComplete();
		if (checkResult(msg)) {
			if (msg.arg1 == 34) {
				VideoListResponse response = (VideoListResponse) msg.obj;
				if (null != response && response.getResult().getCode() == 1) {
					pageNumber = response.getPageIndex();
					adapter.setVideos(response.getVideosList(), false);
				}
				else {
					// A null or unsuccessful reply shows the no-more-data toast and leaves
					// pageNumber unchanged.
					Toast.makeText(getActivity(), R.string.nomore_data, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		gridView = (PullToRefreshGridView) inflater.inflate(R.layout.fragment_ptr_grid, container, false);
		initViews();
		return gridView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		VideoItem video = adapter.getVideo(position);
		if (null != video) {
			Bundle bundle = new Bundle();
			// The comment screen reads this id from "VideoId" and requests the video details
			// itself.
			bundle.putInt("VideoId", video.getId());
			getBaseActivity().pushFragment(new VideoCommentFragment(), bundle);
		}
	}

}
