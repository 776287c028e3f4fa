/*
 * Singleton that stores the latest foreground or background callback in a flag for isForeground to
 * read; it reports false until the first callback arrives.
 */
package com.callavik.whoo.utils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ForegroundListenerImpl implements Foreground.Listener {

    private boolean foreground;

    @Inject
    public ForegroundListenerImpl() {

    }

    @Override
    public void onBecameForeground() {
        foreground = true;
    }

    @Override
    public void onBecameBackground() {
        foreground = false;
    }

    public boolean isForeground() {
        return foreground;
    }
}
