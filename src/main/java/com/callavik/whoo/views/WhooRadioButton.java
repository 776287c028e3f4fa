/*
 * A radio button with a pie-shaped progress fill drawn behind its usual content. Progress 0..100
 * maps to a clockwise sweep from the top. Checking fills the pie and unchecking empties it, after
 * first cancelling any running animation. animateProgress sweeps from empty to full through the
 * public setProgress. An end listener clears the animator reference, so setChecked and
 * cancelAnimation can tell whether an animation is running.
 */
package com.callavik.whoo.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.callavik.whoo.R;

public class WhooRadioButton extends RadioButton {


    private static final String TAG = "whoo_" + WhooRadioButton.class.getName();


    private static final String PROGRESS_PROPERTY_NAME = "progress";
    private static final int MIN_PROGRESS = 0;
    private static final int MAX_PROGRESS = 100;


    private final Paint paint = new Paint();
    private final Paint paintWhite = new Paint();
    private final Rect rect = new Rect();
    private final RectF rectF = new RectF();
    private int progress;
    private ObjectAnimator objectAnimator;


    public WhooRadioButton(Context context) {
        super(context);
        init(context);
    }

    public WhooRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WhooRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        paintWhite.setColor(context.getResources().getColor(
                R.color.conversation_recording_progress_border_color));
        paint.setColor(context.getResources().getColor(R.color.whoo_base_green));
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        // Cancelling first keeps a running animation from overwriting this value on its next
        // frame.
        setProgress(isChecked() ? MAX_PROGRESS : MIN_PROGRESS);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The pie is painted before super.draw, so the button's own drawable and text land on top
        // of it.
        getDrawingRect(rect);
        rectF.set(rect.left, rect.top, rect.right, rect.bottom);
        if (isChecked()) {
            // When checked, a full circle in the border colour sits under the green sweep.
            canvas.drawArc(rectF, 270, 360, true, paintWhite);
        }
        canvas.drawArc(rectF, 270, calculateAngle(), true, paint);
        super.draw(canvas);
    }

    private int calculateAngle() {
        // Float division keeps the fraction: 25 gives 360 * 0.25 = 90 degrees. The start angle of
        // 270 is twelve o'clock.
        return (int) (360 * ((float) progress / MAX_PROGRESS));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void animateProgress(int duration) {
        // A running animation is ended first, so its end listener cannot clear the new one.
        cancelAnimation();
        objectAnimator = new ObjectAnimator();
        objectAnimator.setTarget(this);
        objectAnimator.setDuration(duration);
        // The animator calls setProgress(int) through this name, so that method must stay public
        // with this signature.
        objectAnimator.setPropertyName(PROGRESS_PROPERTY_NAME);
        objectAnimator.setIntValues(MIN_PROGRESS, MAX_PROGRESS);
        objectAnimator.addListener(new WhooAnimatorListener(this));
        objectAnimator.start();
    }

    public void cancelAnimation() {
        if (objectAnimator != null) {
            objectAnimator.end();
        }
    }

    private static final class WhooAnimatorListener extends AnimatorListenerAdapter {

        public final WhooRadioButton whooRadioButton;

        private WhooAnimatorListener(WhooRadioButton whooRadioButton) {
            this.whooRadioButton = whooRadioButton;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // This runs after both end() and cancel(), so the field is null whenever no animation
            // is running.
            whooRadioButton.objectAnimator = null;
        }
    }
}
