/*
 * Has no fields, so receivers can act only on its type.
 */
package com.callavik.whoo.event.chat;

public final class GuessMenuButtonPressedEvent {
}
