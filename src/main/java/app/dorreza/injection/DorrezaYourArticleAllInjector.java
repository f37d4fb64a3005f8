package app.dorreza.injection;

import com.priridex.droid.dorreza.brivorio.DorrezaYourArticleAllActivity;

/**
 * Inject to the injector of
 * {@link DorrezaYourArticleAllActivity}
 */

public interface DorrezaYourArticleAllInjector
        extends h.c.b<DorrezaYourArticleAllActivity> {

    /**
     * Adds nothing beyond the extended type; it exists only to be named.
     */
    interface Builder extends h.c.b.a<DorrezaYourArticleAllActivity> {
    }
}
