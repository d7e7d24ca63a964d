/*
 * Shows one user's posts page by page in a pull-to-refresh list. init reads userId, wires the
 * adapter and the item, user and refresh listeners, and then loads page 0. loadPage shows a
 * progress dialog and requests a page. A successful response replaces the adapter's items and
 * stores the returned page index in currentPage, which BbsRefreshListener reads to choose the next
 * page.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldaro.hdqb.R;

public class UserBbsFragment extends BaseFragment
{

    PullToRefreshListView listView;
    PostListAdapter adapter;
    private int userId = 0;
    /**
     * Taken from the response's page index rather than from the page number that was requested.
     */
    int currentPage = 0;

    public UserBbsFragment()
    {
    }

    private void init()
    {
        mPageName = "UserBBSFragment";
        userId = getArguments().getInt("userId");
        listView.setMode(Mode.BOTH);
        adapter = new PostListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BbsItemClickListener(this));
        adapter.setUserClickListener(new BbsUserSelectListener(this));
        listView.setOnRefreshListener(new BbsRefreshListener(this));
        loadPage(0);
    }

    final void loadPage(int page)
    {
        showProgressDialog();
        RequestSender.sendUserPostsRequest(mHandler, userId, page, PostTypes.E_PostType_Ask);
    }

    @Override
    public void handleHttpResponse(Message message)
    {
        // The dialog is removed and the list's refresh is completed for every response, before any
        // check.
        removeProgressDialog();
        listView.onRefreshComplete();
        // Only arg1 45 with a non-null response and result code 1 changes the list, and each page
        // replaces the items instead of adding to them.
        if(checkResult(message) && message.arg1 == 45)
        {
            TopicListResponse topiclistresponse = (TopicListResponse)message.obj;
            if(topiclistresponse != null)
            {
                if(topiclistresponse.getResult().getCode() == 1)
                {
                    currentPage = topiclistresponse.getPageIndex();
                    adapter.setItems(topiclistresponse.getItems());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        listView = (PullToRefreshListView)layoutinflater.inflate(R.layout.fragment_ptr_list, viewgroup, false);
        init();
        return listView;
    }
}
