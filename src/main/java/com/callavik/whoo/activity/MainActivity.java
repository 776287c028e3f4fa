/*
 * Hosts the main screen. On first creation it attaches a MainFragment, on recreation it reuses the
 * fragment found by tag, and either way it starts the chat service. Otto subscribers react to
 * events by opening a conversation, asking for a disguise, deleting a chat after confirmation or
 * showing a share dialog. The search action view drives filtering: expanding it posts a prepare
 * event, sets searchExpanded and rebuilds the menu, each query change posts friend and
 * conversation filter events, and collapsing posts a dismiss event and clears the query. Both
 * listener classes hold the activity only weakly and skip their work once it is gone.
 */
package com.callavik.whoo.activity;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.squareup.otto.Subscribe;
import com.callavik.whoo.R;
import com.callavik.whoo.activity.base.BusActivity;
import com.callavik.whoo.controllers.ChatEntryController;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.event.main.ConversationItemLongClickEvent;
import com.callavik.whoo.event.main.ConversationItemSelectedEvent;
import com.callavik.whoo.event.main.ConversationListFilterEvent;
import com.callavik.whoo.event.main.DismissConversationFilteringEvent;
import com.callavik.whoo.event.main.FacebookFriendSelectedEvent;
import com.callavik.whoo.event.main.FriendsListFilterEvent;
import com.callavik.whoo.event.main.PrepareForFilteringEvent;
import com.callavik.whoo.event.settings.ShareToFacebookEvent;
import com.callavik.whoo.fragment.MainFragment;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.model.facebook.FriendData;
import com.callavik.whoo.service.ChatService;
import com.callavik.whoo.utils.ResourceUtils;
import com.callavik.whoo.utils.Urls;

