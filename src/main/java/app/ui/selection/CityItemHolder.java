/*
 * Row holder for a city list that keeps a set of chosen cities in step with taps. setHighlighted
 * copies the highlight onto the label's checked and selected states. onClick toggles the row
 * through the SelectionTracker, reads the label's selected state to add or remove this row's city
 * in the set, and then reports the tap to an optional listener.
 */
package app.ui.selection;

import android.app.Activity;
import android.view.View;
import android.widget.CheckedTextView;

import com.priridex.droid.ray.entity.CityWithDetails;

import app.util.KeyboardUtils;
import selection.ActivatableViewHolder;
import selection.SelectionTracker;
import selection.SingleSelectionTracker;

import java.util.HashSet;

public class CityItemHolder extends ActivatableViewHolder implements View.OnClickListener {

    public CheckedTextView label;
    public Activity activity;
    public SelectionTracker selectionHelper;
    /**
     * Passed in by the creator and changed in place on each click, so the caller sees every
     * change.
     */
    public HashSet<CityWithDetails> selectedCities;
    public CitySelectionListener clickListener;
    public CityWithDetails city;

    public CityItemHolder(View view, SelectionTracker selectionHelper, Activity activity,
            HashSet<CityWithDetails> selectedCities) {
        super(view, selectionHelper);
        this.activity = activity;
        this.selectionHelper = selectionHelper;
        this.selectedCities = selectedCities;
        label = view.findViewById(android.R.id.text1);
        label.setOnClickListener(this);
    }

    @Override
    public void setHighlighted(boolean isHighlighted) {
        super.setHighlighted(isHighlighted);
        label.setChecked(isHighlighted);
        label.setSelected(isHighlighted);
    }

    @Override public void onClick(View v) {
        KeyboardUtils.hideKeyboardForActivity(activity);
        selectionHelper.toggleItem(this);
        // With single selection the set is emptied first, so after the tap it holds at most this
        // city.
        if (SingleSelectionTracker.class.isInstance(selectionHelper)) {
            selectedCities.clear();
        }

        // The label's selected state after toggleItem decides whether the city is removed or
        // added.
        if (!label.isSelected()) {
            selectedCities.remove(city);
        } else {
            selectedCities.add(city);
        }

        CitySelectionListener listener = this.clickListener;
        if (listener != null) {
            listener.onCityClicked(getAdapterPosition(), label.getText().toString());
        }
    }

    public interface CitySelectionListener {
        void onCityClicked(int position, String item);
    }
}
