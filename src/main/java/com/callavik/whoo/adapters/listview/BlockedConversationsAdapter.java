/*
 * List adapter that shows blocked conversations as rows, each with an avatar, a nickname and an
 * unblock button. getView reuses row views through a ViewHolder kept in each view's tag and
 * rebinds it to the entry at that position. The holder turns an unblock tap into an
 * UnblockButtonClickedEvent on the shared EventBus, carrying the row's position. Data arrives
 * through addNewData from the base class.
 */
package com.callavik.whoo.adapters.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.callavik.whoo.R;
import com.callavik.whoo.dagger.ForActivity;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.settings.UnblockButtonClickedEvent;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.utils.AvatarNicknameMapper;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Blocked chat conversations adapter.
 * 
 */
public class BlockedConversationsAdapter extends
		BaseWhooArrayAdapter<ConversationEntry> {

	private final static String TAG = "whoo_"
			+ BlockedConversationsAdapter.class.getName();
	
    private final LayoutInflater inflater;

    private final EventBus eventBus;
    
    private final AvatarNicknameMapper avatarNicknameMapper;

    @Inject
    public BlockedConversationsAdapter(@ForActivity Context context, LayoutInflater inflater, EventBus eventBus, AvatarNicknameMapper avatarNicknameMapper) {
    		// Starts with an empty mutable list that addNewData can clear and refill; the resource
    		// id 0 is never inflated because getView supplies its own layout.
    		super(context, 0, new ArrayList<ConversationEntry>() );
    		this.eventBus = eventBus;
    		this.inflater = inflater;
    		this.avatarNicknameMapper = avatarNicknameMapper;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A view is inflated only when no recycled view is offered, so the holder is created once
        // per inflated view and kept in its tag for reuse.
        if (null == convertView) {
            convertView = inflater.inflate(
                    R.layout.adapter_blocked_user_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView, this.eventBus);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        ConversationEntry conversationEntry = getItem(position);
        // Rebinding runs on every call, including for recycled views, so the holder's stored
        // position always matches the row it currently shows.
        viewHolder.populateWithData(conversationEntry, position, this.avatarNicknameMapper);
        return convertView;
    }

    /**
     * Inner view holder class.
     */
    public static final class ViewHolder {

        @InjectView(R.id.adapter_blocked_user_item_picture)
        public ImageView blockedUserImage;

        @InjectView(R.id.adapter_blocked_user_nickname)
        public TextView blockedUserNickname;

        @InjectView(R.id.adapter_blocked_user_unblock_button)
        public Button unblockButton;
        
        private final EventBus eventBus;

        private int position;

        /**
         * Constructor.
         * 
         * @param view
         */
        public ViewHolder(View view, EventBus eventBus) {
            ButterKnife.inject(this, view);
            this.eventBus = eventBus;
        }

        /**
         * Populates view holder with relevant data.
         * 
         * @param conversationEntry
         *            conversation object for this specific row
         * @param position
         *            position of the row
         */
        public void populateWithData(ConversationEntry conversationEntry,
                int position, AvatarNicknameMapper avatarNicknameMapper) {
            this.blockedUserNickname.setText(conversationEntry.getNickName());
            // The fake picture name is mapped to a drawable resource id rather than loaded as an
            // image.
            int avatarResourceId = avatarNicknameMapper.getAvatarResourceId(conversationEntry.getFakePictureName());
            this.blockedUserImage.setImageResource(avatarResourceId);
            this.position = position;
        }

        @OnClick(R.id.adapter_blocked_user_unblock_button)
        public void unblockButtonPressed() {
            // Only the row index is sent, so the receiver has to look up the entry in the
            // adapter's current data.
            eventBus.post(new UnblockButtonClickedEvent(position));
        }
    }
}
