/*
 * Turns a ListView into a multi-select list driven by a contextual action mode. The handler
 * installs itself as the long-click listener. The first long press starts the mode and swaps in a
 * click listener that toggles rows. When the mode ends, by any route, the selection is cleared and
 * the list's own click listener is put back. Subclasses decide what the menu items do, and the
 * adapter is told to redraw on every change so that rows can show isSelected().
 */
package com.callavik.whoo.handlers;

import android.support.v4.app.Fragment;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.callavik.whoo.views.ActionModeCustomView;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-select on a list. A long press on a row starts an {@link ActionMode} with the given menu
 * and selects the row; while the mode is on, a tap selects or deselects a row instead of opening
 * it. A menu item goes to {@link #onAction(ActionMode, MenuItem)}; closing the mode clears the
 * selection.
 *
 * @param <T> the type of the adapter's items
 */
public abstract class ListViewSelectionHandler<T> implements AdapterView.OnItemLongClickListener {

    private static final String TAG = "whoo_" + ListViewSelectionHandler.class.getName();

    private final Fragment fragment;
    private final ListView listView;
    private final ArrayAdapter<T> adapter;
    private final int menuResID;
    /**
     * Holds the adapter's items themselves; contains and remove go by equals, so two equal items
     * count as one selection.
     */
    private final List<T> selectedItems = new ArrayList<>();

    /**
     * Non-null exactly while the action mode is open; isSelectionModeOn reads it.
     */
    private ActionMode actionMode;
    /**
     * The list's own click listener, put back when the action mode ends.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    public ListViewSelectionHandler(Fragment fragment, ListView listView, ArrayAdapter<T> adapter,
                                    int menuResID) {
        this.fragment = fragment;
        this.listView = listView;
        this.adapter = adapter;
        this.menuResID = menuResID;
        // Replaces any long-click listener already set on the list.
        listView.setOnItemLongClickListener(this);
    }

    /**
     * Called with the menu item chosen in the action mode.
     *
     * @return true when the item was handled
     */
    public abstract boolean onAction(ActionMode mode, MenuItem item);

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (actionMode == null) {
            actionMode = fragment.getActivity().startActionMode(new ActionModeCallback());
            // Saved before the swap on the next line, so the listener restored later is the list's
            // own and not SelectionClickListener.
            itemClickListener = listView.getOnItemClickListener();
            listView.setOnItemClickListener(new SelectionClickListener());
        }
        // A long press on a row that is already selected deselects it, and if that row was the
        // last one the mode ends at once.
        toggleSelection(position);
        return true;
    }

    public boolean isSelectionModeOn() {
        return actionMode != null;
    }

    public boolean isSelected(T item) {
        return selectedItems.contains(item);
    }

    public List<T> getSelectedItems() {
        // A copy, so callers can change the returned list without touching the selection.
        return new ArrayList<>(selectedItems);
    }

    /**
     * Clears the selection and closes the action mode.
     */
    public void reset() {
        selectedItems.clear();
        if (actionMode != null) {
            // finish() leads to onDestroyActionMode, which runs onActionModeCollapse and restores
            // the click listener.
            actionMode.finish();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Called when the action mode has closed, by the user or through {@link #reset()}.
     */
    protected void onActionModeCollapse() {
        selectedItems.clear();
        listView.setOnItemClickListener(itemClickListener);
        adapter.notifyDataSetChanged();
    }

    private void toggleSelection(int position) {
        T item = adapter.getItem(position);
        // remove returns false when the item was not selected, so one call toggles: with [a]
        // selected, tapping a removes it and tapping b adds it.
        if (!selectedItems.remove(item)) {
            selectedItems.add(item);
        }
        adapter.notifyDataSetChanged();
        // Deselecting the last row ends the selection.
        if (selectedItems.isEmpty() && actionMode != null) {
            actionMode.finish();
        }
    }

    private final class SelectionClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            toggleSelection(position);
        }
    }

    private final class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(menuResID, menu);
            mode.setCustomView(new ActionModeCustomView(fragment.getActivity()));
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // False because the menu is never changed after creation.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return onAction(mode, item);
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Cleared before onActionModeCollapse runs, so overrides see isSelectionModeOn() as
            // false and the next long press starts a new mode.
            actionMode = null;
            onActionModeCollapse();
        }
    }
}
