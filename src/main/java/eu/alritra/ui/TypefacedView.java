/*
 * Declares a single setter so views of different kinds can take a typeface.
 */
package eu.alritra.ui;

import android.graphics.Typeface;

public interface TypefacedView {
    void setTypeface(Typeface typeface);
}
