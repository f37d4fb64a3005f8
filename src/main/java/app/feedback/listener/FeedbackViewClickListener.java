/*
 * Receives plain clicks, item clicks and item long clicks, each with its View.
 */
package app.feedback.listener;

import android.view.View;

public interface FeedbackViewClickListener {

    void onViewClicked(View v);

    void onItemClicked(View v);

    void onItemLongClicked(View v);
}
