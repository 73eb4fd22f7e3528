// Stand-in for the MaterialShowcaseView overlay, which is not served: a plain overlay in the mask
// colour over the whole window, with the content and dismiss texts. The target is not cut out,
// and there is no shape or fade.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends LinearLayout {

    private final TextView contentText;
    private final TextView dismissText;
    private boolean dismissOnTouch;
    private long delay = -1;
    private MaterialShowcaseSequence sequence;

    MaterialShowcaseView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        contentText = new TextView(activity);
        dismissText = new TextView(activity);
        contentText.setTextColor(Color.WHITE);
        dismissText.setTextColor(Color.WHITE);
        dismissText.setAllCaps(true);
        dismissText.setPadding(0, 32, 0, 0);
        addView(contentText);
        addView(dismissText);
        dismissText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnTouch) {
                    dismiss();
                }
            }
        });
    }

    void show(Activity activity, long sequenceDelay, MaterialShowcaseSequence sequence) {
        this.sequence = sequence;
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.postDelayed(new Runnable() {
            @Override
            public void run() {
                decor.addView(MaterialShowcaseView.this, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }, delay >= 0 ? delay : sequenceDelay);
    }

    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        sequence.showNext();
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
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder setContentText(String text) {
            view.contentText.setText(text);
            return this;
        }

        public Builder setDismissText(String text) {
            view.dismissText.setText(text);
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
