/*
 * Shows a searchable single-choice list of countries under a fixed header row. As in the other
 * list adapters, items holds the full list and filteredCountries holds the sorted, filtered copy.
 * Here the copy is ordered published-first, then by name, with selected countries pinned on top.
 * Adapter positions are shifted by one for the header: getItemCount adds a row, getItemViewType
 * gives 0 at position 0, and onBindViewHolder reads entry position - 1. Each row holder gets the
 * activity and the shared selectedIds map, which its click handler rewrites before closing the
 * screen.
 */
package app.selection.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.common.selection.entity.Countries;

import app.core.lib.common.selection.LayoutIds;
import app.util.AndroidUtils;
import app.selection.adapter2.SelectionAdapter;
import selection.SelectionTracker;
import selection.SingleSelectionTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class CountryAdapter extends SelectionAdapter<Countries.Country> {
    public SingleSelectionTracker selectionListener;
    public ArrayList<Countries.Country> filteredCountries;
    public BaseSelectionActivity activity;
    public HashMap<Long, String> selectedIds;

    public CountryAdapter(final ArrayList<Countries.Country> countries,
            final SelectionTracker listener, final BaseSelectionActivity activity,
            final HashMap<Long, String> selectedIds) {
        super(countries, listener);

        // The cast requires a SingleSelectionTracker; any other tracker throws ClassCastException.
        this.selectionListener = (SingleSelectionTracker) listener;
        this.filteredCountries = new ArrayList<>(items);
        this.activity = activity;
        this.selectedIds = selectedIds;
        sortAndPinSelected(this.filteredCountries);
    }

    @Override
    public void filter(String query) {
        filteredCountries.clear();
        if (!TextUtils.isEmpty(query)) {
          // Each query refills from the full list using a case-insensitive substring match; an
          // empty or null query restores every country.
          for (Countries.Country country : items) {
            if (country.name.toLowerCase().contains(query.toLowerCase())) {
              filteredCountries.add(country);
            }
          }
        } else {
            filteredCountries.addAll(items);
        }
        sortAndPinSelected(filteredCountries);
        notifyDataSetChanged();
        // With results the list scrolls to the top; with none the activity shows its no-results
        // state.
        if (!filteredCountries.isEmpty()) {
            activity.recyclerView.scrollToPosition(0);
        } else {
            activity.showNoResults(query);
        }
    }

    @Override
    public int getItemCount() {
        int base = getDataSize();
        // The header row is counted only when there is data, so an empty result shows no rows at
        // all. For example, 5 countries give 6 rows.
        return (base != 0) ? base + 1 : base; // Extra row for the header
    }

    @Override
    public int getItemViewType(int position) {
        // Each row returns its own position as its type, so every row is a separate type;
        // onCreateViewHolder only tells 0 apart from non-zero.
        return isHeaderPosition(position) ? 0 : position;
    }

    @Override
    public int getDataSize() {
        int size = 0;
        if (!AndroidUtils.isEmptyList(filteredCountries)) {
            size = filteredCountries.size();
        }
        return size;
    }

    @Override
    public HashMap<Long, String> getIdToNameMap() {
        return selectedIds;
    }

    @Override
    public void setItems(final ArrayList<Countries.Country> countries) {
        // Replaces items by reference and rebuilds the shown copy, dropping the current filter.
        this.items = countries;
        this.filteredCountries = new ArrayList<>(items);
        sortAndPinSelected(filteredCountries);
        notifyDataSetChanged();
    }

    @Override
    public CountryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Type 0 uses the header constructor, which leaves activity and selectedIds unset.
        if (viewType == 0) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.layout_recycler_view_header, parent, false);
            return new CountryViewHolder(view, selectionListener);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.list_item_country_selection, parent, false);
            return new CountryViewHolder(view, selectionListener, activity, selectedIds);
        }
    }

    public final boolean isHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * sorts the countries & pins the selected ones to the top of list.
     */
    public void sortAndPinSelected(ArrayList<Countries.Country> countries) {
        Collections.sort(countries, new Comparator<Countries.Country>() {
            @Override
            public int compare(Countries.Country country1, Countries.Country country2) {

                // The arguments are swapped so published countries sort before unpublished ones.
                // For a published country1 and an unpublished country2 this is
                // Boolean.compare(false, true), which is negative.
                int compareResult = Boolean.compare(country2.published, country1.published);

                if (compareResult == 0) {
                    // Within the same published state, countries are ordered by name, ignoring
                    // case.
                    return country1.name.compareToIgnoreCase(country2.name);
                } else {
                    return compareResult;
                }
            }
        });

        // Pin selected to the top of list
        int pivotPoint = 0;
        for (int i = 0; i < countries.size(); i++) {
            // Each selected country moves just after those already pinned, keeping sort order
            // inside both groups. So a selected unpublished country still comes before every
            // unselected one.
            if (selectedIds.containsKey(countries.get(i).id)) {
                countries.add(pivotPoint, countries.remove(i));
                pivotPoint++;
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final CountryViewHolder holder = (CountryViewHolder) viewHolder;

        // Position 0 is the header, whose text was set in its constructor.
        if (position != 0) {
            // Subtracting one maps the adapter position past the header onto the list.
            Countries.Country country = filteredCountries.get(position - 1);
            holder.countryId = country.id;
            holder.nameView.setText(country.name);
            holder.isdCodeView.setText(country.isd_code);

            // The state is set either way because holders are reused.
            if (selectedIds.containsKey(holder.countryId)) {
                selectionListener.setSelected(holder, true);
            } else {
                selectionListener.setSelected(holder, false);
            }
        }
    }
}
