/*
 * Builds one open SQLiteDatabase handle during construction and serves read queries from it. The
 * constructor picks the directory through getDatabaseDir, falls back to the app's files directory,
 * then keeps, replaces or first copies the bundled file. Only after that does it open the file, so
 * every reader depends on that sequence having finished. getGroupItems turns joined rows into
 * GameItem objects through readGameItem, which passes three blob columns through decodeString,
 * while getGroupsByType builds groups by column position.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.seldaro.hdqb.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the game's SQLite file from a directory under external storage, or under the app's own
 * files when there is no SD card. The file is copied from
 * raw resources when it is missing, or when the account asks for a reload. Items and groups are
 * read from it.
 */
public final class GameDatabase {

    /**
     * Key bytes are applied by position modulo the key length, which is 7 for this ASCII key.
     */
    private static String xorKey = "game_52";
    /**
     * Assigned once at the end of the constructor; the query methods use it without a null check.
     */
    private SQLiteDatabase db = null;

    public GameDatabase(Context context) {

        String path = getDatabaseDir();
        // Without an SD card the file goes to the app's own storage instead of the root.
        if (path.length() == 0) {
            path = context.getFilesDir().getPath();
        }

        // The reload flag only has an effect when the file already exists; a missing file is
        // always copied.
        boolean reloadDb = AccountManager.getInstance().getUserAccount().shouldReloadDatabase();

        String dbName = "game_52.db";
        File file = new File(path + File.separator, dbName);

        if (file.exists()) {

            if (reloadDb) {

                // The old file is first moved to its own name with the current millis appended and
                // then deleted, so the fresh copy is written to a path that no longer holds it.
                File renameFile = new File(file.getAbsolutePath() + System.currentTimeMillis());
                file.renameTo(renameFile);

                renameFile.delete();
                copyRawDatabase(context, file, dbName);
            }
        } else {

            File parent = file.getParentFile();
            // mkdirs creates the whole directory chain under external storage or the files dir, so
            // copyRawDatabase can open the target for writing.
            parent.mkdirs();
            copyRawDatabase(context, file, dbName);
        }

        // If no copy was written, openOrCreateDatabase creates an empty file at this path; the
        // readers then meet missing tables, catch the exception and return empty lists.
        db = SQLiteDatabase.openOrCreateDatabase(file.getAbsolutePath(), null);
    }

    public static String getDatabaseDir() {
        String path = "";
        if (!SystemUtil.isSdCardAvailable()) {
            return path;
        }

        File folder = Environment.getExternalStorageDirectory();
        // The account's data dir is appended with no separator, so it needs its own leading
        // separator to name a folder under external storage.
        path = folder.getPath() + AccountManager.getInstance().getUserAccount().getDataDir();

        return path;

    }

