package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Process-wide account and session: the app context, the current activity, the stored account,
 * this run's login and the local stores.
 */
public class AccountManager {

    private static final AccountManager instance = new AccountManager();

    private Context context;
    private Activity currentActivity;
    private UserAccount userAccount;
    private LoginInfo loginInfo = new LoginInfo();
    private CollectManager collectManager;
    private SupportManager supportManager;
    private final UploadQueue uploadQueue = new UploadQueue();
    private final StateManager stateManager = new StateManager();
    private final GameConfig gameConfig = new GameConfig();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return instance;
    }

    /** Opens the stores kept in the preference file the config names. */
    public void init(Context context, SessionConfig config) {
        this.context = context.getApplicationContext();
        userAccount = new UserAccount(this.context, config.prefsName);
        collectManager = new CollectManager(this.context, config.prefsName);
        supportManager = new SupportManager(this.context, config.prefsName);
    }

    /** Drops this run's login and the stored account sign-in; the next login is a device login. */
    public void logout() {
        loginInfo = new LoginInfo();
        userAccount.setOpenId("");
        userAccount.setLoggedIn(false);
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public Context getContext() {
        return context;
    }

    public UserAccount getUserAccount() {
        return userAccount;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public CollectManager getCollectManager() {
        return collectManager;
    }

    public SupportManager getSupportManager() {
        return supportManager;
    }

    public UploadQueue getUploadQueue() {
        return uploadQueue;
    }

    public StateManager getStateManager() {
        return stateManager;
    }

    public GameConfig getGameConfig() {
        return gameConfig;
    }
}
