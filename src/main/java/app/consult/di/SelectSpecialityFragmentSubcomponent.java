package app.consult.di;

import com.priridex.droid.consult.dialog.SelectSpecialityFragment;

import h.c.b;

/**
 * Typed to SelectSpecialityFragment; the nested factory must name the same type.
 */
public interface SelectSpecialityFragmentSubcomponent extends
        b<SelectSpecialityFragment> {


    interface SelectSpecialityFragmentSubcomponentFactory
            extends b.a<SelectSpecialityFragment> {

    }
}
