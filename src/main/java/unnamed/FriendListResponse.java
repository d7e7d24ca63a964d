package unnamed;

import java.util.List;

/**
 * Reply to command 302 (follow or fan list).
 */
public class FriendListResponse extends BaseResponse {
    public int getPage() {
        return getInt("page");
    }

    public List<UserInfo> getFriends() {
        return getList("friends", UserInfo.class);
    }
}
