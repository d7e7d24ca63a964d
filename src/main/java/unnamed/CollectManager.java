/*
 * Keeps the collected list in memory and mirrors it to a private preference file named prefsName
 * plus "_collect". The constructor loads the saved JSON array once; each add or remove changes the
 * list and then rewrites the whole array. Items match by type and id only, so stored data never
 * affects lookups.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Articles (type 0) and videos (type 1) collected on this device, newest first, stored as their
 * JSON in the preferences.
 */
public class CollectManager {

    private final SharedPreferences prefs;
    private final List<CollectionItem> items = new ArrayList<CollectionItem>();

    CollectManager(Context context, String prefsName) {
        prefs = context.getSharedPreferences(prefsName + "_collect", Context.MODE_PRIVATE);
        try {
            JSONArray array = new JSONArray(prefs.getString("items", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                int type = entry.getInt("type");
                JSONObject data = entry.getJSONObject("data");
                // Type 0 rebuilds an ArticleContent; any other type rebuilds a VideoItem.
                items.add(new CollectionItem(type, entry.getInt("id"), type == 0
                        ? JsonModel.of(ArticleContent.class, data) : JsonModel.of(VideoItem.class, data)));
            }
        } catch (JSONException e) {
            // One malformed entry discards every item loaded so far, leaving an empty list rather
            // than a partial one.
            items.clear();
        }
    }

    public boolean isCollected(int id, int type) {
        // A probe with null data works because CollectionItem equality ignores data.
        return items.contains(new CollectionItem(type, id, null));
    }

    public void addCollect(ArticleContent article) {
        add(new CollectionItem(0, article.getArticleId(), article));
    }

    public void addCollect(VideoItem video) {
        add(new CollectionItem(1, video.getId(), video));
    }

    public void removeCollect(int id, int type) {
        items.remove(new CollectionItem(type, id, null));
        save();
    }

    /** A copy, newest first. */
    public List<CollectionItem> getCollections() {
        return new ArrayList<CollectionItem>(items);
    }

    private void add(CollectionItem item) {
        // Removing first drops an earlier entry with the same type and id, so re-collecting moves
        // it to the front instead of duplicating it.
        items.remove(item);
        items.add(0, item);
        save();
    }

    private void save() {
        JSONArray array = new JSONArray();
        for (CollectionItem item : items) {
            JSONObject entry = new JSONObject();
            JsonModel.put(entry, "type", item.type);
            JsonModel.put(entry, "id", item.id);
            JsonModel.put(entry, "data", ((JsonModel) item.data).json);
            array.put(entry);
        }
        // commit writes synchronously on the calling thread.
        prefs.edit().putString("items", array.toString()).commit();
    }
}
