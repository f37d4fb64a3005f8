/*
 * Callback that reports a clicked list row by its adapter position.
 */
package app.chat.list;

@FunctionalInterface
public interface OnItemClickListener {
    void onItemClick(int position);
}
