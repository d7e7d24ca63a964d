package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Local record of the likes given on this device, one per item (type 0 article, 1 video).
 */
public class SupportManager {

    private final SharedPreferences prefs;

    SupportManager(Context context, String prefsName) {
        prefs = context.getSharedPreferences(prefsName + "_support", Context.MODE_PRIVATE);
    }

    /** Number of stored records for the item whose support flag equals the one given (0 or 1). */
    public int getSupportCount(int id, int type, boolean support) {
        String record = prefs.getString(type + "_" + id, null);
        if (record == null) {
            return 0;
        }
        return record.startsWith(support ? "1" : "0") ? 1 : 0;
    }

    public void saveSupport(int id, int type, boolean support, boolean oppose, boolean submitted) {
        String record = (support ? "1" : "0") + (oppose ? "1" : "0") + (submitted ? "1" : "0");
        prefs.edit().putString(type + "_" + id, record).commit();
    }
}
