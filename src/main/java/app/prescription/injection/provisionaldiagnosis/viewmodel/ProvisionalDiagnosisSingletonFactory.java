/*
 * Supplies ProvisionalDiagnosisViewModel objects that take no dependencies. create returns the
 * shared INSTANCE from SingletonHolder rather than a new factory, while get() still constructs a
 * fresh view model each call.
 */
package app.prescription.injection.provisionaldiagnosis.viewmodel;

import dagger.internal.Factory;

public final class ProvisionalDiagnosisSingletonFactory implements Factory<ProvisionalDiagnosisViewModel> {
    @Override
    public ProvisionalDiagnosisViewModel get() {
        return newInstance();
    }

    /**
     * The holder class is initialized on first access, so INSTANCE is built lazily and once, under
     * the JVM's class initialization locking.
     */
    public static final class SingletonHolder{
        public static final ProvisionalDiagnosisSingletonFactory INSTANCE =
                new ProvisionalDiagnosisSingletonFactory();
        public static ProvisionalDiagnosisSingletonFactory getInstance(){
            return INSTANCE;
        }
    }
    public static ProvisionalDiagnosisSingletonFactory create(){
        return SingletonHolder.getInstance();
    }

    public static ProvisionalDiagnosisViewModel newInstance(){
        return new ProvisionalDiagnosisViewModel();
    }
}
