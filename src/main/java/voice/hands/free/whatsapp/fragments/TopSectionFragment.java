/*
 * Top bar fragment with a talk button that toggles mute and an optional delete button. The host
 * sets the delete button's visibility and listener through shouldShowDeleteButton and
 * setOnDeleteClickListener, and both are read only in onCreateView. A tap on talk goes through
 * AdManager.displayInterstitial with points taken from remote config. Only inside the callback it
 * hands over is the muted flag in SystemConfiguration flipped and the icon swapped: stop when
 * muted, start when not. The AdManager is built in onActivityCreated, which runs after
 * onCreateView. onResume re-syncs the icon with the stored mute state and starts the hint sequence
 * on the talk button.
 */
package voice.hands.free.whatsapp.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.plusedroid.ads.AdManager;

import timber.log.Timber;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

import voice.hands.free.whatsapp.R;
import voice.hands.free.whatsapp.preferences.SystemConfiguration;
import voice.hands.free.whatsapp.utils.AppUtils;
import voice.hands.free.whatsapp.utils.HapticTouchListener;

public class TopSectionFragment extends Fragment {

    private FirebaseRemoteConfig remoteConfig;
    private AdManager adManager;
    private SharedPreferences preferences;
    private SystemConfiguration systemConfiguration;
    /**
     * Defaults to true, so the delete button is shown unless the host turns it off before the view
     * is created.
     */
    private boolean deleteButtonVisible = true;
    private View.OnClickListener deleteClickListener;
    private ImageButton talkButton;

    public TopSectionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_top_section, container, false);
        Timber.tag(TopSectionFragment.class.getSimpleName());
        remoteConfig = FirebaseRemoteConfig.getInstance();
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        systemConfiguration = SystemConfiguration.getInstance(getActivity());
        ImageButton deleteConversation = v.findViewById(R.id.btn_top_deleteConversations);
        // Visibility and listener are applied only while inflating, so calling the setters after
        // this has no effect on the current view.
        if (deleteButtonVisible) {
            deleteConversation.setVisibility(View.VISIBLE);
            // With no listener set, the button is visible but does nothing when tapped.
            if (deleteClickListener != null) {
                deleteConversation.setOnClickListener(deleteClickListener);
            }
        } else {
            deleteConversation.setVisibility(View.GONE);
        }
        talkButton = v.findViewById(R.id.btn_top_talk);
        talkButton.setHapticFeedbackEnabled(true);
        talkButton.setOnTouchListener(new HapticTouchListener(HapticFeedbackConstants.KEYBOARD_TAP));
        talkButton.setOnLongClickListener(AppUtils.getOnNonTextLongClickListener(getActivity()));
        talkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether an interstitial appears is decided inside AdManager. The mute state
                // changes only when AdManager calls doAfterInterstitialAction.
                adManager.displayInterstitial(remoteConfig.getDouble("ads_critical_action_points"), new AdManager.InterstitialAction() {
                    @Override
                    public void doAfterInterstitialAction() {
                        // Flips the stored flag and reads it back for the icon. For example, if
                        // muted was false, it becomes true and the stop drawable is shown.
                        setMuted(!systemConfiguration.isMuted());
                        talkButton.setImageResource(systemConfiguration.isMuted() ? R.drawable.wd_background_btn_service_stop : R.drawable.wd_background_btn_service_start);
                    }
                });

            }
        });

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The AdManager that the talk button's click handler uses is built here, after the view
        // exists, with the interstitial unit id from resources.
        adManager = new AdManager.AdManagerBuilder(getActivity()).enableInterstitialsWithUnitId(R.string.INTERSTITIAL_UNIT_ID).build();
        adManager.initializeAds();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        // Sets the icon from the stored mute state each time the fragment becomes visible, using
        // the same mapping as the click callback.
        talkButton.setImageResource(systemConfiguration.isMuted() ? R.drawable.wd_background_btn_service_stop : R.drawable.wd_background_btn_service_start);
        // Runs on every resume. Passing a sequence id to the sequence lets the library record it
        // as shown, so it is not replayed after it finishes.
        showHints();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void showHints() {
        final ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity(), "98568");
        sequence.setConfig(config);
        sequence.addSequenceItem(
                new MaterialShowcaseView.Builder(getActivity())

                        .setTarget(talkButton)
                        .setDelay(400)
                        .setDismissOnTouch(true)
                        .setContentText(getString(R.string.hint_content_text))
                        .setDismissText(getString(R.string.hint_dismiss_text))
                        .setShapePadding(-21)
                        .setFadeDuration(200)
                        .setMaskColour(ContextCompat.getColor(getActivity(), R.color.hints_background))
                        .build()
        );
        sequence.start();
    }
    private void setMuted(boolean isMute) {
        systemConfiguration.setMuted(isMute);
    }

    /**
     * Takes effect only if called before onCreateView.
     */
    public void shouldShowDeleteButton(boolean value) {
        deleteButtonVisible = value;
    }

    /**
     * Must be set before onCreateView, because the listener is attached only when the view is
     * inflated.
     */
    public void setOnDeleteClickListener(View.OnClickListener listener) {
        deleteClickListener = listener;
    }

}
