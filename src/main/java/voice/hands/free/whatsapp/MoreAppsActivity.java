/*
 * Shows the shared "more apps" list in this app's layout, with a small native ad below it. It logs
 * an Answers content-view event on open and a search event carrying the package name of each app
 * the user taps. Ad pause, resume and destroy follow the activity lifecycle.
 */
package voice.hands.free.whatsapp;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.plusedroid.ads.AdManager;
import com.plusedroid.generics.model.AppInfoModel;
import com.plusedroid.generics.moreapps.MoreAppsActivityBase;
import com.plusedroid.generics.moreapps.MoreAppsFragmentBase;
import com.plusedroid.generics.moreapps.MoreAppsListener;

public class MoreAppsActivity extends MoreAppsActivityBase implements MoreAppsListener
{

	private AdManager adManager;

	@Override
	protected MoreAppsFragmentBase getMoreAppsFragment()
	{
		return new MoreAppsFragmentBase();
	}

	@Override
	protected int getFragmentContainerId()
	{
		return R.id.layout_more_apps;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The layout and the Up button are set before super.onCreate, and the listener and refresh
		// colours are set after it, once getCurrentFragment can be called.
		setContentView(R.layout.activity_more_apps_with_native);

		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null)
		{
			supportActionBar.setDisplayHomeAsUpEnabled(true);
		}

		super.onCreate(savedInstanceState);
		// Receive the app click notifications.
		getCurrentFragment().setMoreAppsListener(this);
		setRefreshSchemeColors(new int[] { R.color.green_main, R.color.mb_purple_dark, R.color.mb_blue_dark });

		// Logged once for each onCreate, so each recreation, for example a rotation, logs another
		// view.
		Answers.getInstance().logContentView(new ContentViewEvent().putContentName("MoreApps"));

		adManager = new AdManager.AdManagerBuilder(this)
				.enableNativeOnView(R.id.ads, R.string.NATIVE_SMALL_UNIT_ID)
				.build();
		adManager.initializeAds();

	}

	@Override
	public void onAppClicked(AppInfoModel appInfoModel)
	{
		Answers.getInstance().logSearch(new SearchEvent().putQuery(appInfoModel.getPackageName()));
	}

	//region Lifecycle Management.
	@Override
	protected void onResume()
	{
		super.onResume();
		// Ads resume after the superclass resumes and pause before it pauses, so ads run only
		// while the activity is active.
		adManager.resumeAds();
	}

	@Override
	protected void onPause()
	{
		adManager.pauseAds();
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		adManager.destroyAds();
		super.onDestroy();
	}
	//endregion
}
