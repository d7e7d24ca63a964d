package unnamed;

/**
 * Reply to command 49 (a forum user group).
 */
public class UserListResponse extends ForumListResponse {
    public ForumGroupType getGroupType() {
        return ForumGroupType.valueOf(getInt("groupType"));
    }
}
