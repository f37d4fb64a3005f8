/*
 * Keeps the data binding of one feedback row, giving its root view to RecyclerView so the adapters
 * can pass the binding to their view models on each bind.
 */
package app.feedback.adapter;

import androidx.recyclerview.widget.RecyclerView;

import feedback.databinding.FeedbackDashboardListBinding;

public class FeedbackItemViewHolder extends RecyclerView.ViewHolder {

    public final FeedbackDashboardListBinding binding;

    public FeedbackItemViewHolder(FeedbackDashboardListBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public FeedbackDashboardListBinding getBinding() {
        return binding;
    }
}
