/*
 * Builds the Intents, the IntentFilter and the launch calls used to open chat screens and to
 * broadcast chat events. All of them use the same string extra keys, such as "thread_id". Implicit
 * intents carry only the private action strings, which the @JvmStatic getters expose to Java
 * callers. newMessageIntentFilter matches that same new-message action, so receivers registered
 * with it get what newMessageIntent sends. The start helpers build an explicit intent for
 * NewChatDetailActivity or ChatDetailLauncherActivity and launch it. Readers must fetch
 * "thread_id" with the type the sender used: Int in newChatDetailIntent and the new-message
 * builders, String in chatDetailLauncherIntent.
 */
package app.chat

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import app.consult.api.ConsultPreferences
import com.priridex.droid.consult.data.entity.UserChatResponse
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChats
import com.priridex.droid.consult.view.ChatDetailLauncherActivity
import com.priridex.droid.consult.view.chat.NewChatDetailActivity

/**
 * Chat-related intent utilities and constants.
 */
object ChatIntents {
    // Actions
    private const val ACTION_PAID_THREAD_NOTIFICATION = "com.priridex.droid.consult.action.PAID_THREAD_NOTIFICATION"
    private const val ACTION_NEW_MESSAGE = "com.priridex.droid.consult.action.new.message"

    @JvmStatic
    fun getPaidThreadNotificationAction(): String = ACTION_PAID_THREAD_NOTIFICATION

    @JvmStatic
    fun getNewMessageAction(): String = ACTION_NEW_MESSAGE

    /**
     * Create intent to open NewChatDetailActivity with thread ID
     */
    @JvmStatic
    fun newChatDetailIntent(context: Context, threadId: Int): Intent =
        Intent(context, NewChatDetailActivity::class.java).apply {
            putExtra("thread_id", threadId)
        }

    /**
     * Create intent for paid thread notification
     */
    @JvmStatic
    fun paidThreadNotificationIntent(threadId: Int): Intent =
        Intent(ACTION_PAID_THREAD_NOTIFICATION).apply {
            putExtra("thread_id", threadId)
            putExtra("bundle_source", "System Notification Screen")
        }

    /**
     * Create base intent for new message action
     */
    @JvmStatic
    fun newMessageIntent(threadId: Int): Intent =
        Intent(ACTION_NEW_MESSAGE).apply {
            putExtra("thread_id", threadId)
        }

    /**
     * Create intent for new message action with patient name
     */
    @JvmStatic
    fun newMessageIntentWithPatient(threadId: Int, patientName: String?): Intent =
        newMessageIntent(threadId).apply {
            // A null name adds no extra at all, so readers see the key as absent rather than
            // holding null.
            patientName?.let { putExtra("patient_name", it) }
        }

    /**
     * Create intent for ChatDetailLauncherActivity
     */
    @JvmStatic
    fun chatDetailLauncherIntent(context: Context, privateThreadId: String): Intent =
        Intent(context, ChatDetailLauncherActivity::class.java).apply {
            putExtra("thread_id", privateThreadId)
        }

    /**
     * Create IntentFilter for new message broadcasts
     */
    @JvmStatic
    fun newMessageIntentFilter(): IntentFilter =
        IntentFilter().apply {
            addAction(ACTION_NEW_MESSAGE)
        }

    @JvmStatic
    fun isForegroundActivityNotChat(foregroundActivityName: String): Boolean {
        // A blank or empty name gives false, so an unknown foreground activity is never reported
        // as non-chat. Otherwise the result is true unless the name equals NewChatDetailActivity's
        // fully qualified class name.
        return foregroundActivityName.isNotBlank() &&
            NewChatDetailActivity::class.java.name != foregroundActivityName
    }

    // Launch helpers
    @JvmStatic
    fun startNewChatDetailActivity(context: Context, threadId: Int) {
        val intent = Intent(context, NewChatDetailActivity::class.java)
        intent.putExtra("thread_id", threadId)
        context.startActivity(intent)
    }

    @JvmStatic
    fun startChatDetailForResult(
        fragment: Fragment,
        consultPreferenceUtils: ConsultPreferences,
        thread: UserChatResponse,
        requestCode: Int
    ) {
        // Opening is allowed when either flag is true. When both are false the method returns
        // without starting anything, so no result ever comes back for requestCode.
        val canOpenChat = consultPreferenceUtils.isPaidStatus || consultPreferenceUtils.isRayFollowupAllowed
        if (!canOpenChat) return

        val intent = Intent(fragment.context, NewChatDetailActivity::class.java).apply {
            putExtra("thread_id", thread.privateThreadId)
            // Patient name, age and gender are sent only as a set, when all three are non-null,
            // and age travels as a String.
            if (thread.age != null && thread.name != null && thread.gender != null) {
                putExtra("patient_name", thread.name)
                putExtra("patient_age", thread.age.toString())
                putExtra("patient_gender", thread.gender)
            }
            putExtra("consultation_complete", thread.isActive)
            putExtra("consultation_time", thread.createdAt)
            putExtra("consultation_validity", thread.validity)
            // Plan id 2 marks the thread as a follow-up and adds its remaining message count.
            // Every other id sends false and leaves bundle_followups_left unset.
            if (thread.subscriptionPlanId == 2) {
                putExtra("type_is_followup", true)
                putExtra("bundle_followups_left", thread.messagesLeft)
            } else {
                putExtra("type_is_followup", false)
            }
        }
        fragment.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun startFirebaseChatDetailForResult(
        fragment: Fragment,
        consultPreferenceUtils: ConsultPreferences,
        thread: FirebaseChats.FirebaseChat,
        requestCode: Int
    ) {
        val canOpenChat = consultPreferenceUtils.isPaidStatus || consultPreferenceUtils.isRayFollowupAllowed
        if (!canOpenChat) return

        val intent = Intent(fragment.context, NewChatDetailActivity::class.java).apply {
            putExtra("thread_id", thread.privateThreadId)
            // Unlike the UserChatResponse variant, the three patient extras depend only on
            // userInfo being non-null, not on each of its fields.
            thread.userInfo?.let { userInfo ->
                putExtra("patient_name", userInfo.name)
                putExtra("patient_age", userInfo.age.toString())
                putExtra("patient_gender", userInfo.gender)
            }
            putExtra("consultation_complete", thread.isActive)
            putExtra("consultation_time", thread.createdAt)
            putExtra("consultation_validity", thread.validity)
            if (thread.subscriptionPlanId == 2) {
                putExtra("type_is_followup", true)
                putExtra("bundle_followups_left", thread.messagesLeft)
            } else {
                putExtra("type_is_followup", false)
            }
        }
        fragment.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun startChatDetailLauncher(context: Context, privateThreadId: String) {
        val intent = chatDetailLauncherIntent(context, privateThreadId)
        context.startActivity(intent)
    }

    /**
     * Writes into and returns the same intent so calls can be chained. A null name or picture
     * leaves any existing value for that key untouched.
     */
    @JvmStatic
    fun putChatExtras(
        intent: Intent,
        threadId: Int,
        patientName: String?,
        profilePicture: String?
    ): Intent {
        intent.putExtra("thread_id", threadId)
        patientName?.let { intent.putExtra("patient_name", it) }
        profilePicture?.let { intent.putExtra("profile_picture", it) }
        return intent
    }

}
