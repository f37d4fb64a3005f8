/*
 * Deletes the app-private file Signature.png and returns true only if a file was removed.
 */
package app.prescription.signature

import android.content.Context

class SignatureStorage {
    companion object {
        fun clearSignatures(context: Context): Boolean {
            return context.deleteFile("Signature.png")
        }
    }
}
