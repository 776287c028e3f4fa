/*
 * Binds ChooseDisguiseFragment's view fields and click handlers to views found in the inflated
 * layout. inject looks up each id through the finder, which fails with the given description if a
 * required view is absent. It casts and stores the five fields and attaches debounced click
 * listeners to the avatar image and the edit button. reset nulls the fields again but leaves the
 * listeners on the views.
 */
package com.callavik.whoo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.callavik.whoo.R;

@SuppressWarnings("unused")
public class ChooseDisguiseFragment$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final ChooseDisguiseFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_disguise_avatar, "field 'disguiseAvatarImage' and method 'changeDisguiseWithAnimation'");
        target.disguiseAvatarImage = (ImageView) view;
        // A debouncing listener, so a quick burst of taps on the avatar does not fire
        // changeDisguiseWithAnimation several times at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.changeDisguiseWithAnimation();
            }
        });
        target.disguiseAvatarImageSecond = (ImageView) finder.findRequiredView(source, R.id.fragment_disguise_avatar_second, "field 'disguiseAvatarImageSecond'");
        view = finder.findRequiredView(source, R.id.choose_disguise_name_adjective, "field 'chooseDisguiseAdjective'");
        target.chooseDisguiseAdjective = (TextView) view;
        view = finder.findRequiredView(source, R.id.choose_disguise_name, "field 'chooseDisguiseName'");
        target.chooseDisguiseName = (TextView) view;
        view = finder.findRequiredView(source, R.id.choose_disguise_instructions, "field 'chooseDisguiseInstructions'");
        target.chooseDisguiseInstructions = (TextView) view;
        // The edit button has no field in the fragment; it is looked up only so its click can be
        // routed to changeNickname.
        view = finder.findRequiredView(source, R.id.choose_disguise_edit_button, "method 'changeNickname'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.changeNickname();
            }
        });
    }

    /**
     * Only clears field references, so the fragment stops holding views that belong to a destroyed
     * layout.
     */
    public static void reset(ChooseDisguiseFragment target) {
        target.disguiseAvatarImage = null;
        target.disguiseAvatarImageSecond = null;
        target.chooseDisguiseAdjective = null;
        target.chooseDisguiseName = null;
        target.chooseDisguiseInstructions = null;
    }
}
