/*
 * Turns a picked image URI into a scaled-down copy in a cache folder kept per practice. It also
 * controls a blocking progress dialog shown while a picture is being added. The cache folder is
 * created lazily, on the first getCompressedImagePath call. showProgress and dismissProgress share
 * a single dialog bound to the given activity.
 */
package com.priridex.droid.ray.contacts

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import com.android.volley.misc.Utils
import app.main.base.clinic.StringResources
import app.analytics.events.PrefsUtils
import app.media.MediaFileUtils
import app.util.DateHelper
import com.priridex.droid.common.utils.FileUtils
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus
import com.priridex.droid.ray.utils.RayUtils
import java.io.File
import java.util.Calendar

internal class PatientProfilePictureHelper(val activity: Activity) {

    private val progressDialog = ProgressDialogPlus(activity)

    private val cacheFolder by lazy<File> { createCacheFolder() }

    private fun createCacheFolder(): File {
        // Files are saved in a practice specific folder.
        val practiceId = PrefsUtils.getStringWithDefault(activity, "current_practice_id", "")
        val cacheFolder = Utils.getDiskCacheDir(activity,
                "profile_files" + File.separator + practiceId)
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs()
        }
        return cacheFolder
    }

    /**
     * If the URI resolves to no path, that empty result is returned unchanged; the target file is
     * still created first.
     */
    fun getCompressedImagePath(uri: Uri): String? {
        var path = FileUtils.getFilePath(activity, uri)
        val compressedFile = MediaFileUtils.createFile(cacheFolder.path, false, getTimestamp())
        if (!TextUtils.isEmpty(path)) {
            // Scale the picture down to at most 768 x 768.
            path = RayUtils.compressImageToFile(activity,
                    path,
                    compressedFile.path,
                    768,
                    768,
                    true)
        }
        return path
    }

    /**
     * The current time in milliseconds names each file, so successive pictures get distinct names.
     */
    private fun getTimestamp() = Calendar.getInstance(DateHelper.defaultTimeZone()).timeInMillis.toString()

    fun dismissProgress() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    fun showProgress() {
        // Back press and outside touches cannot close it, so only dismissProgress does.
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setMessage(activity.getString(StringResources.adding_picture))
        progressDialog.setIndeterminate(true)
        progressDialog.show()
    }
}
