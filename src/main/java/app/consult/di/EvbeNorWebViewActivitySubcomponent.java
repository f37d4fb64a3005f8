package app.consult.di;

import com.priridex.droid.consult.evbenor.ui.view.EvbeNorWebViewActivity;

import h.c.b;

/**
 * Typed to EvbeNorWebViewActivity; the nested factory must name the same type.
 */
public interface EvbeNorWebViewActivitySubcomponent extends
        b<EvbeNorWebViewActivity> {


    interface EvbeNorWebViewActivitySubcomponentFactory
            extends b.a<EvbeNorWebViewActivity> {

    }
}
