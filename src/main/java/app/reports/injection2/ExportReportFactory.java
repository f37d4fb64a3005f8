/*
 * Builds a ReportDataSource around a TransactionRepository. get reads the repository provider and
 * passes the value to newInstance, the only caller of the constructor. create is a static wrapper
 * around the constructor.
 */
package app.reports.injection2;

import com.priridex.droid.transactions.data.TransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * {@link Factory} class which instantiate the {@link ReportDataSource}
 */

final public class ExportReportFactory implements Factory<ReportDataSource> {

    public final Provider<TransactionRepository> repositoryProvider;

    public ExportReportFactory(Provider<TransactionRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ExportReportFactory create(Provider<TransactionRepository> repositoryProvider) {
        return new ExportReportFactory(repositoryProvider);
    }

    public static ReportDataSource newInstance(TransactionRepository repository) {
        return new ReportDataSource(repository);
    }

    @Override
    public ReportDataSource get() {
        // newInstance always calls new, so each call returns a new data source, even if the
        // repository it wraps is shared.
        return newInstance(repositoryProvider.get());
    }
}
