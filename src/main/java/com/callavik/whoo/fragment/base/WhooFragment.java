/*
 * Common base for the app's fragments: the subclass supplies the layout, annotated views are bound
 * after inflation and unbound when the view goes away, and the activity context and fragment
 * manager come from injection.
 */
package com.callavik.whoo.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.callavik.whoo.dagger.DaggerFragment;
import com.callavik.whoo.dagger.ForActivity;

import javax.inject.Inject;

/**
 * Base fragment: inflates {@link #getLayoutResourceID()} and binds its views with ButterKnife; the
 * bindings are reset when the view is destroyed.
 */
public abstract class WhooFragment extends DaggerFragment {

    @Inject
    @ForActivity
    protected Context context;
    /**
     * The hosting activity's fragment manager.
     */
    @Inject
    protected FragmentManager supportFragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResourceID(), container, false);
        // Binding needs the inflated view, so it happens after inflate and before the view is
        // returned.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting drops the view references, since the fragment object can outlive its view, for
        // example on the back stack.
        ButterKnife.reset(this);
    }

    /**
     * @return the layout inflated as this fragment's view
     */
    protected abstract Integer getLayoutResourceID();
}
