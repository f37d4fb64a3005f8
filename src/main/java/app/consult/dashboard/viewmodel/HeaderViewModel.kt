/*
 * Holds a title and subtitle for binding; setTexts writes each text together with a flag that is
 * true for null or blank, so a layout can hide empty lines.
 */
package app.consult.dashboard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HeaderViewModel : ViewModel() {

    val title: MutableLiveData<String> = MutableLiveData()
    val subtitle: MutableLiveData<String> = MutableLiveData()
    val titleEmpty: MutableLiveData<Boolean> = MutableLiveData()
    val subtitleEmpty: MutableLiveData<Boolean> = MutableLiveData()

    fun setTexts(title: String?, subtitle: String?) {
        this.title.value = title
        titleEmpty.value = title.isNullOrBlank()

        this.subtitle.value = subtitle
        subtitleEmpty.value = subtitle.isNullOrBlank()
    }
}
