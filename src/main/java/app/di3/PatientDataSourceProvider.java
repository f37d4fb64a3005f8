package app.di3;

import android.content.Context;

import app.data.source2.PatientDataSource;

/**
 * This holds no state; each call hands the given context to ServiceProviders.
 */
public final class PatientDataSourceProvider implements h.d.d<PatientDataSource> {
    public static PatientDataSource providePatientDataSource(Context context) {
        PatientDataSource dataSource = ServiceProviders.providePatientDataSource(context);
        h.d.h_2.e(dataSource);
        return dataSource;
    }
}
