/*
 * Binds conversations to recycled rows and routes avatar taps. getView fills a row from its
 * ConversationEntry, chooses the avatar source and colors the background from the selection
 * handler's state. Each row's holder is made once, with avatar listeners that read the holder's
 * position, which getView updates on every bind, so taps act on the conversation the row shows
 * now. A tap on the avatar acts as a tap on the row; a long press goes to the selection handler
 * while selection mode is on and otherwise posts a delete request for that conversation.
 */
package com.callavik.whoo.adapters.listview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.callavik.whoo.R;
import com.callavik.whoo.dagger.ForActivity;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.main.ConversationItemLongClickEvent;
import com.callavik.whoo.handlers.ListViewSelectionHandler;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.utils.AvatarNicknameMapper;
import com.callavik.whoo.utils.ResourceUtils;
import com.callavik.whoo.utils.TimeConverterUtil;
import com.callavik.whoo.utils.Urls;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The conversation list: avatar, name, last message, its time and the unread count of each
 * conversation. A long press on a row belongs to the {@link ListViewSelectionHandler}
 * (multi-select); a long press on the avatar asks to delete that one conversation with its
 * messages ({@link ConversationItemLongClickEvent}). Selected rows are highlighted.
 */
public class ConversationsAdapter extends BaseWhooArrayAdapter<ConversationEntry> {

    private static final String TAG = "whoo_" + ConversationsAdapter.class.getName();

    private final LayoutInflater inflater;
    private final EventBus eventBus;
    private final AvatarNicknameMapper avatarNicknameMapper;
    private final TimeConverterUtil timeConverterUtil;
    private final ResourceUtils resourceUtils;
    private final Picasso picasso;
    private final Urls urls;
    /**
     * Optional; while it is null no row is highlighted and avatar long presses always post the
     * delete event.
     */
    private ListViewSelectionHandler<ConversationEntry> listViewSelectionHandler;

    @Inject
    public ConversationsAdapter(@ForActivity Context context, LayoutInflater inflater, EventBus eventBus,
                                AvatarNicknameMapper avatarNicknameMapper, TimeConverterUtil timeConverterUtil,
                                ResourceUtils resourceUtils, Picasso picasso, Urls urls) {
        super(context, 0, new ArrayList<ConversationEntry>());
        this.inflater = inflater;
        this.eventBus = eventBus;
        this.avatarNicknameMapper = avatarNicknameMapper;
        this.timeConverterUtil = timeConverterUtil;
        this.resourceUtils = resourceUtils;
        this.picasso = picasso;
        this.urls = urls;
    }

