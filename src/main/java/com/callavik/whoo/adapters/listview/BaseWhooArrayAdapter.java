/*
 * Abstract ArrayAdapter base that passes each constructor form straight to ArrayAdapter and adds
 * one call that swaps the whole data set.
 */
package com.callavik.whoo.adapters.listview;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Whoo array adapter base class.
 * 
 */
public abstract class BaseWhooArrayAdapter<T> extends ArrayAdapter<T> {

    protected BaseWhooArrayAdapter(Context context, int textViewResourceId) {
	super(context, textViewResourceId);
    }

    protected BaseWhooArrayAdapter(Context context, int resource,
	    int textViewResourceId) {
	super(context, resource, textViewResourceId);
    }

    protected BaseWhooArrayAdapter(Context context, int textViewResourceId,
	    T[] objects) {
	super(context, textViewResourceId, objects);
    }

    protected BaseWhooArrayAdapter(Context context, int resource,
	    int textViewResourceId, T[] objects) {
	super(context, resource, textViewResourceId, objects);
    }

    protected BaseWhooArrayAdapter(Context context, int textViewResourceId,
	    List<T> objects) {
	super(context, textViewResourceId, objects);
    }

    protected BaseWhooArrayAdapter(Context context, int resource,
	    int textViewResourceId, List<T> objects) {
	super(context, resource, textViewResourceId, objects);
    }

    /**
     * Replaces rather than appends: the old items are cleared first, so an empty list empties the
     * adapter, and the backing list must be mutable for clear and addAll to work.
     */
    public void addNewData(List<T> newData) {
	clear();
	addAll(newData);
	notifyDataSetChanged();
    }
}
