/*
 * Shows the home screen: a list of conversations taken from WhatsAppDrive, newest first, under a
 * title fragment and a top section fragment. onCreate sends the user to IntroActivity when any
 * mandatory permission is missing; otherwise it builds the fragments, the list and the map of item
 * view ids. onResume rebuilds the list and registers a local receiver for
 * "action_incoming_notification", which rebuilds it again on each broadcast. onPause unregisters
 * that receiver and updates the foreground and services flags in SystemConfiguration. Tapping a
 * conversation or delete first goes through an interstitial weighted by a remote config value, and
 * only the callback performs the action.
 */
package voice.hands.free.whatsapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdSize;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.plusedroid.ads.AdManager;
import com.plusedroid.generics.apprater.AppRater;
import com.plusedroid.safeguard.SafeguardedActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import timber.log.Timber;

import voice.hands.free.whatsapp.adapters.ConversationAdapter;
import voice.hands.free.whatsapp.fragments.TitleFragment;
import voice.hands.free.whatsapp.fragments.TopSectionFragment;
import voice.hands.free.whatsapp.model.WhatsAppConversation;
import voice.hands.free.whatsapp.model.WhatsAppDrive;
import voice.hands.free.whatsapp.preferences.SystemConfiguration;
import voice.hands.free.whatsapp.utils.PermissionsValidator;

public class MainScreenActivity extends SafeguardedActivity
{
	public static final int REQUEST_NOTI_LISTENER_PERMISSION = 15;
	public static final int MANDATORY_PERMISSIONS_REQUEST = 99;

	public static int utteranceId = 1;

	private TopSectionFragment topSectionFragment;
	private SystemConfiguration systemConfiguration;
	private WhatsAppDrive whatsAppDrive;

	private ListView conversationListView;
	private ConversationAdapter conversationAdapter;
	private HashMap<String, Integer> conversationViewIds;
	private ArrayList<WhatsAppConversation> conversations;
	private View mainInfoView;
	private FirebaseRemoteConfig remoteConfig;

	private AdManager adManager;
	private PermissionsValidator permissionsValidator;

	@Override
	protected void onCreateSafeguarded(@Nullable Bundle savedInstanceState)
	{
		Timber.tag(getClass().getSimpleName());
		setContentView(R.layout.activity_main_screen);
		getSupportActionBar().hide();

		systemConfiguration = SystemConfiguration.getInstance(this);
		whatsAppDrive = WhatsAppDrive.getInstance(this);
		permissionsValidator = new PermissionsValidator(this);
		remoteConfig = FirebaseRemoteConfig.getInstance();

		AdManager.AdManagerBuilder builder = new AdManager.AdManagerBuilder(this)
				.enableInterstitialsWithUnitId(R.string.INTERSTITIAL_UNIT_ID);

		// Portrait uses the small native unit at its default size. Landscape uses the medium unit
		// at a fixed 280x150 size.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			builder.enableNativeOnView(R.id.native_container, R.string.NATIVE_SMALL_UNIT_ID);
		}
		else
		{
			builder.enableNativeOnView(R.id.native_container, R.string.NATIVE_MEDIUM_UNIT_ID, new AdSize(280, 150));
		}

		adManager = builder.build();
		// The ad manager is built before the permission check, so adManager is already set when
		// onDestroySafeguarded calls destroyAds, even on the early-finish path.
		adManager.initializeAds();

		//region Permissions.
		boolean mandatoryPermissionsGranted = permissionsValidator.allMandatoryPermissionsGranted();

