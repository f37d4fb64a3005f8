/*
 * Drives a RecyclerView of feedback rows that can end in a progress footer, and the
 * FeedbackExperienceViewModel decides the item count and the view type at each position. The
 * constructor hands the adapter to the view model, which then gets a FeedbackAdapterNotifier.
 * RecyclerView calls onCreateViewHolder once per new holder and onBindViewHolder once per shown
 * position. Type 1 gets a data-bound feedback row, and every other type gets a footer that is
 * never filled.
 */
package app.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.databinding.databinding.ListItemProgressFooterDataBindingBinding;
import com.priridex.droid.feedback.viewmodel.FeedbackDashboardListViewModel;
import com.priridex.droid.feedback.viewmodel.FeedbackExperienceViewModel;

import app.feedback.FeedbackLayouts;
import app.feedback.listener.FeedbackAdapterNotifier;
import app.feedback.listener.FeedbackDashboardListener;

import feedback.databinding.FeedbackDashboardListBinding;

public class FeedbackExperienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements FeedbackAdapterNotifier {

    public FeedbackExperienceViewModel viewModel;
    /**
     * Read once at construction and passed to every row bind, so a row bound minutes later by
     * scrolling still gets the same moment as the first rows.
     */
    public final long timestamp;
    public FeedbackDashboardListener listener;
    public Context context;

    public FeedbackExperienceAdapter(Context context,
                                     FeedbackDashboardListener listener,
                                     FeedbackExperienceViewModel viewModel) {
        this.context = context;
        this.timestamp = System.currentTimeMillis();
        this.listener = listener;
        this.viewModel = viewModel;
        // Must follow the viewModel assignment. The adapter meets FeedbackAdapterNotifier through
        // the public notify methods it inherits from RecyclerView.Adapter.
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
                // The cast depends on the view model still giving type 1 for this position,
                // because onCreateViewHolder builds a FeedbackItemViewHolder only for type 1.
                FeedbackItemViewHolder vh = (FeedbackItemViewHolder) holder;
                FeedbackDashboardListBinding b = vh.getBinding();
                viewModel.bindFeedbackItem(b, position, timestamp);
                break;
            // Footer rows carry no data, so nothing is bound.
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        Context context = parent.getContext();
        // A dashboard view model is made per holder, not per position, from the stored context and
        // listener. With 10 holders recycled over 100 positions, only 10 exist.
        FeedbackDashboardListViewModel vm = new FeedbackDashboardListViewModel(this.context, listener);
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                FeedbackDashboardListBinding b = DataBindingUtil.inflate(inflater, FeedbackLayouts.list_item_feedback, parent, false);
                b.setViewModel(vm);
                holder = new FeedbackItemViewHolder(b);
                break;
            // Any view type other than 1, unexpected values included, falls back to the progress
            // footer layout.
            default:
                ListItemProgressFooterDataBindingBinding binding
                        = DataBindingUtil.inflate(inflater, FeedbackLayouts.list_item_progress_footer_data_binding, parent, false);
                holder = new FeedbackProgressViewHolder(binding);
                break;
        }
        return holder;
    }
}
