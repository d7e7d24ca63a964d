package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the home page's header items (FeedItem) between visits; null until the first save.
 */
public class ArticleCache {

    private static List items;

    public static List load() {
        return items;
    }

    public static void save(List list) {
        items = list == null ? null : new ArrayList(list);
    }
}
