package app.dorreza.injection;

import com.priridex.droid.dorreza.detailarticle.DorrezaPostActivity;

/**
 * Inject to the injector of
 * {@link DorrezaPostActivity}
 */

public interface DorrezaPostInjector
        extends h.c.b<DorrezaPostActivity> {

    /**
     * Declares no members of its own; all come from the extended type.
     */
    interface Builder extends h.c.b.a<DorrezaPostActivity> {
    }
}
