package app.selection.injection;

import com.priridex.droid.common.selection.RegistrationCouncilSelectionActivity;

import h.c.b;

/**
 * Fixes b and its Builder to RegistrationCouncilSelectionActivity.
 */
public interface RegistrationCouncilSelectionInjector extends b<RegistrationCouncilSelectionActivity> {

    interface Builder extends b.a<RegistrationCouncilSelectionActivity> {
    }

}
