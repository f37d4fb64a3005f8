package app.ui.selection;

import com.priridex.droid.ray.selection.RaySpecializationSelectionActivity;

import app.sync.RayAccountRepository;

import h.b;

public final class SpecializationSelectionActivity_MembersInjector
        implements b<RaySpecializationSelectionActivity> {

    /**
     * Assigns the field directly, so accountRepository must not be private on the activity.
     */
    public static void injectAccountRepository(RaySpecializationSelectionActivity instance,
                                               RayAccountRepository accountRepository) {
        instance.accountRepository = accountRepository;
    }
}
