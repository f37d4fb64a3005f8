/*
 * Shows the doctor replies to a question. Each row holds the answer text, optional next-steps and
 * caution sections, the doctor's name, photo and speciality, an answer time relative to a
 * reference time, a helpful count, and either a flag button or a flagged marker. Taps on the flag
 * button go to a FlagClickListener together with the reply and the button view, so the caller can
 * anchor UI to it. The reply list is kept by reference, and a null list counts as empty.
 * buildHelpfulText is static so other code can build the same coloured helpful label.
 */
package app.consult.adapter2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.consult.provider.entity.Questions;

import app.common.resource.ApiClient;
import app.util.CrashLogger;
import app.util.AndroidUtils;
import app.util.DateHelper;
import app.chat.ColorRes;
import app.chat.DrawableIds;
import app.chat.LayoutIds;
import app.consult.TextIds;
import app.chat.ViewIds;
import app.consult.api.ConsultUtils;

import java.util.ArrayList;

public class DoctorReplyAdapter extends RecyclerView.Adapter<DoctorReplyAdapter.ReplyViewHolder> {

    /**
     * Only the flag button is registered for clicks, so onClick handles that single view.
     */
    public class ReplyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView doctorNameText;
        public TextView specialityText;
        public NetworkImageView doctorPhoto;
        public TextView answerText;
        public ImageButton flagButton;
        public TextView helpfulText;
        /**
         * Shown instead of the flag button once a reply carries a flag code.
         */
        public final View flaggedIcon;
        public TextView answerTimeText;
        public TextView nextStepsText;
        public TextView cautionText;
        public View nextStepsView;
        public View cautionView;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            doctorNameText = itemView.findViewById(ViewIds.list_item_tv_answer_doctor_name);
            specialityText = itemView.findViewById(ViewIds.list_item_tv_answer_doctor_speciality);
            answerText = itemView.findViewById(ViewIds.list_item_tv_answer_text);
            doctorPhoto = itemView.findViewById(ViewIds.list_item_iv_answer_doctor_photo);
            flagButton = itemView.findViewById(ViewIds.list_item_ib_answer_flag);
            flaggedIcon = itemView.findViewById(ViewIds.list_item_iv_answer_flagged);
            helpfulText = itemView.findViewById(ViewIds.list_item_tv_helpful);
            flagButton.setOnClickListener(this);

