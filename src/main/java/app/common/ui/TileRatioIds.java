package app.common.ui;

/**
 * Simple class to provide ids for ratios in XML.
 */
public final class TileRatioIds {
    /**
     * This field is assigned in a static block, so it is read at run time instead of being inlined
     * into callers.
     */
    public static final int letter_to_tile_ratio;

    static {
        letter_to_tile_ratio = 2131296256;
    }
}
