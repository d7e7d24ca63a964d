package unnamed;

/**
 * Called with the id of a user whose avatar or name was tapped in a list.
 */
public interface UserIdCallback {
    void onUserClick(int userId);
}
