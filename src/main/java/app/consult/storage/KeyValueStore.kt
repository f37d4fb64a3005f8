package app.consult.storage

/**
 * Stores string values only, and getFileUri can return null.
 */
interface KeyValueStore {
    fun putFileUri(reqId: String, fileUri: String?)
    fun getFileUri(reqId: String): String?
    fun removeFileUri(reqId: String?)
}
