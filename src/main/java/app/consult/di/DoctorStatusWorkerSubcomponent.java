/*
 * Declares the Dagger Android injector for DoctorStatusWorker, with a nested factory that creates
 * it per worker.
 */
package app.consult.di;

import com.priridex.droid.consult.service.DoctorStatusWorker;

import dagger.android.AndroidInjector;

public interface DoctorStatusWorkerSubcomponent extends
        AndroidInjector<DoctorStatusWorker> {


    interface DoctorStatusWorkerSubcomponentFactory
            extends AndroidInjector.Factory<DoctorStatusWorker> {

    }
}
