/*
 * Sets up Firebase Remote Config and the Plusedroid safeguard, more-apps, FCM and ads services
 * when the app process starts. Remote config values feed the ads configuration, which is built
 * once from the values already active and built again after a fetch succeeds. The init methods are
 * protected or package-private hooks, so a subclass can replace single steps, as MyApplication
 * does for FCM.
 */
package voice.hands.free.whatsapp;

import android.app.Application;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.plusedroid.ads.PlusedroidAdsManager;
import com.plusedroid.fcm.PlusedroidFCMManager;
import com.plusedroid.generics.moreapps.MoreAppsManager;
import com.plusedroid.safeguard.SafeguardManager;

import timber.log.Timber;

public class PlusedroidApplication extends Application
{
	/**
	 * Static and protected so subclasses and the fetch callback share the single Remote Config
	 * instance that onCreate sets.
	 */
	protected static FirebaseRemoteConfig sFirebaseRemoteConfig;

	protected void initializeRemoteConfigDefaults()
	{
		sFirebaseRemoteConfig.setDefaults(R.xml.remote_defaults);
	}

	protected void firebaseAdsInitialization()
	{
		// Values are activated and the ads configuration rebuilt only when the fetch succeeds.
		// After a failed fetch, ads keep the configuration from the first setUpAds call.
		sFirebaseRemoteConfig.fetch().addOnCompleteListener(new OnCompleteListener<Void>()
		{
			@Override
			public void onComplete(@NonNull Task<Void> task)
			{
				if (task.isSuccessful())
				{
					sFirebaseRemoteConfig.activateFetched();
					setUpAds();
				}
			}
		});
	}

	protected void setUpAds()
	{
		//region Ads configuration.
		PlusedroidAdsManager.AdsConfiguration adsConfiguration = new PlusedroidAdsManager.AdsConfiguration
				.AdsConfigurationBuilder(this)
				.enableAds(sFirebaseRemoteConfig.getBoolean("ads_enabled"))
				.enableNativeAds(sFirebaseRemoteConfig.getBoolean("ads_natives_enabled"))
				.enableInterstitialAds(sFirebaseRemoteConfig.getBoolean("ads_interstitials_enabled"))
				.showInterstitialsEvery((int) sFirebaseRemoteConfig.getLong("ads_show_interstitial_every"))
				.enableRandomModeBetween(sFirebaseRemoteConfig.getBoolean("ads_interstitial_random_mode"),
						(int) sFirebaseRemoteConfig.getLong("ads_interstitial_random_min"),
						(int) sFirebaseRemoteConfig.getLong("ads_interstitial_random_max"))
				.enableTimeProtection(sFirebaseRemoteConfig.getBoolean("ads_time_protection_enabled"),
						(int) sFirebaseRemoteConfig.getLong("ads_time_protection_seconds"))
				.addTestDevices(getResources().getStringArray(R.array.test_devices))
				.build();
		//endregion

		PlusedroidAdsManager.getInstance().setConfiguration(adsConfiguration);
	}

	protected void initializePlusedroidAds()
	{
		Timber.d("Default initialization : Ads");
		// The ads SDK is initialised with the app id before any configuration is applied to it.
		PlusedroidAdsManager.init(this, getString(R.string.APP_ID));

		// The first setUpAds runs at once with the defaults or earlier activated values, so ads
		// have a configuration before the network fetch returns.
		setUpAds();

		firebaseAdsInitialization();
	}

	protected void initializePlusedroidFCM()
	{
		Timber.d("Default initialization : FCM");
		PlusedroidFCMManager.getInstance(this).init();
	}

	void initializePlusedroidGenerics()
	{
		Timber.d("Default initialization : Generics");
		MoreAppsManager.getInstance(this).preloadJsonAndImages();
	}

	private void initializePlusedroidSafeguard()
	{
		Timber.d("Default initialization : Safeguard");
		SafeguardManager.getInstance().init(this);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		sFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

		// Defaults are set before activateFetched, so keys missing from a previous fetch fall back
		// to remote_defaults.
		initializeRemoteConfigDefaults();

		sFirebaseRemoteConfig.activateFetched();

		// Set up safeguard.
		initializePlusedroidSafeguard();

		// Initialize more apps manager.
		initializePlusedroidGenerics();

		// FCM Initialization.
		initializePlusedroidFCM();

		// Ads service initialization.
		initializePlusedroidAds();

		// Fetch values.
		sFirebaseRemoteConfig.fetch();
	}
}
