package app.consult.di;

import com.priridex.droid.consult.evbenor.ui.view.EvbeNorWebViewActivity;

import dagger.android.AndroidInjector;

/**
 * Typed to EvbeNorWebViewActivity; the nested factory must name the same type.
 */
public interface EvbeNorWebViewActivitySubcomponent extends
        AndroidInjector<EvbeNorWebViewActivity> {


    interface EvbeNorWebViewActivitySubcomponentFactory
            extends AndroidInjector.Factory<EvbeNorWebViewActivity> {

    }
}
