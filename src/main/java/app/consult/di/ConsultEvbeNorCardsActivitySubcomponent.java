package app.consult.di;

import com.priridex.droid.consult.evbenor.ui.view.ConsultEvbeNorCardsActivity;

import dagger.android.AndroidInjector;

/**
 * Typed to ConsultEvbeNorCardsActivity; the nested factory must use the same type
 * argument.
 */
public interface ConsultEvbeNorCardsActivitySubcomponent extends
        AndroidInjector<ConsultEvbeNorCardsActivity> {


    interface ConsultEvbeNorCardsActivitySubcomponentFactory
            extends AndroidInjector.Factory<ConsultEvbeNorCardsActivity> {

    }
}
