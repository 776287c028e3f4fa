/*
 * Lets the user pick a disguise, a random avatar picture plus a two-part nickname, and posts each
 * pick on the event bus as a DisguiseParametersChangedEvent. A new random disguise is drawn on
 * every resume, on an avatar tap and on a device shake; the last two go through
 * changeDisguiseWithAnimation. The edit button opens a dialog where the user types a nickname.
 * customNameTypedFlag and customTypedName are shared state: while the flag is set, the typed name
 * stays on screen and is the name posted, until a tap or shake clears it. onViewCreated must set
 * up the animations and the shake detector before onResume uses them.
 */
package com.callavik.whoo.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.callavik.whoo.R;
import com.callavik.whoo.chat.AvatarDisguiseHelper;
import com.callavik.whoo.event.choosedisguise.DisguiseParametersChangedEvent;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.utils.ShakeDetectorUtils;

import javax.inject.Inject;

/**
 * Fragment for manual disguise option
 */
final public class ChooseDisguiseFragment extends BusFragment {

    private static final String TAG = "whoo_" + ChooseDisguiseFragment.class.getName();

    public static final String FRAGMENT_TAG = "choose_disguise_fragment_tag";

    /**
     * Delay in milliseconds between the adjective's pop-in and the name's pop-in, passed to
     * Handler.postDelayed.
     */
    private static final int ANIMATION_DELAY = 180;

    @Inject
    protected AvatarDisguiseHelper avatarDisguiseHelper;

    @Inject
    protected WhooPreferenceStorage whooPreferenceStorage;

    @InjectView(R.id.fragment_disguise_avatar)
    protected ImageView disguiseAvatarImage;

    @InjectView(R.id.fragment_disguise_avatar_second)
    protected ImageView disguiseAvatarImageSecond;

    @InjectView(R.id.choose_disguise_name_adjective)
    protected TextView chooseDisguiseAdjective;

    @InjectView(R.id.choose_disguise_name)
    protected TextView chooseDisguiseName;

    @InjectView(R.id.choose_disguise_instructions)
    protected TextView chooseDisguiseInstructions;

    /**
     * The four animations are loaded once in initAnimations. The adjective and the name get
     * separate instances of the same resource, so each TextView runs its own Animation object.
     */
    private Animation disguiseAvatarAnimationShakeOut;
    private Animation disguiseAvatarAnimationShakeIn;
    private Animation adjectivePopInAnimation;
    private Animation namePopInAnimation;

    /**
     * A Handler created with no arguments is tied to the Looper of the thread that builds the
     * fragment; the delayed name pop-in runs on that thread.
     */
    private final Handler uiHandler = new Handler();

    private SensorManager sensorManager;
    private ShakeDetectorUtils shakeDetectorUtils;
    private Sensor accelerometer;

    /**
     * Set to true after a non-empty name is confirmed in the dialog, and set back to false by a
     * tap or shake.
     */
    private boolean customNameTypedFlag;
    /**
     * Holds the whole typed text, including any words after the second one that the two TextViews
     * do not show.
     */
    private String customTypedName;
    /**
     * Picture name from the last random draw, reused when a typed nickname is posted.
     */
    private String currentPictureName;

