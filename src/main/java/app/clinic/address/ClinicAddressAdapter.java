/*
 * Shows clinic relations as rows with a checkable name and a one-line address, and tracks one
 * selected row. A tap on a row or on its name calls selectPosition. That method records the
 * position and the matching list item, then rebinds every row so bind can move the check mark.
 * formatAddress joins the practice's street, locality and city with ", " separators and skips any
 * empty part.
 */
package app.clinic.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.model.profile.BaseProfile;

import app.resources2.AppLayouts;
import app.resources2.ViewIds;
import app.util.AndroidUtils;

import java.util.ArrayList;

public class ClinicAddressAdapter extends RecyclerView.Adapter<ClinicAddressAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so the caller's later edits to the list show only after a
     * notify call.
     */
    public ArrayList<BaseProfile.Relations> relationsList;
    /**
     * Starts at 0, so the first row is drawn checked before any tap, while selectedRelations is
     * still null.
     */
    public int selectedPosition;
    public BaseProfile.Relations selectedRelations;

    public ClinicAddressAdapter(ArrayList<BaseProfile.Relations> list) {
        relationsList = list;
    }

    @Override
    public int getItemCount() {
        return relationsList.size();
    }

    public BaseProfile.Relations getSelectedRelations() {
        return selectedRelations;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(relationsList.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(AppLayouts.list_item_clinic_address, parent, false);
        return new ViewHolder(itemView);
    }

    public void selectPosition(int position) {
        selectedPosition = position;
        selectedRelations = relationsList.get(position);
        // Rebinds every row, not only the two that changed, so the previous check mark is cleared
        // as well.
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CheckedTextView nameView;
        public TextView addressView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both the row container and the name view send clicks to onClick, so tapping either
            // one selects the row.
            itemView.findViewById(ViewIds.item_layout).setOnClickListener(this);
            nameView = itemView.findViewById(ViewIds.clinic_name_tv);
            nameView.setOnClickListener(this);
            addressView = itemView.findViewById(ViewIds.clinic_address_tv);
        }

        public void bind(BaseProfile.Relations relations, int position) {
            nameView.setChecked(position == getSelectedPosition(ClinicAddressAdapter.this));
            nameView.setText(relations.practice.name);

            String address = formatAddress(relations);
            addressView.setText(address);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the row's current place in the laid-out list, which is the
            // index selectPosition reads from relationsList.
            selectPosition(getLayoutPosition());
        }
    }

    public static int getSelectedPosition(ClinicAddressAdapter adapter) {
        return adapter.selectedPosition;
    }

    /**
     * Example: street "12 Main St", locality "Old Town" and an empty city build "12 Main St, Old
     * Town, ", and the trailing separator is then removed to give "12 Main St, Old Town". If every
     * part is empty the result is "". practice, practice.locality and locality.city must be
     * non-null, or a NullPointerException is thrown.
     */
    public static String formatAddress(BaseProfile.Relations relations) {
        StringBuilder addressLine = new StringBuilder();

        if (!AndroidUtils.isEmptyString(relations.practice.streetAddress)) {
            addressLine.append(relations.practice.streetAddress);
            addressLine.append(", ");
        }
        if (!AndroidUtils.isEmptyString(relations.practice.locality.name)) {
            addressLine.append(relations.practice.locality.name);
            addressLine.append(", ");
        }

        if (!AndroidUtils.isEmptyString(relations.practice.locality.city.name)) {
            addressLine.append(relations.practice.locality.city.name);
        } else if (!AndroidUtils.isEmptyString(addressLine.toString())) {
            // No city follows, so drop the trailing ", "
            addressLine.deleteCharAt(addressLine.length() - 1);
            addressLine.deleteCharAt(addressLine.length() - 1);
        }
        return addressLine.toString();
    }
}
