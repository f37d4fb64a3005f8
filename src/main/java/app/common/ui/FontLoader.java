package app.common.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

/**
 * Loads the app's fonts from assets by the value of the fontTypeface attribute (4 regular,
 * 8 medium) and keeps each loaded typeface in one shared cache.
 */
public class FontLoader {

    private static final SparseArray<Typeface> typefaceCache = new SparseArray<>();

    public static SparseArray<Typeface> getTypefaceCache() {
        return typefaceCache;
    }

    public static SparseArray<Typeface> getCache() {
        return typefaceCache;
    }

    /** The cached typeface of the font, loaded on first use. */
    public static Typeface getTypeface(Context context, int font) {
        synchronized (typefaceCache) {
            Typeface typeface = typefaceCache.get(font);
            if (typeface == null) {
                typeface = createTypeface(context, font);
                typefaceCache.put(font, typeface);
            }
            return typeface;
        }
    }

    /** Loads the font from assets; throws IllegalArgumentException for an unknown value. */
    public static Typeface createTypeface(Context context, int font) throws IllegalArgumentException {
        String path;
        switch (font) {
            case 4:
                path = "fonts/Regular.ttf";
                break;
            case 8:
                path = "fonts/Medium.ttf";
                break;
            default:
                throw new IllegalArgumentException("Unknown font typeface value: " + font);
        }
        return Typeface.createFromAsset(context.getAssets(), path);
    }

    public static Typeface loadTypeface(Context context, int font) throws IllegalArgumentException {
        return createTypeface(context, font);
    }
}
