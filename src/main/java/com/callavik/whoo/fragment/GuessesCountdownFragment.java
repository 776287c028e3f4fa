/*
 * Shows a countdown until the user's free guesses refresh, and then restores them. On view
 * creation it reads the stored next-update time and starts a one-second CountDownTimer for the gap
 * between that time and now. It also fills the subtext from the total guess count. Each tick
 * writes the remaining time as text; on finish it shows zero, resets free guesses in storage, and
 * refreshes and fades in the remaining-guesses text. The timer is cancelled and dropped in
 * onDestroyView.
 */
package com.callavik.whoo.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.callavik.whoo.R;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.utils.AnimationUtil;
import com.callavik.whoo.utils.MessageTextCreator;
import com.callavik.whoo.utils.ResourceUtils;
import com.callavik.whoo.utils.TimeConverterUtil;

import javax.inject.Inject;

public class GuessesCountdownFragment extends BusFragment {

    public static final String FRAGMENT_TAG = "guesses_countdown_fragment_tag";
    private static final String TAG = "whoo_" + GuessesCountdownFragment.class.getName();
    private static final int MILLISECONDS_IN_SECOND = 1000;
    @InjectView(R.id.guesses_countdown_remaining_guesses)
    protected TextView remainingGuesses;
    @InjectView(R.id.guesses_countdown_message)
    protected TextView countdownMessage;
    @InjectView(R.id.guesses_countdown_timer)
    protected TextView countdownTimerTextView;
    @InjectView(R.id.guesses_countdown_subtext)
    protected TextView countdownSubtext;
    @Inject
    protected AnimationUtil animationUtil;
    @Inject
    protected ResourceUtils resourceUtils;
    @Inject
    protected TimeConverterUtil timeConverterUtil;
    @Inject
    protected MessageTextCreator messageTextCreator;
    @Inject
    protected WhooPreferenceStorage whooPreferenceStorage;
    /**
     * Created in initCountdownTimer; it is null before onViewCreated and again after
     * onDestroyView.
     */
    private GuessesCountdownTimer guessesCountdownTimer;

    public static GuessesCountdownFragment newInstance() {
        return new GuessesCountdownFragment();
    }

    @Override
    protected Integer getLayoutResourceID() {
        return R.layout.fragment_guesses_countdown;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCountdownTimer();
        initSubtext();
    }

    @Override
    public void onDestroyView() {
        // Assumes onViewCreated ran, or this throws NullPointerException. Cancelling stops further
        // onTick and onFinish calls, which would otherwise keep writing to views after they are
        // gone.
        guessesCountdownTimer.cancel();
        guessesCountdownTimer = null;
        super.onDestroyView();
    }

    private void initSubtext() {
        int totalGuesses = whooPreferenceStorage.getTotalGuessesCount();
        String message = messageTextCreator.getRefreshGuessesText(totalGuesses);
        countdownSubtext.setText(message);
    }

    private void initCountdownTimer() {
        long nextUpdateTime = whooPreferenceStorage.getGuessesNextUpdate();
        long currentTime = System.currentTimeMillis();
        // Example: a next update 30000 ms after now gives remainingTime 30000, so the display
        // counts down from about 30 seconds. A time already in the past gives zero or less, and
        // CountDownTimer then calls onFinish straight from start, resetting guesses at once.
        long remainingTime = nextUpdateTime - currentTime;
        // The 1000 ms interval makes the display change once per second.
        guessesCountdownTimer = new GuessesCountdownTimer(this, remainingTime, MILLISECONDS_IN_SECOND);
        guessesCountdownTimer.start();
    }

    private void setGuessesText() {
        remainingGuesses.setText(messageTextCreator.getRemainingGuessesText());
    }

    private void animateGuessesText() {
        remainingGuesses.startAnimation(animationUtil.getDefaultAlphaAnimation());
    }

    private void countdownTick(long millisUntilFinished) {
        countdownTimerTextView.setText(timeConverterUtil.millisecondsToHHMMSS(millisUntilFinished));
    }

    private void countdownDone() {
        // CountDownTimer's last onTick usually reports more than zero, so the display is set to
        // zero explicitly.
        countdownTick(0);
        // Storage is reset first; only then is the remaining-guesses text rebuilt and animated.
        whooPreferenceStorage.resetFreeGuessesToTotal();
        setGuessesText();
        animateGuessesText();
    }

    /**
     * A static class with an explicit reference to the fragment, through which it calls the outer
     * class's private methods. It keeps that fragment reachable until the timer is cancelled or
     * finishes.
     */
    private static final class GuessesCountdownTimer extends CountDownTimer {

        private final GuessesCountdownFragment guessesCountdownFragment;

        private GuessesCountdownTimer(GuessesCountdownFragment guessesCountdownFragment, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.guessesCountdownFragment = guessesCountdownFragment;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            guessesCountdownFragment.countdownTick(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            guessesCountdownFragment.countdownDone();
        }
    }
}
