/*
 * A banner read from JSON: the article it points to, its title, image, link, and whether the link
 * opens outside the app. newBuilder makes one locally.
 */
package unnamed;

/**
 * A banner: opens an article, or a link in the app or outside it.
 */
public class BannerItem extends JsonModel {
    public int getArticleId() {
        return getInt("articleId");
    }

    public String getTitle() {
        return getString("title");
    }

    public String getImageUrl() {
        return getString("imageUrl");
    }

    public String getLinkUrl() {
        return getString("linkUrl");
    }

    public boolean isExternalLink() {
        return getBoolean("externalLink");
    }

    @Override
    public boolean equals(Object other) {
        // Compares the whole JSON text, so banners match only when every key and value serialize
        // identically, in the same order; hashCode hashes that same text.
        return other instanceof BannerItem && json.toString().equals(((BannerItem) other).json.toString());
    }

    @Override
    public int hashCode() {
        return json.toString().hashCode();
    }

    public static BannerItemBuilder newBuilder() {
        return new BannerItemBuilder();
    }
}
