/*
 * Checks the permissions the app needs: runtime permissions through ContextCompat, and
 * notification-listener access by reading the secure setting that lists enabled listener
 * components.
 */
package voice.hands.free.whatsapp.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

public class PermissionsValidator {

    private final Context context;

    public PermissionsValidator(Context context) {
        this.context = context;
    }

    public boolean isPermissionsGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when one of the listener components that the setting lists, separated by ':', is this
     * app's.
     */
    public boolean isNotificationPermissionGranted() {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // Worked example: the setting "a.b/.X:my.pkg/.Svc" becomes ":a.b/.X:my.pkg/.Svc", which
        // contains ":my.pkg/". The leading colon lets the first entry match too. The trailing "/"
        // stops a package that only begins with this package name from matching.
        return listeners != null && (":" + listeners).contains(":" + context.getPackageName() + "/");
    }

    public boolean allMandatoryPermissionsGranted() {
        // The intro's mandatory rules rely on both listener access and contact reading being
        // granted.
        return isNotificationPermissionGranted() && isPermissionsGranted(Manifest.permission.READ_CONTACTS);
    }
}
