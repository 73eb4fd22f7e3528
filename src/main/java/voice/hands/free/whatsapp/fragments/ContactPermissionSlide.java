/*
 * Intro slide that asks for READ_CONTACTS and shows the result on a morphing button. The click
 * listener built in onCreate keeps a tap counter: it passes the count to requestContactPermission,
 * which asks for the permission at runtime on the first two taps and opens this app's system
 * settings page from the third tap on. Each time the slide resumes or gets an activity result, it
 * re-reads the permission through mValidator and morphs the button to either the success label or
 * the grant label wired to that listener. isPolicyRespected runs the same check and reports it to
 * the intro library through ISlidePolicy.
 */
package voice.hands.free.whatsapp.fragments;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dd.morphingbutton.MorphingButton;
import com.github.paolorotolo.appintro.ISlidePolicy;

import voice.hands.free.whatsapp.MainScreenActivity;
import voice.hands.free.whatsapp.R;

public class ContactPermissionSlide extends FragmentMandatoryRequest implements ISlidePolicy {

    private View.OnClickListener buttonClickListener;
    private MorphingButton morphButton;

    /**
     * Tap 1 or 2 shows the system permission dialog, and tap 3 or any later tap opens settings,
     * because the caller increments the count after each call.
     */
    private void requestContactPermission(int requestCount) {
        switch (requestCount) {
            case 1:
            case 2:
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, MainScreenActivity.MANDATORY_PERMISSIONS_REQUEST);
                break;
            default:
                openAppSettings();

        }

    }

    /**
     * Opens the app details settings screen for this package, where the permission can be switched
     * on by hand. NO_HISTORY and EXCLUDE_FROM_RECENTS keep that screen out of the back stack and
     * the recents list. getActivity() must be non-null here, so the fragment has to be attached.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The superclass inflates the layout, and btnMorph has to exist in it, because onResume
        // and onActivityResult pass morphButton on.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        morphButton = v.findViewById(R.id.btnMorph);
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are ignored, and the button state comes only from the
        // permission check made now.
        if (isPolicyRespected()) {
            morphToSuccess(morphButton, R.string.bt_success_permission_granted);
        } else {
            morphToNotGranted(morphButton, buttonClickListener, R.string.bt_grant_permission);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buttonClickListener = new View.OnClickListener() {
            // The counter belongs to this listener instance, so it starts again at 1 whenever
            // onCreate runs again.
            int requestCount = 1;

            @Override
            public void onClick(View view) {
                requestContactPermission(requestCount);
                requestCount++;
            }
        };
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setBackgroundColor(R.color.intro_tutorial_slide_contact);
        setTitle(getString(R.string.intro_tutorial_slide_contact_title));
        setMainText(getString(R.string.intro_tutorial_slide_contact_message));
        setMainImage(R.drawable.contact_image);
    }

    @Override
    public boolean isPolicyRespected() {
        return mValidator.isPermissionsGranted(Manifest.permission.READ_CONTACTS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // openAppSettings uses startActivity, not startActivityForResult, so coming back from
        // settings is caught only by this check on resume.
        if (isPolicyRespected()) {
            morphToSuccess(morphButton, R.string.bt_success_permission_granted);
        } else {
            morphToNotGranted(morphButton, buttonClickListener, R.string.bt_grant_permission);
        }
    }
}
