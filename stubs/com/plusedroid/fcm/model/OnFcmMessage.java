// Stand-in for the Plusedroid FCM library's message callbacks, which are not served.
package com.plusedroid.fcm.model;

public interface OnFcmMessage {
    void onNotificationShown(String collapseKey);

    void onMessageReceive(String collapseKey);
}
