/*
 * Adds crash reporting to PlusedroidApplication. Timber logs are routed to Crashlytics, and the
 * default FCM setup is replaced by one that records each shown notification and each received
 * message as an Answers custom event, tagged with the collapse key, system language and SDK level.
 */
package voice.hands.free.whatsapp;

import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.iid.FirebaseInstanceId;
import com.plusedroid.fcm.PlusedroidFCMManager;
import com.plusedroid.fcm.model.OnFcmMessage;

import io.fabric.sdk.android.Fabric;

import timber.log.Timber;

public class MyApplication extends PlusedroidApplication
{
	@Override
	public void onCreate()
	{
		// Fabric and the Timber tree are set up before super.onCreate, so the base initializers,
		// including this class's FCM override, already log through Crashlytics.
		Fabric.with(this, new Crashlytics());

		Timber.plant(new CrashlyticsTree());

		super.onCreate();
	}

	@Override
	protected void initializePlusedroidFCM()
	{
		Timber.i("Override initialization : FCM");
		PlusedroidFCMManager.getInstance(this).init(new OnFcmMessage()
		{
			@Override
			public void onNotificationShown(String collapseKey)
			{
				logFcmEvent("FCM Notification Shown", collapseKey);
			}

			@Override
			public void onMessageReceive(String collapseKey)
			{
				logFcmEvent("FCM Message Received", collapseKey);
			}

			private void logFcmEvent(String eventName, String collapseKey)
			{
				String language;

				// From API 24 the first entry of the system locale list is used; older versions
				// read the single locale field.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
					language = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
				else
					language = Resources.getSystem().getConfiguration().locale.getLanguage();

				Answers.getInstance().logCustom(new CustomEvent(eventName)
						.putCustomAttribute("Collapse-Key", collapseKey)
						.putCustomAttribute("Locale", language)
						.putCustomAttribute("SDK Version", String.valueOf(Build.VERSION.SDK_INT)));
			}
		});
	}

	static class CrashlyticsTree extends Timber.Tree
	{
		CrashlyticsTree()
		{
			// Building the tree sets the Crashlytics user id to the Firebase instance id, so crash
			// logs can be grouped by installation.
			Crashlytics.setUserIdentifier(FirebaseInstanceId.getInstance().getId());
		}

		@Override
		protected void log(int priority, String tag, String message, Throwable t)
		{
			// Priorities below DEBUG are dropped. A Log.VERBOSE (2) call is discarded, while
			// Log.DEBUG (3) and higher are sent, and any throwable is also reported as an
			// exception.
			if (priority < Log.DEBUG)
			{
				return;
			}

			Crashlytics.log("[" + tag + "] : " + message);

			if (t != null)
			{
				Crashlytics.logException(t);
			}
		}
	}
}
