package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.fragment.ArticleDetailFragment;

/**
 * Articles of one strategy group, paged by pulling at either end. Group type 0 is the "new
 * strategy" list (command 9), any other type an ordinary group (command 3). With good-only set,
 * only good articles are asked for.
 */
public class StrategyListFragment extends BaseFragment
        implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private int groupType;
    private int groupId;
    private boolean goodOnly = false;
    /** Last page shown; a pull from the end asks for the next one. */
    private int pageIndex = 0;
    private int requestedPage = 0;
    private PullToRefreshListView listView;
    private FeedsAdapter adapter;

    /**
     * Changes the filter and, once the list exists, loads the first page again.
     */
    public void setGoodOnly(boolean goodOnly) {
        this.goodOnly = goodOnly;
        if (listView != null) {
            loadPage(0);
        }
    }

    private void loadPage(int page) {
        requestedPage = page;
        if (groupType == 0) {
            RequestSender.sendNewStrategyListRequest(mHandler, groupId, page, goodOnly);
        } else {
            RequestSender.sendStrategyListRequest(mHandler, groupId, page, goodOnly);
        }
    }

    private void initViews() {
        mPageName = "StrategyListFragment";
        groupType = getArguments().getInt("groupType");
        groupId = getArguments().getInt("groupId");
        // A tab of the strategy screen starts with the filter the screen shows.
        if (getParentFragment() instanceof StrategyFragment) {
            goodOnly = ((StrategyFragment) getParentFragment()).isShowingGoodOnly();
        }
        listView.setMode(Mode.BOTH);
        adapter = new FeedsAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        loadPage(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (PullToRefreshListView) inflater.inflate(R.layout.fragment_ptr_list, container, false);
        listView.setEmptyView(inflater.inflate(R.layout.emptyview_article, container, false));
        initViews();
        return listView;
    }

    @Override
    public void handleHttpResponse(Message msg) {
        listView.onRefreshComplete();
        if (checkResult(msg) && (msg.arg1 == 3 || msg.arg1 == 9)) {
            FeedEntryListResponse response = (FeedEntryListResponse) msg.obj;
            if (response == null) {
                return;
            }
            int code = response.getResult().getCode();
            if (code == 1) {
                // The first page replaces the list; later pages are appended.
                if (requestedPage == 0) {
                    adapter.getItems().clear();
                }
                pageIndex = requestedPage;
                adapter.addItems(response.getItems(), false);
            } else {
                showFaultToast(getContext(), code);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition skips the list's header rows.
        FeedEntry entry = (FeedEntry) parent.getItemAtPosition(position);
        if (entry != null) {
            Bundle args = new Bundle();
            args.putInt("ArticleId", entry.getArticleId());
            getBaseActivity().pushFragment(new ArticleDetailFragment(), args);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadPage(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadPage(pageIndex + 1);
    }
}
