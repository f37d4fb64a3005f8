/*
 * Shows practices as checkable rows and reports taps. Rows are built from practices by position,
 * and a row is checked when its practice's id equals selectedId. Each view holder owns one
 * Practice object that binding refills with the current row's id, and a tap hands that object to
 * the listener given to the constructor.
 */
package app.home2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res3.LayoutIds2;
import app.res3.ResourceIds;

import com.priridex.droid.common.model.ray.Practice;

import java.util.ArrayList;
import java.util.List;

public class PracticeAdapter extends RecyclerView.Adapter<PracticeAdapter.PracticeViewHolder> {
    /**
     * Stays 0 until setSelectedId is called, so a practice whose id is 0 is drawn checked from the
     * first bind.
     */
    public int selectedId;
    public List<Practice> practices = new ArrayList<>();

    @Override
    public int getItemCount() {
        return practices.size();
    }

    @Override
    public void onBindViewHolder(PracticeViewHolder holder, int position) {
        holder.nameView.setText(practices.get(position).name);
        holder.nameView.setChecked(selectedId ==
                practices.get(position).id);
        // Only id is copied, so the listener gets this holder's own Practice, whose other fields
        // keep whatever new Practice() set rather than the row's name.
        holder.practice.id = practices.get(position).id;
    }

    @Override
    public PracticeAdapter.PracticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds2.item_practice, parent, false);
        return new PracticeViewHolder(view);
    }

    public void addPractices(List<Practice> practices) {
        // Appends with no check for duplicates, then notifyDataSetChanged makes every visible row
        // rebind.
        this.practices.addAll(practices);
        notifyDataSetChanged();
    }

    public void setSelectedId(int selectedId) {
        // Does not notify, so checked marks change only when rows are next bound, for example
        // after addPractices.
        this.selectedId = selectedId;
    }

    @FunctionalInterface
    public interface PracticeSelectListener {
        void onPracticeSelected(Practice practice);
    }

    public class PracticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CheckedTextView nameView;
        public Practice practice;

        public PracticeViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ResourceIds.checked_text_view_practice_name);
            practice = new Practice();
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onPracticeSelected(practice);
        }
    }

    //callback to update UI in practices list
    public PracticeSelectListener listener;

    public PracticeAdapter(PracticeSelectListener listener) {
        this.listener = listener;
    }
}
