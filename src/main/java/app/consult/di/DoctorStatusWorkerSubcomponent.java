package app.consult.di;

import com.priridex.droid.consult.service.DoctorStatusWorker;

import h.c.b;

/**
 * Typed to DoctorStatusWorker; the nested factory must name the same type.
 */
public interface DoctorStatusWorkerSubcomponent extends
        b<DoctorStatusWorker> {


    interface DoctorStatusWorkerSubcomponentFactory
            extends b.a<DoctorStatusWorker> {

    }
}