    public static ChooseDisguiseFragment newInstance() {
        return new ChooseDisguiseFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initInstructionText();
        initAnimations();
        initShakeDetector();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume draws a fresh random disguise. The listener registered after it is
        // unregistered in onPause, so shake events stop while the fragment is paused.
        changeDisguise();

        // add shake listener
        sensorManager.registerListener(shakeDetectorUtils, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        // unregister listener
        sensorManager.unregisterListener(shakeDetectorUtils);
        super.onPause();
    }

    @Override
    protected Integer getLayoutResourceID() {
        return R.layout.fragment_choose_disguise;
    }

    @OnClick(R.id.fragment_disguise_avatar)
    protected void changeDisguiseWithAnimation() {
        disguiseAvatarImage.startAnimation(disguiseAvatarAnimationShakeIn);
        customNameTypedFlag = false;
        changeDisguise();
        disguiseAvatarImageSecond.startAnimation(disguiseAvatarAnimationShakeOut);
    }

    @OnClick(R.id.choose_disguise_edit_button)
    protected void changeNickname() {
        showNicknameDialog();
    }

    private void initAnimations() {
        disguiseAvatarAnimationShakeOut = AnimationUtils.loadAnimation(context, R.anim.shake_fade_out);
        disguiseAvatarAnimationShakeIn = AnimationUtils.loadAnimation(context, R.anim.shake_fade_in);
        adjectivePopInAnimation = AnimationUtils.loadAnimation(context, R.anim.text_pop_in_animation);
        namePopInAnimation = AnimationUtils.loadAnimation(context, R.anim.text_pop_in_animation);
    }

    /**
     * A shake follows the same path as tapping the avatar, including clearing any typed nickname.
     */
    private void initShakeDetector() {

        // ShakeDetector initialization
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        shakeDetectorUtils = new ShakeDetectorUtils();
        shakeDetectorUtils.setOnShakeListener(new ShakeDetectorUtils.OnShakeListener() {

            @Override
            public void onShake() {
                changeDisguiseWithAnimation();
            }
        });
    }

    private void initInstructionText() {
        chooseDisguiseInstructions.setText(R.string.choose_disguise_instructions);
    }

    /**
     * Example: typing "Sly Fox Jr" shows "Sly" and "Fox" but posts "Sly Fox Jr", because the flag
     * is set just before the event fires. A single word clears the name view. Whitespace-only
     * input such as "  " splits into an empty array, so the views are left as they are, yet the
     * flag is still set and that text is posted.
     */
    private void showNicknameDialog() {

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(R.string.choose_disguise_message);

        final EditText input = new EditText(context);
        // setPadding takes raw pixels, so the visible inset depends on screen density.
        input.setPadding(70,60,70,60);
        alert.setView(input);

        alert.setPositiveButton(R.string.choose_disguise_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                String typedName = input.getText().toString();

                if (!TextUtils.isEmpty(typedName)) {

                    String[] nicknameTokens = typedName.split(" ");
                    String fullNickname = "";

                    if (nicknameTokens.length > 0) {

                        fullNickname = nicknameTokens[0];
                        chooseDisguiseAdjective.setText(fullNickname);
                        chooseDisguiseName.setText("");

                        if (nicknameTokens.length > 1) {

                            fullNickname += " " + nicknameTokens[1];
                            chooseDisguiseName.setText(nicknameTokens[1]);
                        }
                    }

                    customTypedName = typedName;
                    customNameTypedFlag = true;
                    startNicknameTextViewAnimations();
                    fireDisguiseParametersChangedEvent(fullNickname, currentPictureName);

                }
            }
        });

        // Cancel only dismisses the dialog; the disguise and the flag stay unchanged.
        alert.setNegativeButton(R.string.choose_disguise_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });


        AlertDialog alertDialog = alert.show();
        // Forces the soft keyboard to open together with the dialog so the user can type at once.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    /**
     * A random picture and a random nickname are drawn on every call, even while a typed name is
     * active. In that case the nickname is neither shown nor posted, because
     * fireDisguiseParametersChangedEvent posts customTypedName instead.
     */
    private void changeDisguise() {
        Pair<String, Bitmap> currentAvatar = avatarDisguiseHelper.getRandomFakePictureNameAndBitmap();
        currentPictureName = currentAvatar.first;

        Pair<String, String> adjectiveAndNickname = avatarDisguiseHelper.getRandomNickname();

        if (currentAvatar.second != null) {
            // The current drawable is copied into the second image before being replaced, so the
            // fade-out in changeDisguiseWithAnimation shows the previous avatar.
            disguiseAvatarImageSecond.setImageDrawable(disguiseAvatarImage.getDrawable());
            disguiseAvatarImage.setImageBitmap(currentAvatar.second);
        }

        if (!customNameTypedFlag) {
            chooseDisguiseAdjective.setText(adjectiveAndNickname.first);
            chooseDisguiseName.setText(adjectiveAndNickname.second);
        }
        startNicknameTextViewAnimations();

        String nickname = adjectiveAndNickname.first + " " + adjectiveAndNickname.second;
        fireDisguiseParametersChangedEvent(nickname, currentAvatar.first);
    }

    /**
     * Staggers the text: the name is hidden while the adjective pops in, then after
     * ANIMATION_DELAY it is made visible and pops in too.
     */
    private void startNicknameTextViewAnimations() {
        chooseDisguiseName.setVisibility(View.INVISIBLE);

        chooseDisguiseAdjective.startAnimation(adjectivePopInAnimation);

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                chooseDisguiseName.setVisibility(View.VISIBLE);
                chooseDisguiseName.startAnimation(namePopInAnimation);

            }
        }, ANIMATION_DELAY);
    }

    /**
     * When a typed name is active, screenName is ignored and customTypedName is sent with the
     * picture name.
     */
    private void fireDisguiseParametersChangedEvent(String screenName, String avatarImageName) {

        if (customNameTypedFlag) {
            eventBus.post(new DisguiseParametersChangedEvent(customTypedName, avatarImageName));
        } else {
            eventBus.post(new DisguiseParametersChangedEvent(screenName, avatarImageName));
        }

    }


}
