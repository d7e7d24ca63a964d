/*
 * Read-only view of a post's JSON. The nested author and images come back as new models, which are
 * empty when missing.
 */
package unnamed;

import org.json.JSONArray;

/**
 * A forum post (question or answer).
 */
public class Post extends JsonModel {
    public int getPostId() {
        return getInt("postId");
    }

    public int getAuthorId() {
        return getInt("authorId");
    }

    public UserInfo getAuthor() {
        return getModel("author", UserInfo.class);
    }

    public String getContent() {
        return getString("content");
    }

    /**
     * The raw integer time as the server sends it; the list adapter formats it through
     * BbsHelper.formatTime.
     */
    public int getCreateTime() {
        return getInt("createTime");
    }

    public int getReplyCount() {
        return getInt("replyCount");
    }

    public int getPraiseCount() {
        return getInt("praiseCount");
    }

    public int getViewCount() {
        return getInt("viewCount");
    }

    /** Image at the index of imageList; an empty image past its end. */
    public PostImage getImage(int index) {
        JSONArray images = json.optJSONArray("imageList");
        // optJSONObject gives null for an index out of range or for an entry that is not an
        // object, and of then wraps an empty object, so getUrl returns "".
        return JsonModel.of(PostImage.class, images == null ? null : images.optJSONObject(index));
    }

    /**
     * Each call gives a new builder wrapping its own empty Post.
     */
    public static PostBuilder newBuilder() {
        return new PostBuilder();
    }
}
