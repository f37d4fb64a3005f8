package app.di3;

import com.priridex.droid.ray.contacts.PatientTimelineFragment;

/**
 * The Builder takes the same type argument, PatientTimelineFragment, as the outer interface.
 */
public interface PatientTimelineFragmentSubcomponent extends h.c.b<PatientTimelineFragment> {

    interface Builder extends h.c.b.a<PatientTimelineFragment> {
    }
}
