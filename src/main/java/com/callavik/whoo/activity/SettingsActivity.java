/*
 * Hosts the settings screen around a SettingsFragment and carries out the requests posted on the
 * event bus: picking a gallery image, capturing a camera photo, showing a report response in a
 * dialog, sharing a link to Facebook and logging out. Image requests leave through
 * startActivityForResult and come back in onActivityResult, which hands the gallery or camera URI
 * to the fragment. Logging out runs through a confirmation dialog, the controller call and a
 * progress dialog, and ends when LogOutProcessFinishedEvent arrives.
 */
package com.callavik.whoo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.squareup.otto.Subscribe;
import com.callavik.whoo.R;
import com.callavik.whoo.activity.base.BusActivity;
import com.callavik.whoo.controllers.LogOutController;
import com.callavik.whoo.event.settings.LogOutProcessFinishedEvent;
import com.callavik.whoo.event.settings.ReportResponseEvent;
import com.callavik.whoo.event.settings.ShareToFacebookEvent;
import com.callavik.whoo.event.settings.StartCameraActivityForResultEvent;
import com.callavik.whoo.event.settings.StartGalleryActivityForResultEvent;
import com.callavik.whoo.fragment.GuessesFragment;
import com.callavik.whoo.fragment.SettingsFragment;
import com.callavik.whoo.utils.CameraUtils;
import com.callavik.whoo.utils.DialogUtils;
import com.callavik.whoo.utils.IntentUtils;
import com.callavik.whoo.utils.ResourceUtils;
import com.callavik.whoo.utils.Urls;

import javax.inject.Inject;

public class SettingsActivity extends BusActivity {

	private final static String TAG = "whoo_" + SettingsActivity.class.getName();
	/**
	 * Bundle key under which cameraImageUri survives recreation between the camera request and its
	 * result.
	 */
	private static final String KEY_CAMERA_IMAGE_URI = "camera_image_uri";

	@Inject
	protected IntentUtils intentUtils;
	@Inject
	protected CameraUtils cameraUtils;
	@Inject
	protected LogOutController logOutController;
	@Inject
	protected DialogUtils dialogUtils;
	@Inject
	protected ResourceUtils resourceUtils;
	@Inject
	protected Urls urls;
	/**
	 * File the camera writes to. It is kept from the camera request until its result, which reads
	 * this field rather than the returned intent, also across a recreation of this activity.
	 */
	private Uri cameraImageUri;
	private SettingsFragment settingsFragment;

	public static Intent createIntent(final Context context) {
		return new Intent(context, SettingsActivity.class);
	}