import eu.alritra.ui.utils.TypefaceUtils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class MainActivity extends BusActivity {

	/**
	 * Request code for ChooseDisguiseActivity; onActivityResult acts only on a RESULT_OK that
	 * carries this code.
	 */
	public final static int CHOOSE_DISGUISE_REQUEST_CODE = 500;
	private final static String TAG = "whoo_" + MainActivity.class.getName();
	@Inject
	protected ConversationsController conversationsController;
	@Inject
	protected ChatEntryController chatEntryController;
	@Inject
	protected ResourceUtils resourceUtils;
	@Inject
	protected Urls urls;
	/**
	 * Set in onCreate, either freshly created or looked up by MAIN_FRAGMENT_TAG after recreation.
	 */
	protected MainFragment mainFragment;
	/**
	 * True while the search view is expanded, and onCreateOptionsMenu reads it to inflate the
	 * search-only menu. The expand listener flips it and calls invalidateOptionsMenu so the menu
	 * is rebuilt.
	 */
	private boolean searchExpanded;

	public static Intent createIntent(final Context context) {
		return new Intent(context, MainActivity.class);
	}

	@Override protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar();

		// On recreation the fragment manager has already restored the fragment, so looking it up
		// by tag avoids attaching a second copy.
		if (savedInstanceState == null) {
			mainFragment = MainFragment.newInstance();
			attachFragment(mainFragment, R.id.main_activity_container, MainFragment.MAIN_FRAGMENT_TAG);
		} else {
			mainFragment = (MainFragment) supportFragmentManager.findFragmentByTag(MainFragment.MAIN_FRAGMENT_TAG);
		}
		// Sent on every onCreate, recreation included, with the action string initServiceAction.
		startService(ChatService.createIntent(this, "initServiceAction"));
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (RESULT_OK == resultCode && CHOOSE_DISGUISE_REQUEST_CODE == requestCode) {
			final ConversationEntry conversationEntry = data.getParcelableExtra(ChooseDisguiseActivity.KEY_RESULT_CONVERSATION_ENTRY);
			// The chosen disguise comes back as a ConversationEntry, and its discussion ID opens
			// the conversation with true as the extra flag that the plain selection path leaves
			// out.
			startActivity(ConversationActivity.createIntent(this, conversationEntry.getDiscussionID(), true));
		}
	}

	@Override public boolean onOptionsItemSelected(final MenuItem item) {
		boolean handled;
		switch (item.getItemId()) {
			case R.id.settings:
				startActivity(SettingsActivity.createIntent(this));
				handled = true;
				break;
			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}
		return handled;
	}

	@Override public boolean onCreateOptionsMenu(final Menu menu) {
		final MenuInflater inflater = getMenuInflater();
		// This runs again after each invalidateOptionsMenu call, so the listeners set below are
		// recreated with every rebuild of the menu.
		inflater.inflate(searchExpanded ? R.menu.activity_main_search_only : R.menu.activity_main, menu);

		final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

		// Get the SearchView and set the searchable configuration
		final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
		// Assumes current activity is the searchable activity
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchView.setOnQueryTextListener(new OnQueryTextListenerImpl(this, searchView));

		// Customize searchView
		final TextView searchText = (TextView) searchView.findViewById(R.id.search_src_text);
		// The search text field gets a typeface looked up by the name held in a string resource.
		final Typeface typeface = TypefaceUtils.getTypeface(this, resourceUtils.getString(R.string.proxima_nova_regular));
		searchText.setTypeface(typeface);

		final MenuItem searchMenuItem = menu.findItem(R.id.search);
		searchMenuItem.setOnActionExpandListener(new OnActionExpandListenerImpl(this, searchView, getSupportActionBar()));
		return true;
	}

	@Override protected final Integer getLayoutResourceID() {
		return R.layout.activity_main;
	}

	@Subscribe
	public void on(final ConversationItemLongClickEvent event) {
		// The prompt is the string resource followed directly by the friend's name.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage(resourceUtils.getString(R.string.main_activity_delete_chat_prompt) + event.conversationEntry
				.getFriendName()).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				final ConversationEntry conversationEntry = event.conversationEntry;
				// Messages are removed by the entry's discussion ID before the entry itself is
				// deleted, and then all conversations are requested again.
				chatEntryController.deleteMessagesForDiscussion(conversationEntry.getDiscussionID());
				conversationsController.deleteConversation(conversationEntry);
				conversationsController.getAllConversations();
			}
		}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(final DialogInterface dialog, final int which) {
			}
		}).create();
		alertDialog.show();
	}

	@Subscribe
	public void on(final FacebookFriendSelectedEvent event) {
		final FriendData friendData = event.friendData;
		final String uid = friendData.getUid();
		// Stays null when the friend has no uid, which sends the flow to the disguise screen
		// below.
		ConversationEntry conversationEntry = null;

		if (null != uid) {
			conversationEntry = conversationsController.getAnonymousChatIfExists(uid);
			// An existing anonymous chat that was hidden is made visible and saved before it is
			// opened.
			if (conversationEntry != null && !conversationEntry.isConversationVisible()) {
				conversationEntry.setConversationVisible(true);
				conversationsController.updateConversationEntry(conversationEntry);
			}
		}

		// Example: uid "123" with a stored chat opens that chat. A null or empty uid, or no stored
		// chat, starts ChooseDisguiseActivity and waits for its result under
		// CHOOSE_DISGUISE_REQUEST_CODE.
		if (validateUidAndConversationEntry(uid, conversationEntry)) {
			startActivity(ConversationActivity.createIntent(this, conversationEntry.getDiscussionID()));
		} else {
			startActivityForResult(ChooseDisguiseActivity.createIntent(this, friendData), CHOOSE_DISGUISE_REQUEST_CODE);
		}
	}

	@Subscribe
	public void on(ConversationItemSelectedEvent event) {
		startActivity(ConversationActivity.createIntent(this, event.conversationEntry.getDiscussionID()));
	}

	@Subscribe
	public void on(final ShareToFacebookEvent shareToFacebookEvent) {
		// Any exception while building or showing the share dialog is printed and swallowed, so no
		// dialog appears.
		try {
			final String link = resourceUtils.getString(R.string.settings_share_to_facebook_link);
			final String description = resourceUtils.getString(R.string.settings_share_to_facebook_description);
			resourceUtils.getString(R.string.settings_share_to_facebook_caption);
			final ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
			builder.setContentUrl(Uri.parse(link));
			// The shared link comes from a string resource and the preview image from the banner
			// URL given by Urls.
			builder.setImageUrl(Uri.parse(urls.getWhooBannerUrl()));
			builder.setContentDescription(description);

			final ShareDialog shareDialog = new ShareDialog(this);
			shareDialog.show(builder.build());
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	private void initActionBar() {
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(true);
	}

	private boolean validateUidAndConversationEntry(final String uid, final ConversationEntry conversationEntry) {
		// Both conditions must hold: the uid is non-empty (TextUtils.isEmpty is true for null and
		// "") and a conversation entry exists.
		return !TextUtils.isEmpty(uid) && null != conversationEntry;
	}

	private void prepareForFiltering() {
		eventBus.post(new PrepareForFilteringEvent());
	}

	private void dismissFiltering() {
		eventBus.post(new DismissConversationFilteringEvent());
	}

	/**
	 * Posts the same text to the friends list first and then to the conversation list.
	 */
	private void startFilterSequence(final String inputString) {
		eventBus.post(new FriendsListFilterEvent(inputString));
		eventBus.post(new ConversationListFilterEvent(inputString));
	}

	/**
	 * Reacts to the search item expanding and collapsing. Weak references let the activity, search
	 * view and action bar be collected while the menu item still holds this listener, and each is
	 * checked for null before use.
	 */
	private static final class OnActionExpandListenerImpl implements MenuItem.OnActionExpandListener {

		private final WeakReference<MainActivity> mainActivityWeakReference;
		private final WeakReference<SearchView> searchViewWeakReference;
		private final WeakReference<ActionBar> actionBarWeakReference;

		private OnActionExpandListenerImpl(final MainActivity mainActivity, final SearchView searchView, final ActionBar actionBar) {
			this.mainActivityWeakReference = new WeakReference<MainActivity>(mainActivity);
			this.searchViewWeakReference = new WeakReference<SearchView>(searchView);
			this.actionBarWeakReference = new WeakReference<ActionBar>(actionBar);
		}

		@Override
		public boolean onMenuItemActionExpand(final MenuItem item) {
			final MainActivity mainActivity = mainActivityWeakReference.get();
			if (null != mainActivity) {
				mainActivity.prepareForFiltering();
				mainActivity.searchExpanded = true;
				mainActivity.invalidateOptionsMenu();
			}

			final ActionBar actionBar = actionBarWeakReference.get();
			if (null != actionBar) {
				// A transparent icon hides the logo while searching, and the collapse callback
				// restores header_logo.
				actionBar.setIcon(android.R.color.transparent);
			}

			// Returning true lets the expansion go ahead, and the collapse callback likewise
			// returns true.
			return true;
		}

		@Override
		public boolean onMenuItemActionCollapse(final MenuItem item) {
			final MainActivity mainActivity = mainActivityWeakReference.get();
			if (null != mainActivity) {
				mainActivity.dismissFiltering();
				mainActivity.searchExpanded = false;
				mainActivity.invalidateOptionsMenu();
			}

			final ActionBar actionBar = actionBarWeakReference.get();
			if (null != actionBar) {
				actionBar.setIcon(R.drawable.header_logo);
			}

			final SearchView searchView = searchViewWeakReference.get();
			if (null != searchView) {
				// The query is emptied without submitting, so the next expansion starts from blank
				// text.
				searchView.setQuery("", false);
			}

			return true;
		}

	}

	/**
	 * Filters on every text change and on submit, and submit also clears the search view's focus
	 * to hide the keyboard. Returning true marks each event as handled, so the SearchView does not
	 * perform its default action.
	 */
	private static final class OnQueryTextListenerImpl implements SearchView.OnQueryTextListener {

		private final WeakReference<MainActivity> mainActivityWeakReference;
		private final WeakReference<SearchView> searchViewWeakReference;

		private OnQueryTextListenerImpl(final MainActivity mainActivity, final SearchView searchView) {
			this.mainActivityWeakReference = new WeakReference<MainActivity>(mainActivity);
			this.searchViewWeakReference = new WeakReference<SearchView>(searchView);
		}

		@Override
		public boolean onQueryTextSubmit(final String query) {
			filterString(query);
			hideKeyboard();
			return true;
		}

		@Override
		public boolean onQueryTextChange(final String newText) {
			filterString(newText);
			return true;
		}

		private void filterString(final String query) {
			final MainActivity mainActivity = mainActivityWeakReference.get();
			if (null != mainActivity) {
				mainActivity.startFilterSequence(query);
			}
		}

		private void hideKeyboard() {
			final SearchView searchView = searchViewWeakReference.get();
			if (null != searchView) {
				searchView.clearFocus();
			}
		}

	}

}
