package app.consult.di;

import com.priridex.droid.consult.quickquestions.view.AddQuickQuestionFragment;

import h.c.b;

/**
 * Typed to AddQuickQuestionFragment; the nested factory must name the same type.
 */
public interface AddQuickQuestionFragmentSubcomponent extends
        b<AddQuickQuestionFragment> {


    interface AddQuickQuestionFragmentSubcomponentFactory
            extends b.a<AddQuickQuestionFragment> {

    }
}
