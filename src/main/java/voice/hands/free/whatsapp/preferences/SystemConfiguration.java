/*
 * Lazily creates one wrapper over the default SharedPreferences and exposes each switch as a
 * getter and setter on a fixed key. Nothing is cached, so every getter reads the current stored
 * value. That is how changes from the settings screen, or from direct writes to the same file,
 * show up at once.
 */
package voice.hands.free.whatsapp.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's switches, kept in the default SharedPreferences. The settings screen writes
 * always-play and allow-notifications under the same keys.
 */
public class SystemConfiguration {

    /**
     * These strings must match the keys in the preferences XML, or settings and code would read
     * different values.
     */
    private static final String KEY_MUTED = "muted";
    private static final String KEY_ALWAYS_PLAY_MESSAGES = "always_play_messages";
    private static final String KEY_SERVICES_ON = "services_on";
    private static final String KEY_ON_FOREGROUND = "on_foreground";
    private static final String KEY_ALLOW_NOTIFICATIONS = "allow_notifications";

    private static SystemConfiguration instance;
    private final SharedPreferences preferences;

    private SystemConfiguration(Context context) {
        // Uses the application context, so the same preferences file is used wherever the first
        // call comes from.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static synchronized SystemConfiguration getInstance(Context context) {
        if (instance == null) {
            instance = new SystemConfiguration(context);
        }
        return instance;
    }

    private void put(String key, boolean value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following read in the same process already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean isMuted() {
        // A switch that was never written reads as false, so speech is not muted by default.
        return preferences.getBoolean(KEY_MUTED, false);
    }

    public void setMuted(boolean muted) {
        put(KEY_MUTED, muted);
    }

    public boolean isAlwaysPlayMessages() {
        return preferences.getBoolean(KEY_ALWAYS_PLAY_MESSAGES, false);
    }

    public boolean isServicesOn() {
        // Also false until written, and the service speaks only while this is true.
        return preferences.getBoolean(KEY_SERVICES_ON, false);
    }

    public void setServicesOn(boolean servicesOn) {
        put(KEY_SERVICES_ON, servicesOn);
    }

    public void setOnForeground(boolean onForeground) {
        // Only written here. No getter reads it.
        put(KEY_ON_FOREGROUND, onForeground);
    }

    public boolean isAllowNotifications() {
        // This default is true, unlike the others, so notifications are stored until the user
        // turns them off.
        return preferences.getBoolean(KEY_ALLOW_NOTIFICATIONS, true);
    }

    public void setAllowNotifications(boolean allowNotifications) {
        put(KEY_ALLOW_NOTIFICATIONS, allowNotifications);
    }
}