            answerTimeText = itemView.findViewById(ViewIds.list_item_tv_doctor_answer_time);
            nextStepsText = itemView.findViewById(ViewIds.list_item_tv_next_steps_text);
            cautionText = itemView.findViewById(ViewIds.list_item_tv_caution_text);
            nextStepsView = itemView.findViewById(ViewIds.view_next_steps);
            cautionView = itemView.findViewById(ViewIds.view_caution);
        }

        /**
         * Used for the viewer's own replies. It changes only the button, so flaggedIcon keeps
         * whatever visibility the layout or an earlier binding gave it.
         */
        public final void hideFlagButton() {
            flagButton.setVisibility(View.GONE);
        }

        /**
         * A non-empty flagCode means the reply is already flagged: the marker is shown and the
         * button is hidden, so it cannot be flagged again.
         */
        public final void updateFlagState(Questions.DoctorReply reply) {
            final boolean hasFlag = !AndroidUtils.isEmptyString(reply.flagCode);
            flagButton.setVisibility(hasFlag ? View.GONE :View.VISIBLE);
            flaggedIcon.setVisibility(hasFlag ? View.VISIBLE : View.GONE);
        }

        /**
         * Reads the outer adapter's context to resolve the colour and string resources.
         */
        public void bindHelpfulCount(Questions.DoctorReply doctorReply) {
            int voteCount = doctorReply.getVoteCount();

            if (voteCount > 0) {
                CharSequence helpfulCountText = buildHelpfulText(context, voteCount);
                helpfulText.setText(helpfulCountText);
                helpfulText.setVisibility(View.VISIBLE);
            } else {
                helpfulText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == ViewIds.list_item_ib_answer_flag) {
                // The layout position maps one-to-one onto replies because the adapter adds no
                // extra rows.
                listener.onFlagClick(replies.get(getLayoutPosition()), flagButton);
            }
        }
    }

    public ArrayList<Questions.DoctorReply> replies;
    public FlagClickListener listener;
    public Context context;
    /**
     * One loader is created per adapter and shared by every row for doctor photos.
     */
    public ApiClient imageLoader;
    /**
     * The "now" against which each reply's createdAt is shown as relative time.
     */
    public long referenceTime;

    public DoctorReplyAdapter(Context context, ArrayList<Questions.DoctorReply> replies,
                              FlagClickListener listener, long timeStamp) {

        this.context = context;
        this.replies = replies;
        this.listener = listener;
        this.referenceTime = timeStamp;
        imageLoader = new ApiClient(context);
    }

    public interface FlagClickListener {
        void onFlagClick(Questions.DoctorReply doctorReply, View view);
    }

    /**
     * Colours the leading characters of the "found this helpful" text with the primary text
     * colour. For 7 votes the span covers index 0 only. SPAN_EXCLUSIVE_INCLUSIVE also extends the
     * colour to text later inserted at the span's end.
     */
    public static SpannableString buildHelpfulText(Context context, int voteCount) {
        final String countText = String.valueOf(voteCount);
        final ForegroundColorSpan colorSpan =
                new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, ColorRes.colorTextPrimary));
        final int sizeOfVote = countText.length();
        final String textToFormat = context.getString(TextIds.found_this_helpful, String.valueOf(voteCount));
        final SpannableString thisIsFormated = new SpannableString(textToFormat);
        thisIsFormated.setSpan(colorSpan, 0, sizeOfVote, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return thisIsFormated;
    }

    @Override
    public int getItemCount() {
        // A null reply list yields zero rows instead of throwing.
        return replies != null ? replies.size() : 0;
    }

    @Override
    public void onBindViewHolder(DoctorReplyAdapter.ReplyViewHolder holder, int position) {
        try {
            Questions.DoctorReply doctorReply = replies.get(position);
            Questions.DoctorDetail doctor = doctorReply.doctor;

            if(!AndroidUtils.isEmptyString(doctorReply.text)) {
                holder.answerText.setText(AndroidUtils.fromHtml(doctorReply.text.trim()));
            } else {
                holder.answerText.setText("");
            }

            // extraText fills the next-steps section. The whole section view is toggled, not just
            // its text, so an empty value leaves no gap.
            String nextSteps = doctorReply.extraText;
            if (!AndroidUtils.isEmptyString(nextSteps)) {
                holder.nextStepsText.setText(AndroidUtils.fromHtml(nextSteps.trim()));
                holder.nextStepsView.setVisibility(View.VISIBLE);
            } else {
                holder.nextStepsView.setVisibility(View.GONE);
            }

            String caution = doctorReply.cautionText;
            if (!AndroidUtils.isEmptyString(caution)) {
                holder.cautionText.setText(AndroidUtils.fromHtml(caution.trim()));
                holder.cautionView.setVisibility(View.VISIBLE);
            } else {
                holder.cautionView.setVisibility(View.GONE);
            }


            // With no doctor, the name, photo, speciality and time keep whatever a previous
            // binding on this recycled holder set.
            if(doctor != null) {
                holder.doctorNameText.setText(doctor.name);
                // The placeholder drawable fills the image view while the picture loads or when
                // none is available.
                imageLoader.loadImage(doctor.profilePicture,
                        holder.doctorPhoto, DrawableIds.vc_person_placeholder);

                long millis = DateHelper.parseGmtDateOrDefault(doctorReply.createdAt, 0);
                // A createdAt that fails to parse gives 0. In that case the speciality is set
                // and no answer time is shown.
                if(millis > 0) {
                    holder.specialityText .setText(doctor.speciality);
                    long time = millis;
                    String answeredOn = DateHelper.relativeTimeSpanContext(time, referenceTime, context);
                    // The relative time is wrapped in the bullet label format, so it reads as a
                    // suffix to the speciality.
                    answeredOn = String.format(context.getString(TextIds.label_bullet_formatted), answeredOn);
                    holder.answerTimeText.setText(answeredOn);
                } else {
                    holder.specialityText.setText(doctor.speciality);
                    holder.answerTimeText.setText("");
                }
            }

            // Hides the helpful line when the vote count is zero or below.
            holder.bindHelpfulCount(doctorReply);

            // own replies cannot be flagged
            if(doctorReply.priridexAccountId == Integer.valueOf(ConsultUtils.getPriridexAccountId(context))) {
                holder.hideFlagButton();
            } else {
                // Other doctors' replies show either the flag button or the flagged marker,
                // depending on flagCode.
                holder.updateFlagState(doctorReply);
            }

        }catch (IndexOutOfBoundsException e) {
            // Only index errors from replies.get are caught and logged.
            CrashLogger.logThrowable(e);
        }
    }

    @Override
    public DoctorReplyAdapter.ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.list_item_question_detail_answer_base, parent, false);
        return new ReplyViewHolder(view);
    }
}
