package com.callavik.whoo.event.guessuser;

/**
 * Immutable outcome of a guess attempt, holding a success flag, a real name and an avatar path.
 */
public final class GuessUserResultEvent {
    public final boolean success;
    public final String realName;
    public final String avatarPath;

    public GuessUserResultEvent(boolean success, String realName, String avatarPath) {
        this.success = success;
        this.realName = realName;
        this.avatarPath = avatarPath;
    }
}
