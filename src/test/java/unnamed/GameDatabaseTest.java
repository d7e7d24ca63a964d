package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GameDatabaseTest {

    private static byte x(char plain, char key) {
        return (byte) (plain ^ key);
    }

    @Test
    public void decodeStringReversesTheKeyedXor() {
        // The 7-byte key "game_52" wraps at the eighth byte; a trailing zero ends the text.
        assertEquals("abcdefghi", GameDatabase.decodeString(new byte[]{x('a', 'g'), x('b', 'a'), x('c', 'm'),
                x('d', 'e'), x('e', '_'), x('f', '5'), x('g', '2'), x('h', 'g'), x('i', 'a'), 0}));
        // Zero bytes stay, a byte equal to its key byte stays, and without a trailing zero every byte counts.
        assertEquals("a\0m", GameDatabase.decodeString(new byte[]{x('a', 'g'), 0, 'm'}));
        assertEquals("", GameDatabase.decodeString(new byte[]{0}));
        assertEquals("", GameDatabase.decodeString(new byte[0]));
        assertEquals("", GameDatabase.decodeString(null));
    }

    @Test
    public void copiesWhenMissingKeepsTheCopyAndCopiesAgainOnReload() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AccountManager.getInstance().init(app, new SessionConfig());
        assertEquals(2, new GameDatabase(app).getGroupsByType(4).size());

        File copy = new File(GameDatabase.getDatabaseDir(), "game_52.db");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("delete from t_gamedb_group where type = ?", new Object[]{4});
        db.close();
        assertEquals(0, new GameDatabase(app).getGroupsByType(4).size());

        // A new app version makes the account ask for a reload.
        app.getSharedPreferences(new SessionConfig().prefsName, Context.MODE_PRIVATE).edit()
                .remove("databaseVersion").commit();
        assertEquals(2, new GameDatabase(app).getGroupsByType(4).size());

        // Without an SD card the copy goes to the app's own files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals(2, new GameDatabase(app).getGroupsByType(4).size());
        assertTrue(new File(app.getFilesDir(), "game_52.db").exists());
    }
}
