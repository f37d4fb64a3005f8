/*
 * Lists explore questions. When the list holds both assigned and unassigned questions, it adds one
 * extra row slot so that a header can sit between them. getItemViewType marks assigned questions
 * as type 0, the unassigned question right after an assigned one as header type 1, and all other
 * positions as type 2. That includes the slot one past the end of items. In this mixed state, rows
 * of type 1 and 2 stand for the item one position earlier, and binding, clicks and removeQuestion
 * all apply this shift. Drafts are looked up by question id, and a subject with a draft gets a red
 * draft label.
 */
package app.consult.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.consult.provider.entity.Questions;
import com.priridex.droid.consult.provider.entity.consultanswerdraft.ConsultAnswerDraft;

import app.util.AndroidUtils;
import app.util.DateHelper;
import app.chat.LayoutIds;
import app.chat.StringIds;
import app.consult.TextIds;
import app.chat.ViewIds;
import app.consult.api.ConsultUtils;

import java.util.ArrayList;

public class ExploreQuestionAdapter extends QuestionListAdapter<Questions.DoctorQuestion> {

    /**
     * Binds only the fixed explore label text, so it carries no item data.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(ViewIds.tv_header);
        }
    }

    /**
     * Shared by view types 0 and 2. The stored type tells bind and click whether to shift the
     * position by one.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public TextView questionText;
        public TextView timeText;
        public TextView subjectText;
        public ImageView specialityIcon;
        public TextView ageGenderText;
        public RelativeLayout contentLayout;
        public ImageView assignedIcon;
        /**
         * The view type this holder was created for, used to decide the position offset.
         */
        public final int viewType;

