/*
 * Keeps the full friend list apart from what the adapter shows and rebuilds the shown list
 * whenever the friends or the filter change: applyFilter keeps the friends whose display name
 * contains the trimmed, lower-cased filter text and hands them to addNewData. Row avatars load
 * over the network by social id, and getCharacterPositionMap indexes the shown rows by initial.
 */
package com.callavik.whoo.adapters.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.callavik.whoo.R;
import com.callavik.whoo.model.facebook.FriendData;
import com.callavik.whoo.utils.Urls;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * The friends list: each row shows the friend's avatar and name. It keeps every friend it was
 * given and shows those whose name contains the filter text.
 */
public class FriendsAdapter extends BaseWhooArrayAdapter<FriendData> {

    private static final String TAG = "whoo_" + FriendsAdapter.class.getName();

    private final LayoutInflater inflater;
    private final Picasso picasso;
    private final Urls urls;
    /**
     * The full, unfiltered friends; the adapter's items are only the shown subset.
     */
    private final List<FriendData> allFriends = new ArrayList<>();
    /**
     * Stored already trimmed and lower-cased; empty means no filtering.
     */
    private String filterString = "";

    public FriendsAdapter(Context context, List<FriendData> friends, LayoutInflater inflater,
                          Picasso picasso, Urls urls) {
        // The given list becomes the adapter's items, while allFriends holds its own list, so
        // filtering never loses friends.
        super(context, 0, friends);
        this.inflater = inflater;
        this.picasso = picasso;
        this.urls = urls;
        allFriends.addAll(friends);
    }

    /**
     * Replaces the friends; the current filter stays applied.
     */
    public void addAllFriends(List<FriendData> friends) {
        allFriends.clear();
        allFriends.addAll(friends);
        applyFilter();
    }

    public void filterString(String filterString) {
        // Example: " Jo " becomes "jo" and keeps both "John" and "Marjorie"; null clears the
        // filter.
        this.filterString = filterString == null ? "" : filterString.trim().toLowerCase(Locale.getDefault());
        applyFilter();
    }

    private void applyFilter() {
        List<FriendData> shown = new ArrayList<>();
        for (FriendData friend : allFriends) {
            String name = friend.getDisplayName();
            if (filterString.isEmpty()
                    || (name != null && name.toLowerCase(Locale.getDefault()).contains(filterString))) {
                shown.add(friend);
            }
        }
        addNewData(shown);
    }

    /**
     * The first position of each initial (upper case) among the shown friends, for the letter
     * track.
     */
    public TreeMap<String, Integer> getCharacterPositionMap() {
        // A TreeMap keeps the initials sorted.
        TreeMap<String, Integer> characterPositionMap = new TreeMap<>();
        // Walks the shown rows in order, so each initial maps to its first row. Example: the shown
        // names "anna", "Bob", "alex" give A to 0 and B to 1.
        for (int position = 0; position < getCount(); position++) {
            String name = getItem(position).getDisplayName();
            // Friends with no name or an empty name get no entry.
            if (name != null && !name.isEmpty()) {
                String initial = name.substring(0, 1).toUpperCase(Locale.getDefault());
                if (!characterPositionMap.containsKey(initial)) {
                    characterPositionMap.put(initial, position);
                }
            }
        }
        return characterPositionMap;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_friend_item, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        FriendData friend = getItem(position);
        viewHolder.nameText.setText(friend.getDisplayName());
        // Loaded on every bind so a recycled row switches to this friend's picture, with the
        // launcher icon shown meanwhile.
        picasso.load(urls.getAvatarImageUrl(friend.getSocialID()))
                .placeholder(R.drawable.ic_launcher)
                .into(viewHolder.avatarImage);
        return convertView;
    }

    /**
     * Row views; RoundedListView indents {@link #container} and scales {@link #avatarImage}.
     */
    public static final class ViewHolder {
        public final View container;
        public final ImageView avatarImage;
        public final TextView nameText;

        public ViewHolder(View view) {
            container = view.findViewById(R.id.adapter_friend_item_container);
            avatarImage = (ImageView) view.findViewById(R.id.adapter_friend_item_avatar);
            nameText = (TextView) view.findViewById(R.id.adapter_friend_item_name);
        }
    }
}