    public void setListViewSelectionHandler(ListViewSelectionHandler<ConversationEntry> listViewSelectionHandler) {
        this.listViewSelectionHandler = listViewSelectionHandler;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_conversation_item, parent, false);
            // The parent is cast to AdapterView so the avatar listeners can forward clicks to the
            // list.
            convertView.setTag(bindAvatarListeners(new ViewHolder(convertView, (AdapterView<?>) parent), convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        ConversationEntry conversationEntry = getItem(position);
        // Updated on every bind because the listeners made for this row read it at click time.
        viewHolder.position = position;

        viewHolder.nameText.setText(conversationEntry.getDisplayName());
        viewHolder.lastMessageText.setText(conversationEntry.getLastMessage());
        long timestamp = conversationEntry.getLastMessageTimestamp();
        // A timestamp of 0 or less shows no time.
        viewHolder.timeText.setText(timestamp > 0 ? timeConverterUtil.convertToProperTime(timestamp) : "");
        int unreadMessagesCount = conversationEntry.getUnreadMessagesCount();
        // The badge is hidden when the count is 0, but its text is still set.
        viewHolder.unreadCountText.setVisibility(unreadMessagesCount > 0 ? View.VISIBLE : View.GONE);
        viewHolder.unreadCountText.setText(String.valueOf(unreadMessagesCount));
        bindAvatar(viewHolder.avatarImage, conversationEntry);

        boolean selected = listViewSelectionHandler != null && listViewSelectionHandler.isSelected(conversationEntry);
        // Every bind sets the background, so a recycled row never keeps an earlier row's
        // highlight.
        convertView.setBackgroundColor(selected ? resourceUtils.getColor(android.R.color.holo_blue_light) : Color.TRANSPARENT);
        return convertView;
    }

    /**
     * The same picture as the conversation's action bar: the friend's own avatar for the host and
     * for a guest who knows who is writing, the disguise otherwise.
     */
    private void bindAvatar(ImageView avatarImage, ConversationEntry conversationEntry) {
        // The entry's own avatar is used for the host; for a guest, either
        // showViewRevealedIdentity or isChatAnonymous chooses the local picture named by
        // getFakePictureName.
        if (!conversationEntry.isHost()
                && (conversationEntry.showViewRevealedIdentity() || conversationEntry.isChatAnonymous())) {
            // Cancelling first keeps a Picasso load still pending for this recycled view from
            // later replacing the local picture.
            picasso.cancelRequest(avatarImage);
            avatarImage.setImageResource(avatarNicknameMapper.getAvatarResourceId(conversationEntry.getFakePictureName()));
        } else {
            // The network avatar is looked up by the friend's social id, with the launcher icon
            // shown until it loads.
            picasso.load(urls.getAvatarImageUrl(conversationEntry.getFriendSocialID()))
                    .placeholder(R.drawable.ic_launcher)
                    .into(avatarImage);
        }
    }

    private void onAvatarLongClick(ViewHolder viewHolder, View row) {
        // In selection mode the long press goes to the handler as if the row itself were long
        // pressed, with the row's view, position and id.
        if (listViewSelectionHandler != null && listViewSelectionHandler.isSelectionModeOn()) {
            // While selecting, the avatar is part of the row.
            listViewSelectionHandler.onItemLongClick(viewHolder.listView, row, viewHolder.position,
                    getItemId(viewHolder.position));
        } else {
            // Outside selection mode the conversation at the row's current position is sent for
            // deletion.
            eventBus.post(new ConversationItemLongClickEvent(getItem(viewHolder.position)));
        }
    }

    /**
     * Row views; RoundedListView indents {@link #container} and scales {@link #avatarImage}.
     */
    public static final class ViewHolder {
        public final View container;
        public final ImageView avatarImage;
        public final TextView nameText;
        public final TextView lastMessageText;
        public final TextView timeText;
        public final TextView unreadCountText;
        /**
         * The list the row belongs to, the target of forwarded clicks.
         */
        private final AdapterView<?> listView;
        private int position;

        private ViewHolder(final View row, AdapterView<?> listView) {
            this.listView = listView;
            container = row.findViewById(R.id.adapter_conversation_item_container);
            avatarImage = (ImageView) row.findViewById(R.id.adapter_conversation_item_avatar);
            nameText = (TextView) row.findViewById(R.id.adapter_conversation_item_name);
            lastMessageText = (TextView) row.findViewById(R.id.adapter_conversation_item_last_message);
            timeText = (TextView) row.findViewById(R.id.adapter_conversation_item_time);
            unreadCountText = (TextView) row.findViewById(R.id.adapter_conversation_item_unread_count);
        }
    }

    /**
     * Called once per new row; the listeners capture the holder, not a position, so they keep
     * working after the row is recycled.
     */
    private ViewHolder bindAvatarListeners(final ViewHolder viewHolder, final View row) {
        // A tap on the avatar is a tap on the row.
        viewHolder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performItemClick runs the list's own item click handling for this row.
                viewHolder.listView.performItemClick(row, viewHolder.position, getItemId(viewHolder.position));
            }
        });
        viewHolder.avatarImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onAvatarLongClick(viewHolder, row);
                // Returning true marks the long press as handled by the avatar.
                return true;
            }
        });
        return viewHolder;
    }
}
