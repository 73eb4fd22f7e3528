/*
 * Builds a three-slide onboarding flow (welcome, notification permission, contact permission).
 * When the user presses done, it opens MainScreenActivity.
 */
package voice.hands.free.whatsapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;

import voice.hands.free.whatsapp.fragments.ContactPermissionSlide;
import voice.hands.free.whatsapp.fragments.NotificationPermissionSlide;
import voice.hands.free.whatsapp.fragments.WelcomeSlide;

public class IntroActivity extends AppIntro
{

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		addSlide(new WelcomeSlide());
		addSlide(new NotificationPermissionSlide());
		addSlide(new ContactPermissionSlide());

		// Full-screen immersive slides with back navigation allowed. There is no skip button, so
		// the user reaches MainScreenActivity only by moving through the slides and pressing done.
		setImmersiveMode(true);
		setGoBackLock(false);
		showStatusBar(false);
		showSkipButton(false);
		setProgressButtonEnabled(true);
		setFlowAnimation();
	}

	@Override
	public void onDonePressed(Fragment currentFragment)
	{
		Intent intent = new Intent(this, MainScreenActivity.class);
		// NEW_TASK plus CLEAR_TOP, followed by finish(), takes this intro off the back stack, so
		// Back from the main screen does not come back here.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}

	@Override
	public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment)
	{
		super.onSlideChanged(oldFragment, newFragment);
	}

}
