package app.consult.di;

import com.priridex.droid.consult.evbenor.ui.view.ConsultEvbeNorCardsActivity;

import h.c.b;

/**
 * Typed to ConsultEvbeNorCardsActivity; the nested factory must use the same type
 * argument.
 */
public interface ConsultEvbeNorCardsActivitySubcomponent extends
        b<ConsultEvbeNorCardsActivity> {


    interface ConsultEvbeNorCardsActivitySubcomponentFactory
            extends b.a<ConsultEvbeNorCardsActivity> {

    }
}
