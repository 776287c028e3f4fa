/*
 * Posts Android status-bar notifications for friends joining and for incoming chat messages. Chat
 * notifications are skipped while the app is in the foreground. Otherwise each discussion is given
 * a stable notification ID, kept in its own preferences file, so a newer message replaces the
 * previous notification for that discussion. The large icon is either a bundled avatar resource,
 * decoded and posted at once, or the friend's downloaded avatar. For the downloaded avatar, a
 * NotificationImageLoader is posted to the main thread; it loads the image with Picasso and then
 * posts the notification. Both paths build the notification with getChatNotificationBuilder.
 */
package com.callavik.whoo.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.squareup.picasso.Picasso;
import com.callavik.whoo.R;
import com.callavik.whoo.activity.ConversationActivity;
import com.callavik.whoo.dagger.ForApplication;
import com.callavik.whoo.model.conversation.ChatEntry;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.model.facebook.FriendData;
import com.callavik.whoo.storage.BasePreferenceStorage;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class NotificationUtil {

    private static final String WHOO = "Whoo";

    private static final String TAG = "whoo_" + NotificationUtil.class.getName();

    /**
     * As a vibration pattern, these are alternating off/on durations in milliseconds: no delay,
     * buzz 100, pause 200, buzz 300.
     */
    private static final long[] VIBRATE_PATTERN = {
            0, 100, 200, 300
    };

    /**
     * Loads a friend's avatar with Picasso and then posts the chat notification with it as the
     * large icon, or without one when the avatar can't be loaded. Posted through the main-thread
     * handler.
     */
    private static final class NotificationImageLoader extends SimpleTarget implements Runnable {

        private final NotificationUtil notificationUtil;

        private final Picasso picasso;

        private final ConversationEntry conversationEntry;

        private final ChatEntry chatEntry;

        private final String avatarUrl;

        /**
         * Fixed when the loader is created, so the delayed post still uses the discussion's mapped
         * ID.
         */
        private final int notificationID;

        public NotificationImageLoader(NotificationUtil notificationUtil,
                                       Picasso picasso,
                                       ConversationEntry conversationEntry,
                                       ChatEntry chatEntry,
                                       String avatarUrl,
                                       int notificationID) {
            this.notificationUtil = notificationUtil;
            this.picasso = picasso;
            this.conversationEntry = conversationEntry;
            this.chatEntry = chatEntry;
            this.avatarUrl = avatarUrl;
            this.notificationID = notificationID;
        }

        @Override
        public void run() {
            // Picasso requires into() on the main thread, which is why this runs via the handler.
            // Picasso holds its targets only weakly, so the loader is kept until its load ends.
            notificationUtil.imageLoaders.add(this);
            picasso.load(avatarUrl).into(this);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            super.onBitmapLoaded(bitmap, from);
            // Removed on both the success and the failure callback, releasing the strong reference
            // held in imageLoaders.
            notificationUtil.imageLoaders.remove(this);

            NotificationCompat.Builder builder =
                    notificationUtil.getChatNotificationBuilder(conversationEntry, chatEntry);
            builder.setSmallIcon(R.drawable.ic_launcher);
            // The downloaded avatar is scaled to the platform large-icon size before use.
            builder.setLargeIcon(notificationUtil.getScaledBitmap(bitmap));
            notificationUtil.showNotification(notificationID, builder.build());
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            super.onBitmapFailed(errorDrawable);
            notificationUtil.imageLoaders.remove(this);

            NotificationCompat.Builder builder =
                    notificationUtil.getChatNotificationBuilder(conversationEntry, chatEntry);
            // On failure the notification is still posted, without a large icon, so the message is
            // not lost.
            notificationUtil.showNotification(notificationID, builder.build());
        }
    }

    /**
     * Gives each discussion a notification ID that persists across restarts. A counter under
     * KEY_LAST_SAVED_VALUE starts at DEFAULT_INIT_ID, and each discussion ID key stores the number
     * it was first given. Example: the first discussion gets 1000 and the counter becomes 1001;
     * the next new discussion gets 1001; later messages in the first discussion get the stored
     * 1000 again.
     */
    private static final class NotificationIdMapper extends BasePreferenceStorage {

        private static final String FILE_NAME = "notification_id_mapper";

        private static final String KEY_LAST_SAVED_VALUE = "last_saved_value";

        private static final int DEFAULT_INIT_ID = 1000;

        NotificationIdMapper(Context context) {
            super(context);
            // Seeding the counter here means getNextAvailableID never reads the -1 default;
            // without it the first ID handed out would be -1.
            init();
        }

        @Override
        protected String getPreferenceFileName() {
            return FILE_NAME;
        }

        private void init() {
            int lastId = getSharedPreferences().getInt(KEY_LAST_SAVED_VALUE, -1);
            if (lastId == -1) {
                // first time usage

                getEditor().putInt(KEY_LAST_SAVED_VALUE, DEFAULT_INIT_ID).commit();
            }
        }

        private int getNextAvailableID() {
            int nextID = getSharedPreferences().getInt(KEY_LAST_SAVED_VALUE, -1);
            // Returns the stored value and saves value + 1, like a post-increment; commit writes
            // synchronously before the ID is used.
            getEditor().putInt(KEY_LAST_SAVED_VALUE, nextID + 1).commit();
            return nextID;
        }

        private int getNotificationIdForDiscussion(String discussionID) {
            // -1 marks a discussion that has no ID yet; it then takes the next counter value, and
            // that value is saved under the discussion ID.
            int notificationID = getSharedPreferences().getInt(discussionID, -1);
            if (notificationID == -1) {
                notificationID = getNextAvailableID();
                getEditor().putInt(discussionID, notificationID).commit();
            }

            return notificationID;
        }

        public int getNotificationId(ConversationEntry conversationEntry) {
            String discussionID = conversationEntry.getDiscussionID();
            return getNotificationIdForDiscussion(discussionID);
        }
    }

    private final Context context;

    /**
     * Bound to the main looper, so posted loaders run on the main thread whichever thread calls
     * publishNotification.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Picasso picasso;

    /**
     * The avatar loads in progress, touched on the main thread only.
     */
    private final Set<NotificationImageLoader> imageLoaders = new HashSet<NotificationImageLoader>();

    private final AvatarNicknameMapper avatarNicknameMapper;

    private final ForegroundListenerImpl foregroundListener;

    private final NotificationIdMapper notificationIdMapper;

    private final NotificationManagerCompat notificationManager;

    private final Urls urls;

    private final ResourceUtils resourceUtils;

    @Inject
    public NotificationUtil(@ForApplication Context context,
                            AvatarNicknameMapper avatarNicknameMapper,
                            Picasso picasso,
                            Urls urls,
                            ResourceUtils resourceUtils,
                            ForegroundListenerImpl foregroundListener) {
        this.context = context;
        this.avatarNicknameMapper = avatarNicknameMapper;
        this.foregroundListener = foregroundListener;
        // Created here rather than injected; its constructor may write the seeded counter to
        // preferences on the constructing thread.
        notificationIdMapper = new NotificationIdMapper(context);
        this.picasso = picasso;
        this.urls = urls;
        this.resourceUtils = resourceUtils;

        notificationManager = NotificationManagerCompat.from(context);
    }

    public void publishFriendJoined(FriendData friendData) {
        // The friend's display name fills the format argument of the string resource.
        String message = String.format(resourceUtils.getString(R.string.notification_friend_joined), friendData.getDisplayName());
        NotificationCompat.Builder notBuilder = getBuilder();
        notBuilder.setContentTitle(friendData.getDisplayName());
        notBuilder.setContentText(message);
        notBuilder.setSubText(WHOO);
        notBuilder.setAutoCancel(true);
        notBuilder.setSound(getSoundUri());
        notBuilder.setSmallIcon(R.drawable.ic_launcher);
        notBuilder.setVibrate(VIBRATE_PATTERN);
        notBuilder.setLights(Color.GREEN, 1000, 1000);
        // Priority is set only above ICE_CREAM_SANDWICH_MR1, that is, from Jelly Bean on, where
        // notification priority exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            notBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }

        // The ID is derived from the current time, in the range 0–99999. Example: 1234567890123 %
        // 100000 = 90123. Two calls in the same millisecond get the same ID, so the later one
        // replaces the earlier.
        int notificationID = (int) (System.currentTimeMillis() % 100000);
        notificationManager.notify(notificationID, notBuilder.build());
    }

    public void publishNotification(ConversationEntry conversationEntry, ChatEntry chatEntry) {
        // In the foreground nothing is posted and no notification ID is allocated.
        boolean isForeground = foregroundListener.isForeground();
        if (!isForeground) {
            // The ID is taken before branching, so every branch posts under the discussion's
            // stable ID.
            int notificationID = notificationIdMapper.getNotificationId(conversationEntry);
            // A host always sees the friend's downloaded avatar. A guest sees it only once the
            // revealed identity has been viewed. Otherwise the bundled avatar named by the fake
            // picture name is used.
            if (conversationEntry.isHost()) {
                loadFriendAvatarAndPublish(notificationID, conversationEntry, chatEntry);
            } else {
                if (conversationEntry.isChatAnonymous()) {
                    int resourceID =
                            avatarNicknameMapper
                                    .getAvatarResourceId(conversationEntry.getFakePictureName());
                    NotificationCompat.Builder builder =
                            getChatNotificationBuilder(conversationEntry, chatEntry);
                    // The bundled avatar is decoded on the calling thread, and the notification is
                    // posted at once rather than after a download.
                    Bitmap bIcon = BitmapFactory.decodeResource(context.getResources(), resourceID);
                    bIcon = getScaledBitmap(bIcon);
                    builder.setLargeIcon(bIcon);
                    notificationManager.notify(notificationID, builder.build());
                } else if (conversationEntry.isRevealedIdentityViewed()) {
                    loadFriendAvatarAndPublish(notificationID, conversationEntry, chatEntry);
                } else {
                    // The identity has not been viewed yet, so this uses the bundled avatar, the
                    // same as the anonymous case.
                    int resourceID =
                            avatarNicknameMapper
                                    .getAvatarResourceId(conversationEntry.getFakePictureName());
                    NotificationCompat.Builder builder =
                            getChatNotificationBuilder(conversationEntry, chatEntry);
                    Bitmap bIcon = BitmapFactory.decodeResource(context.getResources(), resourceID);
                    bIcon = getScaledBitmap(bIcon);
                    builder.setLargeIcon(bIcon);
                    notificationManager.notify(notificationID, builder.build());
                }
            }
        }
    }

    /**
     * Callers add the large icon before building. Tapping opens the conversation and dismisses the
     * notification. The number badge shows the unread count.
     */
    private NotificationCompat.Builder getChatNotificationBuilder(ConversationEntry conversationEntry,
                                                                  ChatEntry chatEntry) {
        NotificationCompat.Builder builder = getBuilder();
        builder.setContentTitle(conversationEntry.getDisplayName());
        String message = chatEntry.getMessageText();
        builder.setContentText(message);
        builder.setSubText(WHOO);
        // A fresh PendingIntent is created for every notification built.
        builder.setContentIntent(createContentPendingIntent(conversationEntry));
        builder.setAutoCancel(true);
        builder.setSound(getSoundUri());
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setVibrate(VIBRATE_PATTERN);
        builder.setLights(Color.WHITE, 1000, 1000);
        builder.setNumber(conversationEntry.getUnreadMessagesCount());
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }
        return builder;
    }

    /**
     * The notification appears only after the avatar download ends, later on the main thread.
     */
    private void loadFriendAvatarAndPublish(int notificationID,
                                            ConversationEntry conversationEntry,
                                            ChatEntry chatEntry) {
        // The large avatar URL is built from the friend's social ID.
        String avatarUrl = urls.getAvatarImageUrlLarge(conversationEntry.getFriendSocialID());
        // Posting defers the load to a later main-looper pass even when this is called on the main
        // thread.
        handler.post(new NotificationImageLoader(this,
                                                 picasso,
                                                 conversationEntry,
                                                 chatEntry,
                                                 avatarUrl,
                                                 notificationID));
    }

    /**
     * Scales the bitmap so its longer side matches the platform large-icon dimension, keeping the
     * aspect ratio; a square bitmap is scaled by width. Example: a 200×100 bitmap with a 64 px
     * icon width gives ratio 64/200 = 0.32 and a 64×32 result.
     */
    private Bitmap getScaledBitmap(Bitmap bIcon) {
        Resources res = context.getResources();
        int largeIconHeight = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
        int largeIconWidth = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
        float height = bIcon.getHeight();
        float width = bIcon.getWidth();
        float ratio;

        if (height > width) {
            ratio = largeIconHeight / height;
        } else {
            ratio = largeIconWidth / width;
        }

        float scaledWidth = width * ratio;
        float scaledHeight = height * ratio;

        // The float sizes are truncated by the int cast. filter false skips bilinear filtering
        // when resizing.
        bIcon = Bitmap.createScaledBitmap(bIcon, (int) scaledWidth, (int) scaledHeight, false);
        return bIcon;
    }

    private Uri getSoundUri() {
        // raw notification sound, addressed by its resource id
        return Uri.parse("android.resource://com.callavik.whoo/2131099649");
    }

    private PendingIntent createContentPendingIntent(ConversationEntry conversationEntry) {
        Intent intent = ConversationActivity.createIntent(context, conversationEntry.getDiscussionID());
        // NEW_TASK is required to start an activity from a Context that is not an Activity, such
        // as the application context injected here.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(
                context,
                (int) System.currentTimeMillis(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    private NotificationCompat.Builder getBuilder() {
        // Every notification starts from a new builder, so no settings carry over between calls.
        return new NotificationCompat.Builder(context);
    }

    /**
     * Called from the avatar loader once its load ends.
     */
    private void showNotification(int notificationID, Notification notification) {
        notificationManager.notify(notificationID, notification);
    }


}
