/*
 * Builds a LeadsViewModel from six inputs: a Locale, NetworkUtils, a TransactionRepository, a
 * HeaderProvider, a BaseViewManagerImpl and a ReportDataSource. The ReportDataSource is the type
 * that ExportReportFactory builds. get reads all six providers in field order and hands the values
 * to newInstance, which is the only place the constructor is called. create is a static wrapper
 * around the constructor.
 */
package app.transactions.injection2;

import com.priridex.droid.common.databinding.BaseViewManagerImpl;
import com.priridex.droid.transactions.data.TransactionRepository;

import app.session2.HeaderProvider;
import app.util.NetworkUtils;
import app.reports.injection2.ReportDataSource;

import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

/**
 * {@link Factory} class to instantiate {@link LeadsViewModel}.
 */

public final class TransactionDashboardViewModelFactory implements Factory<LeadsViewModel> {
    /**
     * Supplies the Locale passed as the first constructor argument.
     */
    public final Provider<Locale> localeProvider;
    public final Provider<NetworkUtils> connectionUtilsProvider;
    public final Provider<TransactionRepository> repositoryProvider;
    /**
     * Supplies the HeaderProvider directly; unlike the dashboard activity, no Lazy wrapper is
     * involved, so it is obtained whenever get runs.
     */
    public final Provider<HeaderProvider> requestManagerProvider;
    public final Provider<BaseViewManagerImpl> viewManagerProvider;
    /**
     * Supplies the ReportDataSource that the view model receives as its last argument.
     */
    public final Provider<ReportDataSource> exportReportDelegateImplProvider;

    public TransactionDashboardViewModelFactory(
            Provider<Locale> localeProvider,
            Provider<NetworkUtils> connectionUtilsProvider,
            Provider<TransactionRepository> repositoryProvider,
            Provider<HeaderProvider> requestManagerProvider,
            Provider<BaseViewManagerImpl> viewManagerProvider,
            Provider<ReportDataSource> exportReportDelegateImplProvider) {
        this.localeProvider = localeProvider;
        this.connectionUtilsProvider = connectionUtilsProvider;
        this.repositoryProvider = repositoryProvider;
        this.requestManagerProvider = requestManagerProvider;
        this.viewManagerProvider = viewManagerProvider;
        this.exportReportDelegateImplProvider = exportReportDelegateImplProvider;
    }

    @Override
    public LeadsViewModel get() {
        // Each call reads every provider once and returns a new LeadsViewModel. If any provider
        // throws, no view model is returned.
        return newInstance(
                localeProvider.get(),
                connectionUtilsProvider.get(),
                repositoryProvider.get(),
                requestManagerProvider.get(),
                viewManagerProvider.get(),
                exportReportDelegateImplProvider.get());
    }

    public static TransactionDashboardViewModelFactory create(
            Provider<Locale> localeProvider,
            Provider<NetworkUtils> connectionUtilsProvider,
            Provider<TransactionRepository> repositoryProvider,
            Provider<HeaderProvider> requestManagerProvider,
            Provider<BaseViewManagerImpl> viewManagerProvider,
            Provider<ReportDataSource> exportReportDelegateImplProvider) {
        return new TransactionDashboardViewModelFactory(
                localeProvider,
                connectionUtilsProvider,
                repositoryProvider,
                requestManagerProvider,
                viewManagerProvider,
                exportReportDelegateImplProvider);
    }

    /**
     * The values are forwarded in unchanged order; all six parameter types differ, so a swapped
     * argument would not compile.
     */
    public static LeadsViewModel newInstance(
            Locale locale,
            NetworkUtils networkUtils,
            TransactionRepository transactionRepository,
            HeaderProvider headerProvider,
            BaseViewManagerImpl baseViewManager,
            ReportDataSource reportDataSource) {
        return new LeadsViewModel(
                locale,
                networkUtils,
                transactionRepository,
                headerProvider,
                baseViewManager,
                reportDataSource);
    }
}
