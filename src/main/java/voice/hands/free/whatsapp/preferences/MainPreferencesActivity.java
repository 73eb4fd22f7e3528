/*
 * Loads the settings screen from the preferences XML. The framework stores each switch in the
 * default SharedPreferences under its key, where SystemConfiguration reads it.
 */
package voice.hands.free.whatsapp.preferences;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import voice.hands.free.whatsapp.R;

/**
 * Settings: always-play messages and allow-notifications, stored under SystemConfiguration's
 * keys, and an entry that opens MoreAppsActivity.
 */
public class MainPreferencesActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
