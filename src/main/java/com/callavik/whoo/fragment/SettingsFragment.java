/*
 * Hosts the settings pages in a ViewPager with a styled PagerTabStrip and forwards photo URIs to
 * the guesses page. The fragment is retained, so onCreate runs once while onViewCreated builds a
 * new SettingsPagerAdapter for each new view. deliverCameraUri and deliverGalleryUri look up the
 * GuessesFragment the adapter has registered and do nothing when there is none.
 */
package com.callavik.whoo.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.InjectView;

import com.callavik.whoo.R;
import com.callavik.whoo.adapters.pager.SettingsPagerAdapter;
import com.callavik.whoo.fragment.base.WhooFragment;
import com.callavik.whoo.utils.ResourceUtils;

import javax.inject.Inject;

public class SettingsFragment extends WhooFragment {
    private static final String TAG = "whoo_" + SettingsFragment.class.getName();
    /**
     * Keeps one page alive on each side of the current one.
     */
    private static final int VIEW_PAGER_OFF_SCREEN_LIMIT = 1;
    /**
     * Passed to setCurrentItem. ViewPager clamps an index past the end to the last page, so with
     * fewer than 1003 pages the pager opens on its last one.
     */
    private static final int CURRENT_PAGER_ITEM = 1002;

    public static final String SETTINGS_FRAGMENT_TAG = "settings_fragment_tag";

    @Inject
    protected ResourceUtils resourceUtils;

    @InjectView(R.id.settings_view_pager)
    protected ViewPager viewPager;

    @InjectView(R.id.settings_pager_title_strip)
    protected PagerTabStrip pagerTabStrip;

    protected SettingsPagerAdapter settingsPagerAdapter;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance outlives configuration changes, so this onCreate is not repeated while the
        // view and adapter are rebuilt.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The current host's fragment manager: this instance is retained across a recreation, while
        // the injected one belongs to the activity that first created it.
        settingsPagerAdapter = new SettingsPagerAdapter(getFragmentManager(), resourceUtils);
        viewPager.setAdapter(settingsPagerAdapter);
        viewPager.setOffscreenPageLimit(VIEW_PAGER_OFF_SCREEN_LIMIT);
        viewPager.setCurrentItem(CURRENT_PAGER_ITEM);
        initPagerTabStrip();
    }

    @Override
    protected Integer getLayoutResourceID() {
        return R.layout.fragment_settings;
    }

    private GuessesFragment getGuessesFragment() {
        // Returns null when the adapter has no registered GuessesFragment; both callers check for
        // that.
        return (GuessesFragment) settingsPagerAdapter.getRegisteredFragment(GuessesFragment.class);
    }

    /**
     * The URI is silently dropped when no GuessesFragment is registered.
     */
    public void deliverCameraUri(Uri photoUri) {
        GuessesFragment guessesFragment = getGuessesFragment();
        if (guessesFragment != null) {
            guessesFragment.loadCameraImageUri(photoUri);
        }
    }

    public void deliverGalleryUri(Uri photoUri) {
        GuessesFragment guessesFragment = getGuessesFragment();
        if (guessesFragment != null) {
            guessesFragment.loadGalleryImageUri(photoUri);
        }
    }

    private void initPagerTabStrip() {
        pagerTabStrip.setTabIndicatorColorResource(R.color.settings_tab_indicator_color);
        pagerTabStrip.setBackgroundResource(R.color.whoo_base_dark);

        // The dimension is used as a raw pixel value, and COMPLEX_UNIT_PX keeps setTextSize from
        // scaling it again.
        int textSizePx = resourceUtils.getDimension(R.dimen.settings_fragment_tab_text_size);
        pagerTabStrip.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);

    }
}
