/*
 * Binds ConversationsFragment's three view fields to views in the inflated layout. inject finds
 * each id through the finder, which fails with the given description if a view is missing, then
 * casts and stores it. No click listeners are attached here. reset nulls the same three fields.
 */
package com.callavik.whoo.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.callavik.whoo.R;
import com.callavik.whoo.views.RoundedListView;

@SuppressWarnings("unused")
public class ConversationsFragment$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final ConversationsFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.conversation_list_empty_instruction, "field 'conversationEmptyContainer'");
        target.conversationEmptyContainer = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.conversation_list_main_container, "field 'conversationListContainer'");
        target.conversationListContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.fragment_main_conversation_list, "field 'roundedListView'");
        target.roundedListView = (RoundedListView) view;
    }

    /**
     * Only drops the references, so the fragment no longer holds views from a torn-down layout.
     */
    public static void reset(ConversationsFragment target) {
        target.conversationEmptyContainer = null;
        target.conversationListContainer = null;
        target.roundedListView = null;
    }
}
