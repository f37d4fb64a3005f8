/*
 * AndroidInjector for the DorrezaTrendingArticleFragment; the nested Builder is the
 * AndroidInjector.Factory used to create an injector for each fragment instance.
 */
package app.dorreza.injection;

import dagger.android.AndroidInjector;

import com.priridex.droid.dorreza.trendingarticle.DorrezaTrendingArticleFragment;

/**
 * Inject to the injector of
 * {@link DorrezaTrendingArticleFragment}
 */

public interface DorrezaTrendingArticleInjector
        extends AndroidInjector<DorrezaTrendingArticleFragment> {

    interface Builder extends AndroidInjector.Factory<DorrezaTrendingArticleFragment> {
    }
}
