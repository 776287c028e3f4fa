/*
 * Kind of a chat entry; ChatEntry stores it in its type column.
 */
package com.callavik.whoo.model;

/**
 * Kind of a chat entry. The order matches the XMPP "dataType" values 0..3 of
 * {@link com.callavik.whoo.chat.ChatMessageFactory.DataType}.
 */
public enum ChatMessageType {
    TEXT,
    IMAGE,
    SOUND,
    SYSTEM
}
