package app.dorreza.injection;

import com.priridex.droid.dorreza.widget.DorrezaWidgetFragment;

/**
 * Inject to the injector of
 * {@link DorrezaWidgetFragment}
 */

public interface DorrezaWidgetInjector
        extends h.c.b<DorrezaWidgetFragment> {

    /**
     * Declares no members of its own; all come from the extended type.
     */
    interface Builder extends h.c.b.a<DorrezaWidgetFragment> {
    }
}
