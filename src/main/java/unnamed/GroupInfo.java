package unnamed;

/**
 * One row of the bundled database's t_gamedb_group table.
 */
public class GroupInfo {
    int id;
    int gameId;
    String name;
    int type;
    int sortId;
    String picName;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
