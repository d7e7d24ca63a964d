/*
 * Reads command 4's reply: the article and the UserInfo as nested models, a content tip string,
 * and whether an "author" key is present at all.
 */
package unnamed;

/**
 * Reply to command 4 (article detail).
 */
public class ArticleDetailResponse extends BaseResponse {
    public boolean hasAuthor() {
        return has("author");
    }

    public UserInfo getUserInfo() {
        return getModel("userInfo", UserInfo.class);
    }

    public ArticleContent getArticle() {
        return getModel("article", ArticleContent.class);
    }

    public String getContentTips() {
        return getString("contentTips");
    }
}
