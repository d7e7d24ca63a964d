/*
 * Fills a follow request. setIds puts a whole ids array, addId adds one id to ids, and removeId
 * adds to removeIds instead.
 */
package unnamed;

import org.json.JSONArray;

import java.util.List;

/**
 * Request of command 303 (follow or unfollow users).
 */
public class FollowUsersBuilder extends BaseRequestBuilder {
    public void setIds(List ids) {
        put("ids", new JSONArray(ids));
    }

    public void addId(int id) {
        add("ids", id);
    }

    public void removeId(int id) {
        add("removeIds", id);
    }
}
