/*
 * Holds the current quick question set in memory and stores it as JSON under an integer code in
 * ChatPreferences. fetchQuickQuestions prefers a non-empty stored set and otherwise asks
 * ConsultDataSource, but it touches neither memory nor storage. Only saveQuickQuestions sets both.
 * Add and remove edit the set and save it back, which also replaces the in-memory copy.
 */
package app.consult.chat.attachment

import com.google.gson.Gson
import com.priridex.droid.consult.data.entity.QuickQuestion
import com.priridex.droid.consult.data.entity.QuickQuestions
import app.chat.state.ChatState
import app.consult.repository.factory.ConsultDataSource
import app.util.AndroidUtils
import io.reactivex.Observable

class QuickQuestionsRepositoryImpl(
    private val chatRepository: ConsultDataSource,
    private val chatPreferences: ChatPreferences,
    private val chatDetailViewModel: ChatState
):QuickQuestionsRepository {

    /**
     * Null until saveQuickQuestions runs. The get and has methods read only this field, never
     * storage.
     */
    private var quickQuestions:QuickQuestions? = null
    override fun getChatDetailViewModel(): ChatState {
        return chatDetailViewModel
    }

    override fun getQuickQuestions(): QuickQuestions? {
       return  quickQuestions
    }

    override fun getQuickQuestionList(): ArrayList<QuickQuestion> {
          val quickQuestions = getQuickQuestions()
           return quickQuestions?.quickQuestions ?: arrayListOf()
    }

    override fun addQuickQuestion(quickQuestion: QuickQuestion, code: Int) {
        val quickQuestions = getQuickQuestions()
            ?: Gson().fromJson(chatPreferences.getLabelForCode(code), QuickQuestions::class.java)
            ?: return
        // New questions go to the front. With nothing in memory the stored list is used; with
        // nothing stored either, the add is skipped and nothing is saved.
        quickQuestions.quickQuestions?.add(0,quickQuestion)
        saveQuickQuestions(quickQuestions,code)
    }

    override fun fetchQuickQuestions(
        patientAge: Int,
        patientId: Long,
        code:Int,
    ): Observable<QuickQuestions> {
        // A stored set with a non-empty list is returned as is, with no data source call. For
        // example, a stored empty list falls through to ConsultDataSource.
        val json: String = chatPreferences.getLabelForCode(code)
        val quickQuestions = Gson().fromJson(json,QuickQuestions::class.java)
        return if (quickQuestions != null && !AndroidUtils.isEmptyList(quickQuestions.quickQuestions)){
             Observable.just(quickQuestions)
        }else{
             chatRepository.getQuickQuestions(
                 code,
                 patientId.toString(),
                 patientAge.toString()
             ).toObservable()
        }
    }

    /**
     * With nothing in memory, saveQuickQuestions gets null, and Gson writes it as the JSON text
     * null for this code.
     */
    override fun removeQuickQuestion(quickQuestion: QuickQuestion, code: Int) {
        val quickQuestions = getQuickQuestions()
        quickQuestions?.quickQuestions?.remove(quickQuestion)
        saveQuickQuestions(getQuickQuestions(),code)
    }

    override fun hasQuickQuestions(): Boolean {
        val quickQuestions = getQuickQuestions()
        return if (quickQuestions == null){
            false
        }else{
            quickQuestions.quickQuestions.isNotEmpty()
        }
    }

    /**
     * Sets memory first, then passes the JSON and code to chatPreferences.putInt. A null set
     * clears memory.
     */
    override fun saveQuickQuestions(quickQuestions: QuickQuestions?, code: Int) {
        this.quickQuestions = quickQuestions
        val gson = Gson().toJson(quickQuestions)
        chatPreferences.putInt(gson,code)
    }
}
