/*
 * Holds one process-wide instance created when the class loads; init stores the context, builds a
 * MessageHandler on the main looper and opens the GameDatabase. getHandler returns null before
 * init, while getDatabase builds the database lazily from whatever context is stored.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public class AppServices {


    private static final AppServices instance = new AppServices();
    private MessageHandler handler;
    private GameDatabase database;
    private Context context;

    private AppServices() {
    }

    public static AppServices getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        handler = new MessageHandler(Looper.getMainLooper());
        database = new GameDatabase(this.context);
    }

    public GameDatabase getDatabase() {
        if (database == null) {
            database = new GameDatabase(context);
        }
        return database;
    }

    public MessageHandler getHandler() {
        return handler;
    }


}
