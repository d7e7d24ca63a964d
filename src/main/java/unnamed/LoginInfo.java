package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * This run's login: state 0 none yet, 1 device user, 2 third-party account; the last login reply
 * and the lists it carries.
 */
public class LoginInfo {

    private int loginState = 0;
    private LoginResponse loginResult;
    private List<BannerItem> bannerList;
    private List<Object> noticeList;
    private List<String> invitedExperts = new ArrayList<String>();
    private boolean hasNewMessage;

    public int getLoginState() {
        return loginState;
    }

    /**
     * Keeps the reply and copies its user into the stored account. The login is a third-party one
     * when it was made with the open id of a QQ or Sina account.
     */
    public void saveLogin(LoginResponse response) {
        UserAccount account = AccountManager.getInstance().getUserAccount();
        loginResult = response;
        bannerList = response.getBannerList();
        noticeList = response.getNoticeList();
        loginState = account.getOpenId().length() > 0 ? 2 : 1;
        UserInfo user = response.getUserInfo();
        account.setUserId(user.getUserId());
        account.setNickname(user.getNickname());
        account.setAvatarUrl(user.getAvatarUrl());
        account.setLoggedIn(true);
    }

    public LoginResponse getLoginResult() {
        return loginResult;
    }

    /** Null before the first login. */
    public List<BannerItem> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerItem> bannerList) {
        this.bannerList = bannerList;
    }

    /** Null before the first login; the home screen empties it once it has shown them. */
    public List<Object> getNoticeList() {
        return noticeList;
    }

    /** Recommended users; empty before the first login. */
    public List<UserInfo> getFollowList() {
        return loginResult == null ? new ArrayList<UserInfo>() : loginResult.getFollowList();
    }

    /** Strategy groups; null before the first login. */
    public List<StrategyGroup> getArticleList() {
        return loginResult == null ? null : loginResult.getArticleList();
    }

    public void setHasNewMessage(boolean hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
    }

    /** Ids (decimal strings) of the experts invited to the question being written. */
    public List<String> getInvitedExperts() {
        return invitedExperts;
    }

    public void setInvitedExperts(List<String> invitedExperts) {
        this.invitedExperts = invitedExperts;
    }
}
