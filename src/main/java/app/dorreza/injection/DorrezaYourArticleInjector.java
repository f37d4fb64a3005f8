package app.dorreza.injection;

import com.priridex.droid.dorreza.brivorio.DorrezaYourArticleFragment;

/**
 * Inject to the injector of
 * {@link DorrezaYourArticleFragment}
 */

public interface DorrezaYourArticleInjector
        extends h.c.b<DorrezaYourArticleFragment> {

    /**
     * Declares no members of its own; all come from the extended type.
     */
    interface Builder extends h.c.b.a<DorrezaYourArticleFragment> {
    }
}
