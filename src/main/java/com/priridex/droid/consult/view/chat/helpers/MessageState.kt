package com.priridex.droid.consult.view.chat.helpers

/**
 * Where a message the doctor sends stands: written to the chat (Sent), its attachment going up
 * (Uploading, then Uploaded), not delivered (Failed), or kept on the screen only (Queued).
 */
enum class MessageState {
    Queued,
    Uploading,
    Uploaded,
    Sent,
    Failed
}
