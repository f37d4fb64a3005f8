package app.dorreza.injection;

import com.priridex.droid.dorreza.trendingarticle.DorrezaTrendingArticleFragment;

/**
 * Inject to the injector of
 * {@link DorrezaTrendingArticleFragment}
 */

public interface DorrezaTrendingArticleInjector
        extends h.c.b<DorrezaTrendingArticleFragment> {

    /**
     * Adds nothing beyond the extended type; it exists only to be named.
     */
    interface Builder extends h.c.b.a<DorrezaTrendingArticleFragment> {
    }
}
