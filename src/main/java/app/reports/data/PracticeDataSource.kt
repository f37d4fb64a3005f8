package app.reports.data

import android.content.Context
import android.database.Cursor
import app.res3.ProviderContracts
import com.priridex.droid.reports.model.data.entity.Practice
import i.a.q_2

/**
 * Subclasses supply the practice fetches. Only the cursor lookup is shared.
 */
abstract class PracticeDataSource {

    abstract fun fetchPractices(
            module: String,
            feature: String,
            access: String,
            fromDate: String
    ): q_2<List<Practice>>


    abstract fun fetchActivePractices(
            module: String,
            feature: String,
            access: String
    ): q_2<List<Practice>>

    /**
     * Returns every column of the rows matching the practice id, or null when the resolver gives
     * no cursor. The caller owns and closes it.
     */
    fun queryPracticeCursor(practiceId: String, context: Context): Cursor? {
        val selection = "practice_id =  ? "
        return context.contentResolver
                .query(ProviderContracts.PRACTICES_URI, null, selection, arrayOf(practiceId), null)
    }
}
