/*
 * Shows one editor feedback record as a flat list: a date header, a positive section, a negative
 * section and an edit row at the end. updateFeedback splits the entries by rating, picks the
 * header date and computes itemCount. getItemViewType maps positions back to sections from that
 * count and the two list sizes, and onBindViewHolder passes the same position to
 * FeedbackItemViewModel, which repeats the mapping to pick an entry. The three must agree on the
 * layout, so moving any section requires matching changes in all of them.
 */
package app.dorreza.editorfeedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.dorreza.provider.entity.DorrezaEditorFeedback;
import com.priridex.droid.dorreza.provider.entity.DorrezaEditorFeedback.EditorFeedback;

import app.feedback.resources.LayoutIds;
import app.dorreza.databinding.AbstractLinearTextBinding;
import app.dorreza.databinding.AbstractTextViewBinding;
import app.util.AndroidUtils;

import java.util.ArrayList;

public class EditorFeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; HEADER has
     * the same value 0 as the Adapter's default type.
     */
    private final static int HEADER = 0;
    private final static int POSITIVE_HEADING = 1;
    private final static int FEEDBACK = 2;
    private final static int NEGATIVE_HEADING = 3;
    private final static int EDIT = 4;

    public ArrayList<EditorFeedback> positiveFeedback;
    public ArrayList<EditorFeedback> negativeFeedback;
    public Context context;
    /**
     * Set only by updateFeedback; it stays 0, so nothing is shown, until a non-empty feedback list
     * arrives.
     */
    public int itemCount;
    public String displayDate;

    public EditorFeedbackAdapter(Context context) {
        this.context = context;
        positiveFeedback = new ArrayList<>();
        negativeFeedback = new ArrayList<>();
    }

    public void updateFeedback(DorrezaEditorFeedback editorFeedback) {

        ArrayList<EditorFeedback> newFeedback = editorFeedback.editorFeedback;

        // An empty list leaves the previous lists, date and count untouched and skips
        // notifyDataSetChanged.
        if (newFeedback.isEmpty()) {
            return;
        }

        positiveFeedback.clear();
        negativeFeedback.clear();

        for (EditorFeedback feedback : newFeedback) {
            // A rating of 3 or more counts as positive; anything lower, including 0, counts as
            // negative.
            if (feedback.rating >= 3) {
                positiveFeedback.add(feedback);
            } else {
                negativeFeedback.add(feedback);
            }
        }

        // The date of the first entry stands for the whole record, with createdAt used when
        // modifiedAt is empty.
        displayDate = newFeedback.get(0).modifiedAt;

        if (AndroidUtils.isEmptyString(displayDate)) {
            displayDate = newFeedback.get(0).createdAt;
        }

        //Basic items (Header and edit)
        itemCount = 2;

        // Positive feedback headers and data
        itemCount += positiveFeedback.size();

        // Each non-empty section adds one heading row on top of its entries. With 2 positive and 1
        // negative entries the count is 2 + 2 + 1 + 1 + 1 = 7.
        if (!AndroidUtils.isEmptyList(positiveFeedback)) {
            itemCount++;
        }

        // Negative feedback header and data
        itemCount += negativeFeedback.size();

        if (!AndroidUtils.isEmptyList(negativeFeedback)) {
            itemCount++;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return HEADER;
        }

        // It's safe to assume that at least one of positive and negative
        // feedbacks are present, and hence items at [1] and [size-1]
        // will exist
        if (!AndroidUtils.isEmptyList(positiveFeedback)) {
            // Position 1 is the positive heading, and positions 2 through size + 1 are its
            // entries.
            if (position == 1) {
                return POSITIVE_HEADING;
            } else if (position <= (positiveFeedback.size() + 1)) {
                return FEEDBACK;
            }
        }

        if (!AndroidUtils.isEmptyList(negativeFeedback)) {
            // The negative heading sits just before the negative entries, which end right before
            // the edit row. For 2 positive and 1 negative entries (itemCount 7) the heading is at
            // 7 - 2 - 1 = 4, the entry at 5 and the edit row at 6. With no positives and 2
            // negatives (itemCount 5) the heading is at 1 and the entries at 2 and 3.
            if (position == (itemCount - 2 - negativeFeedback.size())) {
                return NEGATIVE_HEADING;
            } else if (position <= (itemCount - 2)) {
                return FEEDBACK;
            }
        }

        if(position == (itemCount - 1)) {
            return EDIT;
        }

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Title and edit rows use static layouts, so only feedback and date rows get bound data; a
        // new view model is built on every bind.
        if (FeedbackViewHolder.class.isInstance(holder)) {
            FeedbackViewHolder feedbackHolder = (FeedbackViewHolder) holder;
            FeedbackItemViewModel itemViewModel = new FeedbackItemViewModel(position, positiveFeedback,
                    negativeFeedback);
            feedbackHolder.getBinding().setDetails(itemViewModel);

        } else if (DateViewHolder.class.isInstance(holder)) {
            DateViewHolder headerHolder = (DateViewHolder) holder;
            // The header is rebuilt from displayDate on each bind, so it shows the date chosen by
            // the latest update.
            DateHeaderViewModel itemViewModel = new DateHeaderViewModel(context, displayDate);
            headerHolder.getBinding().setModel(itemViewModel);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case HEADER: {
                // Date header
                final AbstractTextViewBinding binding = DataBindingUtil.inflate(inflater,
                        LayoutIds.list_item_dorreza_editor_feedback_date, parent, false);
                holder = new DateViewHolder(binding);
                break;
            }

            case POSITIVE_HEADING: {
                // Positive section header
                final View positiveView = inflater.inflate(LayoutIds.list_item_dorreza_editor_feedback_positive_title, parent, false);
                holder = new PositiveTitleViewHolder(positiveView);
                break;
            }

            case FEEDBACK: {
                // Feedback point
                final AbstractLinearTextBinding binding = DataBindingUtil.inflate(inflater,
                        LayoutIds.list_item_dorreza_editor_feedback, parent, false);
                holder = new FeedbackViewHolder(binding);
                break;
            }

            case NEGATIVE_HEADING: {
                // Negative section header
                final View negativeView = inflater.inflate(LayoutIds.list_item_dorreza_editor_feedback_negative_title, parent, false);
                holder = new NegativeTitleViewHolder(negativeView);
                break;
            }

            case EDIT: {
                final View editView = inflater.inflate(LayoutIds.list_item_dorreza_editor_feedback_edit, parent, false);
                holder = new EditViewHolder(editView);
                break;
            }

            default:
                // Not reached from getItemViewType, whose results are all among the five ids, the
                // fallback 0 included.
                holder = null;
        }

        return holder;
    }

    // Editor Feedback Date header
    public static class DateViewHolder extends RecyclerView.ViewHolder {

        public AbstractTextViewBinding binding;

        public DateViewHolder(final AbstractTextViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AbstractTextViewBinding getBinding() {
            return binding;
        }
    }

    // Single feedback point
    public static class FeedbackViewHolder extends RecyclerView.ViewHolder {

        public AbstractLinearTextBinding binding;

        public FeedbackViewHolder(final AbstractLinearTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AbstractLinearTextBinding getBinding() {
            return binding;
        }
    }

    // Section title for positive feedback
    public static class PositiveTitleViewHolder extends RecyclerView.ViewHolder {

        public PositiveTitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    // Section title for negative feedback
    public static class NegativeTitleViewHolder extends RecyclerView.ViewHolder {

        public NegativeTitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    // View for editing the article
    public static class EditViewHolder extends RecyclerView.ViewHolder {

        public EditViewHolder(View itemView) {
            super(itemView);
        }
    }
}
