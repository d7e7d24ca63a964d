/*
 * Reads the user and the start-up lists from the login reply. Each getter builds fresh models from
 * the JSON, so a missing key gives an empty user or an empty list.
 */
package unnamed;

import java.util.List;

/**
 * Reply to command 1 (login): the user and the start-up lists.
 */
public class LoginResponse extends BaseResponse {
    public UserInfo getUserInfo() {
        return getModel("userInfo", UserInfo.class);
    }

    public List<BannerItem> getBannerList() {
        return getList("bannerList", BannerItem.class);
    }

    public List<Object> getNoticeList() {
        // These are plain values rather than models, so notices stay as their raw numbers or
        // strings.
        return getValues("noticeList");
    }

    public List<UserInfo> getFollowList() {
        return getList("followList", UserInfo.class);
    }

    public List<StrategyGroup> getArticleList() {
        return getList("articleList", StrategyGroup.class);
    }
}
