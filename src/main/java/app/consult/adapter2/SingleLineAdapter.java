/*
 * Shows an array of strings as single-line text rows. One constructor sets a click listener that
 * receives the tapped row's text. The other takes no listener and instead decides whether rows
 * show a bullet point. Each view holder keeps the string it was last bound to, so a click reports
 * that text without looking up a position.
 */
package app.consult.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.TextViewPlus;

import app.chat.LayoutIds;
import app.chat.ViewIds;

public class SingleLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ItemClickListener listener;
    public String items[];
    /**
     * Read in each view holder's constructor, so changing it later only affects holders created
     * afterwards; false leaves the bullet as the layout defines it.
     */
    public boolean showBullets;

    public SingleLineAdapter(ItemClickListener listener, String[] items) {
        this.listener = listener;
        this.items = items;
    }

    public SingleLineAdapter(String[] items, boolean showBullets) {
        // Clicks are ignored in this mode because onClick checks the listener for null.
        listener = null;
        this.items = items;
        this.showBullets = showBullets;
    }

    @Override
    public int getItemCount() {
        // The count follows the array given to a constructor, which is held by reference, not
        // copied.
        return items.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SingleLineViewHolder) holder).setData(items[position]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SingleLineViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.list_item_single_line, parent, false));
    }

    public interface ItemClickListener {
        void onItemClick(String itemText);
    }

    public class SingleLineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextViewPlus textView;
        public String data;

        public SingleLineViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            textView = itemView.findViewById(ViewIds.text1);

            if(showBullets){
                itemView.findViewById(ViewIds.bullet_point).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(data);
            }
        }

        /**
         * The text is kept alongside the view so onClick reports what this holder shows now, even
         * after it has been recycled for another row.
         */
        public void setData(String data) {
            this.data = data;
            this.textView.setText(data);
        }
    }
}
