/*
 * Binds patient rows from a cursor into a RecyclerView list showing name, patient number, mobile
 * and photo, highlighting the current filter text inside each field. Column indices are looked up
 * once per cursor, on construction and on every swapCursor, so binding uses cached ints.
 * setFilterText lowercases the filter and swaps in the filtered cursor in one call. Row clicks
 * report the adapter position and an onboarding flag read from the item view's tag.
 */
package app.appointments;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.ray.utils.RayUtils;

import app.common.resource.BitmapImageLoader;
import app.res3.AppColors;
import app.res3.AppDrawables;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.util.PhoneUtils;
import app.util.TextFormatter;

import paging.CursorRecyclerAdapter;

public class PatientsAdapter extends CursorRecyclerAdapter<PatientsAdapter.PatientViewHolder> {
    public int idColumn;
    public int priridexIdColumn;
    public int nameColumn;
    public int numberColumn;
    public int mobileColumn;
    public int hasPhotoColumn;
    /**
     * setFilterText stores it lowercased in the phone locale, with null becoming empty; the
     * constructor stores it as given.
     */
    public String filterText; // Name filter text
    public BitmapImageLoader imageHelper;

    public OnPatientClickListener clickListener;

    public interface OnPatientClickListener {
        void onPatientClick(int position, boolean isOnBoarding);
    }

    public static class PatientViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView numberView;
        public TextView mobileView;
        public NetworkImageView photoView;

        public PatientViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ResourceIds.tv_row_patient);
            numberView = itemView.findViewById(ResourceIds.tv_row_patient_no);
            mobileView = itemView.findViewById(ResourceIds.tv_row_patient_mobile);
            photoView = itemView.findViewById(ResourceIds.img_patient);
        }
    }

    public PatientsAdapter(Cursor cursor, String filterText, BitmapImageLoader imageHelper, OnPatientClickListener clickListener) {
        super(cursor);
        bindColumnIndices(cursor);

        this.filterText = filterText;
        this.imageHelper = imageHelper;
        this.clickListener = clickListener;
    }

    public void setFilterText(Cursor cursor, String filterText) {
        if (filterText == null) {
            this.filterText = "";
        } else {
            this.filterText = filterText.toLowerCase(PhoneUtils.getLocale());
        }
        swapCursor(cursor);
    }

    /**
     * A null cursor leaves the previous indices in place. A column missing from the projection
     * gets -1 from getColumnIndex.
     */
    public final void bindColumnIndices(Cursor cursor) {
        if (cursor != null) {
            idColumn = cursor.getColumnIndex("_id");
            priridexIdColumn = cursor.getColumnIndex("priridex_id");
            nameColumn = cursor.getColumnIndex("name");
            numberColumn = cursor.getColumnIndex("patient_number");
            mobileColumn = cursor.getColumnIndex("primary_mobile");
            hasPhotoColumn = cursor.getColumnIndex("has_photo");
        }
    }

    @Override
    public void onBindViewHolder(PatientViewHolder holder, Cursor cursor) {
        String name = cursor.getString(nameColumn);
        String patientNumber = cursor.getString(numberColumn);
        String mobile = cursor.getString(mobileColumn);
        int hasPhoto = cursor.getInt(hasPhotoColumn);
        Context context = holder.itemView.getContext();

        // Any non-empty filter highlights matches in all three fields with the same color; an
        // empty one shows plain text.
        if (!TextUtils.isEmpty(filterText)) {
            holder.nameView.setText(TextFormatter.highlightMatches(context, filterText, name, PhoneUtils.getLocale(), AppColors.priridex_blue));
            holder.numberView.setText(TextFormatter.highlightMatches(context, filterText, patientNumber, PhoneUtils.getLocale(), AppColors.priridex_blue));
            holder.mobileView.setText(TextFormatter.highlightMatches(context, filterText, mobile, PhoneUtils.getLocale(), AppColors.priridex_blue));
        } else {
            holder.nameView.setText(name);
            holder.numberView.setText(patientNumber);
            holder.mobileView.setText(mobile);
        }

        // Hidden when empty so rows without a mobile take no space for it.
        if (TextUtils.isEmpty(mobile)) {
            holder.mobileView.setVisibility(View.GONE);
        } else {
            holder.mobileView.setVisibility(View.VISIBLE);
        }

        // load images, if any
        String url = "";
        if (hasPhoto != 0) {
            long id = cursor.getLong(idColumn);
            long priridexId = cursor.getLong(priridexIdColumn);
            // The server id is preferred when it is non-zero. For example, priridex_id 0 with _id 42
            // uses "42".
            long imageId = (priridexId != 0)? priridexId : id;
            url = RayUtils.getPatientPhotoUrl(String.valueOf(imageId));

            if (!TextUtils.isEmpty(url))
                holder.photoView.setResetImageUrl(url, this.imageHelper);
        }

        holder.photoView.setImageUrl(url, this.imageHelper);
        holder.photoView.setDefaultImageResId(AppDrawables.ic_person_placeholder);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isOnBoarding = false;

                // The tag is optional; without it the click is reported as not onboarding.
                if (view.getTag(ResourceIds.TAG_ON_BOARDING) != null) {
                    isOnBoarding = (boolean) view.getTag(ResourceIds.TAG_ON_BOARDING);
                }
                // getAdapterPosition is read at click time, so the position reflects moves since
                // the row was bound.
                clickListener.onPatientClick(holder.getAdapterPosition(), isOnBoarding);

            }
        });
    }

    @Override
    public PatientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(LayoutIds2.item_patients_list, parent, false);

        return new PatientViewHolder(itemView);
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        bindColumnIndices(cursor);
        return super.swapCursor(cursor);
    }
}
