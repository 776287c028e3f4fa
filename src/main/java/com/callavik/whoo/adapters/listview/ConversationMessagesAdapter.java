/*
 * Binds chat messages to rows of seven view types: own and other-side text, picture and voice
 * rows, plus system rows. getItemViewType picks the type, getView inflates the matching layout
 * once per recycled row and rebinds it, and the ViewHolder's click listeners act on whichever
 * message the row shows now. Voice playback progress lives in ValueAnimators keyed by media
 * location, not in rows, so it survives recycling: each animator tick goes through showProgress to
 * every holder showing that message, and getView restores it when a row is rebound.
 * setMessageStatus applies delivery confirmations in place.
 */
package com.callavik.whoo.adapters.listview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.callavik.whoo.R;
import com.callavik.whoo.dagger.ForActivity;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.conversation.ConversationItemPlayMediaEvent;
import com.callavik.whoo.event.conversation.ViewPictureDetailsEvent;
import com.callavik.whoo.model.ChatMessageType;
import com.callavik.whoo.model.conversation.ChatEntry;
import com.callavik.whoo.utils.TimeConverterUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The messages of one conversation. Text, picture and voice messages sit on the right when they
 * are the user's own (with their delivery status) and on the left otherwise; system messages sit
 * in the middle. The messages of the disguised side (the host) carry the app's logo. A tap on a
 * picture posts {@link ViewPictureDetailsEvent}; a tap on a voice message posts
 * {@link ConversationItemPlayMediaEvent} and runs its progress bar for the time the message plays.
 */
public class ConversationMessagesAdapter extends BaseWhooArrayAdapter<ChatEntry> {

    private static final String TAG = "whoo_" + ConversationMessagesAdapter.class.getName();

    /**
     * One row layout per message type and direction, with system messages last.
     */
    private static final int[] OWN_LAYOUTS = {R.layout.adapter_message_text_outgoing,
            R.layout.adapter_message_image_outgoing, R.layout.adapter_message_sound_outgoing};
    private static final int[] OTHER_LAYOUTS = {R.layout.adapter_message_text_incoming,
            R.layout.adapter_message_image_incoming, R.layout.adapter_message_sound_incoming};
    /**
     * System rows take the index after all own and other layouts: 3 + 3 = 6, so types 0 to 5 index
     * the two arrays and 6 is system.
     */
    private static final int VIEW_TYPE_SYSTEM = OWN_LAYOUTS.length + OTHER_LAYOUTS.length;

    private final LayoutInflater inflater;
    private final EventBus eventBus;
    private final Picasso picasso;
    private final TimeConverterUtil timeConverterUtil;
    /**
     * Progress animations of the voice messages being played, by media location.
     */
    private final Map<String, ValueAnimator> runningAnimations = new HashMap<>();
    /**
     * Every row holder made so far, so a running progress reaches the row showing its message.
     */
    private final List<ViewHolder> viewHolders = new ArrayList<>();
    /**
     * Set by setIsConversationHost; decides which side's messages get the logo.
     */
    private boolean isConversationHost;

    @Inject
    public ConversationMessagesAdapter(@ForActivity Context context, LayoutInflater inflater, EventBus eventBus,
                                       Picasso picasso, TimeConverterUtil timeConverterUtil) {
        super(context, 0, new ArrayList<ChatEntry>());
        this.inflater = inflater;
        this.eventBus = eventBus;
        this.picasso = picasso;
        this.timeConverterUtil = timeConverterUtil;
    }

    /**
     * The host is the disguised side: its messages are marked on both phones.
     */
    public void setIsConversationHost(boolean isConversationHost) {
        this.isConversationHost = isConversationHost;
        // Rows are redrawn because every logo depends on this flag.
        notifyDataSetChanged();
    }

