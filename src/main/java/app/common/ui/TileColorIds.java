package app.common.ui;

/**
 * Simple class to provide ids for color arrays in XML.
 */
public final class TileColorIds {
    /**
     * This field is assigned in a static block, so it is read at run time instead of being inlined
     * into callers.
     */
    public static final int letter_tile_colors;

    static {
        letter_tile_colors = 2130903053;
    }
}
