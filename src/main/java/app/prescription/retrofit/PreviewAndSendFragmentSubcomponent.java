/*
 * Dagger Android injector for PreviewAndSendFragment; instances come from the nested Builder,
 * which extends AndroidInjector.Factory.
 */
package app.prescription.retrofit;

import com.priridex.droid.prescription.view.preview.PreviewAndSendFragment;

import dagger.android.AndroidInjector;

public interface PreviewAndSendFragmentSubcomponent extends
    AndroidInjector<PreviewAndSendFragment> {

  interface Builder extends AndroidInjector.Factory<PreviewAndSendFragment> {

  }
}
