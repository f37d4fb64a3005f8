/*
 * Shows a list of strings as single-line rows and reports the tapped row's text through
 * OnItemClickListener. The list passed to the constructor is kept as is, not copied, so later
 * changes to it reach the screen only after the caller notifies the adapter.
 */
package app.support.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.TextViewPlus;

import app.resources.AppIds;
import app.resources.AppLayouts;

import java.util.Collections;
import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.TextViewHolder> {

    /**
     * The empty default is replaced by the constructor argument, so a null argument leaves this
     * null.
     */
    public List<String> items = Collections.emptyList();
    public Context context;
    public OnItemClickListener listener;

    public StringListAdapter(final Context context,
                             final List<String> items,
                             final OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final TextViewHolder holder, final int position) {
        holder.textView.setText(items.get(position));
    }

    @Override
    public TextViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflates with the stored context rather than the parent's, while still attaching layout
        // params from parent.
        final View view = LayoutInflater.from(context).inflate(AppLayouts.list_item_single_line,
                parent, false);
        return new TextViewHolder(view);
    }

    public class TextViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public TextViewPlus textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(AppIds.text1);
            textView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the displayed text rather than the row position, so rows with equal strings
            // are indistinguishable to the listener.
            listener.onItemClick(textView.getText()
                    .toString());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(final String item);
    }
}
