/*
 * Shows the recommended users from the login info in a three-column grid, with every entry
 * selected at the start. selectedItems maps grid position to UserInfo. SelectClickListener toggles
 * entries, FinishClickListener submits the remaining ones through submitSelection, and
 * SkipClickListener leaves without following anyone. Positions are the keys, so items and
 * selectedItems must stay index-aligned.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldaro.hdqb.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendFollowingFragment extends BaseFragment {
    private RecommendAdapter adapter;
    private LinearLayout gridContainer;
    Handler handler = null;
    /**
     * Raw list from getFollowList; its entries are cast to UserInfo when read.
     */
    List items;
    private ImageView doneButton;
    private TextView skipButton;
    /**
     * Keyed by grid position, not by user id. A missing key means the position is unselected.
     */
    SparseArray selectedItems;

    final void submitSelection() {
        // Only login state 2 may submit. Any other state shows the login dialog and stays on this
        // page.
        if (AccountManager.getInstance().getLoginInfo().getLoginState() == 2) {
            ArrayList<Integer> selectedUserIds = new ArrayList();
            for (int i = 0; i < this.selectedItems.size(); i++) {
                UserInfo userInfo = (UserInfo) this.selectedItems.valueAt(i);
                // Only user type values 4 and 2 are sent; other selected users are left out of the
                // request.
                if (userInfo.getUserType().getValue() == 4 || userInfo.getUserType().getValue() == 2) {
                    selectedUserIds.add(Integer.valueOf(userInfo.getUserId()));
                }
            }
            // The request goes to the app-wide handler from AppServices rather than to mHandler.
            // The page navigates home without waiting for the reply.
            RequestSender.sendFollowUsersRequest(AppServices.getInstance().getHandler(), selectedUserIds);
            getBaseActivity().goHome();
        } else {
            LoginDialog dialog = new LoginDialog(R.style.loginDialog, getBaseActivity());
            dialog.show();
        }
    }

    private void initViews(View root) {
        this.mPageName = "RecommendFollowingFragment";
        this.items = AccountManager.getInstance().getLoginInfo().getFollowList();
        // Pre-selects every user by putting each index into selectedItems.
        this.selectedItems = new SparseArray();
        for (int i = 0; i < this.items.size(); i++) {
            this.selectedItems.put(i, this.items.get(i));
        }
        this.gridContainer = (LinearLayout) root.findViewById(R.id.llRecoGrid);
        // The adapter serves only as a view factory for populateGrid.
        this.adapter = new RecommendAdapter(getActivity());
        this.adapter.setItems(this.items);
        populateGrid(this.items);
        this.doneButton = (ImageView) root.findViewById(R.id.ivDone);
        this.doneButton.setOnClickListener(new FinishClickListener(this));
        this.skipButton = (TextView) root.findViewById(R.id.tvSkip);
        this.skipButton.setOnClickListener(new SkipClickListener(this));
    }

    private void populateGrid(List items) {
        int padding = getActivity().getResources().getDimensionPixelOffset(R.dimen.normal_padding);
        // Reserves four paddings: the three right margins set below plus one more. For example, a
        // 1080 px screen with 24 px padding leaves 984 px, so each square cell is 328 px.
        int availableWidth = SystemUtil.getScreenWidth() - padding * 4;
        int cellWidth = availableWidth / 3;
        // One LayoutParams object is shared by every cell, so all cells get the same size and
        // margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = cellWidth;
        params.height = cellWidth;
        params.rightMargin = padding;
        params.bottomMargin = padding;
        LinearLayout row = new LinearLayout(getActivity());
        for (int i = 0; i < items.size(); i++) {
            // A row is added to the container only when the next row starts. For example, items 0
            // to 2 fill the first row, and index 3 adds it and opens a new one.
            if (i != 0 && i % 3 == 0) {
                this.gridContainer.addView(row);
                row = new LinearLayout(getActivity());
            }
            // No view is recycled, so each position gets its own view and its own
            // SelectClickListener.
            View view = this.adapter.getView(i, null, row);
            view.setOnClickListener(new SelectClickListener(this, i));
            row.addView(view, params);
        }
        // The current row is never added inside the loop, so this adds the last row. With no
        // items, it adds one empty row.
        if (row.getParent() == null) {
            this.gridContainer.addView(row);
        }
    }

    /**
     * Stores the handler that onFragmentPause notifies with message 1002. A null handler means no
     * notice is sent.
     */
    public void setParentHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void handleHttpResponse(Message msg) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recommend_following, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * Sends message 1002 to the handler from setParentHandler on pause. SkipClickListener clears the
     * handler first, so skipping sends nothing.
     */
    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(1002));
        }
    }
}
