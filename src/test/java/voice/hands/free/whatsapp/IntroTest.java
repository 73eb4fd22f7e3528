/*
 * Drives the intro activity's pager through its permission slides with Robolectric. It checks what
 * each slide's button shows and what it starts, that a mandatory slide blocks next with a toast
 * until its permission is granted, and that done opens the main screen. Singletons are reset
 * before each test so the stored switches start from their defaults.
 */
package voice.hands.free.whatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.github.paolorotolo.appintro.R.id;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import voice.hands.free.whatsapp.fragments.ContactPermissionSlide;
import voice.hands.free.whatsapp.fragments.NotificationPermissionSlide;
import voice.hands.free.whatsapp.preferences.SystemConfiguration;

/** The intro's slides, their permission buttons, the mandatory rule and Done. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    private ActivityController<IntroActivity> controller;
    private IntroActivity intro;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        controller = Robolectric.buildActivity(IntroActivity.class).setup();
        intro = controller.get();
        pager = intro.findViewById(id.view_pager);
    }

    /**
     * Jumps to a page without animation, then idles so the slide's fragment exists. It returns
     * that slide's btnMorph, or null if no fragment of the type is attached.
     */
    private Button showSlide(int position, Class<?> type) {
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment slide : intro.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(slide)) {
                return (Button) slide.getView().findViewById(R.id.btnMorph);
            }
        }
        return null;
    }

    @Test
    public void notificationSlideExplainsThenOpensSettingsAndStoresTheGrant() {
        // Turned off first, so the later assertion shows that the grant is what sets it back to
        // true.
        SystemConfiguration.getInstance(intro).setAllowNotifications(false);
        Button button = showSlide(1, NotificationPermissionSlide.class);
        assertEquals(intro.getString(R.string.bt_grant_permission), button.getText());
        button.performClick();
        // The button first shows an explanation dialog. Only its confirm button leads on to the
        // settings screen.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Time is advanced by a second because settings is expected to open only after a delay.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Intent settings = shadowOf(intro).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.getAction());

        // Without access yet, next must leave the pager on page 1 and show the permission-required
        // toast.
        intro.findViewById(id.next).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(intro.getString(R.string.permission_required), ShadowToast.getTextOfLatestToast());

        TestSupport.grantNotificationAccess();
        // Access is granted before the result arrives, so the slide's recheck finds it, shows
        // success and stores the switch.
        shadowOf(intro).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(intro.getString(R.string.bt_success_permission_granted), button.getText());
        assertTrue(SystemConfiguration.getInstance(intro).isAllowNotifications());
        // With the permission granted, the same press now moves on to page 2.
        intro.findViewById(id.next).performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void contactSlideAsksTwiceThenOpensAppSettingsAndDoneOpensMainScreen() {
        Button button = showSlide(2, ContactPermissionSlide.class);
        button.performClick();
        // The first two clicks are expected to ask for READ_CONTACTS through the system request.
        button.performClick();
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(intro).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(intro).clearNextStartedActivities();
        // The third click is expected to open this app's details page in system settings,
        // identified by a package: URI.
        button.performClick();
        Intent details = shadowOf(intro).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + intro.getPackageName(), details.getDataString());

        shadowOf(intro.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // A pause and resume lets the slide notice a permission granted outside the app.
        controller.pause().resume();
        assertEquals(intro.getString(R.string.bt_success_permission_granted), button.getText());
        for (Fragment slide : intro.getSupportFragmentManager().getFragments()) {
            // An unrelated request code must not undo the success state.
            slide.onActivityResult(99, Activity.RESULT_OK, null);
        }
        assertEquals(intro.getString(R.string.bt_success_permission_granted), button.getText());
        // With every mandatory permission granted, done is expected to start the main screen.
        intro.findViewById(id.done).performClick();
        assertEquals(MainScreenActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}
