package com.priridex.droid.ray.home;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.priridex.droid.ray.fragments.RayBaseFragment;

import java.util.HashSet;

/**
 * Adds a refresh hook and a listener through which a home screen builds its sections and action
 * cards.
 */
public abstract class RayHomeFragment extends RayBaseFragment {
    /**
     * Re-reads the modules, e.g. after the current practice changed since onCreate.
     */
    public void loadPracticeModules() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        modules = pref.getStringSet("current_practice_modules", new HashSet<String>());
    }

    /**
     * Does nothing by default. Subclasses override it to rebuild their sections.
     */
    public void refreshSections() { }

    /**
     * Called when the home shows this section with another selection, e.g. another doctor:
     * subclasses reload what they show.
     */
    public void onSectionShown() { }

    /**
     * Called when the section's practice state changed, e.g. its subscription became valid
     * again: subclasses re-read their features and reload.
     */
    public void onSectionReset() { }

    public interface SectionListener {
        void addActionCard(String title, String description, View.OnClickListener onClickListener, boolean isVisible);
        void clearActionCards();

        void showMessage(String message, boolean regular, boolean persistent);
    }
}
