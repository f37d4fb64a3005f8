/*
 * Drives a RecyclerView whose count and per-position view types come from a
 * FeedbackRecommendationDetailViewModel. The constructor hands the adapter to that view model as
 * its FeedbackAdapterNotifier. Type 1 positions get a data-bound feedback row, and each bind
 * passes the row binding, its position and the adapter's creation time to the view model's
 * onItemClick. Every other type gets an unfilled progress footer.
 */
package app.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.databinding.databinding.ListItemProgressFooterDataBindingBinding;
import com.priridex.droid.feedback.viewmodel.FeedbackDashboardListViewModel;
import com.priridex.droid.feedback.viewmodel.FeedbackRecommendationDetailViewModel;

import app.feedback.FeedbackLayouts;
import app.feedback.listener.FeedbackAdapterNotifier;

import feedback.databinding.FeedbackDashboardListBinding;

public class FeedbackRecommendationDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements FeedbackAdapterNotifier {

    public FeedbackRecommendationDetailViewModel viewModel;
    /**
     * Taken once when the adapter is built, so every row bind receives the same value.
     */
    public final long timestamp;

    public FeedbackRecommendationDetailAdapter(FeedbackRecommendationDetailViewModel viewModel) {
        this.timestamp = System.currentTimeMillis();
        this.viewModel = viewModel;
        this.viewModel.setAdapter(this);
    }

    @Override
    public int getItemCount() {
        return viewModel.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return viewModel.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                // The cast holds only because onCreateViewHolder builds a FeedbackItemViewHolder
                // for type 1 and nothing else.
                FeedbackItemViewHolder vh = (FeedbackItemViewHolder) holder;
                FeedbackDashboardListBinding b = vh.getBinding();
                viewModel.onItemClick(b, position, timestamp);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        Context context = parent.getContext();
        // Each row view model gets the parent's context and a null listener, so it has no
        // dashboard callbacks to call.
        FeedbackDashboardListViewModel vm = new FeedbackDashboardListViewModel(context, null);
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                FeedbackDashboardListBinding b = DataBindingUtil.inflate(inflater, FeedbackLayouts.list_item_feedback, parent, false);
                b.setViewModel(vm);
                holder = new FeedbackItemViewHolder(b);
                break;
            default:
                // Any view type other than 1 falls back to the footer layout.
                ListItemProgressFooterDataBindingBinding binding
                        = DataBindingUtil.inflate(inflater, FeedbackLayouts.list_item_progress_footer_data_binding, parent, false);
                holder = new FeedbackProgressViewHolder(binding);
                break;
        }
        return holder;
    }
}
