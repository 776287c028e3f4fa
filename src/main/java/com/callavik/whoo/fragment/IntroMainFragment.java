/*
 * Runs the intro pager, made up of pages from the injected adapter, a circle indicator, a next
 * button and a Facebook login button. onCreate starts a token refresh. onViewCreated wires the
 * pager, the indicator, the login permissions and the login callback. The page listener relabels
 * the button and shows the privacy texts on the last page, and slides the background logo as pages
 * scroll. On the last page the next button either restarts registration through the presenter from
 * a saved token or clicks the login button, whose result reaches the presenter through
 * FacebookCallbackImpl.
 */
package com.callavik.whoo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.viewpagerindicator.CirclePageIndicator;
import com.callavik.whoo.R;
import com.callavik.whoo.adapters.pager.IntroPagerAdapter;
import com.callavik.whoo.controllers.FriendsController;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.presenter.IntroPresenter;
import com.callavik.whoo.utils.ResourceUtils;

import javax.inject.Inject;

public class IntroMainFragment extends BusFragment {

    public static final String INTRO_FRAGMENT_TAG = "intro_fragment_tag";

    private static final String TAG = "whoo_" + IntroMainFragment.class.getName();

    //***************************************************************************************
    //*************************************** Views ****************************************
    //***************************************************************************************
    @InjectView(R.id.intro_background_logo)
    protected ImageView introBackgroundLogo;
    @InjectView(R.id.intro_main_frag_view_pager)
    protected ViewPager mViewPager;
    @InjectView(R.id.intro_circle_pager_indicator)
    protected CirclePageIndicator circlePageIndicator;
    @InjectView(R.id.intro_main_frag_next_button)
    protected Button nextButton;
    @InjectView(R.id.intro_privacy_text_1)
    protected TextView privacyText1;
    @InjectView(R.id.intro_privacy_text_2)
    protected TextView privacyText2;
    @InjectView(R.id.login_button)
    protected LoginButton loginButton;

    //***************************************************************************************
    //****************************************** Other ************************************
    //***************************************************************************************
    @Inject
    protected CallbackManager callbackManager;
    @Inject
    protected IntroPresenter introPresenter;
    @Inject
    protected IntroPagerAdapter introPagerAdapter;
    @Inject
    protected ResourceUtils resourceUtils;

    //***************************************************************************************
    //*************************************** Fragment *************************************
    //***************************************************************************************

    public static IntroMainFragment newInstance() {
        return new IntroMainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The refresh is asynchronous, so a tap on the last page before it completes still sees
        // the previously cached token.
        AccessToken.refreshCurrentAccessTokenAsync();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must be set before initCircleIndicator, because the indicator's setViewPager
        // rejects a pager without an adapter.
        mViewPager.setAdapter(introPagerAdapter);

        initCircleIndicator();

        loginButton.setReadPermissions(FriendsController.PERMISSIONS);

        // The callback fires only when activity results are passed to this same callbackManager.
        loginButton.registerCallback(callbackManager, new FacebookCallbackImpl(introPresenter));
    }

    private void initCircleIndicator() {
        circlePageIndicator.setViewPager(mViewPager);
        // The listener goes on the indicator because setViewPager makes the indicator the pager's
        // page listener, and the indicator forwards events to this one.
        circlePageIndicator.setOnPageChangeListener(new PageChangeListenerImpl(resourceUtils.getDimension(R.dimen.intro_logo_translate_offset)));
        circlePageIndicator.setExtraSpacing(resourceUtils.getDimension(R.dimen.intro_fragment_page_indicator_spacing));
        circlePageIndicator.setFillColor(resourceUtils.getColor(R.color.intro_page_indicator_fill_color));
        circlePageIndicator.setPageColor(resourceUtils.getColor(R.color.intro_page_indicator_page_color));
        circlePageIndicator.setStrokeColor(resourceUtils.getColor(R.color.intro_page_indicator_stroke_color));
    }

    @Override
    protected Integer getLayoutResourceID() {
        return R.layout.fragment_intro_main;
    }

    /**
     * The pager adapter's last page offers the sign-in, here and in onPageSelected.
     */
    @OnClick(R.id.intro_main_frag_next_button)
    protected void slideToNextPage() {
        // Example with PAGE_COUNT 3: taps on pages 0 and 1 scroll to pages 1 and 2, and a tap on
        // page 2 starts sign-in.
        int position = mViewPager.getCurrentItem();
        if (position < IntroPagerAdapter.PAGE_COUNT - 1) {
            mViewPager.setCurrentItem(++position, true);
        } else {
            // This button appears as 'Sign up with facebook' on last page.
            // If the user has saved token, perform registration to restore the session
            // Else, prompt login
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null && accessToken.getToken() != null) {
                introPresenter.forceRegistrationStart();
            } else {
                // performClick runs the Facebook button's own click handling, so the login flow
                // uses the permissions and callback set in onViewCreated.
                loginButton.performClick();
            }
        }
    }

    /**
     * Static, so it keeps only the presenter and no reference to the fragment or its views.
     */
    private static final class FacebookCallbackImpl implements FacebookCallback<LoginResult> {

        private final IntroPresenter introPresenter;

        public FacebookCallbackImpl(IntroPresenter introPresenter) {
            this.introPresenter = introPresenter;
        }
        //***************************************************************************************
        //************************* Facebook login listener methods ****************************
        //***************************************************************************************

        @Override
        public void onSuccess(LoginResult loginResult) {
            introPresenter.processLoginResult(loginResult);
        }

        /**
         * Cancelling the login does nothing; the user stays on the last page and can tap again.
         */
        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException exception) {
            // Login errors are reported to the presenter without the exception itself.
            introPresenter.dispatchRegistrationError();
        }
    }

    /**
     * An inner class, since it changes the fragment's button, privacy texts and logo.
     */
    private final class PageChangeListenerImpl extends ViewPager.SimpleOnPageChangeListener {

        private final int translateOffset;

        private PageChangeListenerImpl(int translateOffset) {
            this.translateOffset = translateOffset;
        }

        @Override
        public void onPageSelected(int position) {
            if (position == IntroPagerAdapter.PAGE_COUNT - 1) {
                nextButton.setText(R.string.intro_frag_sign_with_facebook);
                privacyText1.setVisibility(View.VISIBLE);
                privacyText2.setVisibility(View.VISIBLE);
            } else {
                nextButton.setText(R.string.intro_frag_next_button);
                // INVISIBLE instead of GONE keeps the privacy texts' space, so the layout does not
                // shift when the last page comes and goes.
                privacyText1.setVisibility(View.INVISIBLE);
                privacyText2.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Shift the logo left by one offset per page plus the scrolled fraction of the next one
            float offset = (-1.0f) * ((position + 1) * translateOffset + (positionOffset * translateOffset));
            // Example with translateOffset 100: halfway from page 0 to 1 gives -(1*100 + 0.5*100)
            // = -150, and resting on page 0 already gives -100 because of the +1.
            introBackgroundLogo.setTranslationX(offset);
        }
    }
}
