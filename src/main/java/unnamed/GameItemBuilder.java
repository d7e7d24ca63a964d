/*
 * Builds one GameItem by setting its package-private fields, with one setter per database column,
 * each returning the builder so calls chain. build returns the same item instance every time
 * rather than a copy, so a setter called after build still changes the item already handed out.
 */
package unnamed;

/**
 * Fills a GameItem column by column, as GameDatabase reads them.
 */
public class GameItemBuilder {
    /**
     * Created with the builder and never replaced, so one builder yields exactly one item and each
     * row needs a fresh builder.
     */
    private final GameItem item = new GameItem();

    public GameItemBuilder setId(int id) {
        item.id = id;
        return this;
    }

    public GameItemBuilder setGameId(int gameId) {
        item.gameId = gameId;
        return this;
    }

    public GameItemBuilder setType(int type) {
        item.type = type;
        return this;
    }

    /**
     * picName is what the item later returns as its icon URL.
     */
    public GameItemBuilder setPicName(String picName) {
        item.picName = picName;
        return this;
    }

    public GameItemBuilder setThumbnailPicName(String thumbnailPicName) {
        item.thumbnailPicName = thumbnailPicName;
        return this;
    }

    public GameItemBuilder setName(String name) {
        item.name = name;
        return this;
    }

    public GameItemBuilder setNamePy(String namePy) {
        item.namePy = namePy;
        return this;
    }

    /**
     * p1 becomes the item's article id and p2 its description, read back through getArticleId and
     * getDesc.
     */
    public GameItemBuilder setP1(String p1) {
        item.p1 = p1;
        return this;
    }

    public GameItemBuilder setP2(String p2) {
        item.p2 = p2;
        return this;
    }

    public GameItemBuilder setP30(String p30) {
        item.p30 = p30;
        return this;
    }

    public GameItemBuilder setSavePic1(String savePic1) {
        item.savePic1 = savePic1;
        return this;
    }

    public GameItemBuilder setSavePic2(String savePic2) {
        item.savePic2 = savePic2;
        return this;
    }

    public GameItemBuilder setSaveOther1(String saveOther1) {
        item.saveOther1 = saveOther1;
        return this;
    }

    public GameItemBuilder setSaveOther2(String saveOther2) {
        item.saveOther2 = saveOther2;
        return this;
    }

    public GameItem build() {
        return item;
    }
}
