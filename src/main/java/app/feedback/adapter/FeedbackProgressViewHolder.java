/*
 * Wraps the inflated progress footer for RecyclerView and keeps only its root view, since the
 * adapters bind nothing to footer rows.
 */
package app.feedback.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.databinding.databinding.ListItemProgressFooterDataBindingBinding;

public class FeedbackProgressViewHolder extends RecyclerView.ViewHolder {

    public FeedbackProgressViewHolder(ListItemProgressFooterDataBindingBinding binding) {
        super(binding.getRoot());
    }
}
