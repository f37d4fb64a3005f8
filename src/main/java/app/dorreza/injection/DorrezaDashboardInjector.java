package app.dorreza.injection;

import com.priridex.droid.dorreza.dashboard.DorrezaDashboardActivity;

/**
 * Inject to the injector of
 * {@link DorrezaDashboardActivity}
 */

public interface DorrezaDashboardInjector
        extends h.c.b<DorrezaDashboardActivity> {

    /**
     * Declares no members of its own; all come from the extended type.
     */
    interface Builder extends h.c.b.a<DorrezaDashboardActivity> {
    }
}
