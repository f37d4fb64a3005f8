/*
 * Declares an AndroidInjector for DorrezaYourArticleFragment; the nested Builder is the
 * AndroidInjector.Factory that builds one for each fragment instance.
 */
package app.dorreza.injection;

import dagger.android.AndroidInjector;

import com.priridex.droid.dorreza.brivorio.DorrezaYourArticleFragment;

/**
 * Inject to the injector of
 * {@link DorrezaYourArticleFragment}
 */

public interface DorrezaYourArticleInjector
        extends AndroidInjector<DorrezaYourArticleFragment> {

    interface Builder extends AndroidInjector.Factory<DorrezaYourArticleFragment> {
    }
}
