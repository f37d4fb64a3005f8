/*
 * Holds named int constants, one per array name, that code can refer to instead of raw numbers.
 */
package app.res3;

/**
 * Every field is a static final int set to a constant value, so each user compiles the number in;
 * after a value changes here, every user must be recompiled.
 */
public final class ArrayIds {
  public static final int blood_groups = 2130903043;
  public static final int custom_dosage_frequency = 2130903049;
  public static final int customizable_dosage_frequency = 2130903050;
  public static final int customizable_frequency = 2130903051;
  public static final int duration_int_values = 2130903052;
  public static final int letter_tile_colors = 2130903053;
  public static final int mobile_benefits_subtext = 2130903055;
  public static final int mobile_benefits_text = 2130903056;
  public static final int ray_prescription_time_period = 2130903061;
  public static final int rt_performance_duration = 2130903063;
  public static final int web_benefits_subtext = 2130903068;
  public static final int web_benefits_text = 2130903069;
}
