package unnamed;

/**
 * Request of command 4 (article detail).
 */
public class ArticleDetailBuilder extends BaseRequestBuilder {
    public void setArticleId(int articleId) {
        put("articleId", articleId);
    }
}
