package unnamed;

/**
 * Session settings handed to AccountManager.init: the preference file the account stores use.
 */
public class SessionConfig {

    public final String prefsName = "account";
}