        public QuestionViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            specialityIcon = itemView.findViewById(ViewIds.list_item_question_speciality_icon);
            questionText = itemView.findViewById(ViewIds.list_item_tv_question_text);
            subjectText = itemView.findViewById(ViewIds.list_item_tv_question_subject);
            timeText = itemView.findViewById(ViewIds.list_item_tv_question_time);
            ageGenderText = itemView.findViewById(ViewIds.list_item_tv_patient_age_gender);
            contentLayout = itemView.findViewById(ViewIds.list_item_ll_content_question);
            assignedIcon = itemView.findViewById(ViewIds.list_item_question_assigned_icon);
            contentLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // ExploreQuestionAdapter.super.getItemCount is the base count without the extra slot.
            // When it equals the unassigned count, no header exists and positions need no shift.
            if(viewType == 0 ||
                    ExploreQuestionAdapter.super.getItemCount() == countUnassigned()) {
                Questions.DoctorQuestion doctorQuestion = items.get(getLayoutPosition());
                // Related assigned question ids are only looked up on this unshifted path. The
                // shifted path below passes null.
                ArrayList<Integer> relatedQuestions = getAssignedQuestionIds(doctorQuestion.id);
                listener.onQuestionAssigned(items.get(getLayoutPosition()), assignmentKey, relatedQuestions);
            } else if (getLayoutPosition() > 0) {
                listener.onQuestionAssigned(items.get(getLayoutPosition() - 1), assignmentKey, null);
            }
        }
    }

    /**
     * Keyed by question id. It may be null or empty, which bind checks. Replacing it through
     * setAnswerDrafts does not refresh rows, so the change shows on their next bind.
     */
    public androidx.collection.ArrayMap<Integer,ConsultAnswerDraft> answerDrafts;

    public ExploreQuestionAdapter(Context context, ArrayList<Questions.DoctorQuestion> exploreQuestions, OnQuestionAssignedListener listener, String key) {
        super(context, exploreQuestions, listener, key);
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        int unassignedCount = countUnassigned();
        // One slot is added only when the list is mixed. For example, 3 assigned and 2 unassigned
        // questions give 6 rows.
        if (unassignedCount > 0 && unassignedCount < count) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is the default. It covers unassigned rows that follow other unassigned rows and
        // the trailing slot.
        int filler = 2;
        int header = 1;
        int body = 0;
        // The slot one past the last item is checked first so that items.get is never called out
        // of range.
        if (position == items.size()) return filler;
        if(items.get(position).isAssigned()) return body;
        // Gives the header type to an unassigned question that directly follows an assigned one.
        if(position > 0 && items.get(position - 1).isAssigned()) return header;
        return filler;
    }

    /**
     * Scans the whole list on each call, and it is called from getItemCount, binding and clicks. A
     * null or empty list gives 0.
     */
    public int countUnassigned() {
        int count = 0;
        if (!AndroidUtils.isEmptyList(items)) {
            for (Questions.DoctorQuestion question: items) {
                if (!question.isAssigned()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * True for every position that getItemViewType reports as type 2.
     */
    public boolean isDivider(int position) {
        return getItemViewType(position) == 2;
    }

    /**
     * Ids of zero or below are ignored. Only the first question with a matching id is removed.
     */
    public void removeQuestion(int questionId){
        if (questionId <= 0 || items == null) {
            return;
        }
        int index = -1;
        for (Questions.DoctorQuestion question: items){
            if (question.id == questionId) {
                index = items.indexOf(question);
                break;
            }
        }
        if (index != -1) {
            // The mixed state is measured before removal, because the position shift depends on
            // the layout that is currently shown.
            boolean wasMixed = getItemCount() > super.getItemCount();
            // In a mixed list, unassigned rows sit one slot later. With one assigned and one
            // unassigned question, removing the unassigned one (index 1) notifies position 2.
            // Because no unassigned question then remains, the extra slot is also reported at
            // position 1.
            int position = wasMixed && !items.get(index).isAssigned() ? index + 1 : index;
            items.remove(index);
            notifyItemRemoved(position);
            // Once the list no longer mixes assigned and unassigned questions, the extra slot is
            // no longer counted, so it is removed as well.
            if (wasMixed && getItemCount() == super.getItemCount()) {
                // update filler view
                notifyItemRemoved(index);
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Matches the exact class rather than using instanceof, so holder subclasses would bind
        // nothing.
        if(viewHolder.getClass().equals(QuestionViewHolder.class)) {
            QuestionViewHolder holder = (QuestionViewHolder) viewHolder;

            int unassignedCount = countUnassigned();
            // With only unassigned or only assigned questions there is no header, so positions map
            // directly to items.
            boolean explore = unassignedCount == super.getItemCount() || unassignedCount == 0;
            if(!explore) {
                // Type 1 and 2 rows stand for the item one slot earlier.
                if (holder.viewType != 0) {
                    position--;
                }
            }

            // Guards the shifted position 0, which would otherwise index item -1.
            if (position < 0) return;

            Questions.DoctorQuestion question = items.get(position);

            if(question != null) {
                holder.specialityIcon.setImageResource(ConsultUtils.getConsultIconResId(context, question.speciality));

                String subject = question.subject;
                String subjectTrimmed = subject.trim();
                if(!AndroidUtils.isEmptyString(subjectTrimmed)) {
                    holder.subjectText.setVisibility(View.VISIBLE);
                    // With no draft for this question the subject is shown as formatted HTML.
                    // Otherwise it is shown as plain text with the draft label added.
                    if (AndroidUtils.isEmptyArrayMap(answerDrafts) ||
                            answerDrafts.get(question.id) == null) {
                        holder.subjectText.setText(Html.fromHtml(subjectTrimmed));
                    } else {
                        final String unformattedString = Html.fromHtml(subjectTrimmed).toString();
                        final int end = unformattedString.length();
                        // Concatenating a Spanned value calls its toString, so HTML styling is
                        // dropped in the draft variant.
                        final String text = Html.fromHtml(subjectTrimmed) + ", " +
                                context.getString(TextIds.consult_draft_text);
                        Spannable spannable = new SpannableString(text);
                        final int sizeOfDraft = 5;
                        final int padding = 2;
                        // The span starts after the ", " separator and covers five characters. For
                        // the subject "Fever" (length 5) it runs from index 7 to index 12.
                        spannable.setSpan(new ForegroundColorSpan(Color.RED),
                                padding + end, padding + end + sizeOfDraft,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.subjectText.setText(spannable);
                    }
                } else {
                    holder.subjectText.setVisibility(View.GONE);
                }

                Questions.Patient patientInfo = question.patientInfo;
                if (patientInfo != null && patientInfo.age != null && patientInfo.gender != null) {
                    String basicDetails = context.getResources()
                            .getQuantityString(StringIds.consult_patient_basic_details,
                                    Integer.parseInt(patientInfo.age));

                    String ageGender = String.format(basicDetails,
                            ConsultUtils.formatGender(patientInfo.gender),
                            Integer.parseInt(patientInfo.age));

                    holder.ageGenderText.setText(ageGender);
                } else {
                    holder.ageGenderText.setText("");
                }

                long time = DateHelper.parseGmtDateOrDefault(question.createdAt, 0);
                holder.timeText.setText(DateHelper.relativeTimeSpanContext(time, timestamp,
                        context));

                String text = question.text;
                String htmlText = text.trim();
                if(!AndroidUtils.isEmptyString(htmlText)){
                    holder.questionText.setText(Html.fromHtml(htmlText));
                } else {
                    holder.questionText.setText("");
                }

                // Marks questions answered from explore. The else branch resets recycled rows.
                if(question.isAnsweredFromExplore()) {
                    holder.assignedIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.assignedIcon.setVisibility(View.GONE);
                }
            }
        } else if (viewHolder.getClass().equals(HeaderViewHolder.class)) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder)viewHolder;
            // The header has a fixed label and takes no item data.
            headerViewHolder.headerText.setText(TextIds.consult_label_explore);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 gets the header layout. Types 0 and 2 share the question layout and differ
        // only in their stored viewType.
        if(viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.list_item_consult_questions_header, parent, false);
            return new HeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.list_item_question, parent, false);
        return new QuestionViewHolder(view, viewType);
    }

    public void setAnswerDrafts(androidx.collection.ArrayMap<Integer,ConsultAnswerDraft> answerDrafts) {
        this.answerDrafts = answerDrafts;
    }
}
