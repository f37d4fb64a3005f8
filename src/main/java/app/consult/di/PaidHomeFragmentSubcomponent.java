package app.consult.di;

import com.priridex.droid.consult.PaidHomeFragment;

import h.c.b;

/**
 * Typed to PaidHomeFragment; the nested factory must name the same type.
 */
public interface PaidHomeFragmentSubcomponent extends
        b<PaidHomeFragment> {


    interface PaidHomeFragmentSubcomponentFactory
            extends b.a<PaidHomeFragment> {

    }
}
