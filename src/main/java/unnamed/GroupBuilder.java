/*
 * Builds one GroupInfo by setting its fields in chained calls, one per column. build hands back
 * the single instance created with the builder, so each row needs a fresh builder.
 */
package unnamed;

/**
 * Fills a GroupInfo column by column, as GameDatabase reads them.
 */
public class GroupBuilder {
    private final GroupInfo group = new GroupInfo();

    public GroupBuilder setId(int id) {
        group.id = id;
        return this;
    }

    public GroupBuilder setGameId(int gameId) {
        group.gameId = gameId;
        return this;
    }

    public GroupBuilder setName(String name) {
        group.name = name;
        return this;
    }

    public GroupBuilder setType(int type) {
        group.type = type;
        return this;
    }

    public GroupBuilder setSortId(int sortId) {
        group.sortId = sortId;
        return this;
    }

    public GroupBuilder setPicName(String picName) {
        group.picName = picName;
        return this;
    }

    public GroupInfo build() {
        return group;
    }
}
