/*
 * Exercises the conversation flow end to end with Robolectric. A notification service and the main
 * screen are created on reset singletons, with all permissions granted. Each test posts
 * notifications through the post helper, which also runs pending main-thread work and returns the
 * last text spoken. The tests then check what WhatsAppDrive stored, how the main list shows it,
 * what was spoken under the mute, foreground and always-play switches, and that opening a row or
 * deleting all behaves as expected.
 */
package voice.hands.free.whatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import voice.hands.free.whatsapp.model.WhatsAppConversation;
import voice.hands.free.whatsapp.model.WhatsAppDrive;
import voice.hands.free.whatsapp.preferences.SystemConfiguration;

/** Capture and speech, the list, a conversation, delete all, foreground rules. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {

    private WhatsAppNotificationService service;
    private ActivityController<MainScreenActivity> main;
    private SystemConfiguration configuration;

    @Before
    public void setUp() throws Exception {
        // Resets the static instances first, so each test reads its own preferences and
        // conversation file instead of reusing another test's state.
        TestSupport.resetSingletons();
        TestSupport.grantAll();
        service = Robolectric.setupService(WhatsAppNotificationService.class);
        // setup runs the whole create-start-resume sequence, so the main screen is in the
        // foreground while notifications arrive.
        main = Robolectric.buildActivity(MainScreenActivity.class).setup();
        configuration = SystemConfiguration.getInstance(main.get());
    }

    /**
     * Posts one notification as if it came from packageName. A non-null group also marks it as the
     * group summary. The helper returns the last text the most recent speech engine spoke, or null
     * if it spoke nothing.
     */
    private String post(String packageName, String sender, String text, long time, String group) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle(sender).setContentText(text).setGroup(group).setGroupSummary(group != null).build();
        service.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null, 0, 0,
                notification, Process.myUserHandle(), null, time));
        // Idling the main looper delivers the local broadcast, so the main screen has refreshed
        // before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void notificationsAreStoredListedNewestFirstAndSpoken() {
        // The counter is static and shared across tests, so the check is made relative to its
        // value at the start.
        int utterance = MainScreenActivity.utteranceId;
        assertEquals("Ann: hi", post("com.whatsapp", "Ann", "hi", 100, null));
        assertEquals("Bob: yo", post("com.whatsapp", "Bob", "yo", 200, null));
        post("com.whatsapp", "Ann", "again", 150, null);
        // All three messages were spoken, and each speak call took one id, hence plus 3.
        assertEquals(utterance + 3, MainScreenActivity.utteranceId);

        ListView list = (ListView) main.get().findViewById(R.id.lv_trends);
        assertEquals(2, list.getAdapter().getCount());
        // With conversations present, the info layout is expected to be hidden.
        assertEquals(View.GONE, main.get().findViewById(R.id.layout_main_info).getVisibility());
        // Bob's last date is 200. Ann's is 150, because her later post carried an older time. So
        // Bob is expected first.
        assertEquals("Bob", ((WhatsAppConversation) list.getAdapter().getItem(0)).getSenderName());
        View annRow = list.getAdapter().getView(1, null, list);
        assertEquals("again", TestSupport.text(annRow, R.id.txt_list_item_user_message));
        // Ann received "hi" and "again" and neither was read, so her badge shows 2 and is visible.
        assertEquals("2", TestSupport.text(annRow, R.id.txt_list_item_user_new_messages));
        assertEquals(View.VISIBLE, annRow.findViewById(R.id.layout_list_item_new_messages).getVisibility());
    }

    @Test
    public void otherAppsGroupSummariesAndDisallowedNotificationsAreIgnored() {
        // Each of the three posts is dropped for a different reason: wrong package, group summary,
        // and notifications switched off.
        post("com.other", "Ann", "hi", 100, null);
        post("com.whatsapp", "Ann", "2 messages", 100, "g");
        configuration.setAllowNotifications(false);
        post("com.whatsapp", "Ann", "hi", 100, null);
        assertTrue(WhatsAppDrive.getInstance(service).getConversations().isEmpty());
    }

    @Test
    public void speechFollowsMuteAndForegroundRules() {
        configuration.setMuted(true);
        // The message is still stored while muted, but nothing is spoken, so the fresh engine has
        // no last text.
        assertNull(post("com.whatsapp", "Ann", "muted", 100, null));
        assertEquals(1, WhatsAppDrive.getInstance(service).getConversations().size());

        main.pause();
        configuration.setMuted(false);
        // While the main screen is paused, unmuting alone is expected to produce no speech.
        assertNull(post("com.whatsapp", "Ann", "away", 200, null));
        main.resume();
        assertEquals("Ann: back", post("com.whatsapp", "Ann", "back", 300, null));

        // Written straight into the same default preferences that SystemConfiguration reads.
        // commit makes the write synchronous before the next post.
        PreferenceManager.getDefaultSharedPreferences(service).edit().putBoolean("always_play_messages", true).commit();
        main.pause();
        // With always-play on, speech is expected even while the main screen is paused.
        assertEquals("Ann: still", post("com.whatsapp", "Ann", "still", 400, null));
    }

    @Test
    public void rowOpensItsConversationAndDeleteAllEmptiesTheList() throws Exception {
        post("com.whatsapp", "Ann", "hi", 100, null);
        post("com.whatsapp", "Bob", "yo", 200, null);
        ListView list = (ListView) main.get().findViewById(R.id.lv_trends);
        // Ann's older conversation is expected at row 1, and clicking it should start the
        // conversation screen for her.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        UserConversationActivity conversation = Robolectric.buildActivity(UserConversationActivity.class, intent).setup().get();
        assertEquals("Ann", TestSupport.text(conversation.getWindow().getDecorView(), R.id.txt_conversation_user_name));
        // Index 1 of the drive's own list is expected to be Ann, and opening her conversation
        // cleared her count through the drive.
        assertEquals(0, WhatsAppDrive.getInstance(service).getConversations().get(1).getNewMessages());

        main.get().findViewById(R.id.btn_top_deleteConversations).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.layout_main_info).getVisibility());
        // After delete-all, one more message is added. Resetting the singletons then forces a
        // fresh read from the file, which shows that the delete and the add were both saved.
        WhatsAppDrive.getInstance(service).addMessage("Cid", "new", 1);
        TestSupport.resetSingletons();
        assertEquals(1, WhatsAppDrive.getInstance(service).getConversations().size());
    }
}
