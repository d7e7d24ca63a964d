/*
 * Shows a user's profile summary: currency counts, level progress, medal icons and a certification
 * line. onCreateView inflates the layout, and initViews binds the views and reads the target
 * userId from the arguments. initViews then hides logout unless that id is the logged-in account's
 * and fills the views from the UserInfoResponse held by the parent UserCenterFragment.
 * updateUserInfo is public so the fill can run again with a new response; it sets the egg count,
 * then calls updateRating, updateMedals and updateAuthenticate in turn. Clicks either push
 * SpecialAreaFragment or send a logout request and log out locally.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldaro.hdqb.R;

import java.util.ArrayList;
import java.util.List;

public class UserHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read from the "userId" argument. initViews compares it with the logged-in account to decide
     * whether logout stays visible.
     */
    private int userId = 0;
    private ImageView attentionGame;
    private TextView logout;
    private TextView rating;
    private LinearLayout medalLayout;
    private Button btnWanbaShop;
    private LinearLayout.LayoutParams medalParams;
    private TextView wanbaDan;
    private TextView wanbaDou;
    private ProgressBar ratingBar;
    private TextView daShenHint;
    private TextView authenticate;

    /**
     * Turns medals into drawable ids looked up by name. Type 2 gives icon_xz_guan, type 3 gives
     * icon_xz_hdqb only when the medal id is 52, type 4 gives icon_xz_god, and other types add
     * nothing. A null list yields an empty list. For example, types [2, 3 with id 7, 4] produce
     * two icons.
     */
    private List<Integer> buildMedalIcons(final UserInfo userInfo, Context context) {
        List<Medal> medals = userInfo.getMedalList();
        List<Integer> icons = new ArrayList<Integer>();
        if (medals == null) {
            return icons;
        }
        for (int i = 0; i < medals.size(); i++) {
            Medal medal = medals.get(i);
            if (medal.getType() == 2) {
                icons.add(context.getResources().getIdentifier("icon_xz_guan", "drawable",
                        context.getPackageName()));
            } else if (medal.getType() == 3) {

                // Type-3 medals with any other id produce no icon.
                if (52 == medal.getId()) {
                    icons.add(context.getResources().getIdentifier("icon_xz_hdqb", "drawable",
                            context.getPackageName()));
                }

            } else if (medal.getType() == 4) {
                icons.add(context.getResources().getIdentifier("icon_xz_god",
                        "drawable", context.getPackageName()));
            }
        }
        return icons;
    }

    private void initViews(View v) {
        mPageName = "UserHomeFragment";
        // Arguments must be set. getInt returns 0 when "userId" is absent.
        userId = getArguments().getInt("userId");

        attentionGame = (ImageView) v.findViewById(R.id.ivAttentionGame);
        logout = (TextView) v.findViewById(R.id.tvLogout);
        btnWanbaShop = (Button) v.findViewById(R.id.btnWanbaShop);
        wanbaDan = (TextView) v.findViewById(R.id.tvWanbaDan);
        wanbaDou = (TextView) v.findViewById(R.id.tvWanBaDou);
        rating = (TextView) v.findViewById(R.id.tvRating);
        ratingBar = (ProgressBar) v.findViewById(R.id.progressBarRating);
        medalLayout = (LinearLayout) v
                .findViewById(R.id.medal_layout);
        daShenHint = (TextView) v.findViewById(R.id.tvDaShenHint);
        authenticate = (TextView) v.findViewById(R.id.tvAuthenticate);

        int iconWidth = getResources().getDimensionPixelOffset(
                R.dimen.avatar_size);
        medalParams = new LinearLayout.LayoutParams(
                iconWidth, iconWidth);
        medalParams.rightMargin = getResources().getDimensionPixelOffset(
                R.dimen.medal_margin);

        logout.setOnClickListener(this);
        btnWanbaShop.setOnClickListener(this);
        attentionGame.setOnClickListener(this);

        // 只在自己的主页显示登出
        if (userId != AccountManager.getInstance().getUserAccount().getUserId()) {
            logout.setVisibility(View.GONE);
        }

        // The cast requires this fragment to be hosted as a child of a UserCenterFragment, and it
        // runs during onCreateView.
        UserCenterFragment parentFragment = (UserCenterFragment) getParentFragment();
        // The parent's response may be null; updateUserInfo then leaves the views as inflated.
        updateUserInfo(parentFragment.getUserInfo());
    }

    /**
     * Leaves the views untouched when the level count is below 1. Otherwise it clamps the level to
     * the last index so getLevelScore stays in range. For example, with 5 levels and level 7, the
     * score for level 4 becomes the bar's maximum and the divisor in the bean text.
     */
    private void updateRating(UserInfo currentUserInfo) {
        int fullLevel = currentUserInfo.getLevelCount();
        if (fullLevel < 1) {
            return;
        }
        int level = currentUserInfo.getLevel();
        if (level >= fullLevel) {
            level = fullLevel - 1;
        }
        int score = currentUserInfo.getLevelScore(level);
        wanbaDou.setText("玩吧豆：" + currentUserInfo.getWanbaDou() + "/" + score);
        // The label shows the unclamped level, so the example above still reads "Lv 7".
        rating.setText("Lv " + currentUserInfo.getLevel());
        ratingBar.setMax(score);
        ratingBar.setProgress(currentUserInfo.getWanbaDou());
    }

    /**
     * 设置认证信息
     */
    private void updateAuthenticate(UserInfo userInfo) {
        // The text comes from the first type-4 medal's description. Unlike buildMedalIcons, this
        // loop needs a non-null medal list.
        final List<Medal> medals = userInfo.getMedalList();
        for (Medal medal : medals) {
            if (medal.getType() == 4) {
                authenticate.setText(medal.getDesc());
                break;
            }
        }
        // Both certification views are hidden only when the text is still empty after the loop.
        if (TextUtils.isEmpty(authenticate.getText().toString())) {
            authenticate.setVisibility(View.GONE);
            daShenHint.setVisibility(View.GONE);
        }
    }

    /**
     * 设置勋章
     */
    private void updateMedals(UserInfo userInfo) {

        final List badges = userInfo.getBadgeList();
        // Clearing first keeps repeated updateUserInfo calls from stacking icons.
        medalLayout.removeAllViews();
        // 设置勋章
        final List<Integer> iconList = buildMedalIcons(userInfo, getContext());
        for (int i = 0; i < iconList.size(); i++) {
            int icon = iconList.get(i);

            // One view_xunzhang row is inflated per icon id, with no parent.
            View medalView = LayoutInflater.from(getContext()).inflate(R.layout.view_xunzhang, null);
            final ImageView ivMadel = (ImageView) medalView.findViewById(R.id.ivIcon);
            ivMadel.setImageResource(icon);
            medalLayout.addView(medalView);
        }

        // Any non-empty badge list adds a single sign icon, so 3 badges still show one icon.
        if (badges != null && badges.size() > 0) {
            View medalView = LayoutInflater.from(getContext()).inflate(R.layout.view_xunzhang, null);
            final ImageView ivMadel = (ImageView) medalView.findViewById(R.id.ivIcon);
            ivMadel.setImageResource(R.drawable.icon_xz_sign);
            medalLayout.addView(medalView);
        }

        // When neither medals nor badges added a view, a placeholder text is shown, with
        // WRAP_CONTENT for both sizes.
        if (medalLayout.getChildCount() == 0) {
            final TextView textView = new TextView(getActivity());
            textView.setText(R.string.no_xunzhang);
            medalLayout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 设置用户信息
     */
    public void updateUserInfo(final UserInfoResponse response) {
        // A null response is ignored, so the views keep whatever they showed before.
        if (response != null) {
            final UserInfo userInfo = response.getUserInfo();
            wanbaDan.setText("玩吧蛋：" + userInfo.getWanbaDan());
            updateRating(userInfo);
            updateMedals(userInfo);
            updateAuthenticate(userInfo);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAttentionGame:
                getBaseActivity().pushFragment(new SpecialAreaFragment(), null);
                break;
            case R.id.tvLogout:
                // The logout request is sent through the shared app handler, and the local logout
                // follows at once without waiting for a reply.
                DataLoader.requestLogout(AppServices.getInstance().getHandler());
                getBaseActivity().onLogout();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleHttpResponse(Message msg) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, as a fragment's view must not be. initViews then binds
        // and fills it before it is returned.
        View view = inflater.inflate(R.layout.fragment_userhome, container, false);
        initViews(view);
        return view;
    }
}
