/*
 * AndroidInjector type for DorrezaYourArticleAllActivity, whose nested Builder is the
 * AndroidInjector.Factory that creates an injector for a given activity instance.
 */
package app.dorreza.injection;

import dagger.android.AndroidInjector;

import com.priridex.droid.dorreza.brivorio.DorrezaYourArticleAllActivity;

/**
 * Inject to the injector of
 * {@link DorrezaYourArticleAllActivity}
 */

public interface DorrezaYourArticleAllInjector
        extends AndroidInjector<DorrezaYourArticleAllActivity> {

    interface Builder extends AndroidInjector.Factory<DorrezaYourArticleAllActivity> {
    }
}
