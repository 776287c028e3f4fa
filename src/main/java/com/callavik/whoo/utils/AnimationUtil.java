/*
 * Hands out view animations: alpha fades built in code that run from fully transparent to fully
 * opaque, and a pop-in animation loaded from an XML resource through the application context.
 */
package com.callavik.whoo.utils;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.callavik.whoo.R;
import com.callavik.whoo.dagger.ForApplication;

import javax.inject.Inject;

public class AnimationUtil {

    private static final int ANIMATION_DURATION = 320;
    private static final float MIN_ALPHA = 0;
    private static final float MAX_ALPHA = 1.0f;

    private final Context context;

    @Inject
    public AnimationUtil(@ForApplication Context context) {
        this.context = context;
    }

    public Animation getDefaultAlphaAnimation() {
        // Uses the fixed 320 ms duration.
        return getFadeInAlphaAnimation(ANIMATION_DURATION);
    }

    public Animation getFadeInAlphaAnimation(int duration) {
        final AlphaAnimation alphaAnimation = new AlphaAnimation(MIN_ALPHA, MAX_ALPHA);
        // The duration is in milliseconds, and each call returns a new animation, so callers never
        // share one instance.
        alphaAnimation.setDuration(duration);
        return alphaAnimation;
    }

    public Animation getPopInAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.guess_pop_in_animation);
    }
}
