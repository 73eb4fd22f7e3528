/*
 * Shows a splash screen whose start button triggers an interstitial weighted by the
 * "ads_critical_action_points" remote config value. After the interstitial callback, the user goes
 * to IntroActivity if any mandatory permission is missing, or to MainScreenActivity otherwise, and
 * the splash screen finishes.
 */
package voice.hands.free.whatsapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.plusedroid.ads.AdManager;

import voice.hands.free.whatsapp.utils.PermissionsValidator;

public class SplashActivity extends Activity
{
	private AdManager adManager;
	private PermissionsValidator permissionsValidator;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// The interstitial unit is loaded when the screen is created, before the start button is
		// tapped.
		adManager = new AdManager.AdManagerBuilder(this).enableInterstitialsWithUnitId(R.string.INTERSTITIAL_UNIT_ID).build();
		adManager.initializeAds();

		final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

		permissionsValidator = new PermissionsValidator(this);

		Button startButton = findViewById(R.id.angry_btn);
		startButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				adManager.displayInterstitial(remoteConfig.getDouble("ads_critical_action_points"),
						new AdManager.InterstitialAction()
						{
							@Override
							public void doAfterInterstitialAction()
							{
								// Permissions are checked inside the callback, at tap time, not in
								// onCreate. Permissions granted while the splash screen was open
								// therefore lead straight to the main screen.
								Intent intent = !permissionsValidator.allMandatoryPermissionsGranted() ?
										new Intent(SplashActivity.this, IntroActivity.class) : new Intent(SplashActivity.this, MainScreenActivity.class);

								// CLEAR_TOP with SINGLE_TOP reuses an existing instance of the
								// target if it is already in the task, and finish() takes the
								// splash screen off the back stack.
								startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
								finish();
							}
						});
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
