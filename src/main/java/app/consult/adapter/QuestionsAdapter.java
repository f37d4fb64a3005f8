/*
 * Narrows ExploreQuestionAdapter to a single row type and an item count that tolerates an empty
 * list. Every constructor argument goes straight to the superclass.
 */
package app.consult.adapter;

import android.content.Context;

import com.priridex.droid.consult.provider.entity.Questions;

import app.util.AndroidUtils;
import app.consult.adapter2.ExploreQuestionAdapter;
import app.consult.adapter2.QuestionListAdapter;

import java.util.ArrayList;

public class QuestionsAdapter extends ExploreQuestionAdapter {

    public QuestionsAdapter(Context context, ArrayList<Questions
            .DoctorQuestion> questionList,
                            QuestionListAdapter.OnQuestionAssignedListener listener,
                            String requestId) {
        super(context, questionList, listener, requestId);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 0, so RecyclerView asks for one kind of holder for all
        // rows.
        return 0;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when AndroidUtils.isEmptyList reports the inherited items empty, so size is
        // read only on a list that passed that check.
        return !AndroidUtils.isEmptyList(items) ? items.size() : 0;
    }
}
