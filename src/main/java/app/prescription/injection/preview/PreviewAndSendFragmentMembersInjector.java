/*
 * Hands a PreviewAndSendFragment its MapViewModelFactory by assigning the field directly through
 * one static method.
 */
package app.prescription.injection.preview;

import com.priridex.droid.prescription.view.preview.PreviewAndSendFragment;

import app.viewmodel.factory.MapViewModelFactory;


public final class PreviewAndSendFragmentMembersInjector {
    public static void injectViewModelFactory(PreviewAndSendFragment instance, MapViewModelFactory viewModelFactory){
        instance.viewModelFactory=viewModelFactory;
    }
}
