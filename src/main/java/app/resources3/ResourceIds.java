/*
 * Holds two integer ID constants, which javac inlines into any class that uses them.
 */
package app.resources3;

public final class ResourceIds {
  public static final int letter_tile_colors = 2130903053;

  public static final int rt_performance_duration = 2130903063;
}
