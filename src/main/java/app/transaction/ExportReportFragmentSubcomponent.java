/*
 * Dagger Android injector for ExportReportFragment, whose nested Factory builds one per fragment
 * instance.
 */
package app.transaction;

import com.priridex.droid.transactions.view.report.ExportReportFragment;

import dagger.android.AndroidInjector;

public interface ExportReportFragmentSubcomponent extends AndroidInjector<ExportReportFragment> {

    interface Factory extends AndroidInjector.Factory<ExportReportFragment> {}
}
