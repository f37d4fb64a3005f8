/*
 * Writes a dashboard's registration flag, speciality, and published and draft counts into one
 * named preference store, and reads the speciality back. saveDashboard writes all four keys on
 * each call, overwriting the previous dashboard's values.
 */
package app.dorreza.analytics;

import android.content.Context;

import com.priridex.droid.dorreza.provider.entity.DorrezaDashboard;

import app.util.PreferenceStore;

/**
 * All keys live in the "dorreza_preferences" file passed to PreferenceStore.
 */
public class DorrezaPreferences extends PreferenceStore {

  private static final String PREFS_DORREZA = "dorreza_preferences";
  private static final String PREFS_IS_REGISTERED = "is_registered";
  private static final String PREFS_DORREZA_SPECIALITY = "dorreza_speciality";
  private static final String PREFS_DRAFT_COUNT = "draft_count";
  private static final String PREFS_PUBLISH_COUNT = "publish_count";

  public DorrezaPreferences(Context context) {
    super(context, PREFS_DORREZA);
  }

  /**
   * Reads the key that saveDashboard fills. What it returns before any save depends on
   * PreferenceStore.getStringPrefs.
   */
  public String getSpeciality() {
    return getStringPrefs(PREFS_DORREZA_SPECIALITY);
  }

  /**
   * dorrezaDashboard and its statusCounts must be non-null. getSpeciality returns the
   * speciality stored here.
   */
  public void saveDashboard(DorrezaDashboard dorrezaDashboard) {
    set(PREFS_IS_REGISTERED, dorrezaDashboard.isDorrezaRegistered);
    set(PREFS_DORREZA_SPECIALITY, dorrezaDashboard.speciality);
    set(PREFS_PUBLISH_COUNT, dorrezaDashboard.statusCounts.published);
    set(PREFS_DRAFT_COUNT, dorrezaDashboard.statusCounts.draft);
  }
}
