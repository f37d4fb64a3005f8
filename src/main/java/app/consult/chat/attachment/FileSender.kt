package app.consult.chat.attachment

/**
 * Starts a voice call between the doctor and the patient of a chat's transaction. clear cancels
 * pending requests.
 */
interface FileSender {
    fun uploadFile(patientId: String, doctorId: String, transactionId: String)
    fun clear()
}
