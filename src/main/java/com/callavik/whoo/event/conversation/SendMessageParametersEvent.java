/*
 * Holds the given string map by reference, so later changes to it stay visible.
 */
package com.callavik.whoo.event.conversation;

import android.support.v4.util.ArrayMap;

public final class SendMessageParametersEvent {
    public final ArrayMap<String, String> map;

    public SendMessageParametersEvent(ArrayMap<String, String> map) {
        this.map = map;
    }
}
