/*
 * Pairs a possibly null search suggestion with the View that shows it.
 */
package app.consult.inject.dialog

import android.view.View
import com.priridex.droid.consult.data.entity.SearchSuggestion

data class SpecialityViewRelation constructor(val speciality: SearchSuggestion?, val view: View)
