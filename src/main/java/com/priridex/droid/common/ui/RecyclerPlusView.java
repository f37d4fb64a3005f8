/*
 * A RecyclerView that shows an optional empty view while its adapter has no items. An observer
 * registered on the current adapter rechecks the count on changes, inserts and removals, and
 * setAdapter, setEmptyView and setVisibility each recheck as well.
 */
package com.priridex.droid.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerPlusView extends RecyclerView {
    /**
     * Moves and in-place item changes are not observed, because they leave the item count the
     * same.
     */
    public final AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {

        @Override
        public void onChanged() {
            updateEmptyView(RecyclerPlusView.this);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView(RecyclerPlusView.this);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView(RecyclerPlusView.this);
        }
    };
    public View emptyView;

    public RecyclerPlusView(Context context) {
        super(context);
    }

    public RecyclerPlusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerPlusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static void updateEmptyView(RecyclerPlusView recyclerPlusView) {
        recyclerPlusView.toggleEmptyView();
    }

    public final void toggleEmptyView() {
        if (emptyView != null && getAdapter() != null) {
            // Without an empty view or an adapter, visibility is left alone; otherwise 0 items
            // shows the empty view and any item hides it.
            emptyView.setVisibility(getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // The observer moves from the old adapter to the new one, so a replaced adapter no longer
        // toggles the empty view.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
        toggleEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        toggleEmptyView();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding the list also hides the empty view; making it visible rechecks the count.
        if (emptyView != null && (visibility == View.GONE || visibility == View.INVISIBLE)) {
            emptyView.setVisibility(View.GONE);
        } else {
            toggleEmptyView();
        }
    }
}
