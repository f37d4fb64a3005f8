/*
 * Downloads a PDF from a URL and hands it to the system print service, but only once the external
 * storage write permission is granted. Subclasses call handlePrinting or printFile. The arguments
 * are kept in fields so that onRequestPermissionsResult can rerun the same request after the user
 * grants permission. onCreate must run first, because it builds the PdfPrintHelper only on KitKat
 * and newer; without one the print call does nothing. Each print subscription goes into a shared
 * CompositeDisposable, which onDestroy disposes along with hiding the progress dialog.
 */
package com.priridex.droid.ray.activity

import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.print.PrintManager
import android.text.TextUtils
import android.view.Menu
import app.res3.ResourceIds
import app.main.base.clinic.StringResources
import app.analytics.events.BillAnalytics
import app.analytics.events.FileDownloadHelper
import app.analytics.events.PdfPrintHelper
import app.analytics.events.PrescriptionEvents
import app.calendar.adapter.PDFPrintDocumentAdapter
import app.util.DeviceInfo
import app.util.MediaSource
import com.google.android.material.snackbar.Snackbar
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus
import com.priridex.droid.common.utils.FileUtils
import com.priridex.droid.ray.utils.RayUtils
import com.priridex.droid.ray.utils.RayUtils.Permissions
import dagger.android.AndroidInjection
import javax.inject.Inject

abstract class BasePrintActivity : BaseActivity() {

    /**
     * Exposed as a plain field to Java callers; it stays null until onCreate, and stays null for
     * good below KitKat.
     */
    @JvmField
    var printer: PdfPrintHelper? = null

    private var progressDialog: ProgressDialogPlus? = null
    private lateinit var downloadUrl: String
    private lateinit var entityName: String
    private lateinit var actionObject: String
    private var entityId: Long = 0
    /**
     * Selects analytics on success: 1 tracks a bill print, 2 a prescription print, any other value
     * tracks nothing.
     */
    private var eventFrom: Int = 0

    @Inject
    lateinit var fileDownloadHelper: FileDownloadHelper

