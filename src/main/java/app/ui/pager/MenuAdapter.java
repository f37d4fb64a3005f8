/*
 * Binds a list of MenuItem2 entries to RecyclerView rows, inflating a list row or a grid cell for
 * every item depending on layoutMode. Each holder shows the item's icon only when its resource id
 * is positive, sets its title, and on a click passes the bound item to the adapter's optional
 * listener. The holders are inner classes, so they read the adapter's listener at click time, and
 * setItems swaps the list and rebinds everything.
 */
package app.ui.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.TextViewPlus;

import app.common.ui.LayoutRes;
import app.ui.ViewIds;

import java.util.List;

/**
 * {@link MenuAdapter} is a {@link RecyclerView.Adapter} for {@link MenuItem2}.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    /**
     * Held by reference and read on every count and bind, so changes made to this list from
     * outside appear only after a notify call.
     */
    public List<MenuItem2> items;
    public OnItemClickListener listener;
    public int layoutMode;

    public MenuAdapter(List<MenuItem2> items, OnItemClickListener listener, int layoutMode) {
        this.items = items;
        this.listener = listener;
        this.layoutMode = layoutMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layout mode 0 uses the list item layout, any other the grid item layout.
        int resId = layoutMode == 0 ?
                LayoutRes.menu_list_item_layout : LayoutRes.menu_grid_item_layout;
        View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        return new MenuViewHolder(view);
    }

    public void setItems(List<MenuItem2> items) {
        this.items = items;
        // Without a diff, every visible row is rebound from the new list.
        notifyDataSetChanged();
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public MenuItem2 item;
        public TextViewPlus title;
        public ImageView icon;

        public MenuViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            // Child views are looked up once per holder and reused on every rebind.
            icon = view.findViewById(ViewIds.imageView);
            title = view.findViewById(ViewIds.textView);
        }

        public void bind(MenuItem2 item) {
            // Stored so that onClick reports the item bound now, which changes as the holder is
            // recycled for other positions.
            this.item = item;

            int drawableRes = item.getIconRes();
            // Visibility is set in both branches because a recycled holder keeps its state from an
            // earlier item; an id of 0 or less hides the icon.
            if (drawableRes > 0) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(drawableRes);
            } else {
                icon.setVisibility(View.GONE);
            }

            title.setText(item.getTitle());
        }

        @Override
        public void onClick(View v) {
            // With no listener, row clicks do nothing.
            if (listener != null)
                listener.onItemClick(item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MenuItem2 item);
    }
}
