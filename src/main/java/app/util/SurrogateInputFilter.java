/*
 * Rejects any typed or pasted text that contains a UTF-16 surrogate character.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that rejects input containing UTF-16 surrogate characters.
 */
public class SurrogateInputFilter implements InputFilter {
    private static final int SURROGATE_TYPE = Character.SURROGATE;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (Character.getType(source.charAt(i)) == SURROGATE_TYPE) {
                // Returning an empty string drops the whole inserted range. Returning null keeps
                // the input unchanged.
                return "";
            }
        }
        return null;
    }
}
