/*
 * Loads a font from the app's assets the first time its path is asked for and hands back the same
 * Typeface on later calls, caching it in a static map shared by all callers.
 */
package eu.alritra.ui.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads fonts from the assets once and keeps them, as each created Typeface holds native memory.
 */
public class TypefaceUtils {

    private static final String TAG = "whoo_" + TypefaceUtils.class.getName();

    /**
     * Keyed by the asset path as given, so two spellings of one path load the font twice. A failed
     * load stores nothing, so the next call tries the assets again.
     */
    private static final Map<String, Typeface> TYPEFACES = new HashMap<String, Typeface>();

    /**
     * @param fontName the font's path in the assets, e.g. "fonts/Font.ttf"
     * @return the font, or null when the assets hold no such font
     */
    public static Typeface getTypeface(Context context, String fontName) {
        // Lookup, load and store all happen under the map's lock, because HashMap is not
        // thread-safe; without the lock, two threads could each create the same font.
        synchronized (TYPEFACES) {
            Typeface typeface = TYPEFACES.get(fontName);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), fontName);
                    TYPEFACES.put(fontName, typeface);
                } catch (RuntimeException e) {
                    Log.w(TAG, "Font not found: " + fontName);
                }
            }
            return typeface;
        }
    }
}