		// The activity finishes and returns here, before any view or fragment is set up.
		if (!mandatoryPermissionsGranted)
		{
			// Redirection to intro screen.
			Intent intent = new Intent(this, IntroActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return;
		}
		//endregion

		//region Prepare the UI.
		showTitleFragment();
		showTopSectionFragment();

		mainInfoView = findViewById(R.id.layout_main_info);
		conversationListView = findViewById(R.id.lv_trends);
		conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
			{
				// The remote config double "ads_primary_action_points" goes to
				// displayInterstitial. The conversation screen opens only inside
				// doAfterInterstitialAction. position is final so the callback can capture it.
				adManager.displayInterstitial(remoteConfig.getDouble("ads_primary_action_points"), new AdManager.InterstitialAction()
				{
					@Override
					public void doAfterInterstitialAction()
					{
						Intent intent = new Intent(MainScreenActivity.this, UserConversationActivity.class);
						// The extra holds the tapped row's index in the list as sorted by
						// refreshConversations.
						intent.putExtra("pconversation_pos", position);
						startActivity(intent);
					}
				});
			}
		});

		// Maps the adapter keys to the view ids of a list item.
		conversationViewIds = new HashMap<>();
		conversationViewIds.put("key_user_name", R.id.txt_list_item_user_name);
		conversationViewIds.put("key_last_message", R.id.txt_list_item_user_message);
		conversationViewIds.put("key_date", R.id.txt_list_item_user_date);
		conversationViewIds.put("key_icon", R.id.img_list_item_user_icon);
		conversationViewIds.put("key_layout_new_message", R.id.layout_list_item_new_messages);
		conversationViewIds.put("key_new_message", R.id.txt_list_item_user_new_messages);
		//endregion

		AppRater.app_launched(this);
	}

	@Override
	protected void onDestroySafeguarded()
	{
		adManager.destroyAds();
	}

	@Override
	protected void onPause()
	{
		Timber.d("-->onPause()");

		// The receiver is registered in onResume and unregistered here, so incoming-notification
		// broadcasts refresh the list only while this screen is in the foreground.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(newMessageReceiver);
		systemConfiguration.setOnForeground(false);

		// Services stay on in the background only when always-play is set; otherwise leaving the
		// screen turns them off.
		if (!systemConfiguration.isAlwaysPlayMessages())
		{
			Timber.d("-->isAlwaysPlayMessages() -> false");
			systemConfiguration.setServicesOn(false);
		}

		adManager.pauseAds();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		adManager.resumeAds();
		refreshConversations();

		// Services are turned back on when the screen resumes, unless the user has muted them. The
		// foreground flag is set before the receiver is registered.
		if (!systemConfiguration.isMuted())
			systemConfiguration.setServicesOn(true);

		systemConfiguration.setOnForeground(true);
		LocalBroadcastManager.getInstance(this).registerReceiver(newMessageReceiver,
				new IntentFilter("action_incoming_notification"));

	}

	//region Listeners.
	private BroadcastReceiver newMessageReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			refreshConversations();
			mainInfoView.setVisibility(conversations.size() == 0 ? View.VISIBLE : View.GONE);
		}
	};
	//endregion

	private void refreshConversations()
	{
		// Each call replaces the list with a fresh one from WhatsAppDrive and builds a new
		// adapter, instead of updating the old adapter in place.
		conversations = whatsAppDrive.getConversations();

		// Most recent conversations first.
		Collections.sort(conversations, new Comparator<WhatsAppConversation>()
		{
			@Override
			public int compare(WhatsAppConversation o1, WhatsAppConversation o2)
			{
				return compareByLastMessageDate(o1, o2);
			}

			public int compareByLastMessageDate(WhatsAppConversation conversation1, WhatsAppConversation conversation2)
			{
				// The comparator sorts by descending last-message date. For dates 200 and 100, 200
				// - 100 > 0 gives -1, so the 200 conversation comes first; equal dates give 0.
				return (conversation1.getLastMessageDate() == conversation2.getLastMessageDate() ? 0 : conversation1.getLastMessageDate() - conversation2.getLastMessageDate() > 0 ? -1 : 1);
			}
		});

		// The info view is shown only when the list is empty.
		mainInfoView.setVisibility(conversations.size() == 0 ? View.VISIBLE : View.GONE);
		conversationAdapter = new ConversationAdapter(this, R.layout.list_item_conversation, conversations, conversationViewIds);

		conversationListView.setAdapter(conversationAdapter);
		conversationAdapter.notifyDataSetChanged();
	}

	//region Fragments.

	// Shows the title fragment.
	public void showTitleFragment()
	{
		TitleFragment titleFragment = new TitleFragment();

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		fragmentTransaction.add(R.id.layout_fr_title, titleFragment);

		fragmentTransaction.commit();
	}

	// Shows the top section fragment.
	public void showTopSectionFragment()
	{
		topSectionFragment = new TopSectionFragment();

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		fragmentTransaction.add(R.id.layout_fr_top_section, topSectionFragment);

		fragmentTransaction.commit();

		// The delete listener is attached right after the transaction is committed.
		topSectionFragment.setOnDeleteClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				adManager.displayInterstitial(remoteConfig.getDouble("ads_secondary_action_points"), new AdManager.InterstitialAction()
				{
					@Override
					public void doAfterInterstitialAction()
					{
						// Deletes every stored conversation. It then empties the same list object
						// that was passed to the adapter and forces the empty-state view on,
						// without rereading WhatsAppDrive.
						WhatsAppDrive.getInstance(MainScreenActivity.this).deleteAll();
						conversations.clear();
						conversationAdapter.notifyDataSetChanged();

						mainInfoView.setVisibility(View.VISIBLE);
					}
				});
			}
		});
	}
	//endregion


}
