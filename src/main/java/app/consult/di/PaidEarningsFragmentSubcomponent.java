package app.consult.di;

import com.priridex.droid.consult.PaidEarningsFragment;

import h.c.b;

/**
 * Typed to PaidEarningsFragment; the nested factory must name the same type.
 */
public interface PaidEarningsFragmentSubcomponent extends
        b<PaidEarningsFragment> {


    interface PaidEarningsFragmentSubcomponentFactory
            extends b.a<PaidEarningsFragment> {

    }
}
