/*
 * Declares the Dagger Android injector for DeleteQuickQuestionFragment, with a nested factory that
 * creates it for a given fragment.
 */
package app.consult.di;

import com.priridex.droid.consult.quickquestions.view.DeleteQuickQuestionFragment;

import dagger.android.AndroidInjector;

public interface DeleteQuickQuestionFragmentSubcomponent extends
        AndroidInjector<DeleteQuickQuestionFragment> {


    interface DeleteQuickQuestionFragmentSubcomponentFactory
            extends AndroidInjector.Factory<DeleteQuickQuestionFragment> {

    }
}
