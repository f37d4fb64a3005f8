package app.consult.chat.attachment

/**
 * The two sides and the thread of one chat.
 */
interface ChatSession {
    val patientId: String
    val doctorId: String
    val chatId: Int
}
