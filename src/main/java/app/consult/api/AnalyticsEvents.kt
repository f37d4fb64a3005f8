/*
 * Sends the consult provider app's analytics events through AnalyticsTracker, grouped into nested
 * objects by feature or screen, with ungrouped helpers at the bottom. Each method builds a fresh
 * EventProperties object context from its arguments. It then calls trackEventWithProperties when
 * only object context is sent, or track when an actor context is also passed. Nothing is shared
 * between calls, so the methods can be called in any order. The @JvmStatic annotations let Java
 * callers call the methods directly on each object.
 */
package app.consult.api

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker
import g.n.a.i.survey.PostConsultSurveyManager.PostConsultSurveyAttributes

/**
 * Each event is a name plus an action. Properties describing what was seen go in the object
 * context. Who acted and how, such as Interaction Type, goes in the actor context that
 * track takes.
 */
object AnalyticsEvents {

    object RaySettingsEvents {
        /**
         * The objectType argument is stored under View Type, the same key that the saved and
         * interaction events use for their view argument.
         */
        @JvmStatic
        fun trackRaySettingsViewed(objectType: String) {
            val objProps = EventProperties()
            objProps.putString("View Type", objectType)

            AnalyticsTracker.trackEventWithProperties("Ray Settings", "Viewed", objProps)
        }

        @JvmStatic
        fun trackRaySettingsSaved(viewType: String) {
            val objProps = EventProperties()
            objProps.putString("View Type", viewType)
            AnalyticsTracker.trackEventWithProperties("Ray Settings", "Saved", objProps)
        }

        /**
         * Uses track instead of trackEventWithProperties so that the interaction kind travels as
         * actor context while the view stays in the object context.
         */
        @JvmStatic
        fun trackRaySettingsInteraction(objectType: String, interactionType: String) {
            val objProps = EventProperties()
            objProps.putString("View Type", objectType)

            val actorProps = EventProperties()
            actorProps.putString("Interaction Type", interactionType)

            AnalyticsTracker.track(
                "Ray Settings",
                "Interacted",
                objProps,
                actorProps
            )
        }
    }

    /**
     * Consult Settings events follow the same split as the Ray Settings ones: viewed and saved
     * send object context only, and interactions add an actor context.
     */
    object ConsultSettingsEvents {
        @JvmStatic
        fun trackSettingsViewed(viewType: String) {
            val objProps = EventProperties()
            objProps.putString("View Type", viewType)
            AnalyticsTracker.trackEventWithProperties("Consult Settings", "Viewed", objProps)
        }

        @JvmStatic
        fun trackSettingsActivated(
            pageName: String,
            activated: Int,
            consultationFee: Int,
            preferredQuestions: Int
        ) {
            // Activated is always sent, while fee and question count are each optional. For
            // example, fee 500 with questions -1 sends Page Name, Activated and Consultation Fee
            // 500, and no Preferred Questions key.
            val objProps = EventProperties()
            objProps.putString("Page Name", pageName)
            objProps.putInteger("Activated", activated)

            // -1 means the value is not set and is left out
            if (consultationFee != -1)
                objProps.putInteger("Consultation Fee", consultationFee)

            if (preferredQuestions != -1)
                objProps.putInteger("Preferred Questions", preferredQuestions)

            // Sent with the Viewed action, so it shares event name and action with
            // trackSettingsViewed and trackSettingsPageViewed; only its properties tell them
            // apart.
            AnalyticsTracker.trackEventWithProperties("Consult Settings", "Viewed", objProps)
        }

        @JvmStatic
        fun trackSettingsPageViewed(pageName: String, interactionvalue: String) {
            val objProps = EventProperties()
            objProps.putString("Page Name", pageName)
            objProps.putString("Interaction", interactionvalue)

            AnalyticsTracker.trackEventWithProperties("Consult Settings", "Viewed", objProps)
        }

        @JvmStatic
        fun trackSettingsSaved(viewType: String) {
            val objProps = EventProperties()
            objProps.putString("View Type", viewType)
            AnalyticsTracker.trackEventWithProperties("Consult Settings", "Saved", objProps)
        }

        @JvmStatic
        fun trackSettingsInteraction(viewType: String, interactionType: String) {
            val objProps = EventProperties()
            objProps.putString("View Type", viewType)

            val actorProps = EventProperties()
            actorProps.putString("Interaction Type", interactionType)

            AnalyticsTracker.track(
                "Consult Settings",
                "Interacted",
                objProps,
                actorProps
            )
        }
    }

    /**
     * Each of the four CSAT methods builds the same four properties from the survey id and the
     * consult attributes, and only the action differs. They are called from the survey listener in
     * PostConsultSurveyManager, one for each survey stage.
     */
    object ProviderConsultCsatEvents {

        @JvmStatic
        fun trackCsatViewed(surveyId: String, postConsultSurveyAttributes: PostConsultSurveyAttributes) {
            val objProps = EventProperties()
            objProps.putString("Survey Id", surveyId)
            // Attribute values are copied exactly as the attributes object holds them, including
            // its constructor defaults when a field was not given.
            objProps.putString("Doctor Id", postConsultSurveyAttributes.doctorId)
            objProps.putString("Chat Id", postConsultSurveyAttributes.chatId)
            objProps.putString("Transaction Id", postConsultSurveyAttributes.transactionId)
            AnalyticsTracker.trackEventWithProperties("Provider Consult Csat", "Viewed", objProps)
        }

        @JvmStatic
        fun trackCsatReplied(surveyId: String, postConsultSurveyAttributes: PostConsultSurveyAttributes) {
            val objProps = EventProperties()
            objProps.putString("Survey Id", surveyId)
            objProps.putString("Doctor Id", postConsultSurveyAttributes.doctorId)
            objProps.putString("Chat Id", postConsultSurveyAttributes.chatId)
            objProps.putString("Transaction Id", postConsultSurveyAttributes.transactionId)

            AnalyticsTracker.trackEventWithProperties("Provider Consult Csat", "Replied", objProps)
        }

