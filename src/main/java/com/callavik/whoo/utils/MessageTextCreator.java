/*
 * Turns app events into display strings. Every method fetches a string resource template through
 * ResourceUtils and fills it with String.format, which uses the default locale. The two
 * guess-count methods also read the free-guess count from WhooPreferenceStorage and pick a
 * singular or plural template. Arguments reach a template in the order the method passes them, so
 * each template's placeholders must match that order, and a template asking for more arguments
 * than are passed makes String.format throw.
 */
package com.callavik.whoo.utils;

import com.callavik.whoo.R;
import com.callavik.whoo.storage.WhooPreferenceStorage;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One shared instance per graph; it holds no mutable state of its own, only the two injected
 * dependencies.
 */
@Singleton
public class MessageTextCreator {
    private final ResourceUtils resourceUtils;
    private final WhooPreferenceStorage whooPreferenceStorage;

    @Inject
    public MessageTextCreator(ResourceUtils resourceUtils, WhooPreferenceStorage whooPreferenceStorage) {
        this.resourceUtils = resourceUtils;
        this.whooPreferenceStorage = whooPreferenceStorage;
    }

    /**
     * The explanation template receives secondsLeft as its only format argument.
     */
    public String getRefreshGuessesText(int secondsLeft) {
        String message = resourceUtils.getString(R.string.remaining_guesses_explanation_message_template);
        return String.format(message, secondsLeft);
    }

    public String getRemainingGuessesText() {
        int freeGuesses = whooPreferenceStorage.getFreeGuessesCount();
        int messageTemplateId = R.string.remaining_guesses_message;

        // The single-form template covers every count of 1 or below, so 0 also uses it; a count of
        // 3 would use the plural template.
        if (freeGuesses <= 1) {
            messageTemplateId = R.string.remaining_guesses_message_single;
        }

        // The count is passed even to the single template, so both templates may show it.
        return String.format(resourceUtils.getString(messageTemplateId), freeGuesses);
    }

    public String getRemainingGuessesShortText() {
        int freeGuesses = whooPreferenceStorage.getFreeGuessesCount();
        int messageTemplateId = R.string.settings_manage_profile_guesses;

        // Uses the same threshold as getRemainingGuessesText, applied to the shorter settings
        // strings.
        if (freeGuesses <= 1) {
            messageTemplateId = R.string.settings_manage_profile_guesses_single;
        }

        return String.format(resourceUtils.getString(messageTemplateId), freeGuesses);
    }

    /**
     * The nickname is the only format argument.
     */
    public String getAnonymousInitMessage(final String anonymousNickName) {
        String anonymousMessageTemplate = resourceUtils.getString(R.string.conversation_init_anonymous_message);
        return String.format(anonymousMessageTemplate, anonymousNickName);
    }

    public String getWhoIsText(final String anonymousNickName) {
        return String.format(resourceUtils.getString(R.string.conversation_who_is), anonymousNickName);
    }

    /**
     * Plain resource lookup with no formatting, so a percent sign in this string shows as typed.
     */
    public String getVoiceReceiveText() {
        return resourceUtils.getString(R.string.conversation_voice_message_received);
    }

    /**
     * blockerName is the only argument; the unblocked text below follows the same pattern.
     */
    public String getXXHasBlockedYouText(final String blockerName) {
        String messageTemplate = resourceUtils.getString(R.string.conversation_xx_has_blocked_you);
        return String.format(messageTemplate, blockerName);
    }

    public String getXXHasUnblockedYouText(final String unblockerName) {
        String messageTemplate = resourceUtils.getString(R.string.conversation_xx_has_unblocked_you);
        return String.format(messageTemplate, unblockerName);
    }

    public String getGuessSuccessMessageToUserText(final String guesserName) {
        String messageTemplate = resourceUtils.getString(R.string.conversation_identity_guessed_user_message_template);
        return String.format(messageTemplate, guesserName);
    }

    /**
     * Nickname first, then user; getOwnGuessFailMessageText passes its two names in the opposite
     * order, guessed user first.
     */
    public String getOwnGuessSuccessMessageText(final String anonymousNickName, final String user) {
        String guessSuccessMessageTemplate = resourceUtils.getString(R.string.conversation_identity_guessed_guesser_message_template);
        return String.format(guessSuccessMessageTemplate, anonymousNickName, user);
    }

    /**
     * Also used by getViewedIdentityChatEntryText, so editing this template changes both texts.
     */
    public String getOwnGuessSuccessShortMessageText(final String anonymousNickName, final String user) {
        String guessSuccessMessageTemplate = resourceUtils.getString(R.string.guess_subtext_success_template);
        return String.format(guessSuccessMessageTemplate, anonymousNickName, user);
    }

    /**
     * The guessed user comes first here, unlike the short failure text below, which starts with
     * the nickname.
     */
    public String getOwnGuessFailMessageText(final String guessedUser, final String anonymousNickName) {
        String guessFailMessageTemplate = resourceUtils.getString(R.string.conversation_identity_guess_fail_guesser_message_1);
        return String.format(guessFailMessageTemplate, guessedUser, anonymousNickName);
    }

    public String getOwnGuessFailShortMessageText(final String anonymousNickName, final String guessedUser) {
        String guessFailShortMessageTemplate = resourceUtils.getString(R.string.guess_subtext_failure_template);
        return String.format(guessFailShortMessageTemplate, anonymousNickName, guessedUser);
    }

    /**
     * Passes nickname then user, the same order as the success templates.
     */
    public String getGuessFailMessageToUserText(final String anonymousNickName, final String user) {
        String messageTemplate = resourceUtils.getString(R.string.conversation_fail_guess_message_template);
        return String.format(messageTemplate, anonymousNickName, user);
    }

    public String getRevealIdentityMessageText(final String anonymousNickName) {
        String message = resourceUtils.getString(R.string.conversation_revealed_text_to_user_template);
        return String.format(message, anonymousNickName);
    }

    public String getRevealIdentityConfirmationText(final String anonymousNickName) {
        String message = resourceUtils.getString(R.string.conversation_reveal_identity_confirmation_text);
        return String.format(message, anonymousNickName);
    }

    /**
     * The nickname fills the first slot and the unveiler the second.
     */
    public String getRevealedIdentityViewedText(final String anonymousNickname, final String unveiler) {
        String message = resourceUtils.getString(R.string.conversation_user_viewed_identity_message_text_template);
        return String.format(message, anonymousNickname, unveiler);
    }

    /**
     * Reuses the short guess-success template with the viewer's nickname in the first slot and the
     * unveiler in the second, so both texts read alike.
     */
    public String getViewedIdentityChatEntryText(final String viewerNickName, final String unveiler) {
        return getOwnGuessSuccessShortMessageText(viewerNickName, unveiler);
    }

    /**
     * The guest nickname is the only format argument.
     */
    public String getGuestInitMessage(final String guestNick) {
        String guestMessageTemplate = resourceUtils.getString(R.string.conversation_guest_init_message);
        return String.format(guestMessageTemplate, guestNick);
    }
}
