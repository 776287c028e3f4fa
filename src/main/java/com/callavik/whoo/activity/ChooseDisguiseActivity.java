/*
 * Screen where the user picks a disguise (nickname and avatar) before starting a discussion with a
 * friend passed in the launching intent. onCreate reads the friend, attaches or recovers the
 * disguise fragment, and shows the friend's name and avatar in the action bar. The fragment
 * reports choices through a bus event that fills nickname and pictureName. The Done item asks the
 * controller to create the discussion. Its completion event finishes the activity with RESULT_OK
 * and the new ConversationEntry, or with RESULT_CANCELED.
 */
package com.callavik.whoo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.callavik.whoo.R;
import com.callavik.whoo.activity.base.BusActivity;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.event.choosedisguise.DisguiseParametersChangedEvent;
import com.callavik.whoo.event.main.CreateDiscussionEndEvent;
import com.callavik.whoo.fragment.ChooseDisguiseFragment;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.model.facebook.FriendData;
import com.callavik.whoo.utils.Urls;

import javax.inject.Inject;

public class ChooseDisguiseActivity extends BusActivity {

    private static final String TAG = "whoo_" + ChooseDisguiseActivity.class.getName();

    public static final String KEY_RESULT_CONVERSATION_ENTRY = "key_result_conversation_entry";

    public static final String KEY_EXTRA_FACEBOOK_FRIEND = "key_extra_facebook_friend";

    /**
     * The friend extra is required: onCreate reads its display name and social ID without a null
     * check.
     */
    public static Intent createIntent(final Context context, final FriendData facebookFriend) {
        final Intent intent = new Intent(context, ChooseDisguiseActivity.class);
        intent.putExtra(KEY_EXTRA_FACEBOOK_FRIEND, facebookFriend);
        return intent;
    }

    @Inject protected ConversationsController conversationsController;
    @Inject protected Picasso picasso;
    @Inject protected Urls urls;

    private FriendData friendData;

    /**
     * Both stay null until the fragment posts a DisguiseParametersChangedEvent, and
     * createDiscussion passes them on as they are.
     */
    private String nickname;
    private String pictureName;

    private ChooseDisguiseFragment chooseDisguiseFragment;

    protected ImageView actionBarProfileImageView;

    public ChooseDisguiseActivity() {
        // no-op
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadArguments(getIntent());

        // On a fresh start the fragment is created and attached. After recreation the fragment
        // manager has already restored it, so it is looked up by tag instead of being added a
        // second time.
        if(savedInstanceState == null){
            chooseDisguiseFragment = ChooseDisguiseFragment.newInstance();

            attachFragment(chooseDisguiseFragment, R.id.choose_disguise_container, ChooseDisguiseFragment.FRAGMENT_TAG);

        }else{

            chooseDisguiseFragment = (ChooseDisguiseFragment) supportFragmentManager.findFragmentByTag(ChooseDisguiseFragment.FRAGMENT_TAG);
        }

        initActionBar();

        // Must follow initActionBar, which finds the ImageView that Picasso loads into.
        loadAvatarImageToActionbar();
    }

    private void initActionBar() {

        actionBar.setDisplayShowHomeEnabled(false);

        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setDisplayShowCustomEnabled(true);

        actionBar.setCustomView(R.layout.custom_font_with_picture_actionbar_view);

        // text1 is looked up after the custom action bar view is set, since the title TextView
        // comes from that layout.
        final TextView title = (TextView)findViewById(android.R.id.text1);
        title.setText(friendData.getDisplayName());


        actionBarProfileImageView = (ImageView) findViewById(R.id.custom_actionbar_image);
    }

    private void loadAvatarImageToActionbar() {

        final String socialID = friendData.getSocialID();

        final String url = urls.getAvatarImageUrl(socialID);

        picasso.load(url).into(actionBarProfileImageView);
    }

    private void loadArguments(final Intent intent) {
        friendData = intent.getParcelableExtra(KEY_EXTRA_FACEBOOK_FRIEND);
    }

    @Override
    protected Integer getLayoutResourceID() {
        return R.layout.activity_choose_disguise;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_choose_disguise, menu);
        return true;
    }

    private void createDiscussion() {
        // When offline, only a toast is shown: no progress dialog appears and the controller is
        // not called.
        if (networkUtils.hasInternetConnection()) {
            showProgressDialog(getString(R.string.choose_disguise_creating_discussion), "");

            // The outcome arrives later as a CreateDiscussionEndEvent, which clears the progress
            // dialog shown above.
            conversationsController.createDiscussion(friendData, pictureName, nickname);
        } else {
            Toast.makeText(ChooseDisguiseActivity.this,
                    R.string.no_internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     *  Fragment Events
     */


    @Subscribe
    public void on(DisguiseParametersChangedEvent event){
        nickname = event.screenName;
        pictureName = event.avatarImageName;
    }

    /*
     *  Controller Events
     */
    @Subscribe
    public void on(CreateDiscussionEndEvent event) {


        // The dialog is hidden before either finish path, so it is cleared whether creation
        // succeeded or failed.
        hideProgressDialogIfShown();

        if (event.success) {
            setResultAndFinish(event.conversationEntry);
        } else {
            cancelResultAndFinish();
        }
    }

    private void setResultAndFinish(ConversationEntry conversationEntry) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT_CONVERSATION_ENTRY, conversationEntry);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void cancelResultAndFinish() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean consumed;

        switch (item.getItemId()) {

            // Up navigation cancels the screen instead of navigating to a parent activity.
            case android.R.id.home:

                cancelResultAndFinish();

                consumed = true;

                break;
            // Done only starts creation. The activity stays open until the completion event
            // arrives.
            case R.id.choose_disguise_done:

                createDiscussion();

                consumed = true;

                break;


            // Unknown items go to the superclass, which decides whether they are consumed.
            default:

                consumed = super.onOptionsItemSelected(item);

                break;

        }

        return consumed;
    }
}
