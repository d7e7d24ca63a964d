package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the home page's feed list (FeedEntry) between visits; load never returns null.
 */
public class FeedCache {

    private static List items = new ArrayList();

    public static List load() {
        return new ArrayList(items);
    }

    public static void save(List list) {
        items = list == null ? new ArrayList() : new ArrayList(list);
    }
}
