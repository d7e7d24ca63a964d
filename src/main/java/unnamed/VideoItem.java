/*
 * Exposes a video's fields by key from the wrapped JSON through JsonModel's getters, with no
 * conversion or checks here.
 */
package unnamed;

/**
 * A video with its author and counts; also kept as a collection.
 */
public class VideoItem extends JsonModel {
    public int getId() {
        return getInt("id");
    }

    public String getTitle() {
        return getString("title");
    }

    public String getDescription() {
        return getString("description");
    }

    public String getImageUrl() {
        return getString("imageUrl");
    }

    public String getVideoUrl() {
        return getString("videoUrl");
    }

    /**
     * An int as sent; VideoGridAdapter widens it to long before formatting.
     */
    public int getDuration() {
        return getInt("duration");
    }

    /**
     * An int as sent, with no unit conversion done here.
     */
    public int getCreateTime() {
        return getInt("createTime");
    }

    public int getAuthorId() {
        return getInt("authorId");
    }

    public String getAuthorName() {
        return getString("authorName");
    }

    public String getAuthorAvatar() {
        return getString("authorAvatar");
    }

    /**
     * Comes back as a TypeValue wrapper holding the sent int, not as an enum constant.
     */
    public TypeValue getAuthorType() {
        return getType("authorType");
    }

    public int getViewCount() {
        return getInt("viewCount");
    }

    public int getSupportCount() {
        return getInt("supportCount");
    }

    public int getCollectCount() {
        return getInt("collectCount");
    }

    public int getCommentCount() {
        return getInt("commentCount");
    }
}
