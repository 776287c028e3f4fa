/*
 * Backs a two-tab ViewPager in which index 0 shows conversations and index 1 shows friends.
 * getItem creates each fragment fresh when the pager asks for it. getPageTitle reads the tab's
 * string through ResourceUtils and, for the conversations tab only, appends the unread count from
 * ConversationsController. The title therefore reflects whatever count the controller reports at
 * the moment the pager queries it.
 */
package com.callavik.whoo.adapters.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.callavik.whoo.R;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.fragment.ConversationsFragment;
import com.callavik.whoo.fragment.FriendsFragment;
import com.callavik.whoo.utils.ResourceUtils;

import javax.inject.Inject;

/**
 * Main pager adapter which also creates new fragments.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private static final int PAGE_COUNT = 2;
    private static final int MESSAGES_FRAGMENT_INDEX = 0;
    private static final int FRIENDS_FRAGMENT_INDEX = 1;
    /**
     * Indexed by position, so the order must match MESSAGES_FRAGMENT_INDEX and
     * FRIENDS_FRAGMENT_INDEX.
     */
    private final int[] pageTitles = new int[]{R.string.main_fragment_messages_tab, R.string.main_fragment_friends_tab};
    private final ResourceUtils resourceUtils;
    private final ConversationsController conversationsController;

    @Inject
    public MainPagerAdapter(FragmentManager fragmentManager, ResourceUtils resourceUtils, ConversationsController conversationsController) {
        super(fragmentManager);
        this.resourceUtils = resourceUtils;
        this.conversationsController = conversationsController;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case MESSAGES_FRAGMENT_INDEX:
                return ConversationsFragment.newInstance();
            case FRIENDS_FRAGMENT_INDEX:
                return FriendsFragment.newInstance();
            default:
                // Any position other than 0 or 1 throws; getCount keeps the pager within that
                // range.
                throw new RuntimeException("Invalid index ! Maximum number of fragments is: " + PAGE_COUNT);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past 1 would throw ArrayIndexOutOfBoundsException here before the index check
        // below.
        String pageTitle = resourceUtils.getString(pageTitles[position]);
        if (position == MESSAGES_FRAGMENT_INDEX) {
            final int count = conversationsController.getAllUnreadMessagesCount();
            // With 3 unread messages the title becomes the tab string followed by " (3)". With 0
            // it is left bare, so no "(0)" ever shows.
            if(count > 0)
                pageTitle += " ("+count+")";
        }
        return pageTitle;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
