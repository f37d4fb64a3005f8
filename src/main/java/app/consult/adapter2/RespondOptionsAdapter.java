/*
 * Shows a fixed list of reply options, read from a string-array resource, as checkable rows and
 * tracks one selected row. A click on a row goes to OptionListener.onOptionClick with its
 * position, but the adapter does not change the selection itself; setSelectedPosition does that
 * and rebinds the old and new rows. Row 0 is special: while it is selected it also shows a
 * read-only edit field holding the speciality text. A click on that field goes to onEditClick, and
 * getSelectedText returns the speciality only while row 0 is selected.
 */
package app.consult.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.CheckedTextViewPlus;
import com.priridex.droid.common.ui.EditTextPlus;

import app.chat.LayoutIds;
import app.chat.StringIds2;
import app.chat.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Adapter for the list of respond options.
 */
public class RespondOptionsAdapter extends RecyclerView.Adapter<RespondOptionsAdapter.OptionViewHolder> {
    /**
     * Index of the checked row, or -1 while nothing is selected; setSelectedPosition skips the
     * deselect refresh in that case.
     */
    public int selectedPosition = -1;
    public ArrayList<String> options;
    public OptionListener listener;
    public Context context;
    public String speciality = "";
    public final LayoutInflater inflater;

    public RespondOptionsAdapter(OptionListener listener, Context context, int arrayId) {
        this.listener = listener;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The array is copied into a new ArrayList, so the option list can change later without
        // touching the resource array.
        String[] options = this.context.getResources().getStringArray(arrayId);
        this.options = new ArrayList<>(Arrays.asList(options));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
        // Every row is rebound because each row's edit field takes its text from speciality.
        notifyDataSetChanged();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(LayoutIds.layout_item_respond, parent, false);
        return new OptionViewHolder(itemView);
    }

    public String getSelectedText() {
        // Only row 0 carries free text; for any other position, including -1, the caller gets
        // null.
        if (selectedPosition == 0) return speciality;
        return null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        holder.checkedTextView.setText(options.get(position));
        // An empty or null speciality falls back to the add_speciality placeholder text.
        if (TextUtils.isEmpty(speciality)) {
            holder.editText.setText(StringIds2.add_speciality);
        } else {
            holder.editText.setText(speciality);
        }
        holder.checkedTextView.setChecked(position == selectedPosition);
        // The edit field appears only on row 0 and only while row 0 is selected; for example, with
        // selectedPosition 2 every row hides it.
        holder.editText.setVisibility(position == 0 && selectedPosition == 0 ?
                View.VISIBLE : View.GONE);
    }

    /**
     * method is used to show new layout when user clicks on any item.
     */
    public void setSelectedPosition(int adapPosition) {
        // Example: with row 2 selected, selecting row 0 rebinds rows 2 and 0. The rebinds run on a
        // later layout pass, so they already see the new selectedPosition assigned below.
        if (this.selectedPosition != -1) {
            //Previously something was selected deselect it
            notifyItemChanged(selectedPosition);
        }
        //Select the item clicked
        notifyItemChanged(adapPosition);
        this.selectedPosition = adapPosition;
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        public EditTextPlus editText;
        public CheckedTextViewPlus checkedTextView;

        public OptionViewHolder(View itemView) {
            super(itemView);
            editText = itemView.findViewById(ViewIds.add_speciality_edittext);
            checkedTextView = itemView.findViewById(ViewIds.respond_option_textview);
            editText.setOnClickListener(this);
            // Removing the key listener keeps the keyboard from editing the field, so it acts as a
            // tappable label whose clicks go to onEditClick.
            editText.setKeyListener(null);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener every click is ignored. getAdapterPosition can be
            // RecyclerView.NO_POSITION while the row is being removed or the data has just
            // changed.
            if (listener != null) {
                if (v.getId() == ViewIds.add_speciality_edittext) {
                    listener.onEditClick();
                } else {
                    listener.onOptionClick(getAdapterPosition());
                }
            }
        }
    }

    public interface OptionListener {

        void onEditClick();

        void onOptionClick(int pos);
    }
}
