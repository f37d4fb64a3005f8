/*
 * Declares the Dagger Android injector for PracticeSettingUpdateFragment, with a nested factory
 * that creates it for a given fragment.
 */
package app.consult.di;

import com.priridex.droid.consult.settings.prime.PracticeSettingUpdateFragment;

import dagger.android.AndroidInjector;

public interface PracticeSettingUpdateFragmentSubcomponent extends
        AndroidInjector<PracticeSettingUpdateFragment> {

    interface PracticeSettingUpdateFragmentSubcomponentFactory
            extends AndroidInjector.Factory<PracticeSettingUpdateFragment> {

    }
}