    // XORs the bytes in place with the key, skipping zero bytes, and drops a trailing zero
    public static String decodeString(byte[] data) {
        int end;
        String decoded;
        if (data != null && data.length != 0) {
            // A final zero byte is left out of both the XOR pass and the string, e.g. 8 bytes
            // ending in 0 give a string built from the first 7.
            if (data[data.length - 1] == 0) {
                end = data.length - 1;
            } else {
                end = data.length;
            }

            decoded = "";

            try {
                byte[] key = xorKey.getBytes();
                int key_len = key.length;

                // Position i uses key byte i % 7, so bytes 0 and 7 share the first key byte. A
                // byte that is already zero, or whose result would be zero, keeps its stored
                // value, so this pass never writes a zero.
                for (int i = 0; i < end; ++i) {
                    if (data[i] != 0) {
                        byte ch = (byte) (data[i] ^ key[i % key_len]);
                        if (ch != 0) {
                            // The caller's array is changed in place, so a second call on the same
                            // array would apply the key again.
                            data[i] = ch;
                        }
                    }
                }

                decoded = new String(data, 0, end, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                ;
            }
        } else {
            decoded = "";
        }

        return decoded;
    }

    private GameItem readGameItem(Cursor cur) {
        GameItemBuilder itemBuilder = GameItem.newBuilder();
        // Columns are looked up by name here, so the item query may return them in any order,
        // unlike getGroupsByType, which reads by position.
        itemBuilder.setId(cur.getInt(cur.getColumnIndex("id")));
        itemBuilder.setGameId(cur.getInt(cur.getColumnIndex("gameId")));
        itemBuilder.setType(cur.getInt(cur.getColumnIndex("type")));
        itemBuilder.setPicName(cur.getString(cur.getColumnIndex("picName")));
        itemBuilder.setThumbnailPicName(cur.getString(cur.getColumnIndex("thumbnailPicName")));
        itemBuilder.setName(cur.getString(cur.getColumnIndex("name")));
        itemBuilder.setNamePy(cur.getString(cur.getColumnIndex("namePy")));
        // Only p1, p2 and p30 are stored as encoded blobs; a null or empty blob decodes to an
        // empty string.
        itemBuilder.setP1(GameDatabase.decodeString(cur.getBlob(cur.getColumnIndex("p1"))));
        itemBuilder.setP2(GameDatabase.decodeString(cur.getBlob(cur.getColumnIndex("p2"))));
        itemBuilder.setP30(GameDatabase.decodeString(cur.getBlob(cur.getColumnIndex("p30"))));
        itemBuilder.setSavePic1(cur.getString(cur.getColumnIndex("SavePic1")));
        itemBuilder.setSavePic2(cur.getString(cur.getColumnIndex("SavePic2")));
        itemBuilder.setSaveOther1(cur.getString(cur.getColumnIndex("SaveOther1")));
        itemBuilder.setSaveOther2(cur.getString(cur.getColumnIndex("SaveOther2")));
        return itemBuilder.build();
    }

    /**
     * The resource id comes by reflection from the R.raw field named after the file
     * without its extension. If that field is absent, the exception is printed and no file is
     * written. The copy uses 1 KB chunks until read returns 0 or -1. Both streams are closed
     * whether or not the copy succeeds.
     */
    private void copyRawDatabase(Context context, File file, String name) {
        try {
            // The field name is the file name with .db removed, e.g. game_52.db gives
            // R.raw.game_52; the instance passed to getInt is ignored because the field is static.
            int id = R.raw.class
                    .getField(name.replaceAll(".db", "")).getInt(new R.raw());
            // An id of 0 writes nothing and leaves the target file absent.
            if (id > 0) {
                try (InputStream is = context.getResources().openRawResource(id);
                        OutputStream os = new FileOutputStream(file)) {
                    byte buffer[] = new byte[1024];
                    int length = 0;
                    while ((length = is.read(buffer)) > 0) {
                        os.write(buffer, 0, length);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List getGroupItems(int id) {

        Cursor cur = null;

        List items = new ArrayList();

        try {
            long t = System.currentTimeMillis();
            // The left join keeps the group's detail rows in descending sortId order and selects
            // only the item table's columns, which readGameItem then reads by name.
            String sqlStr = "select t2.* from t_gamedb_group_detail t1 left join " +
                    "t_gamedb_item t2 on t1.itemId = t2.id  where t1.groupId =" + id + "  order by t1.sortId desc ";
            cur = db.rawQuery(sqlStr, null);
            // The first log measures the query alone and the second the query plus reading every
            // row, both from the same start time t.
            SystemUtil.log("search getGroupAllItem time:" + (System.currentTimeMillis() - t));
            while (cur.moveToNext()) {
                items.add(readGameItem(cur));
            }
            SystemUtil.log("init getGroupAllItem time:" + (System.currentTimeMillis() - t));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return items;
    }

    public List getGroupsByType(int type) {

        List groups = new ArrayList();

        Cursor cur = null;

        try {
            // The type is bound as a string argument, and columns 0 to 5 are read by position, so
            // this relies on t_gamedb_group keeping id, gameId, name, type, sortId and picName in
            // that order.
            cur = db.rawQuery("select * from t_gamedb_group where type =? order by sortId desc",
                    new String[]{String.valueOf(type)});

            while (cur.moveToNext()) {
                GroupBuilder groupBuilder = GroupBuilderFactory.newBuilder();
                groupBuilder.setId(cur.getInt(0));
                groupBuilder.setGameId(cur.getInt(1));
                groupBuilder.setName(cur.getString(2));
                groupBuilder.setType(cur.getInt(3));
                groupBuilder.setSortId(cur.getInt(4));
                groupBuilder.setPicName(cur.getString(5));

                groups.add(groupBuilder.build());
            }

        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return groups;
    }

}
