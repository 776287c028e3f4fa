/*
 * Shows the user's friends in a list backed by an injected adapter, with an alphabet strip for
 * jumping to a letter and an empty-state view when no friends are loaded. Each resume asks the
 * controller to load all friends. A FacebookFriendListLoadedEvent fills the adapter, rebuilds the
 * strip and toggles the list and empty views, while a FriendsListFilterEvent narrows the adapter.
 * Tapping a friend or the share button posts an event on the inherited event bus rather than
 * acting directly.
 */
package com.callavik.whoo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.squareup.otto.Subscribe;
import com.callavik.whoo.R;
import com.callavik.whoo.adapters.listview.FriendsAdapter;
import com.callavik.whoo.controllers.FriendsController;
import com.callavik.whoo.event.main.FacebookFriendListLoadedEvent;
import com.callavik.whoo.event.main.FacebookFriendSelectedEvent;
import com.callavik.whoo.event.main.FriendsListFilterEvent;
import com.callavik.whoo.event.settings.ShareToFacebookEvent;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.model.facebook.FriendData;
import com.callavik.whoo.utils.MessageTextCreator;
import com.callavik.whoo.utils.ResourceUtils;
import com.callavik.whoo.views.RoundedListView;

import java.util.ArrayList;
import java.util.TreeMap;

import javax.inject.Inject;

public class FriendsFragment extends BusFragment {

    public static final String FRAGMENT_TAG = "friends_fragment_tag";
    private static final String TAG = "whoo_" + FriendsFragment.class.getName();
    private static final String KEY_SHOW_REMAINING_GUESSES = "key_remaining_guesses";

    @InjectView(R.id.fragment_friends_list_view)
    protected RoundedListView friendsListView;
    @Inject
    protected FriendsAdapter friendsAdapter;

    @Inject
    protected FriendsController friendsController;

    @InjectView(R.id.friends_list_empty_container)
    protected LinearLayout friendsEmptyListContainer;
    @InjectView(R.id.friends_quickscroll_container)
    protected ViewGroup friendsListContainer;
    @InjectView(R.id.fragment_friends_alphabet_track)
    protected LinearLayout friendsAlphabetTrack;
    @InjectView(R.id.friends_fragment_share_button)
    protected Button shareButton;
    @InjectView(R.id.friends_list_remaining_guesses)
    protected TextView remainingGuesses;

    @Inject
    protected ResourceUtils resourceUtils;
    @Inject
    protected MessageTextCreator messageTextCreator;

    /**
     * Copied from the arguments in onCreate and read in onViewCreated.
     */
    private boolean showGuesses;

    public static FriendsFragment newInstance() {
        return FriendsFragment.newInstance(false);
    }

    /**
     * The flag is stored under KEY_SHOW_REMAINING_GUESSES and only decides whether the
     * remaining-guesses text is shown. The share button is not touched.
     */
    public static FriendsFragment newInstance(boolean showRemainingGuesses) {
        FriendsFragment fragment = new FriendsFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(KEY_SHOW_REMAINING_GUESSES, showRemainingGuesses);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set, as newInstance does, and a missing key reads as false.
        showGuesses = getArguments().getBoolean(KEY_SHOW_REMAINING_GUESSES);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        friendsListView.setAdapter(friendsAdapter);
        if (showGuesses) {
            remainingGuesses.setVisibility(View.VISIBLE);
            // The text is set once at view creation and is not refreshed by later events in this
            // class.
            remainingGuesses.setText(messageTextCreator.getRemainingGuessesText());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment reloads the list.
        friendsController.loadAllFriends();
    }

    @Override
    protected Integer getLayoutResourceID() {
        return R.layout.fragment_main_friends;
    }

    @OnItemClick(R.id.fragment_friends_list_view)
    protected void onListItemClick(int position) {
        // The position comes straight from the list view and is resolved against the adapter's
        // current items.
        FriendData filteredFriendAtPosition = friendsAdapter.getItem(position);
        fireFriendClickedEvent(filteredFriendAtPosition);
    }

    @OnClick(R.id.friends_fragment_share_button)
    protected void onShareButtonClick() {
        // Sharing is left to whatever subscribes to ShareToFacebookEvent.
        eventBus.post(new ShareToFacebookEvent());
    }

    @Subscribe
    public void on(FacebookFriendListLoadedEvent event) {
        // The alphabet strip is rebuilt after adding because its letters come from the adapter's
        // character-position map.
        friendsAdapter.addAllFriends(event.facebookFriends);
        updateAlphabetTrack();
        // An empty result shows the empty-state container and hides the list, and any friends
        // reverse that.
        if (friendsAdapter.getCount() > 0) {
            friendsEmptyListContainer.setVisibility(View.GONE);
            friendsListContainer.setVisibility(View.VISIBLE);
        } else {
            friendsEmptyListContainer.setVisibility(View.VISIBLE);
            friendsListContainer.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void on(FriendsListFilterEvent event) {
        // Filtering is done inside the adapter, and the alphabet strip is not rebuilt here.
        friendsAdapter.filterString(event.filterString);
    }

    private void fireFriendClickedEvent(FriendData facebookFriend) {
        eventBus.post(new FacebookFriendSelectedEvent(facebookFriend));
    }

    private void addLettersToAlphabetTrack(final TreeMap<String, Integer> charPosMap) {

        // Keys are copied into a list in TreeMap order so a touch position can be turned into an
        // index.
        final ArrayList<String> charPosMapKeys = new ArrayList<>(charPosMap.keySet());
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only letters A to Z that appear as keys get a label, in alphabetical order, but the
        // touch mapping still spans every key.
        for (char c = 'A'; c <= 'Z'; c++) {
            if (charPosMap.containsKey(Character.toString(c))) {
                TextView tv = (TextView) inflater.inflate(R.layout.alphabet_track_item, null);
                tv.setText(Character.toString(c));
                friendsAlphabetTrack.addView(tv);
            }
        }

        // setOnTouchListener replaces the previous listener, so after a rebuild touches use the
        // newest map.
        friendsAlphabetTrack.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        float yValue = event.getY();//Set the yValue;
                        if (yValue < 0) //Check if the yLocation is less than zero
                            yValue = 0; //Set it to zero If True;
                        if (yValue > friendsAlphabetTrack.getHeight()) //Check if the yValue is greater than the parent height.
                            yValue = friendsAlphabetTrack.getHeight(); //Set it to parent Max height

                        //Now set target for scroll index
                        int targetIndex = (int) (((charPosMapKeys.size() - 1) * yValue) / friendsAlphabetTrack.getHeight());
                        //Now check if the index is valid
                        if (targetIndex < 0) //Is less than zero
                            targetIndex = 0;
                        if (targetIndex > charPosMapKeys.size() - 1)
                            targetIndex = charPosMapKeys.size() - 1;

                        // Example: with 5 keys and a 400-pixel track, a touch at y 200 gives (4 ×
                        // 200) / 400 = 2, so the list jumps to the position stored for the third
                        // key.
                        friendsListView.setSelection(charPosMap.get(charPosMapKeys.get(targetIndex)));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning true consumes every event, including ACTION_DOWN, which is what lets
                // the track keep receiving the following ACTION_MOVE events.
                return true;
            }
        });
    }

    private void updateAlphabetTrack() {
        // Old labels are removed first so repeated load events do not stack duplicate letters.
        friendsAlphabetTrack.removeAllViews();
        addLettersToAlphabetTrack(friendsAdapter.getCharacterPositionMap());
    }

}
