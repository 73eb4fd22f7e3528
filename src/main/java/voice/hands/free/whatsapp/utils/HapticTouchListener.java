/*
 * Plays one haptic effect each time a touch starts on the view it is attached to.
 */
package voice.hands.free.whatsapp.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives haptic feedback with the given constant when a touch starts. The touch is not consumed,
 * so clicks and long clicks still work.
 */
public class HapticTouchListener implements View.OnTouchListener {

    private final int feedbackConstant;

    public HapticTouchListener(int feedbackConstant) {
        this.feedbackConstant = feedbackConstant;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN triggers it, so moves and the release inside the same touch add no
            // extra feedback.
            v.performHapticFeedback(feedbackConstant);
        }
        return false;
    }
}
