package app.di3;

import android.content.Context;

import app.data.source2.PatientFileDataSource;

/**
 * This holds no state; each call hands the given context to ServiceProviders.
 */
public final class PatientFileDataSourceProvider implements h.d.d<PatientFileDataSource> {
    public static PatientFileDataSource providePatientFileDataSource(Context context) {
        PatientFileDataSource dataSource = ServiceProviders.providePatientFileDataSource(context);
        h.d.h_2.e(dataSource);
        return dataSource;
    }
}
