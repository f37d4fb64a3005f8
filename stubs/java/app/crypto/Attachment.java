// Stand-in for an internal class of the Sendbird Chat SDK v3 (not served), under the name the app calls:
// an attachment of a message (BaseMessage.B()); the app only keeps the list.
package app.crypto;

public final class Attachment {
}
