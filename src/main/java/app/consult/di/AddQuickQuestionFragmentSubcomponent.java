/*
 * Declares the Dagger Android injector for AddQuickQuestionFragment, with a nested factory that
 * creates it for a given fragment.
 */
package app.consult.di;

import com.priridex.droid.consult.quickquestions.view.AddQuickQuestionFragment;

import dagger.android.AndroidInjector;

public interface AddQuickQuestionFragmentSubcomponent extends
        AndroidInjector<AddQuickQuestionFragment> {


    interface AddQuickQuestionFragmentSubcomponentFactory
            extends AndroidInjector.Factory<AddQuickQuestionFragment> {

    }
}
