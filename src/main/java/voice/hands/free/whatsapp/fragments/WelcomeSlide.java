/*
 * First intro slide, which asks for nothing. It reuses the base slide layout, hides the morphing
 * button, and sets the welcome colour, title, message and logo image. Because it extends
 * FragmentOptionalRequest rather than the mandatory request base, it carries no grant check.
 */
package voice.hands.free.whatsapp.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dd.morphingbutton.MorphingButton;

import voice.hands.free.whatsapp.R;

public class WelcomeSlide extends FragmentOptionalRequest {

    private MorphingButton morphButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        morphButton = v.findViewById(R.id.btnMorph);
        // The layout from the superclass contains the morph button, but with no permission to
        // request it is hidden with GONE so it takes no space.
        morphButton.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setBackgroundColor(R.color.intro_tutorial_slide_welcome);
        setTitle(getString(R.string.intro_tutorial_slide_welcome_title));
        setMainText(getString(R.string.intro_tutorial_slide_welcome_message));
        setMainImage(R.drawable.img_logo_splash);
    }


}
