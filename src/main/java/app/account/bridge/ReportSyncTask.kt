/*
 * Refreshes report data and then runs a notification sync with the injected parser, in that order,
 * on each refresh call.
 */
package app.account.bridge

import android.app.Application
import app.base.NotificationParser
import app.notification.sync.NotificationSyncer
import app.reports.factory.ReportsSummaryNotifier
import app.session2.Refreshable

class ReportSyncTask(
    private val context: Application,
    private val reportSyncHelper: ReportsSummaryNotifier,
    private val notificationSyncManager: NotificationParser
) :
    Refreshable {

    override fun refresh() {
        reportSyncHelper.checkAndFetchReports()
        // This is the imported app.notification.sync NotificationSyncer, not the class of the same
        // name in this package.
        NotificationSyncer(context, true, notificationSyncManager).sync()
    }
}
