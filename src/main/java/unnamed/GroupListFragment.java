/*
 * Shows a titled page of one strategy group's articles. onCreateView inflates the layout and sets
 * it up: the logo goes back, the title comes from the arguments, and a StrategyListFragment with
 * groupType 1 and this group's id is added into the groupList container. This fragment sends no
 * requests of its own, so its reply handler is empty.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldaro.hdqb.R;

/**
 * One strategy group's articles under the "title" argument. The list is a StrategyListFragment of
 * the group given by "groupId", held as a child.
 */
public class GroupListFragment extends BaseFragment implements View.OnClickListener {

    private void initViews(View root) {
        mPageName = "GroupListFragment";
        root.findViewById(R.id.llLogo).setOnClickListener(this);
        ((TextView) root.findViewById(R.id.title)).setText(getArguments().getString("title"));
        // After re-creation the child manager already holds the restored list fragment in this
        // container, so adding another would stack a second copy.
        if (getChildFragmentManager().findFragmentById(R.id.groupList) == null) {
            Bundle args = new Bundle();
            args.putInt("groupType", 1);
            args.putInt("groupId", getArguments().getInt("groupId"));
            StrategyListFragment listFragment = new StrategyListFragment();
            listFragment.setArguments(args);
            getChildFragmentManager().beginTransaction().add(R.id.groupList, listFragment).commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_group_list, container, false);
        initViews(root);
        return root;
    }

    @Override
    public void handleHttpResponse(Message msg) {
    }

    @Override
    public void onClick(View v) {
        getBaseActivity().goBack();
    }
}
