/*
 * Shows the main tabbed screen: a view pager filled by a MainPagerAdapter, with a
 * WhooSlidingTabStrip above it. onViewCreated builds the adapter from the injected controller and
 * resources, then attaches the strip and styles it. The tab titles are refreshed on every resume
 * and on each ChatEntryReceivedEvent or UpdateTitleStripEvent. The Otto handlers receive events
 * only while this fragment is registered on the bus.
 */
package com.callavik.whoo.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.callavik.whoo.R;
import com.callavik.whoo.adapters.pager.MainPagerAdapter;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.event.chat.ChatEntryReceivedEvent;
import com.callavik.whoo.event.main.UpdateTitleStripEvent;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.utils.ResourceUtils;
import com.callavik.whoo.views.WhooSlidingTabStrip;

import eu.alritra.ui.utils.TypefaceUtils;

import javax.inject.Inject;

public class MainFragment extends BusFragment {

    public static final String MAIN_FRAGMENT_TAG = "main_fragment_tag";

    private static final String TAG = "whoo_" + MainFragment.class.getName();

    //***************************************************************************************
    //*************************************** Views ****************************************
    //***************************************************************************************
    @InjectView(R.id.main_fragment_pager_sliding_tabs_strip)
    protected WhooSlidingTabStrip pagerSlidingTabStrip;
    @InjectView(R.id.main_fragment_view_pager)
    protected ViewPager viewPager;

    //***************************************************************************************
    //************************************** Controllers ***********************************
    //***************************************************************************************
    @Inject
    protected ConversationsController conversationsController;

    //***************************************************************************************
    //****************************************** Other ************************************
    //***************************************************************************************
    @Inject
    protected ResourceUtils resourceUtils;
    /**
     * Created in onViewCreated rather than injected, so it is null until the view exists and is
     * replaced each time the view is created again.
     */
    protected MainPagerAdapter mainPagerAdapter;

    //***************************************************************************************
    //*************************** Fragment lifecycle methods *******************************
    //***************************************************************************************
    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // supportFragmentManager comes from a superclass; a new adapter is built every time the
        // view is created.
        mainPagerAdapter = new MainPagerAdapter(supportFragmentManager, resourceUtils, conversationsController);
        viewPager.setAdapter(mainPagerAdapter);
        // The adapter is set first, so the strip is attached to a pager that already has its
        // pages.
        pagerSlidingTabStrip.setViewPager(viewPager);
        initTabStrip();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up title changes made while the fragment was not in front.
        notifyTabChange();
    }

    @Override
    protected Integer getLayoutResourceID() {
        return R.layout.fragment_main;
    }

    //***************************************************************************************
    //*********************************** Bus events ***************************************
    //***************************************************************************************

    /**
     * Refreshes the tab titles when a chat entry is received.
     *
     * @param event chat entry received event
     */
    @Subscribe
    public void on(ChatEntryReceivedEvent event) {
        /*
         * Update the pager sliding titles
         */
        notifyTabChange();
    }

    /**
     * Refreshes the tab titles when an update is requested.
     *
     * @param event title strip update event
     */
    @Subscribe
    public void on(UpdateTitleStripEvent event) {
        notifyTabChange();
    }

    /**
     * All title refreshes, on resume and on both events, go through this one call to the strip.
     */
    private void notifyTabChange() {
        pagerSlidingTabStrip.notifyTabTitleChange();
    }

    private void initTabStrip() {
        // The strip is styled only after setViewPager, with color, then size, then font, each read
        // through ResourceUtils.
        int sliderTitleColor = resourceUtils.getColor(R.color.fragment_main_sliding_tab_text_color);

        pagerSlidingTabStrip.setTextColor(sliderTitleColor);
        int textSize = resourceUtils.getDimension(R.dimen.pager_text_size);
        pagerSlidingTabStrip.setTextSize(textSize);
        String fontFamily = resourceUtils.getString(R.string.proxima_nova_regular);
        // The font is looked up by the name stored in a string resource, using the inherited
        // context.
        Typeface typeface = TypefaceUtils.getTypeface(context, fontFamily);
        // If the font is not found, the strip keeps its default typeface.
        if (typeface != null) pagerSlidingTabStrip.setTypeface(typeface, Typeface.NORMAL);
    }
}
