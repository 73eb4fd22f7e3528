// Stand-in for the Plusedroid FCM library's manager, which is not served. No push service runs
// here; onPushMessage is the one entry such a service calls to hand a message to the listener.
package com.plusedroid.fcm;

import android.content.Context;

import com.plusedroid.fcm.model.OnFcmMessage;

public class PlusedroidFCMManager {

    private static final PlusedroidFCMManager INSTANCE = new PlusedroidFCMManager();
    private OnFcmMessage listener;

    public static PlusedroidFCMManager getInstance(Context context) {
        return INSTANCE;
    }

    public void init() {
        init(null);
    }

    public void init(OnFcmMessage listener) {
        this.listener = listener;
    }

    /** A message with a notification part has that notification shown as well. */
    public void onPushMessage(String collapseKey, boolean withNotification) {
        if (listener == null) {
            return;
        }
        listener.onMessageReceive(collapseKey);
        if (withNotification) {
            listener.onNotificationShown(collapseKey);
        }
    }
}
