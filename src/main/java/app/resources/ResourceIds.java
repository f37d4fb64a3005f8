/*
 * Holds fixed integer resource identifiers, one assigned in a static initializer.
 */
package app.resources;

public final class ResourceIds {
    public static final int letter_tile_colors = 2130903053;

    public static final int singularity_product_list;

    static {
        singularity_product_list = 2130903064;
    }
}
