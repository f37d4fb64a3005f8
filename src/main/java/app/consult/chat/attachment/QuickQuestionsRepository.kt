/*
 * Keeps a quick question set per integer code. Fetch returns it as an Observable, add and remove
 * edit it, and save stores it. The get and has methods read the current set, and the repository
 * also hands out a ChatState.
 */
package app.consult.chat.attachment

import com.priridex.droid.consult.data.entity.QuickQuestion
import com.priridex.droid.consult.data.entity.QuickQuestions
import app.chat.state.ChatState
import io.reactivex.Observable

interface QuickQuestionsRepository {

    fun getChatDetailViewModel():ChatState
    fun getQuickQuestions():QuickQuestions?
    fun getQuickQuestionList():ArrayList<QuickQuestion>
    fun addQuickQuestion( quickQuestion:QuickQuestion, code:Int)

    fun fetchQuickQuestions(
        patientAge: Int,
        patientId: Long,
        code:Int,
    ): Observable<QuickQuestions>

    fun removeQuickQuestion(quickQuestion: QuickQuestion,code:Int)
    fun hasQuickQuestions():Boolean
    fun saveQuickQuestions(quickQuestions: QuickQuestions?,code: Int)
}
