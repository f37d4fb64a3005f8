/*
 * Lists practice names as plain text rows on the progress screen's practice card. The
 * bindProfileItems binding method replaces the adapter's name list and refreshes the list, but
 * only when the RecyclerView already holds a PracticeProgressAdapter. Each row uses the platform's
 * single-line list item layout.
 */
package com.priridex.droid.profile.dashboard.progress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of the practices shown on the progress screen's practice card, one row each.
 */
public class PracticeProgressAdapter extends RecyclerView.Adapter<PracticeProgressAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    /**
     * The adapter owns this list. Binding copies names into it, so later changes to the bound list
     * are not seen.
     */
    private final List<String> mPracticeNames = new ArrayList<>();

    public PracticeProgressAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Binds the card's practice names to the list (its adapter must be a PracticeProgressAdapter).
     */
    @BindingAdapter("profileItems")
    public static void bindProfileItems(RecyclerView recyclerView, List<String> practiceNames) {
        // When the list has no adapter or another kind of adapter, binding does nothing, and the
        // names are dropped.
        if (recyclerView.getAdapter() instanceof PracticeProgressAdapter) {
            PracticeProgressAdapter adapter = (PracticeProgressAdapter) recyclerView.getAdapter();
            // Cleared before adding, so a null list empties the card, and a rebind never appends
            // duplicates.
            adapter.mPracticeNames.clear();
            if (practiceNames != null) {
                adapter.mPracticeNames.addAll(practiceNames);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform's simple_list_item_1 provides the text1 view that ViewHolder looks up.
        return new ViewHolder(mInflater.inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(mPracticeNames.get(position));
    }

    @Override
    public int getItemCount() {
        return mPracticeNames.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}