    /**
     * Holds every subscription returned by printPdfAsync so onDestroy can cancel them all at once.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val fileExtension = ".pdf"

    companion object {

        fun isPrintSupported(): Boolean = DeviceInfo.isAtLeastKitKat()

        fun updateMenuVisibility(menu: Menu) {
            // The menu must contain action_print, since the findItem result is used without a null
            // check.
            menu.findItem(ResourceIds.action_print).isVisible = isPrintSupported()
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected fun handlePrinting(downloadUrl: String, entityId: Long, entityName: String, actionObject: String, eventFrom: Int? = null) {
        this.downloadUrl = downloadUrl
        this.entityId = entityId
        this.entityName = entityName
        this.actionObject = actionObject
        // A null eventFrom keeps the earlier value, so a later printFile call reports under the
        // previous analytics source.
        eventFrom?.let {
            this.eventFrom = it
        }

        val permission = Permissions.WRITE_EXTERNAL_STORAGE
        val isGranted = androidx.core.content.ContextCompat.checkSelfPermission(this, permission.permissionName) == PackageManager.PERMISSION_GRANTED

        if (!isGranted) {
            // The Snackbar appears only when the rationale text is non-empty and the request code
            // is not -1; otherwise the call ends with nothing shown.
            if (shouldShowRequestPermissionRationale(permission.permissionName)) {
                val rationale = RayUtils.getPermissionRationale(this, permission)
                val requestCode = RayUtils.getPermissionRequestCode(this, permission.permissionName)
                if (!TextUtils.isEmpty(rationale) && requestCode != -1) {
                    Snackbar.make(findViewById(android.R.id.content), rationale, Snackbar.LENGTH_LONG)
                            .setAction(StringResources.ok) {
                                // Request code 3 is the one onRequestPermissionsResult matches to
                                // rerun printing.
                                requestPermissions(arrayOf(Permissions.WRITE_EXTERNAL_STORAGE.permissionName), 3)
                            }
                            .show()
                }
            } else {
                requestPermissions(arrayOf(permission.permissionName), 3)
            }
        } else {
            // Entity name followed by id, e.g. "Bill" and 42 give "Bill42", saved as "Bill42.pdf"
            // on the legacy path.
            val toDownload = entityName + entityId

            // Before Android 10 a file in the downloads location is used; from Q on, FileUtils
            // creates a download URI instead.
            val source = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                MediaSource.Legacy(RayUtils.getDownloadFile(toDownload + fileExtension)?.path)
            } else {
                val uri = FileUtils.createDownloadUri(this, toDownload, FileUtils.FileType.OTHER)
                MediaSource.Uri(uri)
            }

            // The dialog opens on subscribe and closes on success or failure; every failure is
            // reported as a missing network connection.
            val disposable = printer?.printPdfAsync(downloadUrl, PDFPrintDocumentAdapter(this, source, toDownload),
                    RayUtils.getAuthToken(this),
                    onSubscribe = {
                        showDialog(getString(StringResources.downloading))
                    },
                    onSuccess = {
                        if (this.eventFrom == 1) {
                            BillAnalytics.trackInteraction("Print")
                        } else if (this.eventFrom == 2) {
                            PrescriptionEvents.trackInteraction("Print")
                        }
                        hideDialog()
                    },
                    onFailure = {
                        hideDialog()
                        showSnackbar(getString(StringResources.no_network_connection))
                    })

            // A null printer yields a null disposable, which is skipped.
            if (disposable != null) {
                disposables.add(disposable)
            }
        }
    }

    fun showSnackbar(message: String) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
    }

    private fun hideDialog() {
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so fileDownloadHelper is set before the printer is
        // built from it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        if (DeviceInfo.isAtLeastKitKat()) {
            val systemService = getSystemService(Context.PRINT_SERVICE)
            printer = PdfPrintHelper(systemService as PrintManager, fileDownloadHelper)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()

        // Hiding the dialog keeps the destroyed window from holding it, and disposing stops
        // callbacks that would touch this activity.
        hideDialog()
        disposables.dispose()
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        when (requestCode) {
            // Request code used for the storage permission.
            3 -> when {
                // Reruns the stored request only if an earlier handlePrinting call set the
                // lateinit fields; reading them uninitialized would throw.
                grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                    //Permission granted, Proceed with the storage operation.
                    if (::downloadUrl.isInitialized && ::entityName.isInitialized && ::actionObject.isInitialized) {
                        handlePrinting(downloadUrl, entityId, entityName, actionObject, eventFrom)
                    }
                }
                // Empty arrays come from a cancelled request; nothing is done, and permissions[0]
                // below is never read on an empty array.
                permissions.isEmpty() -> {
                }
                // No rationale after a denial means further requests are not shown, so the user is
                // sent to the rationale helper instead.
                !shouldShowRequestPermissionRationale(permissions[0]) -> {
                    // User checked the always deny option
                    RayUtils.showPermissionRationale(this, permissions[0])
                }
                else -> {
                    // Display a SnackBar explaining that the permission was revoked.
                    Snackbar.make(findViewById(android.R.id.content),
                            StringResources.storage_permission_revoked,
                            Snackbar.LENGTH_SHORT).show()
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    private fun showDialog(message: String) {
        // Created once and reused, so repeated prints update one dialog rather than stacking new
        // ones.
        if (progressDialog == null) {
            progressDialog = ProgressDialogPlus(this)
        }
        progressDialog?.run {
            setMessage(message)
            show()
        }

    }

    /**
     * Passes no eventFrom, so analytics follow whatever value an earlier call left.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun printFile(downloadUrl: String, entityId: Long, entityName: String, actionObject: String) =
            handlePrinting(downloadUrl, entityId, entityName, actionObject)

    interface PrintCallback {
        fun onPrintRequested(downloadUrl: String, entityId: Long, entityName: String)
    }
}
