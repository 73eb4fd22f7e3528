/*
 * Builds long-click listeners that show a toast with the view's content description, for buttons
 * that carry no visible label.
 */
package voice.hands.free.whatsapp.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

public class AppUtils {

    /**
     * For buttons that show only an image: a long press shows the view's content description.
     */
    public static View.OnLongClickListener getOnNonTextLongClickListener(final Activity activity) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(activity, v.getContentDescription(), Toast.LENGTH_SHORT).show();
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        };
    }
}
