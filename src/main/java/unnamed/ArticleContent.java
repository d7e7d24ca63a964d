/*
 * A read-only view over an article's JSON from command 4's reply; each getter reads one key
 * through the JsonModel helpers. CollectManager also stores these objects whole under type 0 and
 * rebuilds them from saved JSON.
 */
package unnamed;

/**
 * An article's content and counts (command 4); also kept as a collection.
 */
public class ArticleContent extends JsonModel {
    public int getArticleId() {
        return getInt("articleId");
    }

    public String getTitle() {
        return getString("title");
    }

    public String getSummary() {
        return getString("summary");
    }

    public String getContent() {
        return getString("content");
    }

    public String getImageUrl() {
        return getString("imageUrl");
    }

    public String getTypeName() {
        return getString("typeName");
    }

    public int getCreateTime() {
        return getInt("createTime");
    }

    public int getReadNum() {
        return getInt("readNum");
    }

    public int getSupportNum() {
        return getInt("supportNum");
    }

    /**
     * This is the count in the reply; the device's own collections are tracked separately by
     * CollectManager.
     */
    public int getCollectNum() {
        return getInt("collectNum");
    }

    public int getCommentNum() {
        return getInt("commentNum");
    }
}
