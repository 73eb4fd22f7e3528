/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package voice.hands.free.whatsapp;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "voice.hands.free.whatsapp.permission.C2D_MESSAGE";
    }
}
