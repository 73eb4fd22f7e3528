/*
 * Robolectric tests of how the app starts. Each test first clears the SystemConfiguration and
 * WhatsAppDrive singletons. It then works through tapSplashButton, which makes a new
 * SplashActivity on every call, so one test can tap, change the grants and tap again. The splash
 * leads to IntroActivity until both notification access and READ_CONTACTS are granted, and to
 * MainScreenActivity after that. The last test reads the ads configuration and logging that
 * application start set up.
 */
package voice.hands.free.whatsapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.plusedroid.ads.PlusedroidAdsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The application starts its services, and the splash leads on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Static singletons outlive the application that Robolectric makes for each test, so
        // without this a test would see the previous test's state.
        TestSupport.resetSingletons();
    }

    /** The README's start command runs this one. */
    @Test
    public void appStartsAndSplashLeadsToIntroWhilePermissionsAreMissing() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Intent next = tapSplashButton();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        System.out.println("Started " + RuntimeEnvironment.getApplication().getClass().getSimpleName()
                + ", then SplashActivity; its button led to " + next.getComponent().getShortClassName());
    }

    @Test
    public void splashLeadsToMainScreenOnlyWhenBothPermissionsAreGranted() {
        TestSupport.grantNotificationAccess();
        // Notification access alone is not enough: without READ_CONTACTS the tap still leads to
        // the intro.
        assertEquals(IntroActivity.class.getName(), tapSplashButton().getComponent().getClassName());
        TestSupport.grantAll();
        // With READ_CONTACTS added, the same tap on a fresh splash now leads to the main screen.
        assertEquals(MainScreenActivity.class.getName(), tapSplashButton().getComponent().getClassName());
    }

    @Test
    public void startBuildsAdsFromRemoteDefaultsAndLogsDebugButNotVerbose() {
        PlusedroidAdsManager.AdsConfiguration configuration = PlusedroidAdsManager.getInstance().getConfiguration();
        assertEquals(3, configuration.showInterstitialsEvery);
        assertEquals(30, configuration.timeProtectionSeconds);
        assertArrayEquals(new String[]{"EMULATOR"}, configuration.testDevices);

        // Drops the lines logged during startup, so that only the two lines below are checked.
        ShadowLog.clear();
        timber.log.Timber.v("verbose line");
        timber.log.Timber.d("debug line");
        String logged = ShadowLog.getLogsForTag("Crashlytics").toString();
        assertTrue(logged.contains("debug line") && !logged.contains("verbose line"));
    }

    /**
     * Runs the splash through create, start and resume, clicks angry_btn, requires the splash to
     * be finishing, and returns the intent it started; if nothing was started this returns null
     * and the callers fail at getComponent.
     */
    private Intent tapSplashButton() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.angry_btn).performClick();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }
}
