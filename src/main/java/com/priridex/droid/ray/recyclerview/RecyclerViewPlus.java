/*
 * A RecyclerView that shows an optional empty view while its adapter has no items and hides it
 * otherwise. One observer is moved from the old adapter to the new one in setAdapter. Change,
 * insert and remove notifications recheck the item count. Hiding the list hides the empty view as
 * well.
 */
package com.priridex.droid.ray.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewPlus extends RecyclerView {
    /**
     * May stay null, and then updateEmptyView does nothing.
     */
    public View emptyView;
    /**
     * Only notifications that can change the item count are handled, because range-changed and
     * move events leave the count the same.
     */
    public final RecyclerView.AdapterDataObserver adapterDataObserver =
            new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    updateEmptyView();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    updateEmptyView();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    updateEmptyView();
                }
            };

    public RecyclerViewPlus(Context context) {
        super(context);
    }

    public RecyclerViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void updateEmptyView() {
        if (emptyView != null && getAdapter() != null) {
            // Example: 0 items makes the empty view VISIBLE; 3 items makes it GONE.
            emptyView.setVisibility(getAdapter().getItemCount() > 0 ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Unregistering first stops a replaced adapter from still toggling the empty view.
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }

        // The observer only reacts to later notifications, so the new adapter's current count is
        // applied here, including when the adapter is null.
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // A hidden list also hides its empty view; showing the list again recomputes the empty
        // view from the item count.
        if (emptyView != null && (visibility == GONE || visibility == INVISIBLE)) {
            emptyView.setVisibility(GONE);
        } else {
            updateEmptyView();
        }
    }
}
