/*
 * Lists the current practice's prescription templates and lets the user search and pick one.
 * onActivityCreated starts an asynchronous content-provider query. Its cursor comes back to
 * TemplateQueryHandler, parseTemplates turns it into TemplateItem objects, and
 * TemplateAdapter.updateItems receives them. The adapter keeps the full list in items and the rows
 * on screen in visibleItems, and its one Filter rebuilds visibleItems whenever the data or the
 * search text changes. filterText is shared by onQueryChanged and updateItems, so a search typed
 * before the data arrives is still applied. Tapping a row reports that template to the host
 * activity.
 */
package com.priridex.droid.ray.prescription;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.ray.entity.PrescriptionItem;
import com.priridex.droid.ray.utils.RayUtils;

import app.core.shared.ray.LayoutIds;
import app.core.shared.ray.PluralIds;
import app.res3.ResourceIds;
import app.res3.StringResources;
import app.data.provider.AppDataProvider;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionTemplateFragment extends PrescriptionItemFragment {
    public TemplateAdapter adapter;
    /**
     * Holds the current search text, trimmed. Null means no search, and the Filter then shows
     * every item.
     */
    public String filterText;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts with no search, so the first result set is shown unfiltered.
        filterText = null;
        adapter = new TemplateAdapter();
        setAdapter(adapter);

        Context context = getContext();
        TemplateQueryHandler queryHandler = new TemplateQueryHandler(context.getContentResolver());
        // Token 1 and the null cookie are passed through to onQueryComplete, which does not use
        // them. Only templates of the current practice that are not soft-deleted come back, most
        // used first and then by name ignoring case. The result is delivered on the thread that
        // created the handler, which here is the main thread.
        queryHandler.startQuery(1,
                null,
                AppDataProvider.PRESCRIPTION_TEMPLATE_LIST_URI,
                projection,
                "prescription_template.practice_id = ? AND prescription_template.soft_deleted = 0",
                new String[]{RayUtils.getCurrentPracticeId(context)}, "usage_frequency DESC, name COLLATE NOCASE ASC ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        addItemDecoration();

        setEmptyMessage(StringResources.no_template_found);
        return view;
    }

    @Override
    public void onQueryChanged(String query) {
        // A blank or whitespace-only query becomes "", and filterText is normalized the same way
        // so that null and empty compare equal. For example, with filterText "amox", typing " AMOX
        // " trims to "AMOX", which matches ignoring case, so no new filter runs.
        String trimmed = TextUtils.isEmpty(query.trim()) ? "" : query.trim();
        filterText = TextUtils.isEmpty(filterText) ? "" : filterText;
        // Skip filtering when the query has not changed
        if (filterText.equalsIgnoreCase(trimmed)) {
            return;
        }

        // An empty search is stored as null, which the Filter treats as show everything.
        filterText = TextUtils.isEmpty(trimmed) ? null : trimmed;
        adapter.getFilter().filter(filterText);
    }

    /**
     * Receives the template query result, and is the point where the cursor's rows first reach the
     * adapter.
     */
    public class TemplateQueryHandler extends AsyncQueryHandler {
        public TemplateQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        public void onQueryComplete(int token, Object cookie, Cursor c) {
            super.onQueryComplete(token, cookie, c);
            // parseTemplates closes the cursor, so it must not be read after this call.
            adapter.updateItems(parseTemplates(c));
        }
    }

    /**
     * Holds one template row: its id, its name, and how many distinct drugs and lab tests it has.
     * It is Parcelable and is written and read field by field in a fixed order.
     */
    public static class TemplateItem implements PrescriptionItem, Parcelable {
        public int id;
        public String name;
        public int drugCount;
        public int testCount;

        public TemplateItem(int id, String name, int drugCount, int testCount) {
            this.id = id;
            this.name = name;
            this.drugCount = drugCount;
            this.testCount = testCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This field order must match the Parcel constructor below: id, name, drug count, test
            // count. Changing one side without the other scrambles the values.
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeInt(drugCount);
            dest.writeInt(testCount);
        }

        public static final Parcelable.Creator<TemplateItem> CREATOR = new
                Parcelable.Creator<TemplateItem>() {
                    @Override
                    public TemplateItem createFromParcel(Parcel in) {
                        return new TemplateItem(in);
                    }

                    @Override
                    public TemplateItem[] newArray(int size) {
                        return new TemplateItem[size];
                    }
                };

        public TemplateItem(Parcel parcel) {
            this.id = parcel.readInt();
            this.name = parcel.readString();
            this.drugCount = parcel.readInt();
            this.testCount = parcel.readInt();
        }
    }

    /**
     * Keeps items, the full set from the last query, and visibleItems, the subset that matches
     * filterText. Only visibleItems backs the row count and the binding.
     */
    public class TemplateAdapter extends RecyclerView.Adapter<TemplateViewHolder> implements Filterable {
        public List<TemplateItem> items;
        /**
         * Stays empty until the first filter result is published, so the list shows nothing before
         * then.
         */
        public List<TemplateItem> visibleItems;

        public TemplateAdapter() {
            items = new ArrayList<>();
            visibleItems = new ArrayList<>();
        }

        private Filter filter;

        @Override
        public Filter getFilter() {
            // One Filter is reused so a newer request supersedes pending ones. Android's Filter
            // runs performFiltering off the main thread and publishResults on it.
            if (filter == null) filter = new Filter() {
                @Override
                public FilterResults performFiltering(CharSequence constraint) {
                    final FilterResults results = new FilterResults();

                    String value;

                    // With no constraint, the full items list itself is returned, not a copy.
                    if (constraint == null || constraint.length() == 0) {
                        results.values = items;
                        results.count = items.size();
                    } else {
                        final ArrayList<TemplateItem> filteredItems = new ArrayList<>();
                        for (TemplateItem item : items) {
                            value = item.name;
                            if (value != null) {
                                // Matches a case-insensitive substring of the name; for example,
                                // "cold" matches "Common Cold Kit". Items with a null name never
                                // match a non-empty search.
                                if (value.toLowerCase().contains(constraint.toString().toLowerCase())) {
                                    filteredItems.add(item);
                                }
                            }
                        }
                        results.values = filteredItems;
                        results.count = filteredItems.size();
                    }

                    return results;
                }

                @Override
                public void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the main thread, so swapping the list and notifying here keeps the
                    // RecyclerView consistent with its data.
                    visibleItems = (ArrayList<TemplateItem>) results.values;
                    notifyDataSetChanged();
                }
            };
            return filter;
        }

        public void updateItems(ArrayList<TemplateItem> items) {
            // Copies the incoming list, then reapplies the current search so the new data respects
            // whatever the user has already typed.
            this.items = new ArrayList<>(items);
            getFilter().filter(filterText);
        }

        @Override
        public int getItemCount() {
            return visibleItems.size();
        }

        @Override
        public void onBindViewHolder(TemplateViewHolder holder, int position) {
            holder.bind(visibleItems.get(position));
        }

        @Override
        public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_global_drug, parent, false);
            return new TemplateViewHolder(view);
        }
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener {
        public TextView nameView;
        public TextView detailView;
        public TemplateItem item;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ResourceIds.tv_drug_name);
            detailView = itemView.findViewById(ResourceIds.tv_drug_strength);
            item = null;

            itemView.setOnClickListener(this);
        }

        /**
         * Picks the summary plural from the counts. With testCount 0, it uses the drug-only form
         * keyed and formatted by drugCount, for example 3. With drugCount exactly 1, it uses the
         * drug-and-test form keyed and formatted by testCount only. Otherwise it uses the form
         * keyed by testCount and formatted with both counts; drugCount 2 and testCount 1 give
         * arguments 2 and 1. A drugCount of 0 with tests also lands in this last branch.
         */
        public void bind(TemplateItem item) {
            this.item = item;
            nameView.setText(item.name);
            if (item.testCount == 0) {
                detailView.setText(getResources().getQuantityString(
                        PluralIds.item_template_drug, item.drugCount, item.drugCount));
            } else if (item.drugCount == 1) {
                detailView.setText(getResources().getQuantityString(
                        PluralIds.item_template_drug_test, item.testCount, item.testCount));
            } else {
                detailView.setText(getResources().getQuantityString(
                        PluralIds.item_template_drugs_test, item.testCount, item.drugCount, item.testCount));
            }
        }

        /**
         * The host activity must implement ItemSelectionListener, or the cast throws
         * ClassCastException. The item bound last is reported together with the constant 1.
         */
        @Override
        public void onClick(View v) {
            ((ItemSelectionListener) getActivity()).onItemClicked(1, item);
        }
    }

    /**
     * drug_count and test_count are aliases that parseTemplates looks up by name. COUNT(DISTINCT
     * ...) counts a detail id once even when it appears on several result rows.
     */
    public static final String[] projection = {
            "prescription_template.priridex_id",
            "prescription_template.name",
            "COUNT(DISTINCT(prescription_template_detail.priridex_id)) AS drug_count",
            "COUNT(DISTINCT(lab_order_template_detail.priridex_id)) AS test_count"
    };

    /**
     * Reads every row into a TemplateItem in cursor order, which keeps the query's sort. A null
     * cursor gives an empty list. A non-null cursor is always closed here, even when it has no
     * rows.
     */
    public ArrayList<TemplateItem> parseTemplates(Cursor cursor) {
        ArrayList<TemplateItem> templates = new ArrayList<>();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int priridexIdIndex = cursor.getColumnIndex("priridex_id");
                int nameIndex = cursor.getColumnIndex("name");
                int drugCountIndex = cursor.getColumnIndex("drug_count");
                int testCountIndex = cursor.getColumnIndex("test_count");

                do {
                    templates.add(new TemplateItem(
                            cursor.getInt(priridexIdIndex),
                            cursor.getString(nameIndex),
                            cursor.getInt(drugCountIndex),
                            cursor.getInt(testCountIndex)));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return templates;
    }
}
