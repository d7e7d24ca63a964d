/*
 * Keeps the account in one private SharedPreferences file named at construction. Getters read
 * fixed keys with defaults, so a missing key never fails and gives 0, "", false or, for
 * firstLaunch, true. Each setter goes through put, which writes and commits a single value. The QQ
 * and Sina app ids, secrets and redirect URIs are read from string resources on each call, not
 * from the file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.seldaro.hdqb.R;

/**
 * The stored account: user id and profile, sign-in tokens, flags and the OAuth app settings.
 */
public class UserAccount {

    private final Context context;
    private final String prefsName;
    private final SharedPreferences prefs;

    /**
     * Opens the file once; every getter and put use this same handle, so a value stored by a
     * setter is what the matching getter returns next.
     */
    UserAccount(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Picks the editor method by the value's runtime type: boxed ints, longs and booleans get
     * their typed put, and anything else is cast to String, so a null value falls through to
     * putString.
     */
    private void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        // commit writes synchronously on the calling thread before put returns.
        editor.commit();
    }

    public int getUserId() {
        return prefs.getInt("userId", 0);
    }

    public void setUserId(int userId) {
        put("userId", userId);
    }

    public String getChannel() {
        return prefs.getString("channel", "");
    }

    public String getUserName() {
        return prefs.getString("userName", "");
    }

    public boolean isCheckingApp() {
        return prefs.getBoolean("checkingApp", false);
    }

    /** Folder of the game database under external storage. */
    public String getDataDir() {
        // Returns only a slash followed by the package name, a relative fragment rather than a
        // full path.
        return "/" + context.getPackageName();
    }

    /** True once after the app's version changed, so the bundled database is copied again. */
    public boolean shouldReloadDatabase() {
        // Stays 0 when the package lookup fails, so that case is compared and stored as version 0.
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The default -1 matches no real versionCode, so the first call ever returns true.
        // Example: stored 3, installed 4 stores 4 and returns true; the next call sees 4 equal to
        // 4 and returns false.
        if (prefs.getInt("databaseVersion", -1) == version) {
            return false;
        }
        // Stored before returning true, so only the first caller after a version change is told to
        // reload.
        put("databaseVersion", version);
        return true;
    }

    public String getNickname() {
        return prefs.getString("nickname", "");
    }

    public void setNickname(String nickname) {
        put("nickname", nickname);
    }

    public String getAvatarUrl() {
        return prefs.getString("avatarUrl", "");
    }

    public void setAvatarUrl(String avatarUrl) {
        put("avatarUrl", avatarUrl);
    }

    public void setLevel(int level) {
        put("level", level);
    }

    public void setExperience(int experience) {
        put("experience", experience);
    }

    public void setScore(int score) {
        put("score", score);
    }

    public void setSignature(String signature) {
        put("signature", signature);
    }

    public void setSetting(String setting) {
        put("setting", setting);
    }

    public long getLastSignTime() {
        return prefs.getLong("lastSignTime", 0);
    }

    /**
     * A long is boxed to Long, so put stores it with putLong; the key has to be read back with
     * getLong, as the getter above does.
     */
    public void setLastSignTime(long lastSignTime) {
        put("lastSignTime", lastSignTime);
    }

    public boolean isFirstLaunch() {
        // Defaults to true, so a fresh install counts as a first launch until
        // setFirstLaunch(false) is stored.
        return prefs.getBoolean("firstLaunch", true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        put("firstLaunch", firstLaunch);
    }

    /** True once a login of this device or account has been stored. */
    public boolean isLoggedIn() {
        return prefs.getBoolean("loggedIn", false);
    }

    public void setLoggedIn(boolean loggedIn) {
        put("loggedIn", loggedIn);
    }

    /** The stored splash config "url|…", or "" when none is stored. */
    public String getSplashImage(Context context) {
        // Reads through the passed context rather than the stored one, reopening the same file by
        // prefsName. No method in this class writes splashImage.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString("splashImage", "");
    }

    public String getQqAppId() {
        // Read from string resources on each call, so none of the QQ or Sina app settings has a
        // setter or lives in the preferences file.
        return context.getString(R.string.qq_app_id);
    }

    public String getQqAppSecret() {
        return context.getString(R.string.qq_app_secret);
    }

    public String getQqRedirectUri() {
        return context.getString(R.string.qq_redirect_uri);
    }

    public String getSinaAppKey() {
        return context.getString(R.string.sina_app_key);
    }

    public String getSinaAppSecret() {
        return context.getString(R.string.sina_app_secret);
    }

    public String getSinaRedirectUri() {
        return context.getString(R.string.sina_redirect_uri);
    }

    // The account signed in with (QQ or Sina): its token, expiry (epoch seconds) and open id.

    public String getAccessToken() {
        return prefs.getString("accessToken", "");
    }

    public void setAccessToken(String accessToken) {
        put("accessToken", accessToken);
    }

    /**
     * Stored as an int of epoch seconds; with nothing stored it reads 0.
     */
    public int getExpiresAt() {
        return prefs.getInt("expiresAt", 0);
    }

    public void setExpiresAt(int expiresAt) {
        put("expiresAt", expiresAt);
    }

    public String getOpenId() {
        return prefs.getString("openId", "");
    }

    public void setOpenId(String openId) {
        put("openId", openId);
    }

    // QQ and Sina tokens kept for sharing.

    public String getQqAccessToken() {
        return prefs.getString("qqAccessToken", "");
    }

    public void setQqAccessToken(String accessToken) {
        put("qqAccessToken", accessToken);
    }

    public int getQqExpiresAt() {
        return prefs.getInt("qqExpiresAt", 0);
    }

    public void setQqExpiresAt(int expiresAt) {
        put("qqExpiresAt", expiresAt);
    }

    public String getQqOpenId() {
        return prefs.getString("qqOpenId", "");
    }

    public void setQqOpenId(String openId) {
        put("qqOpenId", openId);
    }

    /**
     * This class declares only a getter for this key and for qqNickname, so with nothing stored
     * they read 0 and "".
     */
    public int getQqPlatformId() {
        return prefs.getInt("qqPlatformId", 0);
    }

    public String getQqNickname() {
        return prefs.getString("qqNickname", "");
    }

    public String getSinaAccessToken() {
        return prefs.getString("sinaAccessToken", "");
    }

    public void setSinaAccessToken(String accessToken) {
        put("sinaAccessToken", accessToken);
    }

    public int getSinaExpiresAt() {
        return prefs.getInt("sinaExpiresAt", 0);
    }

    public void setSinaExpiresAt(int expiresAt) {
        put("sinaExpiresAt", expiresAt);
    }

    public String getSinaUid() {
        return prefs.getString("sinaUid", "");
    }

    public void setSinaUid(String uid) {
        put("sinaUid", uid);
    }
}
