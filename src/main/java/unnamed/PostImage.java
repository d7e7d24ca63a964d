package unnamed;

/**
 * An image of a forum post.
 */
public class PostImage extends JsonModel {
    public String getUrl() {
        return getString("url");
    }
}
