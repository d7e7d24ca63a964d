/*
 * Read-only view of one feed entry's JSON: ids, type codes, title and preview, counts, author and
 * zone, each read by key from the wrapped object. The only way to change an entry is newBuilder,
 * which works on a copy so this instance keeps its values.
 */
package unnamed;

/**
 * An entry of the home feed or of a user centre list.
 */
public class FeedEntry extends JsonModel {
    public int getFeedId() {
        return getInt("feedId");
    }

    public int getOrderId() {
        return getInt("orderId");
    }

    public TypeValue getType() {
        return getType("type");
    }

    public TypeValue getFeedType() {
        return getType("feedType");
    }

    public TypeValue getContentType() {
        return getType("contentType");
    }

    public TypeValue getAuthorType() {
        return getType("authorType");
    }

    public boolean isRecommend() {
        return getBoolean("recommend");
    }

    public int getPostId() {
        return getInt("postId");
    }

    public int getArticleId() {
        return getInt("articleId");
    }

    public int getVideoId() {
        return getInt("videoId");
    }

    public String getTitle() {
        return getString("title");
    }

    public String getPreviewText() {
        return getString("previewText");
    }

    public String getPreviewPicUrl() {
        return getString("previewPicUrl");
    }

    public int getDuration() {
        return getInt("duration");
    }

    public int getPlayCount() {
        return getInt("playCount");
    }

    public int getCreateTime() {
        return getInt("createTime");
    }

    /**
     * commentCount and supportCount are the two keys FeedEntryBuilder rewrites, through
     * setReplyCount and setPraiseCount.
     */
    public int getCommentCount() {
        return getInt("commentCount");
    }

    public int getSupportCount() {
        return getInt("supportCount");
    }

    /**
     * Author and zone are nested objects under these keys, wrapped as models of the given class.
     */
    public UserInfo getAuthor() {
        return getModel("author", UserInfo.class);
    }

    public ZoneInfo getZone() {
        return getModel("zone", ZoneInfo.class);
    }

    /** A builder starting from a copy of the entry. */
    public static FeedEntryBuilder newBuilder(FeedEntry prototype) {
        // The builder's constructor serialises and reparses this entry's JSON, so edits made
        // through it never reach this object.
        return new FeedEntryBuilder(prototype);
    }
}
