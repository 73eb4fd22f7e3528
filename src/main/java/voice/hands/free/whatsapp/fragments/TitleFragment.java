/*
 * Header fragment with one settings button. A touch gives haptic feedback of type KEYBOARD_TAP
 * through HapticTouchListener, a long press uses the listener from
 * AppUtils.getOnNonTextLongClickListener, and a click opens MainPreferencesActivity.
 */
package voice.hands.free.whatsapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import voice.hands.free.whatsapp.R;
import voice.hands.free.whatsapp.preferences.MainPreferencesActivity;
import voice.hands.free.whatsapp.utils.AppUtils;
import voice.hands.free.whatsapp.utils.HapticTouchListener;

public class TitleFragment extends Fragment {

    private ImageButton settingsButton;

    public TitleFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_title, container, false);
        settingsButton = v.findViewById(R.id.btn_title_settings);
        // Haptic feedback has to be enabled on the view for feedback performed on it to take
        // effect.
        settingsButton.setHapticFeedbackEnabled(true);
        settingsButton.setOnTouchListener(new HapticTouchListener(HapticFeedbackConstants.KEYBOARD_TAP));
        settingsButton.setOnLongClickListener(AppUtils.getOnNonTextLongClickListener(getActivity()));

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built from getActivity() when the click happens, so the fragment
                // must still be attached then.
                Intent intent = new Intent(getActivity(), MainPreferencesActivity.class);
                startActivity(intent);
            }
        });

        return v;
    }
}
