/*
 * Declares an AndroidInjector for DorrezaWidgetFragment, with a nested Builder acting as the
 * AndroidInjector.Factory that creates it per fragment.
 */
package app.dorreza.injection;

import dagger.android.AndroidInjector;

import com.priridex.droid.dorreza.widget.DorrezaWidgetFragment;

/**
 * Inject to the injector of
 * {@link DorrezaWidgetFragment}
 */

public interface DorrezaWidgetInjector
        extends AndroidInjector<DorrezaWidgetFragment> {

    interface Builder extends AndroidInjector.Factory<DorrezaWidgetFragment> {
    }
}
