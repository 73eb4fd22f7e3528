/*
 * Intro slide for notification listener access. Tapping the button shows an explanation dialog.
 * Confirming dismisses it and, 500 ms later, starts the notification listener settings screen for
 * result. When that screen returns, onActivityResult asks mValidator whether access is granted. If
 * it is, the button morphs to success and SystemConfiguration is told to allow notifications;
 * otherwise it goes back to the grant state with the same listener. onResume repeats the check
 * through isPolicyRespected but only updates the button and writes no setting.
 */
package voice.hands.free.whatsapp.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dd.morphingbutton.MorphingButton;
import cn.pedant.SweetAlert.SweetAlertDialog;

import voice.hands.free.whatsapp.MainScreenActivity;
import voice.hands.free.whatsapp.R;
import voice.hands.free.whatsapp.preferences.SystemConfiguration;

public class NotificationPermissionSlide extends FragmentMandatoryRequest {

    private View.OnClickListener buttonClickListener;
    private MorphingButton morphButton;

    public void showDialogInfo() {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(getString(R.string.dialog_extra_help_permission_title))
                .setContentText(getString(R.string.dialog_extra_help_main_text))
                .setConfirmText(getString(R.string.come_on))
                .setCancelText(getString(R.string.cancel))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The Runnable runs 500 ms after the confirm tap, while
                        // dismissWithAnimation below is called at once, so the dialog starts
                        // closing before the settings screen opens.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Both branches start the same intent with the same request code,
                                // so the outcome does not depend on the SDK level.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                                    // Because the fragment's own startActivityForResult is used,
                                    // the result is delivered to this fragment's onActivityResult.
                                    NotificationPermissionSlide.this.startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), MainScreenActivity.REQUEST_NOTI_LISTENER_PERMISSION);
                                } else {
                                    NotificationPermissionSlide.this.startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), MainScreenActivity.REQUEST_NOTI_LISTENER_PERMISSION);
                                }
                            }
                        }, 500);

                        sDialog.dismissWithAnimation();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This is the only place on the slide that writes the allow-notifications flag, and it
        // only ever sets it to true.
        if (mValidator.isNotificationPermissionGranted()) {
            morphToSuccess(morphButton, R.string.bt_success_permission_granted);
            SystemConfiguration.getInstance(getActivity()).setAllowNotifications(true);
        } else {
            morphToNotGranted(morphButton, buttonClickListener, R.string.bt_grant_permission);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        buttonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogInfo();
            }
        };
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setBackgroundColor(R.color.intro_tutorial_slide_notifications);
        setTitle(getString(R.string.intro_tutorial_slide_notification_title));
        setMainText(getString(R.string.intro_tutorial_slide_notification_message));
        setMainImage(R.drawable.notification_image);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button is refreshed on every resume, so it also reflects access granted without
        // going through the dialog flow.
        if(isPolicyRespected()){
            morphToSuccess(morphButton, R.string.bt_success_permission_granted);
        }else{
            morphToNotGranted(morphButton, buttonClickListener, R.string.bt_grant_permission);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Depends on the superclass layout containing btnMorph, and both the resume and result
        // handlers morph that button.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        morphButton = v.findViewById(R.id.btnMorph);
        return v;
    }

    @Override
    public boolean isPolicyRespected() {
        return mValidator.isNotificationPermissionGranted();
    }
}
