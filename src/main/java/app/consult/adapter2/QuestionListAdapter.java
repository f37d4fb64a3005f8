/*
 * Base for question lists holding items of type T. It provides the item count, clearing, and
 * replace-or-append updates that record a timestamp and refresh the list. It also gathers the ids
 * of other questions whose assignment channel is "ASSIGNED", in the shape the listener's callback
 * takes.
 */
package app.consult.adapter2;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.consult.provider.entity.Questions;

import app.util.AndroidUtils;

import java.util.ArrayList;

public abstract class QuestionListAdapter<T> extends RecyclerView.Adapter {

  public Context context;
  public ArrayList<T> items;
  public OnQuestionAssignedListener listener;
  public long timestamp;

  public final String assignmentKey;

  public QuestionListAdapter(Context context, ArrayList<T> items,
                             OnQuestionAssignedListener listener,
                             String assignmentKey) {
    super();
    this.context = context;
    this.items = items;
    this.listener = listener;
    this.assignmentKey = assignmentKey;
  }

  @Override
  public int getItemCount() {
    return AndroidUtils.isEmptyList(items) ? 0 : items.size();
  }

  public void clearItems() {
    // Empties the list without notifying the adapter.
    if (items != null) {
      items.clear();
    }
  }

  public void updateItems(ArrayList<T> items, boolean clear, long timeStamp) {
    // Replaces the list, keeping the caller's list object, when clear is true or the current list
    // is null or empty. Otherwise it appends, so the incoming list must then be non-null.
    if (clear || AndroidUtils.isEmptyList(this.items)) {
      this.items = items;
    } else {
      this.items.addAll(items);
    }
    this.timestamp = timeStamp;
    notifyDataSetChanged();
  }

  public interface OnQuestionAssignedListener {
    public void onQuestionAssigned(Questions.DoctorQuestion question, String key,
                                   ArrayList<Integer> assignedQuestionIds);
  }

  public ArrayList<Integer> getAssignedQuestionIds(int questionId) {
    final ArrayList<Integer> assignedQuestionIds = new ArrayList<Integer>();
    if (items != null) {
      // The cast assumes T is Questions.DoctorQuestion. Example: ids 1, 2 and 3, all "ASSIGNED",
      // with questionId 2 give [1, 3].
      for (Questions.DoctorQuestion doctorQuestion : (ArrayList<Questions.DoctorQuestion>) items) {
        if (doctorQuestion.id != questionId &&
            doctorQuestion.assignmentChannel != null &&
            doctorQuestion.assignmentChannel.equals("ASSIGNED")) {
          assignedQuestionIds.add(doctorQuestion.id);
        }
      }
    }

    return assignedQuestionIds;
  }
}
