/*
 * Callbacks for contact actions: adding, choosing a type, picking an item, entering a number and
 * requesting a fragment.
 */
package app.contact.listener;

import androidx.fragment.app.Fragment;

public interface ContactActionListener {
    void onAddClicked();

    interface Dismissible {
        void onDismiss();
    }

    void onTypeSelected(int index);

    void onItemPicked(int value, Dismissible dismissible);

    void onNumberEntered(String number);

    boolean onFragmentRequested(Fragment fragment);
}
