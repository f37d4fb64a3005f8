package com.priridex.droid.consult.view.sendbird.util

import app.consult.storage.KeyValueStore
import java.util.Hashtable

class FileUriHandlerImp : KeyValueStore {

    /**
     * Created on first use; each Hashtable call is synchronized.
     */
    private val tempFileUriTable : Hashtable<String, String?> by lazy {
        Hashtable<String, String?>()
    }

    /**
     * Hashtable stores no null values, so a null fileUri removes the entry instead, and getFileUri
     * gives null for it.
     */
    override fun putFileUri(reqId: String, fileUri: String?) {
        if (fileUri == null) tempFileUriTable.remove(reqId)
        else tempFileUriTable.put(reqId, fileUri)
    }

    override fun getFileUri(reqId: String): String? {
        return tempFileUriTable.get(reqId)
    }

    override fun removeFileUri(reqId: String?) {
        if (reqId != null) tempFileUriTable.remove(reqId)
    }

}
