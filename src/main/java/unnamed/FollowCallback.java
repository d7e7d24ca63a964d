package unnamed;

/**
 * Called when a friend row's follow icon is tapped; isCancel is true when already following.
 */
public interface FollowCallback {
    void onFollow(int userId, boolean isCancel);
}