        @JvmStatic
        fun trackCsatClosed(surveyId: String, postConsultSurveyAttributes: PostConsultSurveyAttributes) {
            val objProps = EventProperties()
            objProps.putString("Survey Id", surveyId)
            objProps.putString("Doctor Id", postConsultSurveyAttributes.doctorId)
            objProps.putString("Chat Id", postConsultSurveyAttributes.chatId)
            objProps.putString("Transaction Id", postConsultSurveyAttributes.transactionId)

            AnalyticsTracker.trackEventWithProperties("Provider Consult Csat", "Closed", objProps)
        }

        @JvmStatic
        fun trackCsatSubmitted(surveyId: String, postConsultSurveyAttributes: PostConsultSurveyAttributes) {
            val objProps = EventProperties()
            objProps.putString("Survey Id", surveyId)
            objProps.putString("Doctor Id", postConsultSurveyAttributes.doctorId)
            objProps.putString("Chat Id", postConsultSurveyAttributes.chatId)
            objProps.putString("Transaction Id", postConsultSurveyAttributes.transactionId)

            AnalyticsTracker.trackEventWithProperties("Provider Consult Csat", "Submitted", objProps)
        }
    }

    @JvmStatic
    fun trackBankDetailsViewed(status: String) {
        val objProps = EventProperties()
        objProps.putString("Status", status)
        AnalyticsTracker.trackEventWithProperties("Bank Details", "Viewed", objProps)
    }

    /**
     * The caller picks the property key, so each call carries exactly one property, whose name can
     * change between calls.
     */
    @JvmStatic
    fun trackChatInteraction(key: String, value: String) {
        val objProps = EventProperties()
        objProps.putString(key, value)
        AnalyticsTracker.trackEventWithProperties("Consult Pro Chat", "Interacted", objProps)
    }

    @JvmStatic
    fun trackChatlistCountsViewed(chatsAvailable: Int, unread: Int) {
        trackChatlistViewed(chatsAvailable, unread)
    }

    @JvmStatic
    fun trackChatlistViewed(chatsAvailable: Int, unread: Int, type: String? = null) {
        val objProps = EventProperties()
        objProps.putInteger("Chats Available", chatsAvailable)
        objProps.putInteger("Unread", unread)

        // For example, (5, 2, null) sends only Chats Available 5 and Unread 2.
        if (type != null)
            objProps.putString("Type", type)

        AnalyticsTracker.trackEventWithProperties("Consult Pro Chatlist", "Viewed", objProps)
    }

    /**
     * Unlike the chatlist event, this sends Type as an integer.
     */
    @JvmStatic
    fun trackChatViewed(type: Int) {
        val objProps = EventProperties()
        objProps.putInteger("Type", type)
        AnalyticsTracker.trackEventWithProperties("Consult Pro Chat", "Viewed", objProps)
    }

    /**
     * The caller builds the whole object context, which is passed on unchanged.
     */
    @JvmStatic
    fun trackHomeInteraction(objectContext: EventProperties) {
        AnalyticsTracker.trackEventWithProperties("Consult Pro Home", "Interacted", objectContext)
    }

    /**
     * Passes null as the object context, so only the action, as actor context, describes the
     * interaction.
     */
    @JvmStatic
    fun trackHomeAction(action: String) {
        val actorProps = EventProperties()
        actorProps.putString("Interaction Type", action)
        AnalyticsTracker.track("Consult Pro Home", "Interacted", null, actorProps)
    }

    /**
     * The caller supplies the actor context, while the card name and availability form the object
     * context.
     */
    @JvmStatic
    fun trackCardViewed(cardNames: String, availability: Int, actorContext: EventProperties) {
        val objProps = EventProperties()
        objProps.putString("Card Name", cardNames)
        objProps.putInteger("Availability", availability)
        AnalyticsTracker.track(
            "Consult Pro Home",
            "Viewed",
            objProps,
            actorContext
        )
    }

    @JvmStatic
    fun trackOnboardingViewed(pageName: String) {
        val objProps = EventProperties()
        objProps.putString("Page Name", pageName)
        AnalyticsTracker.trackEventWithProperties("Doctor Onboarding", "Viewed", objProps)
    }

    @JvmStatic
    fun trackPingingInteraction(action: String) {
        val objProps = EventProperties()
        objProps.putString("Action", action)
        AnalyticsTracker.trackEventWithProperties("Consult Pro Pinging", "Interacted", objProps)
    }

    @JvmStatic
    fun trackPingingViewed(screenName: String) {
        val objProps = EventProperties()
        objProps.putString("Screen Name", screenName)
        AnalyticsTracker.trackEventWithProperties("Consult Pro Pinging", "Viewed", objProps)
    }

    /**
     * Sends an empty property set instead of no object context.
     */
    @JvmStatic
    fun trackQnaFeedViewed() {
        val objProps = EventProperties()
        AnalyticsTracker.trackEventWithProperties("Consult Pro QnA Feed", "Viewed", objProps)
    }

    @JvmStatic
    fun trackQnaInteraction(objectContext: EventProperties) {
        AnalyticsTracker.trackEventWithProperties("Consult Pro QnA", "Interacted", objectContext)
    }

    @JvmStatic
    fun trackQnaViewed(charLength: Int) {
        val objProps = EventProperties()
        objProps.putInteger("Char Length", charLength)
        AnalyticsTracker.trackEventWithProperties("Consult Pro QnA", "Viewed", objProps)
    }
}
