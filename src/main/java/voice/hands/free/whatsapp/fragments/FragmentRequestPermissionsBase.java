/*
 * Base intro slide that inflates one shared layout and keeps its title, text and image views so
 * subclasses can fill them. It also holds a PermissionsValidator for checking grants, and it
 * switches the permission button between a green success state and a blue request state. The
 * setters and morph methods only work after onCreateView has run, because they use the views
 * stored there.
 */
package voice.hands.free.whatsapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.morphingbutton.MorphingButton;

import voice.hands.free.whatsapp.R;
import voice.hands.free.whatsapp.utils.PermissionsValidator;

/**
 * One intro slide: a background colour, a title, a text, an image and the permission button
 * btnMorph.
 */
public class FragmentRequestPermissionsBase extends Fragment {

    /**
     * Created in onAttach, which runs before onCreateView, so subclasses can check permissions
     * while building their view.
     */
    protected PermissionsValidator mValidator;

    /**
     * Null until onCreateView. Calling any setter before then throws.
     */
    private View slideView;
    private TextView titleView;
    private TextView mainTextView;
    private ImageView mainImageView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mValidator = new PermissionsValidator(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        slideView = inflater.inflate(R.layout.fragment_request_permission, container, false);
        titleView = slideView.findViewById(R.id.txt_slide_title);
        mainTextView = slideView.findViewById(R.id.txt_slide_text);
        mainImageView = slideView.findViewById(R.id.img_slide_main);
        return slideView;
    }

    public void setBackgroundColor(int colorResId) {
        // The argument is a colour resource id, resolved through the activity, not a colour value.
        slideView.setBackgroundColor(ContextCompat.getColor(getActivity(), colorResId));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMainText(String text) {
        mainTextView.setText(text);
    }

    public void setMainImage(int drawableResId) {
        mainImageView.setImageResource(drawableResId);
    }

    public void morphToSuccess(MorphingButton button, int textResId) {
        // Removing the listener leaves a granted button inert, so tapping it asks nothing again.
        button.morph(getString(textResId), ContextCompat.getColor(getActivity(), R.color.green_main));
        button.setOnClickListener(null);
    }

    public void morphToNotGranted(MorphingButton button, View.OnClickListener listener, int textResId) {
        // Puts back the caller's listener, so a button that shows the request state can start the
        // request again.
        button.morph(getString(textResId), ContextCompat.getColor(getActivity(), R.color.mb_blue_dark));
        button.setOnClickListener(listener);
    }
}
