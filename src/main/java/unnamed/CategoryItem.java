/*
 * Holds a video catalog's id and name, as listed in command 33's reply.
 */
package unnamed;

/**
 * A video catalog.
 */
public class CategoryItem extends JsonModel {
    public int getId() {
        return getInt("id");
    }

    public String getName() {
        return getString("name");
    }
}
