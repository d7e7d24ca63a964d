package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the reply and model classes: one JSON object read through small typed getters. A missing
 * key reads as 0, "", false, an empty model or an empty list.
 */
public class JsonModel {

    JSONObject json = new JSONObject();

    /** Wraps the object in a new instance of the given model class. */
    static <T extends JsonModel> T of(Class<T> type, JSONObject json) {
        try {
            T model = type.newInstance();
            model.json = json != null ? json : new JSONObject();
            return model;
        } catch (Exception e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
    }

    boolean has(String key) {
        return json.has(key);
    }

    int getInt(String key) {
        return json.optInt(key);
    }

    String getString(String key) {
        return json.optString(key);
    }

    boolean getBoolean(String key) {
        return json.optBoolean(key);
    }

    TypeValue getType(String key) {
        return new TypeValue(json.optInt(key));
    }

    <T extends JsonModel> T getModel(String key, Class<T> type) {
        return of(type, json.optJSONObject(key));
    }

    <T extends JsonModel> List<T> getList(String key, Class<T> type) {
        JSONArray array = json.optJSONArray(key);
        List<T> list = new ArrayList<T>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(of(type, array.optJSONObject(i)));
        }
        return list;
    }

    /** The plain values (numbers, strings) of an array. */
    List<Object> getValues(String key) {
        JSONArray array = json.optJSONArray(key);
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.opt(i));
        }
        return list;
    }
}
