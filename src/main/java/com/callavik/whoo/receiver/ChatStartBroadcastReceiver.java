/*
 * Starts ChatService with the initServiceAction action on any broadcast it gets. The service does
 * not read the action: each start only makes it try to connect, if its controller allows that.
 */
package com.callavik.whoo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.callavik.whoo.service.ChatService;

/**
 * Receives the push messages (GCM) and starts the {@link ChatService}, which connects to the chat
 * server so the waiting messages arrive.
 */
public class ChatStartBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "whoo_" + ChatStartBroadcastReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(ChatService.createIntent(context, "initServiceAction"));
    }
}