	@Override protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar();
		if (savedInstanceState == null) {
			settingsFragment = SettingsFragment.newInstance();
			attachFragment(settingsFragment, R.id.settings_fragment_container, SettingsFragment.SETTINGS_FRAGMENT_TAG);
		} else {
			settingsFragment = (SettingsFragment) supportFragmentManager.findFragmentByTag(SettingsFragment.SETTINGS_FRAGMENT_TAG);
			// Restores the pending camera file, which is null if no capture was in progress when
			// state was saved.
			cameraImageUri = savedInstanceState.getParcelable(KEY_CAMERA_IMAGE_URI);
		}
	}

	@Override protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved even when null, so a recreated activity reads back exactly the current value.
		outState.putParcelable(KEY_CAMERA_IMAGE_URI, cameraImageUri);
	}

	@Override public boolean onCreateOptionsMenu(final Menu menu) {
		final MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.activity_settings, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override public boolean onOptionsItemSelected(final MenuItem item) {
		boolean handled = true;
		final int itemID = item.getItemId();
		switch (itemID) {
			// Pressing the up arrow enabled in initActionBar simply closes this screen.
			case android.R.id.home:
				finish();
				break;
			case R.id.settings_log_out:
				// Logging out needs confirmation, and only the dialog's positive button starts it.
				getLogOutAlertDialog().show();
				break;
			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}

		return handled;
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are matched by the request codes defined in GuessesFragment, which the launch
		// methods below also use.
		if (RESULT_OK == resultCode) {
			if (GuessesFragment.GALLERY_IMAGE_REQUEST_CODE == requestCode) {
				final Uri galleryImageUri = data.getData();
				settingsFragment.deliverGalleryUri(galleryImageUri);
			} else if (GuessesFragment.CAPTURE_IMAGE_REQUEST_CODE == requestCode) {
				// The camera returns its image through the file chosen before launch. The stored
				// URI is delivered and then cleared, so a later result cannot reuse it.
				settingsFragment.deliverCameraUri(cameraImageUri);
				cameraImageUri = null;
			}
		}
	}

	@Override protected Integer getLayoutResourceID() {
		return R.layout.activity_settings;
	}

	@Subscribe
	public void on(final ReportResponseEvent reportResponseEvent) {
		displayDialog(reportResponseEvent.title, reportResponseEvent.msg);
	}

	@Subscribe
	public void on(final StartGalleryActivityForResultEvent startGalleryActivityForResultEvent) {
		startActivityForResult(intentUtils.getGalleryIntent(), GuessesFragment.GALLERY_IMAGE_REQUEST_CODE);
	}

	@Subscribe
	public void on(final StartCameraActivityForResultEvent startCameraActivityForResultEvent) {
		// A new output file is chosen before launching and kept in the field for the result.
		cameraImageUri = cameraUtils.getOutputMediaFileForPicture();
		final Intent intent = intentUtils.getCameraIntent(cameraImageUri);
		startActivityForResult(intent, GuessesFragment.CAPTURE_IMAGE_REQUEST_CODE);
	}

	@Subscribe
	public void on(final ShareToFacebookEvent shareToFacebookEvent) {
		try {
			final String link = resourceUtils.getString(R.string.settings_share_to_facebook_link);
			final String description = resourceUtils.getString(R.string.settings_share_to_facebook_description);
			resourceUtils.getString(R.string.settings_share_to_facebook_caption);

			final ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
			builder.setContentUrl(Uri.parse(link));
			builder.setImageUrl(Uri.parse(urls.getWhooBannerUrl()));
			builder.setContentDescription(description);

			final ShareDialog shareDialog = new ShareDialog(this);
			// Failures while building or showing the share dialog are printed and otherwise
			// ignored.
			shareDialog.show(builder.build());
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	@Subscribe
	public void on(final LogOutProcessFinishedEvent logOutProcessFinishedEvent) {
		// The progress dialog shown by startLogOutProcess is hidden whatever the outcome, and on
		// failure the user stays on this screen.
		hideProgressDialogIfShown();
		if (logOutProcessFinishedEvent.success) {
			final Intent intent = IntroActivity.createIntent(this);
			// Clearing the task removes this and every earlier activity, so back from the intro
			// screen does not return to settings.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
		}
	}

	private void startLogOutProcess() {
		logOutController.logOutDevice();
		// The controller call comes first, and its completion is reported later by
		// LogOutProcessFinishedEvent, which hides this dialog.
		showProgressDialog(resourceUtils.getString(R.string.settings_logging_out_progress_message));
	}

	private void initActionBar() {
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(R.layout.custom_font_actionbar_title);
		// text1 comes from the custom title layout set just above, so it can be found only after
		// setCustomView.
		final TextView actionBarTitle = (TextView) findViewById(android.R.id.text1);
		actionBarTitle.setText(R.string.settings_activity_label);
	}

	private void displayDialog(final String title, final String message) {
		dialogUtils.getAlertDialog(title, message).show();
	}

	private DialogInterface.OnClickListener getLogOutButtonListener() {
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				startLogOutProcess();
			}
		};
	}

	private AlertDialog getLogOutAlertDialog() {
		// The negative button uses the default listener from DialogUtils, and the positive one
		// starts the log-out process.
		return new AlertDialog.Builder(this).setTitle(R.string.settings_dialog_log_out).setMessage(R.string.settings_dialog_message)
				.setPositiveButton(R.string.settings_dialog_log_out_positive_button, getLogOutButtonListener())
				.setNegativeButton(R.string.settings_dialog_log_out_cancel_button, dialogUtils.getDefaultDialogInterface()).create();
	}
}
