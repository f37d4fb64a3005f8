/*
 * Holds colour resource ids, all taken from the app's R.color, under the same names for code in
 * this package. Each resolves to a colour value only through a Context or Resources.
 */
package app.common.ui;

import com.priridex.droid.R;

/** The color resources used from app.common.ui, by name. */
public final class AttrResources {
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int colorTextDisabledInverse = R.color.colorTextDisabledInverse;
    public static final int colorTextPrimaryInverse = R.color.colorTextPrimaryInverse;
    public static final int colorTextSecondary = R.color.colorTextSecondary;
    public static final int letterTileColorDefault = R.color.letterTileColorDefault;
    public static final int letterTileColorFont = R.color.letterTileColorFont;

    private AttrResources() {
    }
}
