package app.consult.di;

import com.priridex.droid.consult.settings.prime.PracticeSettingUpdateFragment;

import h.c.b;

/**
 * Typed to PracticeSettingUpdateFragment; the nested factory must name the same type.
 */
public interface PracticeSettingUpdateFragmentSubcomponent extends
        b<PracticeSettingUpdateFragment> {

    interface PracticeSettingUpdateFragmentSubcomponentFactory
            extends b.a<PracticeSettingUpdateFragment> {

    }
}
