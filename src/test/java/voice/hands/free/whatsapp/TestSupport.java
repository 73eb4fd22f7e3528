/*
 * Helpers shared by the tests: clearing static singletons between tests, reading a TextView's
 * text, and granting the two permissions that the splash checks.
 */
package voice.hands.free.whatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import voice.hands.free.whatsapp.model.WhatsAppDrive;
import voice.hands.free.whatsapp.preferences.SystemConfiguration;

/** Test helpers: each test gets fresh app singletons, and may grant the mandatory permissions. */
final class TestSupport {

    /**
     * Sets each class's private static field named instance to null by reflection; a class without
     * that field throws NoSuchFieldException.
     */
    static void resetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{SystemConfiguration.class, WhatsAppDrive.class}) {
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    static String text(android.view.View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Writes the secure setting that lists the enabled notification listeners, as package/class;
     * it replaces the whole value, so only this listener is listed.
     */
    static void grantNotificationAccess() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + WhatsAppNotificationService.class.getName());
    }

    static void grantAll() {
        grantNotificationAccess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }
}
