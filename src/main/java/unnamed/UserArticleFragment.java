/*
 * Lists one user's articles in a pull-to-refresh list that can load from both ends. onCreateView
 * inflates the list and its empty view, then init reads userId, wires the adapter, the item click
 * listener and the refresh listener, and starts a reset load with id 0. Each load shows a progress
 * dialog and sends a request through mHandler. handleHttpResponse closes the dialog, ends the
 * refresh, and adds the returned feed list when the response passes its checks.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldaro.hdqb.R;

import java.util.List;

public class UserArticleFragment extends BaseFragment
{

    private int userId = 0;
    PullToRefreshListView listView;
    FeedsAdapter adapter;
    private ImageView emptyView;

    public UserArticleFragment()
    {
    }

    private void init()
    {
        mPageName = "UserArticleFragment";
        userId = getArguments().getInt("userId");
        listView.setMode(Mode.BOTH);
        adapter = new FeedsAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ArticleItemClickListener(this));
        listView.setOnRefreshListener(new ArticleRefreshListener(this));
        loadArticles(0, true);
    }

    void loadArticles(int orderId, boolean isReset)
    {
        showProgressDialog();
        RequestSender.sendUserCenterRequest(mHandler, userId, RequestType.E_RequestType_Article, orderId, isReset);
    }

    private void appendArticles(List list, boolean isReset)
    {
        // An empty page adds nothing; the isReset passed on is the response's isNewer value.
        if(list.size() > 0)
            adapter.addItems(list, isReset);
    }

    @Override
    public void handleHttpResponse(Message message)
    {
        // The dialog is removed and the list's refresh is completed before any check, so both happen
        // even for rejected responses.
        removeProgressDialog();
        listView.onRefreshComplete();
        // Only messages whose arg1 is 61 are handled, and the response must also have result code
        // 1 and a request type value of 2 before its feeds are added.
        if(checkResult(message) && message.arg1 == 61)
        {
            UserCenterResponse response = (UserCenterResponse)message.obj;
            if(response != null && response.getResult().getCode() == 1 && response.getRequestType().getValue() == 2)
                appendArticles(response.getFeedList(), response.isNewer());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        listView = (PullToRefreshListView)layoutinflater.inflate(R.layout.fragment_ptr_list, viewgroup, false);
        emptyView = (ImageView)layoutinflater.inflate(R.layout.emptyview_article, viewgroup, false);
        listView.setEmptyView(emptyView);
        // init configures listView and reads the arguments, so it runs only after the list has
        // been inflated.
        init();
        return listView;
    }
}
