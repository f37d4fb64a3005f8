/*
 * Holds two named int constants for the launcher icon names.
 */
package app.res3;

public final class MipmapIds {
  public static final int ic_launcher = 2131689472;
  public static final int ic_launcher_round = 2131689473;
}
