/*
 * Supplies the four intro pages to a ViewPager. Positions 0 to 2 get an IntroContentFragment
 * carrying the matching string resource from messages, and any other position gets one built
 * without a message.
 */
package com.callavik.whoo.adapters.pager;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.callavik.whoo.R;
import com.callavik.whoo.fragment.IntroContentFragment;

import javax.inject.Inject;

public class IntroPagerAdapter extends FragmentPagerAdapter {
    public static final int PAGE_COUNT = 4;
    /**
     * Must stay messages.length - 1, because isInBounds is the only guard before messages is
     * indexed.
     */
    public static final int LAST_MESSAGE_FRAGMENT_INDEX = 2;

    private final int[] messages = new int[]{R.string.intro_page_1, R.string.intro_page_2, R.string.intro_page_3};

    @Inject
    public IntroPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1, for example, yields a fragment with intro_page_2. Position 3 fails
        // isInBounds and falls through to newInstance().
        return isInBounds(position) ? IntroContentFragment.newInstance(getMessageAtPosition(position)) : IntroContentFragment.newInstance();
    }

    private boolean isInBounds(int position) {
        return position >= 0 && position <= LAST_MESSAGE_FRAGMENT_INDEX;
    }

    @StringRes
    private int getMessageAtPosition(final int position) {
        return messages[position];
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
