package app.dorreza.editorfeedback;

/**
 * Expand and collapse contract, with a setter and a query for the expanded state.
 */
public interface EditorFeedbackListener {

    boolean setExpanded(boolean expanded);
    void expand();
    void collapse();
    boolean isExpanded();
}
