/*
 * Binds a list of answered doctor questions to rows that show a speciality icon, subject, patient
 * age and gender, posting time relative to the adapter's timestamp, question text, and helpful and
 * view counts. The class declares no fields, so it works on the items, context, listener,
 * assignmentKey and timestamp it inherits from QuestionListAdapter. Tapping a row's content area
 * reports that question to the listener with the assignment key and no related-question list. An
 * IndexOutOfBoundsException thrown while binding is logged instead of propagating.
 */
package app.consult.adapter2;

import android.content.Context;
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

import app.util.CrashLogger;
import app.util.AndroidUtils;
import app.util.DateHelper;
import app.chat.ColorRes;
import app.chat.LayoutIds;
import app.chat.StringIds;
import app.consult.TextIds;
import app.chat.ViewIds;
import app.consult.api.ConsultUtils;

import java.util.ArrayList;

public class AnsweredQuestionAdapter extends QuestionListAdapter<Questions.DoctorQuestion> {

    /**
     * Looks up its child views once at creation, so binding only sets their content.
     */
    public class AnsweredQuestionViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public TextView timeText;
        public TextView questionText;
        public TextView subjectText;
        public TextView likeCountText;
        public ImageView specialityIcon;
        public TextView viewCountText;
        public TextView ageGenderText;
        public RelativeLayout contentLayout;

        public AnsweredQuestionViewHolder(View itemView) {
            super(itemView);

            specialityIcon = itemView.findViewById(ViewIds.list_item_question_speciality_icon);
            questionText = itemView.findViewById(ViewIds.list_item_tv_question_text);
            subjectText = itemView.findViewById(ViewIds.list_item_tv_question_subject);
            timeText = itemView.findViewById(ViewIds.list_item_tv_question_time);
            likeCountText = itemView.findViewById(ViewIds.list_item_tv_question_like_count);
            viewCountText = itemView.findViewById(ViewIds.list_item_tv_question_view_count);
            ageGenderText = itemView.findViewById(ViewIds.list_item_tv_patient_age_gender);
            contentLayout = itemView.findViewById(ViewIds.list_item_ll_content_question);
            // Only the content area takes clicks, not the whole item view.
            contentLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The layout position indexes straight into items because this adapter adds no extra
            // rows. Null is passed where the explore adapter passes related question ids.
            listener.onQuestionAssigned(items.get(getLayoutPosition()), assignmentKey, null);
        }
    }

    public AnsweredQuestionAdapter(Context context, ArrayList<Questions.DoctorQuestion> answeredQuestions,
                                   OnQuestionAssignedListener listener, String key) {
        super(context, answeredQuestions, listener, key);
    }

    @Override
    public AnsweredQuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.list_item_question_answered, parent, false);
        return new AnsweredQuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        try {
            // The cast holds because onCreateViewHolder only ever creates this holder type.
            AnsweredQuestionViewHolder holder = (AnsweredQuestionViewHolder) baseHolder;
            Questions.DoctorQuestion question = items.get(position);

        // A null entry binds nothing, so the recycled row keeps whatever an earlier binding put in
        // it.
        if(question != null) {
            holder.specialityIcon.setImageResource(ConsultUtils.getConsultIconResId(context, question.speciality));

            String subject = question.subject;
            // Trim runs before the emptiness check, so subject must not be null. A blank subject
            // hides the view so it takes no space.
            if(!AndroidUtils.isEmptyString(subject.trim())) {
                holder.subjectText.setVisibility(View.VISIBLE);
                holder.subjectText.setText(Html.fromHtml(subject.trim()));
            } else {
                holder.subjectText.setVisibility(View.GONE);
            }

            Questions.Patient patientInfo = question.patientInfo;
            // age must be a numeric string. It is parsed twice: once to pick the plural form and
            // once as the format argument.
            if (patientInfo != null && patientInfo.age != null && patientInfo.gender != null) {
                String basicDetails = context.getResources().
                        getQuantityString(StringIds.consult_patient_basic_details, Integer.parseInt(patientInfo.age));

                holder.ageGenderText.setText(
                        String.format(basicDetails, ConsultUtils.formatGender(patientInfo.gender),
                                Integer.parseInt(patientInfo.age)));
            } else {
                // Clearing the text is needed because holders are reused for other questions.
                holder.ageGenderText.setText("");
            }

            // A createdAt that fails to parse becomes 0 and is still passed on to the
            // relative-time formatter.
            long time = DateHelper.parseGmtDateOrDefault(question.createdAt, 0);
            holder.timeText.setText(DateHelper.relativeTimeSpanContext(time, timestamp, context));

            String text = question.text;
            if(!AndroidUtils.isEmptyString(text.trim())){
                holder.questionText.setText(Html.fromHtml(text.trim()));
            } else {
                holder.questionText.setText("");
            }

            // A count of zero or below hides the view rather than showing "0".
            int voteCount = question.getVoteCount();
            if (voteCount > 0) {
                holder.likeCountText.setVisibility(View.VISIBLE);
                int color = androidx.core.content.ContextCompat.getColor(context, ColorRes.colorTextPrimary);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                String customText = String.valueOf(voteCount);
                int sizeOfVotes = customText.length();
                String textToFormat = context.getString(TextIds.found_this_helpful, String.valueOf(voteCount));
                Spannable spannable = new SpannableString(textToFormat);
                // Colours only the first sizeOfVotes characters. For 42 votes the span covers
                // indexes 0 and 1, which marks the count only when the resource text starts with
                // it.
                spannable.setSpan(colorSpan, 0, sizeOfVotes, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.likeCountText.setText(spannable);
            } else {
                holder.likeCountText.setVisibility(View.GONE);
            }

            int viewCount = question.getViewCount();
            if (viewCount > 0) {
                holder.viewCountText.setVisibility(View.VISIBLE);
                int color = androidx.core.content.ContextCompat.getColor(context, ColorRes.colorTextPrimary);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

                String customText = String.valueOf(viewCount);
                int sizeOfVotes = customText.length();
                // viewCount is passed twice: first to choose the plural form, then as the value
                // placed into it.
                String textToFormat = context.getResources().
                        getQuantityString(StringIds.views, viewCount, viewCount);
                Spannable spannable = new SpannableString(textToFormat);
                spannable.setSpan(colorSpan, 0, sizeOfVotes, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.viewCountText.setText(spannable);
            } else {
                holder.viewCountText.setVisibility(View.GONE);
            }
        }
        } catch (IndexOutOfBoundsException e) {
            // Only index errors are caught here. Any other exception still propagates.
            CrashLogger.logThrowable(e);
        }
    }
}
