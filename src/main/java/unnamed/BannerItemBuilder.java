package unnamed;

/**
 * Builds a banner (the blank one shown when there are none).
 */
public class BannerItemBuilder extends ModelBuilder<BannerItem> {

    BannerItemBuilder() {
        super(new BannerItem());
    }

    public void setImageUrl(String imageUrl) {
        put("imageUrl", imageUrl);
    }

    public void setLinkUrl(String linkUrl) {
        put("linkUrl", linkUrl);
    }

    public void setExternalLink(boolean externalLink) {
        put("externalLink", externalLink);
    }

    public void setTitle(String title) {
        put("title", title);
    }
}
