/*
 * Reports delayed delivery failures. enqueueDeliveryFailure schedules a task on the injected UI
 * handler. After a fixed delay, that task posts a ChatMessageConfirmationEvent with status
 * NOT_SENT for the given discussion and confirmation code.
 */
package com.callavik.whoo.chat;

import android.os.Handler;
import android.text.format.DateUtils;

import com.callavik.whoo.dagger.UiHandler;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.chat.ChatMessageConfirmationEvent;
import com.callavik.whoo.model.conversation.ChatEntry;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MessageDeliveryEngine {

    /**
     * 12 seconds, that is 12 × 1000 = 12000 ms.
     */
    private static final long FAILURE_DELAY_INTERVAL = 12 * DateUtils.SECOND_IN_MILLIS;

    private final EventBus eventBus;
    private final Handler uiHandler;

    @Inject
    public MessageDeliveryEngine(EventBus eventBus, @UiHandler Handler uiHandler) {
        this.eventBus = eventBus;
        this.uiHandler = uiHandler;
    }

    public void enqueueDeliveryFailure(String discussionId, String confirmationCode) {
        // No reference to the queued task is kept, so nothing in this class can withdraw it; the
        // event is posted on the handler's thread once the delay has passed.
        uiHandler.postDelayed(new DeliveryFailurePublisher(eventBus, discussionId, confirmationCode),
                FAILURE_DELAY_INTERVAL);
    }

    /**
     * Static, so the queued task holds only the bus and two strings, not the engine itself.
     */
    private static final class DeliveryFailurePublisher implements Runnable {

        private final EventBus eventBus;
        private final String confirmationCode;
        private final String discussionId;

        private DeliveryFailurePublisher(EventBus eventBus, String discussionId,
                                         String confirmationCode) {
            this.eventBus = eventBus;
            this.confirmationCode = confirmationCode;
            this.discussionId = discussionId;
        }

        @Override
        public void run() {
            eventBus.post(new ChatMessageConfirmationEvent(discussionId, confirmationCode, null, ChatEntry.Status.NOT_SENT));
        }
    }
}
