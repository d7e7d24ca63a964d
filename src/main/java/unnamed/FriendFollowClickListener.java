package unnamed;

import android.view.View;

/**
 * The follow icon of a friend row: follows the user, or asks to unfollow when already following.
 */
class FriendFollowClickListener implements View.OnClickListener {
    final FriendListAdapter adapter;
    private final UserInfo friend;

    FriendFollowClickListener(FriendListAdapter adapter, UserInfo friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        FollowType type = friend.getFollowType();
        boolean following = type == FollowType.E_UserFollow_Typeing
                || type == FollowType.E_UserFollow_TypeEachOther;
        if (adapter.listener != null) {
            adapter.listener.onFollow(friend.getUserId(), following);
        }
    }
}
