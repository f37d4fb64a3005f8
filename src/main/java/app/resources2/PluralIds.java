/*
 * Maps names to distinct int constants that rise in declaration order from 2131755025 to
 * 2131755060, with gaps such as 2131755029 followed by 2131755042.
 */
package app.resources2;

public final  class PluralIds {


  public static final int duration_days=2131755025;


  public static final int duration_hours=2131755026;


  public static final int duration_mins_with_hours=2131755027;


  public static final int duration_minutes=2131755028;


  public static final int duration_seconds=2131755029;


  /**
   * Lands 13 above duration_seconds, so a value cannot be computed from a field's position in the
   * list.
   */
  public static final int medicine_hours=2131755042;


  public static final int medicine_times=2131755043;


  public static final int message_fields_mandatory=2131755044;


  public static final int mtrl_badge_content_description=2131755051;


  public static final int no_of_days=2131755054;


  public static final int period_days=2131755058;


  public static final int period_months=2131755059;


  public static final int period_weeks=2131755060;

}
