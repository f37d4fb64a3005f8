/*
 * Lets view models ask an adapter to refresh every row, one row or a range. RecyclerView.Adapter
 * subclasses meet it through their inherited notify methods.
 */
package app.feedback.listener;

public interface FeedbackAdapterNotifier {

    void notifyDataSetChanged();

    void notifyItemInserted(int position);

    void notifyItemChanged(int position);

    void notifyItemRangeChanged(int positionStart,
                                int itemCount);

    void notifyItemRemoved(int position);
}
