// Stand-in for timehop sticky-headers-recyclerview (served 0.4.3 is built on the pre-AndroidX
// RecyclerView): what an adapter tells the decoration about its headers.
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /** The header the item belongs to; items next to each other with one id share a header. Negative: none. */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
