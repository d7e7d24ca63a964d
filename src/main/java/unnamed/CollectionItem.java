/*
 * A collected entry's type, id and payload. Equality and hash use only type and id, so lookups can
 * pass null data.
 */
package unnamed;

/**
 * One collected item: type 0 an article (data ArticleContent), 1 a video (data VideoItem).
 */
public class CollectionItem {

    public int type;
    public int id;
    public Object data;

    public CollectionItem(int type, int id, Object data) {
        this.type = type;
        this.id = id;
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CollectionItem)) {
            return false;
        }
        CollectionItem other = (CollectionItem) o;
        return type == other.type && id == other.id;
    }

    @Override
    public int hashCode() {
        // For example, type 1 with id 7 hashes to 38; equal items always get equal hashes.
        return type * 31 + id;
    }
}
