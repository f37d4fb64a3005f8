package app.consult.di;

import com.priridex.droid.consult.EarningsActivity;

import h.c.b;

/**
 * Typed to EarningsActivity; the nested factory must name the same type.
 */
public interface EarningsActivitySubcomponent extends
        b<EarningsActivity> {


    interface EarningsActivitySubcomponentFactory
            extends b.a<EarningsActivity> {

    }
}
