package voice.hands.free.whatsapp.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

/**
 * Tells which of the permissions the app needs are held. Notification access and READ_CONTACTS
 * are both mandatory.
 */
public class PermissionsValidator {

    private final Context context;

    public PermissionsValidator(Context context) {
        this.context = context;
    }

    public boolean isPermissionsGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Notification access is granted when this app's package is among the listener components
     * that the secure setting lists, separated by ':'.
     */
    public boolean isNotificationPermissionGranted() {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (listeners == null) {
            return false;
        }
        for (String component : listeners.split(":")) {
            if (component.startsWith(context.getPackageName() + "/")) {
                return true;
            }
        }
        return false;
    }

    public boolean allMandatoryPermissionsGranted() {
        return isNotificationPermissionGranted() && isPermissionsGranted(Manifest.permission.READ_CONTACTS);
    }
}
