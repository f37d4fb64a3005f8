package app.consult.di;

import com.priridex.droid.consult.quickquestions.view.DeleteQuickQuestionFragment;

import h.c.b;

/**
 * Typed to DeleteQuickQuestionFragment; the nested factory must name the same type.
 */
public interface DeleteQuickQuestionFragmentSubcomponent extends
        b<DeleteQuickQuestionFragment> {


    interface DeleteQuickQuestionFragmentSubcomponentFactory
            extends b.a<DeleteQuickQuestionFragment> {

    }
}
