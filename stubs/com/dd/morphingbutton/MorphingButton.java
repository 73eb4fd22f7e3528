// Stand-in for the MorphingButton widget, which is not served: a Button whose morph shows a
// text on a colour, without the animation.
package com.dd.morphingbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MorphingButton extends Button {

    public MorphingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void morph(String text, int color) {
        setText(text);
        setBackgroundColor(color);
    }
}
