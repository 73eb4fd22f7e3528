// Stand-in for the MaterialShowcaseView overlay, which is not served: a plain overlay in the mask
// colour over the whole window with the content and dismiss texts; a tap on it dismisses it. The
// target is not cut out, and there is no shape or fade.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MaterialShowcaseView extends TextView {

    private long delay = -1;
    private String contentText = "";
    private String dismissText = "";

    MaterialShowcaseView(Activity activity) {
        super(activity);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    void show(Activity activity, long sequenceDelay, final MaterialShowcaseSequence sequence) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        setText(contentText + "\n\n" + dismissText);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(MaterialShowcaseView.this);
                sequence.showNext();
            }
        });
        decor.postDelayed(new Runnable() {
            @Override
            public void run() {
                decor.addView(MaterialShowcaseView.this);
            }
        }, delay >= 0 ? delay : sequenceDelay);
    }

    public static class Builder {
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            return this;
        }

        public Builder setDelay(int delay) {
            view.delay = delay;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            // Ignored: a tap always dismisses the step here, while the library with false
            // dismisses it only through the dismiss text.
            return this;
        }

        public Builder setContentText(String text) {
            view.contentText = text;
            return this;
        }

        public Builder setDismissText(String text) {
            view.dismissText = text;
            return this;
        }

        public Builder setShapePadding(int padding) {
            return this;
        }

        public Builder setFadeDuration(int duration) {
            return this;
        }

        public Builder setMaskColour(int colour) {
            view.setBackgroundColor(colour);
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }
    }
}
