package unnamed;

/**
 * Creates an empty ArticleDetailBuilder.
 */
public class ArticleDetailBuilderFactory {
    public static ArticleDetailBuilder newBuilder() {
        return new ArticleDetailBuilder();
    }
}
