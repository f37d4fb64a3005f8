package com.priridex.droid.account.utils;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Which products (home tiles and widgets) the account may open: the allowed products of the
 * roles policy, kept in the account preferences. Until a policy has been stored every product is
 * available.
 */
public class ModuleVisibilityHelper {

    private static final String AVAILABLE_ICONS = "available_icons";

    /** Every product the home screen knows. */
    private static final List<String> ALL_ICONS = Arrays.asList("ray_calendar", "ray_patients",
            "reports", "profile", "reach", "consult", "dorreza", "feedback", "medicines",
            "transactions", "earnings");

    private final SharedPreferences mPreferences;

    public ModuleVisibilityHelper(AccountUtils accountUtils) {
        mPreferences = accountUtils.getPreferences().getPreferences();
    }

    public void setAppIconVisibility(ArrayList<String> availableIcons, AccountUtils accountUtils) {
        mPreferences.edit().putStringSet(AVAILABLE_ICONS,
                availableIcons == null ? new HashSet<String>() : new HashSet<>(availableIcons)).apply();
    }

    public HashSet<String> getAvailableIcons(AccountUtils accountUtils) {
        return new HashSet<>(mPreferences.getStringSet(AVAILABLE_ICONS, new HashSet<>(ALL_ICONS)));
    }

    private boolean isAvailable(String icon) {
        return mPreferences.getStringSet(AVAILABLE_ICONS, new HashSet<>(ALL_ICONS)).contains(icon);
    }

    public boolean shouldShowIconConsult() {
        return isAvailable("consult");
    }

    public boolean shouldShowIconFeedback() {
        return isAvailable("feedback");
    }

    public boolean shouldShowIconDorreza() {
        return isAvailable("dorreza");
    }

    public boolean shouldShowIconProfile() {
        return isAvailable("profile");
    }

    public boolean shouldShowIconRayCalendar() {
        return isAvailable("ray_calendar");
    }

    public boolean shouldShowIconRayPatient() {
        return isAvailable("ray_patients");
    }

    public boolean shouldShowIconReach() {
        return isAvailable("reach");
    }

    public boolean shouldShowIconTransaction() {
        return isAvailable("transactions");
    }

    /** The summary tab shows the widgets of calendar, consult, profile, reach, feedback and dorreza. */
    public boolean shouldShowTabSummary() {
        return shouldShowIconRayCalendar() || shouldShowIconConsult() || shouldShowIconProfile()
                || shouldShowIconReach() || shouldShowIconFeedback() || shouldShowIconDorreza();
    }
}
