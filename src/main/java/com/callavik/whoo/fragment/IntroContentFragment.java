/*
 * Shows one intro page, which is either a message from a string resource or, when no message id is
 * set, the logo image. The factories store the id in the arguments bundle. onCreate copies it into
 * messageResID through loadArguments, and onViewCreated reads that field to choose which view to
 * show. The arguments must therefore be set before onCreate runs.
 */
package com.callavik.whoo.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.callavik.whoo.R;
import com.callavik.whoo.fragment.base.WhooFragment;

public class IntroContentFragment extends WhooFragment {

    private static final String TAG = "whoo_" + IntroContentFragment.class.getName();

    /**
     * Bundle key for the message string resource id.
     */
    private static final String KEY_MESSAGE = "key_message";
    //***************************************************************************************
    //*************************************** Views ****************************************
    //***************************************************************************************
    @InjectView(R.id.intro_whoo_logo)
    protected ImageView introLogoImage;
    @InjectView(R.id.intro_main_frag_text)
    protected TextView introText;
    //***************************************************************************************
    //******************************* Other member variables *******************************
    //***************************************************************************************
    private int messageResID;

    /**
     * Returns a new bundle holding just the message id, so callers can build arguments without
     * creating the fragment.
     */
    public static Bundle createArguments(@StringRes int messageResID) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MESSAGE, messageResID);
        return bundle;
    }

    @NonNull
    public static IntroContentFragment newInstance(@StringRes int messageResID) {
        return newInstance(createArguments(messageResID));
    }

    @NonNull
    public static IntroContentFragment newInstance(@NonNull Bundle arguments) {
        // Arguments have to be set before the fragment is attached, so they are applied right
        // after construction.
        IntroContentFragment fragment = newInstance();
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    public static IntroContentFragment newInstance() {
        return new IntroContentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onViewCreated, so messageResID is ready when the views are filled.
        loadArguments(getArguments());
    }

    /**
     * With no arguments, messageResID stays 0 and the logo is shown. Arguments without the key fall
     * back to the intro_frag_no_message text.
     */
    protected void loadArguments(Bundle bundle) {
        if (bundle != null) {
            messageResID = bundle.getInt(KEY_MESSAGE, R.string.intro_frag_no_message);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Zero is not a valid resource id, so it serves as the no-message mark; any nonzero id is
        // passed to setText unchecked.
        if (messageResID != 0) {
            //noinspection ResourceType
            introText.setText(messageResID);
        } else {
            // Set logo visible
            introText.setVisibility(View.GONE);
            introLogoImage.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Final, so subclasses cannot swap in a layout lacking the two ids the view injector requires.
     */
    @Override
    protected final Integer getLayoutResourceID() {
        return R.layout.fragment_intro_content;
    }
}
