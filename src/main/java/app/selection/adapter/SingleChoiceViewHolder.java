/*
 * Row holder for single-choice lists that mirrors tracker activation onto a CheckedTextView and
 * writes each click back into the shared id-to-name map. A click hides the keyboard, toggles the
 * row in the tracker, and updates the map from the view's selected flag. It then tells the
 * optional listener.
 */
package app.selection.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.KeyboardUtils;
import selection.ActivatableViewHolder;
import selection.SelectionTracker;
import selection.SingleSelectionTracker;

import java.util.HashMap;

public class SingleChoiceViewHolder extends ActivatableViewHolder implements View.OnClickListener {
    public long itemId;
    public CheckedTextView checkedView;
    public AppCompatActivity activity;
    public HashMap<Long, String> selectedIds;
    public SelectionTracker selectionHost;
    public OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(int itemId, String itemName);
    }

    public SingleChoiceViewHolder(View view, SelectionTracker selectionHost, AppCompatActivity activity, HashMap<Long, String> selectedIds) {
        super(view,selectionHost);
        this.activity = activity;
        this.selectionHost = selectionHost;
        this.selectedIds = selectedIds;
        checkedView = view.findViewById(android.R.id.text1);
        checkedView.setOnClickListener(this);
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        checkedView.setChecked(activated);
        checkedView.setSelected(activated);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboardForActivity(activity);
        selectionHost.toggleItem(this);
        // With a single-selection tracker the map is emptied first, so afterwards it holds at most
        // the row just clicked.
        if(SingleSelectionTracker.class.isInstance(selectionHost)){
            selectedIds.clear();
        }
        // The selected flag is read after toggleItem has run, and it decides between dropping the
        // id and storing it with the row's visible text.
        if (!checkedView.isSelected())
            selectedIds.remove(this.itemId);
        else
            selectedIds.put(this.itemId, checkedView.getText().toString());


        if (listener != null) {
            // The first argument passed is the adapter position, not itemId.
            listener.onItemSelected(getAdapterPosition(), checkedView.getText().toString());
        }
    }


}
