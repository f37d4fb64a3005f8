package app.chat.list;

import android.os.Bundle;

/**
 * A chat list that writes its current state (filters, position) into the bundle handed to the
 * consult search screen, so the search opens where the list stands.
 */
public interface StateRestorer {
    void restoreState(Bundle bundle);
}
