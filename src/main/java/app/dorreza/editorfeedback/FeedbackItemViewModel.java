/*
 * Binds one feedback row. Given an adapter position and the two rating lists, it finds the entry
 * at that position and whether it closes its section, using the same layout as
 * EditorFeedbackAdapter. Title, body and the last-row flag are exposed as bindable values.
 */
package app.dorreza.editorfeedback;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.dorreza.provider.entity.DorrezaEditorFeedback.EditorFeedback;

import app.util.AndroidUtils;

import java.util.ArrayList;

public class FeedbackItemViewModel {

    public BindableString title;
    public BindableString body;
    public BindableBoolean isLast;

    public int position;
    public ArrayList<EditorFeedback> positiveFeedbacks;
    public ArrayList<EditorFeedback> negativeFeedbacks;

    public FeedbackItemViewModel(int position, ArrayList<EditorFeedback> positiveFeedbacks,
                                 ArrayList<EditorFeedback> negativeFeedbacks) {

        title = new BindableString();
        body = new BindableString();
        isLast = new BindableBoolean();

        this.position = position;
        this.positiveFeedbacks = positiveFeedbacks;
        this.negativeFeedbacks = negativeFeedbacks;
        bind();
    }

    public final void bind() {

        EditorFeedback feedback;
        boolean isLast;

        // Positives fill positions 2 to P + 1. With no positives, negatives start at 2; otherwise
        // they start at P + 3, after the negative heading. For P = 2 and N = 1, position 5 reads
        // negatives[5 - 3 - 2] = negatives[0], and 5 == 2 + 1 + 2 marks it last.
        if (!AndroidUtils.isEmptyList(positiveFeedbacks)
                && position <= (positiveFeedbacks.size() + 1)) {
            // Display positive feedback if it exists, within bounds
            feedback = positiveFeedbacks.get(position - 2);
            isLast = (position == (positiveFeedbacks.size() + 1));

        } else if (AndroidUtils.isEmptyList(positiveFeedbacks)) {
            // Display negative feedbacks before the end
            feedback = negativeFeedbacks.get(position - 2);
            isLast = (position == negativeFeedbacks.size() + 1);

        } else {
            // Display negative feedback after positive feedbacks
            feedback = negativeFeedbacks.get(position - 3 - positiveFeedbacks.size());
            isLast = (position == (positiveFeedbacks.size() + negativeFeedbacks.size() + 2));
        }

        // isLast is true only for the final entry of each section.
        setLast(isLast);
        setTitle(feedback.title);
        setBody(feedback.feedback);
    }

    public final void setLast(boolean isLast) {
        this.isLast.set(isLast);
    }

    public final void setBody(String bodyText) {
        this.body.set(bodyText);
    }

    public final void setTitle(String titleText) {
        this.title.set(titleText);
    }
}
