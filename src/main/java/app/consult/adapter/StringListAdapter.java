/*
 * Shows a list of strings as single-line rows and reports the text of a tapped row to a listener.
 * The constructor copies the caller's strings and each holder binds its row's text. On a click,
 * the holder looks up the string at its adapter position and passes it to a weakly held listener.
 */
package app.consult.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.ViewIds;
import app.chat.LayoutIds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.SingleLineViewHolder> {

    public ArrayList<String> items;
    /**
     * Held weakly so the adapter does not keep the listener alive. The caller must keep its own
     * reference, or taps are dropped once the listener is collected.
     */
    public WeakReference<OnItemClickListener> listenerRef;

    public interface OnItemClickListener {
        void onItemClick(String text);
    }

    public StringListAdapter(OnItemClickListener listener,
                             ArrayList<String> messages) {
        this.listenerRef = new WeakReference<>(listener);
        // The adapter works on its own copy of the passed list, so later changes to the caller's
        // list are not seen here.
        items = new ArrayList<>();
        items.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SingleLineViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
    }

    @Override
    public SingleLineViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {

        View itemView = ((LayoutInflater) parent.getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE))
                .inflate(LayoutIds.list_item_single_line, parent, false);

        return new SingleLineViewHolder(itemView);
    }

    public class SingleLineViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        public TextView textView;

        public SingleLineViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain a TextView with this id, or binding fails on a null
            // view.
            textView = itemView.findViewById(ViewIds.text1);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // A cleared reference turns the tap into a no-op.
            if (listenerRef.get() != null) {
                listenerRef.get().onItemClick(items.get(getAdapterPosition()));
            }
        }
    }
}
