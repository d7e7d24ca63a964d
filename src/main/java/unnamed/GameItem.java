package unnamed;

/**
 * One row of the bundled database's t_gamedb_item table. p1 holds the article id, picName the
 * picture URL and p2 the description.
 */
public class GameItem {
    int id;
    int gameId;
    int type;
    String picName;
    String thumbnailPicName;
    String name;
    String namePy;
    String p1;
    String p2;
    String p30;
    String savePic1;
    String savePic2;
    String saveOther1;
    String saveOther2;

    public static GameItemBuilder newBuilder() {
        return new GameItemBuilder();
    }

    public String getArticleId() {
        return p1;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return picName;
    }

    public String getDesc() {
        return p2;
    }
}
