/*
 * Listens to every posted notification, keeps only WhatsApp message notifications, and passes
 * sender and text to WhatsAppDrive. Then it sends a local "action_incoming_notification" broadcast
 * so the main screen can refresh, and reads the message aloud through one TextToSpeech engine that
 * lives as long as the service. Whether anything is stored depends on the allow-notifications
 * switch. Whether it is spoken depends on the services-on and muted switches in
 * SystemConfiguration.
 */
package voice.hands.free.whatsapp;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.LocalBroadcastManager;

import voice.hands.free.whatsapp.model.WhatsAppDrive;
import voice.hands.free.whatsapp.preferences.SystemConfiguration;

/**
 * Stores each WhatsApp message notification in its sender's conversation, tells the main screen,
 * and reads the message aloud while services are on and not muted.
 */
public class WhatsAppNotificationService extends NotificationListenerService
{
	private static final String WHATSAPP_PACKAGE = "com.whatsapp";

	private TextToSpeech textToSpeech;

	@Override
	public void onCreate()
	{
		super.onCreate();
		// No init listener is given, so the service never learns when the engine is ready.
		textToSpeech = new TextToSpeech(this, null);
	}

	@Override
	public void onDestroy()
	{
		// Releases the speech engine before the service goes away.
		textToSpeech.shutdown();
		super.onDestroy();
	}

	@Override
	public void onNotificationPosted(StatusBarNotification sbn)
	{
		Notification notification = sbn.getNotification();
		// A group summary repeats messages already posted one by one.
		if (!WHATSAPP_PACKAGE.equals(sbn.getPackageName()) || (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0)
		{
			return;
		}

		// Read on every notification, so a switch changed in settings applies to the next message.
		SystemConfiguration systemConfiguration = SystemConfiguration.getInstance(this);
		if (!systemConfiguration.isAllowNotifications())
		{
			return;
		}

		Bundle extras = notification.extras;
		// String.valueOf turns a missing title or text into the word "null", which is then stored
		// like any other sender or message.
		String sender = String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE));
		String message = String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT));

		WhatsAppDrive.getInstance(this).addMessage(sender, message, sbn.getPostTime());
		// Sent only after the message is stored, so a receiver that reloads the list already sees
		// it.
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_incoming_notification"));

		// Storing does not depend on this check, so a muted message still appears in the list.
		if (systemConfiguration.isServicesOn() && !systemConfiguration.isMuted())
		{
			// QUEUE_ADD lines messages up instead of cutting off one still being read. Each spoken
			// message takes the next value of the shared static counter as its utterance id.
			textToSpeech.speak(sender + ": " + message, TextToSpeech.QUEUE_ADD, null,
					String.valueOf(MainScreenActivity.utteranceId++));
		}
	}
}
