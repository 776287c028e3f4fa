package com.callavik.whoo.adapters.pager;

import static com.callavik.whoo.application.WhooApplication.WHOO_TAG;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.ArrayMap;
import android.view.ViewGroup;

import com.callavik.whoo.R;
import com.callavik.whoo.fragment.BlockedUsersFragment;
import com.callavik.whoo.fragment.GuessesFragment;
import com.callavik.whoo.fragment.ReportIssuesFragment;
import com.callavik.whoo.fragment.TermsAndPrivacyFragment;
import com.callavik.whoo.fragment.base.WhooFragment;
import com.callavik.whoo.utils.ResourceUtils;

import javax.inject.Inject;

/**
 * SettingsPagerAdapter is working as dummy slider to allow switching between settings content.
 * <p>
 * Also holds all the references to existing fragments that are managed by this class.
 * Method getRegisteredFragment is used to determine which fragment is currently present.
 */
public class SettingsPagerAdapter extends FragmentPagerAdapter {
    /**
     * pageTitles and the switch in getItem each cover exactly this many entries. Adding a settings
     * screen means changing all three together.
     */
    private static final int DISTINCT_FRAGMENT_COUNT = 4;
    /**
     * A near-endless page count lets the pager keep scrolling, while the four screens repeat
     * through the modulo below.
     */
    private static final int PAGE_COUNT = Integer.MAX_VALUE;
    private static final String TAG = WHOO_TAG + SettingsPagerAdapter.class.getName();
    private final int[] pageTitles = new int[]{R.string.settings_title_blocked, R.string.settings_title_report, R.string.settings_title_guesses, R.string.settings_title_terms};
    /**
     * Keyed by fragment class, so it holds at most one fragment per settings screen. A later
     * instance of the same class replaces the earlier one.
     */
    private final ArrayMap<Class<?>, Fragment> registeredFragments;
    private final ResourceUtils resourceUtils;

    @Inject
    public SettingsPagerAdapter(FragmentManager fragmentManager, ResourceUtils resourceUtils) {
        super(fragmentManager);
        this.resourceUtils = resourceUtils;
        registeredFragments = new ArrayMap<>();
    }

    @Override
    public Fragment getItem(int pageIndex) {
        // Pages repeat every four: page 9 gives 9 % 4 = 1, the report screen. A negative index
        // would leave a negative remainder and reach the exception.
        final int position = pageIndex % DISTINCT_FRAGMENT_COUNT;
        WhooFragment fragment;
        switch (position) {
            case 0:
                fragment = BlockedUsersFragment.newInstance();
                break;
            case 1:
                fragment = ReportIssuesFragment.newInstance();
                break;
            case 2:
                fragment = GuessesFragment.newInstance();
                break;
            case 3:
                fragment = TermsAndPrivacyFragment.newInstance();
                break;
            default:
                throw new RuntimeException("Invalid position " + pageIndex);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // Uses the same modulo as getItem, so a page's title always matches its fragment.
        return resourceUtils.getString(pageTitles[position % DISTINCT_FRAGMENT_COUNT]);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal is by class, not by position, so it drops whatever entry is currently stored for
        // this fragment type.
        registeredFragments.remove(object.getClass());
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Registers fragments the FragmentManager reattaches as well as new ones, since
        // super.instantiateItem returns either.
        registeredFragments.put(fragment.getClass(), fragment);

        return fragment;
    }

    /**
     * Tries to find registered fragment and return it if it's present.
     *
     * @param fragmentClass class for which we are trying to get registered fragment
     * @return returns null if registered class is not found
     */
    public Fragment getRegisteredFragment(final Class<?> fragmentClass) {
        return registeredFragments.get(fragmentClass);
    }
}
