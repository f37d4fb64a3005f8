/*
 * Connects a Survicate post-consult survey to a consult's ids. submitSurvey first registers a
 * listener that captures the attributes, then sets user traits, then invokes the
 * markAsCompleteSuccessful event, so both are in place before the event fires. The listener
 * reports each survey stage to ProviderConsultCsatEvents.
 */
package g.n.a.i.survey

import app.consult.api.AnalyticsEvents.ProviderConsultCsatEvents
import com.survicate.surveys.Survicate
import com.survicate.surveys.SurvicateAnswer
import com.survicate.surveys.SurvicateEventListener
import com.survicate.surveys.traits.UserTrait

/**
 * [PostConsultSurveyManager] can be used for sending user traits and listening to survey events
 */
object PostConsultSurveyManager {

    data class PostConsultSurveyAttributes(
        val transactionId: String = "",
        val chatId: String = "",
        val doctorId: String = ""
    )

    @JvmStatic
    fun submitSurvey(attributes: PostConsultSurveyAttributes) {
        registerListener(attributes)
        applyUserTraits(attributes)
        Survicate.invokeEvent("markAsCompleteSuccessful")
    }

    /**
     * UserId carries the chat id and FirstName carries the doctor id, while the transaction id
     * goes in a custom TransactionID trait.
     */
    fun applyUserTraits(attributes: PostConsultSurveyAttributes) {
        val traits = ArrayList<UserTrait>()
        traits.add(UserTrait.UserId(attributes.chatId))
        traits.add(UserTrait.FirstName(attributes.doctorId))
        traits.add(UserTrait("TransactionID", attributes.transactionId))

        Survicate.setUserTraits(traits)
    }

    fun registerListener(attributes: PostConsultSurveyAttributes) {
        // Each call passes a new listener that holds that call's attributes.
        Survicate.setEventListener(object : SurvicateEventListener() {

            override fun onSurveyDisplayed(surveyId: String) {
                ProviderConsultCsatEvents.trackCsatViewed(surveyId, attributes)
            }

            override fun onQuestionAnswered(
                surveyId: String,
                questionId: Long,
                answer: SurvicateAnswer
            ) {
                ProviderConsultCsatEvents.trackCsatReplied(surveyId, attributes)
                // Reset runs after the analytics event is sent, on every answered question as well
                // as on close and completion.
                Survicate.reset()
            }

            override fun onSurveyClosed(surveyId: String) {
                ProviderConsultCsatEvents.trackCsatClosed(surveyId, attributes)
                Survicate.reset()
            }

            override fun onSurveyCompleted(surveyId: String) {
                ProviderConsultCsatEvents.trackCsatSubmitted(surveyId, attributes)
                Survicate.reset()
            }
        })
    }
}
