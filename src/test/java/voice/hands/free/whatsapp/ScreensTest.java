/*
 * Covers the main screen's controls and the screens it links to with Robolectric. The talk button
 * toggles mute and its icon. A first-run hint appears once and not after being dismissed. The
 * settings button gives haptic feedback, a long-press label, and settings whose switches
 * SystemConfiguration reads. The tests also check the log lines expected under the "Answers" tag
 * for the more-apps list and push callbacks.
 */
package voice.hands.free.whatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.TwoStatePreference;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import com.plusedroid.fcm.PlusedroidFCMManager;
import com.plusedroid.generics.model.AppInfoModel;
import com.plusedroid.generics.moreapps.MoreAppsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import voice.hands.free.whatsapp.preferences.MainPreferencesActivity;
import voice.hands.free.whatsapp.preferences.SystemConfiguration;

/** Talk button and hints, settings, more apps, push callbacks. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private ActivityController<MainScreenActivity> controller;
    private MainScreenActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        TestSupport.grantAll();
        controller = Robolectric.buildActivity(MainScreenActivity.class).setup();
        main = controller.get();
    }

    /**
     * Advances a second so a delayed hint can attach, then returns the newest view added to the
     * window's decor.
     */
    private View topOfWindow() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    @Test
    public void talkButtonTogglesMuteAndHintsShowOnce() {
        ImageButton talk = main.findViewById(R.id.btn_top_talk);
        // Each press flips the stored mute switch, and the icon resource is expected to follow it.
        talk.performClick();
        assertTrue(SystemConfiguration.getInstance(main).isMuted());
        assertEquals(R.drawable.wd_background_btn_service_stop, shadowOf(talk.getDrawable()).getCreatedFromResId());
        talk.performClick();
        assertFalse(SystemConfiguration.getInstance(main).isMuted());
        assertEquals(R.drawable.wd_background_btn_service_start, shadowOf(talk.getDrawable()).getCreatedFromResId());

        View hint = topOfWindow();
        assertTrue(hint instanceof MaterialShowcaseView);
        // Clicking the hint dismisses it, and after a pause and resume it must not come back.
        hint.performClick();
        controller.pause().resume();
        assertFalse(topOfWindow() instanceof MaterialShowcaseView);
    }

    @Test
    public void settingsButtonOpensSwitchesThatTheConfigurationReads() {
        View button = main.findViewById(R.id.btn_title_settings);
        // A bare ACTION_DOWN reaches the haptic listener, which is expected to have used feedback
        // constant 3.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(3, shadowOf(button).lastHapticFeedbackPerformed());
        // The long press shows the button's content description as a toast, which is expected to
        // equal the settings string.
        button.performLongClick();
        assertEquals(main.getString(R.string.settings), ShadowToast.getTextOfLatestToast());
        button.performClick();
        MainPreferencesActivity settings = Robolectric.buildActivity(MainPreferencesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((TwoStatePreference) settings.findPreference("always_play_messages")).setChecked(true);
        ((TwoStatePreference) settings.findPreference("allow_notifications")).setChecked(false);
        // The switches changed on the settings screen must be visible through SystemConfiguration
        // at once, because both use the same keys.
        assertTrue(SystemConfiguration.getInstance(main).isAlwaysPlayMessages());
        assertFalse(SystemConfiguration.getInstance(main).isAllowNotifications());
        // The third preference on the settings screen is expected to open the more-apps screen.
        assertEquals(MoreAppsActivity.class.getName(),
                settings.getPreferenceScreen().getPreference(2).getIntent().getComponent().getClassName());
    }

    @Test
    public void moreAppsAndPushMessagesAreLogged() {
        ShadowLog.clear();
        // One app is added to the manager's list before the screen is built, so row 0 exists to be
        // clicked.
        MoreAppsManager.getInstance(main).getApps().add(new AppInfoModel("com.example.app"));
        MoreAppsActivity moreApps = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        ListView list = moreApps.findViewById(android.R.id.list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Simulates a push message with a collapse key, which is expected to produce both the
        // received and the shown log lines.
        PlusedroidFCMManager.getInstance(main).onPushMessage("news", true);

        // All expected lines are searched in one string made from the tag's log entries.
        String logged = ShadowLog.getLogsForTag("Answers").toString();
        assertTrue(logged.contains("ContentView contentName=MoreApps"));
        assertTrue(logged.contains("Search query=com.example.app"));
        assertTrue(logged.contains("Custom FCM Message Received, Collapse-Key=news, Locale=en, SDK Version=35"));
        assertTrue(logged.contains("Custom FCM Notification Shown, Collapse-Key=news"));
    }
}
