package app.consult.chats;

import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChats.FirebaseChat;

import java.util.Comparator;

/**
 * Newest first: the chat with the larger modifiedAt sorts ahead.
 */
public class ChatRecencyComparator implements Comparator<FirebaseChat> {

    @Override
    public int compare(FirebaseChat lhs, FirebaseChat rhs) {
        if (lhs.privateThreadId == rhs.privateThreadId) {
            return 0;
        }//if chats are from same thread dont change the order.
        if (lhs.modifiedAt < rhs.modifiedAt) {
            return 1;
        }
        // Equal times from different threads are ordered by thread, so a TreeSet keeps both.
        return lhs.modifiedAt > rhs.modifiedAt ? -1 : Integer.compare(lhs.privateThreadId, rhs.privateThreadId);
    }
}
