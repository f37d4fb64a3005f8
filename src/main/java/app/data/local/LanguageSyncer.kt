/*
 * Makes a practice's stored language names match a list from the server. It reads the current
 * names into a set. It then queues an insert for each server name missing locally and a delete for
 * each local name absent from the server list, and submits everything in one applyBatch call.
 * Names present on both sides are left untouched.
 */
package app.data.local

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.os.RemoteException
import androidx.collection.ArraySet

import com.priridex.droid.ray.entity.LanguageContract

import app.util.CrashLogger
import app.util.CursorUtils

class LanguageSyncer(val context: Context) {

    fun syncLanguages(practiceId: String, serverLanguages: Array<out String>) {
        val systemLanguages = ArraySet<String>()
        val contentResolver = context.contentResolver
        val cursor = contentResolver.query(LanguageContract.CONTENT_URI, arrayOf("name"), "practice_id =  ? ", arrayOf(practiceId), null)

        // A null or empty cursor leaves the set empty, so every server language is queued for
        // insertion.
        if (cursor != null && !CursorUtils.isEmptyCursor(cursor)) {
            cursor.moveToFirst()
            do {
                systemLanguages.add(cursor.getString(cursor.getColumnIndex("name")))
            } while (cursor.moveToNext())
        }
        CursorUtils.closeCursor(cursor)

        val operationList = ArrayList<ContentProviderOperation>()
        val languagesToAdd = ArrayList<String>()

        // A server name that is repeated and absent locally is queued once per occurrence, because
        // languagesToAdd is a list.
        for (serverLanguage in serverLanguages) {
            if (!systemLanguages.contains(serverLanguage)) {
                languagesToAdd.add(serverLanguage)
            }
        }

        for (language in languagesToAdd) {
            val contentValues = ContentValues()
            contentValues.put("name", language)
            contentValues.put("practice_id", practiceId)


            val operation = ContentProviderOperation
                    .newInsert(LanguageContract.CONTENT_URI)
                    .withValues(contentValues)
                    .build()
            operationList.add(operation)
        }

        val languagesToRemove = ArrayList<String>()
        // An empty serverLanguages array queues a delete for every stored name of this practice.
        for (systemLanguage in systemLanguages) {
            if (!serverLanguages.contains(systemLanguage)) {
                languagesToRemove.add(systemLanguage)
            }
        }

        for (language in languagesToRemove) {
            val contentValues = ContentValues()
            contentValues.put("name", language)
            // Matching on practice_id as well limits deletions to this practice's rows.
            val operation = ContentProviderOperation
                    .newDelete(LanguageContract.CONTENT_URI)
                    .withSelection("name =  ?  AND " + "practice_id =  ? ", arrayOf(language, practiceId))
                    .build()
            operationList.add(operation)
        }

        // Failures are logged through CrashLogger and not rethrown, so callers can't tell whether
        // the batch was applied.
        try {
            contentResolver.applyBatch("com.priridex.droid.ray.provider.data", operationList)
        } catch (e: RemoteException) {
            CrashLogger.logThrowable(e)
        } catch (e: OperationApplicationException) {
            CrashLogger.logThrowable(e)
        }
    }
}
