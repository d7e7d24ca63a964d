/*
 * Shows a user's profile: a header with avatar, name, counts and signature, a follow or add
 * button, and a tabbed pager of child fragments. onCreateView inflates the layout and builds the
 * add popup, then initView binds the views, builds the tab list, attaches the pager and indicator,
 * and requests the profile. A profile response stores userInfo and the follow state, then
 * UserInfoUpdateRunnable adds tabs, fills the header and passes the profile to the home tab. A
 * follow response flips followed and redraws the header through FollowRefreshRunnable.
 */
package unnamed;

import android.support.v4.app.FragmentPagerAdapter;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.widget.HeadViewLarge;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserCenterFragment extends BaseFragment
    implements android.view.View.OnClickListener
{

    /**
     * True when the viewer follows this user; it is set from the profile's relation and flipped on
     * each successful follow response.
     */
    private boolean followed;
    /**
     * Read from the openType argument; the values 1 and 2 select the tab of that type.
     */
    private int openType;
    private View rootView;
    /**
     * The shown user's id, from the userId argument; the pager adapter puts it into every child's
     * arguments.
     */
    int userId;
    private HeadViewLarge headView;
    private ImageView backButton;
    private ImageView gameIcon;
    private Button attentionButton;
    private TextView userNameView;
    private TextView fansTextView;
    private TextView signatureView;
    private ViewPager pager;
    private FragmentPagerAdapter pagerAdapter;
    private TabPageIndicator indicator;
    /**
     * TabInfo entries in page order; the pager adapter and the indicator read this list, so any
     * change must be followed by notifyDataSetChanged on both.
     */
    ArrayList tabs;
    private ImageView addButton;
    PopupWindow popupWindow;
    /**
     * The last successful profile, null until one arrives; updateHeader ignores null.
     */
    UserInfoResponse userInfo;
    /**
     * Id of the logged-in account, compared with userId to tell the own profile from another
     * user's.
     */
    int loginUserId;
    /**
     * Used as the popup's y offset so that the popup opens below the status bar.
     */
    private int statusBarHeight;

    public UserCenterFragment()
    {
        followed = false;
        openType = 0;
        userId = 0;
        userInfo = null;
        loginUserId = 0;
    }

    private void initPopupWindow(LayoutInflater layoutinflater)
    {
        // Inflated with a null parent because the popup has no container; its close icon dismisses
        // it through PopupDismissListener.
        View view = layoutinflater.inflate(R.layout.popwindow_add_article, null);
        view.findViewById(R.id.ivClose).setOnClickListener(new PopupDismissListener(this));
        // A background drawable is set so outside touches can dismiss the popup.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * For another user's profile (isOwnProfile false), appends a tab for each request type value 2, 3 or
     * 4, in list order, and skips other values. For the own profile nothing happens, since
     * initTabs already added those tabs.
     */
    void setupTabs(List typeList, boolean isOwnProfile)
    {
        if(!isOwnProfile)
        {
            for(Iterator iterator = typeList.iterator(); iterator.hasNext();)
            {
                switch(((RequestType)iterator.next()).getValue())
                {
                case 2:
                    tabs.add(new TabInfo(this, 1, "\u6587\u7ae0"));
                    break;

                case 3:
                    tabs.add(new TabInfo(this, 2, "\u89c6\u9891"));
                    break;

                case 4:
                    tabs.add(new TabInfo(this, 3, "\u95ee\u7b54"));
                    break;

                default:
                    break;
                }
            }
            // The tab strip shows only with more than one tab, so a profile with no extra types
            // shows just the home page and no strip.
            if(tabs.size() > 1)
                indicator.setVisibility(View.VISIBLE);
            else
                indicator.setVisibility(View.GONE);
            indicator.notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();
            // Reapplies the openType selection now that the new tabs exist, because the earlier
            // call from loadUser only saw the home tab.
            selectTab();
        }
    }

    /**
     * Passes the profile to the first UserHomeFragment among the child fragments; if the list is
     * null or has no such fragment, nothing is delivered.
     */
    void sendUserToFragment(UserInfoResponse userinforesponse)
    {
        List list = getChildFragmentManager().getFragments();
        if(list != null)
        {
            for(Iterator iterator = list.iterator(); iterator.hasNext();)
            {
                Fragment fragment = (Fragment)iterator.next();
                if(fragment instanceof UserHomeFragment)
                {
                    ((UserHomeFragment)fragment).updateUserInfo(userinforesponse);
                    return;
                }
            }
        }
    }

    /**
     * isOwnProfile true means the viewer's own profile, which shows the add button instead of the follow
     * button. A null response leaves the header unchanged.
     */
    void updateHeader(UserInfoResponse userinforesponse, boolean isOwnProfile)
    {
        if(userinforesponse == null)
            return;
        if(isOwnProfile)
        {
            attentionButton.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
        } else
        {
            addButton.setVisibility(View.GONE);
            attentionButton.setVisibility(View.VISIBLE);
            if(!followed)
            {
                attentionButton.setText(R.string.follow);
            } else
            {
                // A followed state also sets the tip color and disables the button, so it cannot
                // be pressed again.
                attentionButton.setText(R.string.followed);
                attentionButton.setTextColor(getResources().getColor(R.color.tip_color));
                attentionButton.setEnabled(false);
            }
        }
        UserProfile userprofile = userinforesponse.getUserProfile();
        headView.setHeadAndFlag(userprofile);
        userNameView.setText(userprofile.getNickname());
        // Joins the fan count and the follow count into one line; for 12 fans and 5 follows, the
        // text is the first label, 12, a bar, then the second label and 5.
        String countsText = (new StringBuilder()).append("\u7C89\u4E1D:").append(userprofile.getFansCount()).append("  |  \u5173\u6CE8:").append(userprofile.getFollowCount()).toString();
        fansTextView.setText(countsText);
        // An empty or null signature hides the view rather than leaving a blank line.
        if(!TextUtils.isEmpty(userprofile.getSignature()))
            signatureView.setText(userprofile.getSignature());
        else
            signatureView.setVisibility(View.GONE);
    }

    private void initView()
    {
        mPageName = "UserCenterFragment";
        statusBarHeight = getResources().getDimensionPixelOffset(R.dimen.statusbar_height);
        backButton = (ImageView)rootView.findViewById(R.id.ivBack);
        gameIcon = (ImageView)rootView.findViewById(R.id.ivGameIcon);
        attentionButton = (Button)rootView.findViewById(R.id.btnAttention);
        headView = (HeadViewLarge)rootView.findViewById(R.id.hvUserHead);
        userNameView = (TextView)rootView.findViewById(R.id.tvUserName);
        fansTextView = (TextView)rootView.findViewById(R.id.tvFansAttention);
        signatureView = (TextView)rootView.findViewById(R.id.tvSignature);
        addButton = (ImageView)rootView.findViewById(R.id.ivAdd);
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        gameIcon.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        fansTextView.setOnClickListener(this);
        // initTabs must run before the pager adapter is created, because the adapter sizes itself
        // from tabs and gives each child userId.
        initTabs();
        pagerAdapter = new UserCenterPagerAdapter(this, getChildFragmentManager());
        pager = (ViewPager)rootView.findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        indicator = (TabPageIndicator)rootView.findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // loadUser runs last because it calls selectTab, which needs the pager to exist.
        loadUser();
    }

    private void loadUser()
    {
        openType = getArguments().getInt("openType");
        selectTab();
        showProgressDialog();
        // Requests the profile with order id 0 and reset true; handleHttpResponse treats arg1 61
        // as this reply.
        RequestSender.sendUserCenterRequest(mHandler, userId, RequestType.E_RequestType_Profile, 0, true);
    }

    private void selectTab()
    {
        if(openType == 1 || openType == 2)
        {
            // The loop keeps going after a match, so the last tab of that type wins; with tab
            // types 0, 1, 2, 3 and openType 2, the pager moves to index 2.
            for(int i = 0; i < tabs.size(); i++)
                if(((TabInfo)tabs.get(i)).type == openType)
                    pager.setCurrentItem(i);

        }
    }

    private void initTabs()
    {
        loginUserId = AccountManager.getInstance().getUserAccount().getUserId();
        userId = getArguments().getInt("userId");
        tabs = new ArrayList();
        tabs.add(new TabInfo(this, 0, "\u4e3b\u9875"));
        // The home tab (type 0) always comes first; the own profile gets types 1, 2 and 3 at once,
        // while another user's extra tabs wait for setupTabs.
        if(userId == loginUserId)
        {
            tabs.add(new TabInfo(this, 1, "\u6587\u7ae0"));
            tabs.add(new TabInfo(this, 2, "\u89c6\u9891"));
            tabs.add(new TabInfo(this, 3, "\u95ee\u7b54"));
        }
    }

    public UserInfoResponse getUserInfo()
    {
        return userInfo;
    }

    @Override
    public void handleHttpResponse(Message message)
    {
        removeProgressDialog();
        if(checkResult(message))
            if(message.arg1 == 61)
            {
                UserCenterResponse response = (UserCenterResponse)message.obj;
                if(response != null)
                {
                    if(response.getResult().getCode() == 1)
                    {
                        userInfo = response.getUserInfo();
                        // Relation values 4 and 2 count as not followed; any other value counts as
                        // followed.
                        if(userInfo.getUserProfile().getRelation().getValue() == 4 || userInfo.getUserProfile().getRelation().getValue() == 2)
                            followed = false;
                        else
                            followed = true;
                        // The view update is handed to runOnUiThread, which runs it at once if
                        // this call is already on the UI thread.
                        getActivity().runOnUiThread(new UserInfoUpdateRunnable(this, response));
                    }
                }
            } else
            if(message.arg1 == 303)
            {
                FollowResponse followresponse = (FollowResponse)message.obj;
                if(followresponse != null)
                {
                    if(followresponse.getResult().getCode() == 1)
                    {
                        // A successful follow reply toggles the local flag instead of reloading
                        // the profile.
                        followed = !followed;
                        getActivity().runOnUiThread(new FollowRefreshRunnable(this));
                    }
                }
            }
    }

    @Override
    public void onClick(View view)
    {
        boolean follow = false;
        switch(view.getId())
        {
        // The back arrow and the game icon both leave the screen.
        case R.id.ivBack:
        case R.id.ivGameIcon:
            getBaseActivity().goBack();
            break;

        case R.id.btnAttention:
            StatisticsAgent.onEvent(getContext(), "111", "UserHome");
            // Only login state 2 sends a follow request; any other state opens the login dialog
            // instead.
            if(AccountManager.getInstance().getLoginInfo().getLoginState() == 2)
            {
                showProgressDialog(R.string.submiting_tip);
                // Asks to follow when not yet following and to unfollow otherwise; for example,
                // followed false sends follow true.
                if(!followed)
                    follow = true;
                RequestSender.sendFollowRequest(mHandler, userId, follow);
                break;
            }
            (new LoginDialog(R.style.loginDialog, getBaseActivity())).show();
            break;

        case R.id.ivAdd:
            // Opens at the top left, shifted down by the status bar height.
            popupWindow.showAtLocation(rootView, Gravity.TOP | Gravity.LEFT, 0, statusBarHeight);
            break;

        // Opens the friend list of the shown user, passing the id through a setter instead of a
        // bundle.
        case R.id.tvFansAttention:
            MyFriendFragment myfriendfragment = new MyFriendFragment();
            myfriendfragment.setUserId(userId);
            getBaseActivity().pushFragment(myfriendfragment, null);
            break;

        default:
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = layoutinflater.inflate(R.layout.fragment_usercenter, viewgroup, false);
        // The popup is built before initView, so it already exists when ivAdd gets its click
        // listener.
        initPopupWindow(layoutinflater);
        initView();
        return rootView;
    }
}
