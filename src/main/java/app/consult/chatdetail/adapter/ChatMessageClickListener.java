package app.consult.chatdetail.adapter;

/**
 * Callbacks from chat view holders; the shown callers never pass NO_POSITION.
 */
public interface ChatMessageClickListener {
    /**
     * Handles a click on a message view.
     *
     * @param position position of the clicked item
     */
    void onMessageClicked(int position, boolean longClick);

    /**
     * Handles clicks on the retry button.
     * @param position position of the item clicked
     */
    void onRetryClicked(int position);

}
