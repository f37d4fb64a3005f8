/*
 * Callback that receives the FirebaseChat the user picked from a list.
 */
package app.chat.list;

import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChats;

@FunctionalInterface
public interface OnChatSelectedListener {
    void onChatSelected(FirebaseChats.FirebaseChat chat);
}