    /**
     * Applies a delivery confirmation to the shown message that carries the confirmation code. A
     * new message id replaces the code, as it does in the database, so the read receipt, which
     * names that id, finds the message. The late "not sent" report only applies to a message still
     * being sent.
     */
    public void setMessageStatus(String confirmationId, ChatEntry.Status status, String newMessageId) {
        if (confirmationId == null) {
            return;
        }
        // Only the first message with that code is handled; the search stops there whether or not
        // its status changed.
        for (int position = 0; position < getCount(); position++) {
            ChatEntry chatEntry = getItem(position);
            if (confirmationId.equals(chatEntry.getDeliveryConfirmationCode())) {
                // Example: a NOT_SENT report that arrives after SENT was recorded is ignored,
                // while any other status overwrites the current one.
                if (status != ChatEntry.Status.NOT_SENT || chatEntry.getDeliveryStatus() == ChatEntry.Status.SENDING) {
                    chatEntry.setDeliveryStatus(status);
                    if (newMessageId != null) {
                        chatEntry.setDeliveryConfirmationCode(newMessageId);
                    }
                    notifyDataSetChanged();
                }
                return;
            }
        }
    }

    /**
     * Stops the progress of every voice message other than the one at fileUrl, which is the one
     * now playing.
     */
    public void resetRunningAnimations(String fileUrl) {
        Iterator<Map.Entry<String, ValueAnimator>> iterator = runningAnimations.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ValueAnimator> entry = iterator.next();
            // A null fileUrl matches no key, so every animation stops.
            if (!entry.getKey().equals(fileUrl)) {
                // Removed through the iterator, which is how entries can leave the map during the
                // loop.
                iterator.remove();
                entry.getValue().cancel();
                // Rows showing the stopped message are set back to 0.
                showProgress(entry.getKey(), 0);
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // Seven types, the six layouts plus system, so the ListView only recycles a row into a
        // message of the same type.
        return VIEW_TYPE_SYSTEM + 1;
    }

    /**
     * TEXT, IMAGE and SOUND are the first three message types: own rows come first, then the
     * other side's.
     */
    @Override
    public int getItemViewType(int position) {
        ChatEntry chatEntry = getItem(position);
        if (chatEntry.getType() == ChatMessageType.SYSTEM) {
            return VIEW_TYPE_SYSTEM;
        }
        int typeIndex = chatEntry.getType().ordinal();
        // Example: an incoming IMAGE message has index 1 and becomes 3 + 1 = 4, which getView maps
        // back to OTHER_LAYOUTS[1].
        return chatEntry.isMessageOwner() ? typeIndex : OWN_LAYOUTS.length + typeIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        // A recycled row already has the layout for this view type, so only new rows are inflated
        // and get a holder.
        if (convertView == null) {
            int layout;
            if (viewType == VIEW_TYPE_SYSTEM) {
                layout = R.layout.adapter_message_system;
            } else if (viewType < OWN_LAYOUTS.length) {
                layout = OWN_LAYOUTS[viewType];
            } else {
                layout = OTHER_LAYOUTS[viewType - OWN_LAYOUTS.length];
            }
            convertView = inflater.inflate(layout, parent, false);
            ViewHolder newViewHolder = new ViewHolder(convertView);
            // Kept so showProgress can reach this row later, whatever message it then shows.
            viewHolders.add(newViewHolder);
            convertView.setTag(newViewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        ChatEntry chatEntry = getItem(position);
        // The holder remembers the bound message so its click listeners and showProgress act on
        // the current one, not the one the row was made for.
        viewHolder.chatEntry = chatEntry;
        viewHolder.timeText.setText(timeConverterUtil.convertToProperTime(chatEntry.getTimestamp(), true));

        ChatMessageType type = chatEntry.getType();
        // The disguised side (the host's messages) is marked with the app's logo.
        boolean fromDisguisedSide = type != ChatMessageType.SYSTEM
                && chatEntry.isMessageOwner() == isConversationHost;
        if (fromDisguisedSide) {
            viewHolder.avatarImage.setImageResource(R.drawable.header_logo);
            viewHolder.avatarImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.avatarImage.setVisibility(View.GONE);
        }

        if (type == ChatMessageType.TEXT || type == ChatMessageType.SYSTEM) {
            viewHolder.messageText.setText(chatEntry.getMessageText());
        } else if (type == ChatMessageType.IMAGE) {
            // The placeholder shows until the picture loads.
            picasso.load(chatEntry.getMediaLocation()).placeholder(R.drawable.ic_launcher).into(viewHolder.image);
        } else if (type == ChatMessageType.SOUND) {
            ValueAnimator animator = runningAnimations.get(chatEntry.getMediaLocation());
            // A running animation gives the current progress, so a row scrolled back into view
            // resumes where playback is; otherwise the bar is at 0.
            viewHolder.soundProgress.setProgress(animator == null ? 0 : (Integer) animator.getAnimatedValue());
        }
        // Only layouts with a status view show the delivery mark.
        if (viewHolder.statusText != null) {
            viewHolder.statusText.setText(getStatusMark(chatEntry.getDeliveryStatus()));
        }
        return convertView;
    }

    private static long getPlayingTime(ChatEntry chatEntry) {
        // A missing or non-positive tempo counts as normal speed.
        float tempo = chatEntry.getTempo() > 0 ? chatEntry.getTempo() : 1f;
        // Playing time is the recorded duration divided by tempo. Example: 3000 at tempo 1.5 plays
        // for 2000; at tempo 0 it stays 3000.
        return (long) (chatEntry.getAudioDuration() / tempo);
    }

    private static String getStatusMark(ChatEntry.Status status) {
        // One short mark per delivery status; no status means no mark, and DELIVERED shows SENT's
        // mark twice.
        if (status == null) {
            return "";
        }
        switch (status) {
            case SENDING:
                return "\u2026";
            case SENT:
                return "\u2713";
            case DELIVERED:
                return "\u2713\u2713";
            case NOT_SENT:
                return "!";
            default:
                return "";
        }
    }

    private void showProgress(String mediaLocation, int progress) {
        // Every holder is checked because several rows, or none, may show this message at a time;
        // rows without a progress bar or message are skipped.
        for (ViewHolder viewHolder : viewHolders) {
            if (viewHolder.soundProgress != null && viewHolder.chatEntry != null
                    && mediaLocation.equals(viewHolder.chatEntry.getMediaLocation())) {
                viewHolder.soundProgress.setProgress(progress);
            }
        }
    }

    private void onImageClick(ChatEntry chatEntry) {
        eventBus.post(new ViewPictureDetailsEvent(chatEntry.getMediaLocation()));
    }

    private void onPlayClick(ChatEntry chatEntry) {
        final String mediaLocation = chatEntry.getMediaLocation();
        // Without a media location there is nothing to play or track.
        if (TextUtils.isEmpty(mediaLocation)) {
            return;
        }
        // A second tap on a message already playing keeps its animation running instead of
        // restarting it, but still posts the play event.
        if (!runningAnimations.containsKey(mediaLocation)) {
            ValueAnimator animator = ValueAnimator.ofInt(0, 100);
            // At least 1, so a zero playing time still gives the animator a duration.
            animator.setDuration(Math.max(getPlayingTime(chatEntry), 1));
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int progress = (Integer) animation.getAnimatedValue();
                    // On the final frame the entry is removed, so a later tap starts a new
                    // animation.
                    if (animation.getAnimatedFraction() >= 1f) {
                        // Played to the end: the bar goes back to the start.
                        runningAnimations.remove(mediaLocation);
                        progress = 0;
                    }
                    showProgress(mediaLocation, progress);
                }
            });
            runningAnimations.put(mediaLocation, animator);
            animator.start();
        }
        // The play request carries the message's pitch and tempo.
        eventBus.post(new ConversationItemPlayMediaEvent(mediaLocation, chatEntry.getPitch(), chatEntry.getTempo()));
    }

    /**
     * Views of a row; those its layout lacks are null.
     */
    private final class ViewHolder {
        final ImageView avatarImage;
        final TextView messageText;
        final ImageView image;
        final ProgressBar soundProgress;
        final TextView timeText;
        final TextView statusText;
        ChatEntry chatEntry;

        ViewHolder(View row) {
            avatarImage = (ImageView) row.findViewById(R.id.adapter_message_avatar);
            messageText = (TextView) row.findViewById(R.id.adapter_message_text);
            image = (ImageView) row.findViewById(R.id.adapter_message_image);
            soundProgress = (ProgressBar) row.findViewById(R.id.adapter_message_sound_progress);
            timeText = (TextView) row.findViewById(R.id.adapter_message_time);
            statusText = (TextView) row.findViewById(R.id.adapter_message_status);
            // Listeners are attached only to views this layout has; both read chatEntry at click
            // time, so they follow the row through recycling.
            if (image != null) {
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onImageClick(chatEntry);
                    }
                });
            }
            View playButton = row.findViewById(R.id.adapter_message_play_button);
            if (playButton != null) {
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPlayClick(chatEntry);
                    }
                });
            }
        }
    }
}
