/*
 * Binds rows of a patient search cursor to list items. Each item shows the name with query matches
 * highlighted, a photo loaded with the row's auth token, and either the practice name or the phone
 * numbers. Column indices are looked up by name whenever a cursor arrives and reused for every
 * bound row. Taps on a row, its call button or its photo go to the SearchResultListener or open a
 * photo viewer through the FragmentManager, using values the view holder stored during binding.
 */
package app.ui.search;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.resource.BitmapImageLoader;
import app.common.resource.ImageRequestFactory;
import app.res3.AppColors;
import app.res3.AppDrawables;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.util.AndroidUtils;
import app.util.PhoneUtils;
import app.util.TextFormatter;

import com.priridex.droid.common.gallery.PhotoViewerFragment;
import com.priridex.droid.common.network.ImageLoaderType;
import com.priridex.droid.common.network.ui.CircularImageView;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.utils.RayUtils;

import paging.CursorRecyclerAdapter;

public class SearchResultsAdapter extends CursorRecyclerAdapter<SearchResultsAdapter.PatientViewHolder> {
    /**
     * query is matched against names, practice names and phones. The constructor keeps it as
     * given, while swapCursorWithQuery stores it lower-cased in the US locale.
     */
    private String query;
    private boolean highlightMatch;
    private ImageRequestFactory imageLoader;
    private SearchResultListener listener;
    private FragmentManager fragmentManager;

    /**
     * Each index is -1 when the cursor lacks that column.
     */
    private int
            idColumn,
            remoteIdColumn,
            nameColumn,
            primaryMobileColumn,
            secondaryMobileColumn,
            hasPhotoColumn,
            practiceNameColumn,
            authTokenColumn,
            primaryEmailColumn,
            practiceIdColumn;

    public SearchResultsAdapter(Cursor cursor, String query, SearchResultListener listener, FragmentManager fragmentManager,
                                ImageRequestFactory imageHelper) {
        super(cursor);
        this.query = query;
        bindColumnIndices(cursor);
        this.listener = listener;
        this.fragmentManager = fragmentManager;
        this.imageLoader = imageHelper;
    }

    /**
     * Swap in a new Cursor and store the lower-cased search query.
     * The old Cursor is <em>not</em> closed.
     *
     * @param newCursor new Cursor to be used
     */
    public void swapCursorWithQuery(Cursor newCursor, String query) {
        // A null query throws here, before the cursor is swapped.
        this.query = query.toLowerCase(PhoneUtils.getUsLocale());
        swapCursor(newCursor);
        // swapCursor already rebinds the indices, so this second pass finds the same values.
        bindColumnIndices(newCursor);
    }

    public final void bindColumnIndices(Cursor cursor) {
        // A null cursor leaves the previous indices in place.
        if (cursor != null) {
            idColumn = cursor.getColumnIndex("_id");
            remoteIdColumn = cursor.getColumnIndex("priridex_id");
            nameColumn = cursor.getColumnIndex("name");
            primaryMobileColumn = cursor.getColumnIndex("primary_mobile");
            secondaryMobileColumn = cursor.getColumnIndex("secondary_mobile");
            hasPhotoColumn = cursor.getColumnIndex("has_photo");
            practiceNameColumn = cursor.getColumnIndex("practice_name");
            authTokenColumn = cursor.getColumnIndex("auth_token");
            primaryEmailColumn = cursor.getColumnIndex("primary_email");
            practiceIdColumn = cursor.getColumnIndex("practice_id");
        }
    }

    @Override
    public PatientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                LayoutIds2.list_item_search_contact, parent, false);
        return new PatientViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PatientViewHolder holder, Cursor cursor) {
        String lastModified;

        // Ids and phone fields are kept on the holder because its click handler builds the
        // listener arguments from them.
        holder.id = cursor.getInt(idColumn);
        holder.remoteId = cursor.getInt(remoteIdColumn);

        boolean hasPhoto = cursor.getInt(hasPhotoColumn) != 0;

        holder.practiceId = cursor.getInt(practiceIdColumn);
        holder.name = cursor.getString(nameColumn);
        String practiceName = cursor.getString(practiceNameColumn);
        holder.primaryMobile = cursor.getString(primaryMobileColumn);
        holder.secondaryMobile = cursor.getString(secondaryMobileColumn);
        // Builds the phone line: with both numbers A and B it becomes "A, B", with only one it is
        // that number alone, and with neither it stays empty.
        lastModified = "";
        if (!TextUtils.isEmpty(holder.primaryMobile)) {
            lastModified = lastModified + holder.primaryMobile;
        }
        if (!TextUtils.isEmpty(holder.secondaryMobile)) {
            if (!TextUtils.isEmpty(holder.primaryMobile)) {
                lastModified = lastModified + ", ";
            }
            lastModified = lastModified + holder.secondaryMobile;
        }

        String authToken = cursor.getString(authTokenColumn);

        holder.primaryEmail = cursor.getString(primaryEmailColumn);
        holder.nameView.setText(TextFormatter.highlightMatches(
                holder.nameView.getContext(), query,
                holder.name, PhoneUtils.getUsLocale(),
                AppColors.colorAccent));


        String url = "";
        if (hasPhoto) {
            // Rows with no remote id (0) fall back to the local id, so local id 7 with remote id 0
            // gives the photo URL for "7".
            url = RayUtils.getPatientPhotoUrl(holder.remoteId == 0 ? String.valueOf(holder.id) : String.valueOf(holder.remoteId));
            holder.bindPhoto(RayUtils.getPatientPhotoUrl(holder.remoteId == 0 ? String.valueOf(holder.id) : String.valueOf(holder.remoteId)));
        } else {
            // Without a photo the tap listener is removed, so a recycled holder's old photoUrl
            // cannot be opened from this row.
            holder.photoView.setOnClickListener(null);
        }

        // The row's auth token is sent as X-AUTH-TOKEN with the photo request. With no photo, the
        // loader gets the empty URL.
        ArrayMap<String, String> headers = imageLoader.getHeaders();
        headers.put("X-AUTH-TOKEN", authToken);
        BitmapImageLoader photoLoader = imageLoader.createLoader(ImageLoaderType.RAY, headers);
        holder.photoView.setResetImageUrl(url, photoLoader);

        // The practice name is shown only when highlighting is on and the query is empty or has
        // letters. A query like "55" falls through to the phone line, so digit matches are
        // highlighted there.
        if (highlightMatch &&
                (AndroidUtils.isEmptyString(query) || TextFormatter.containsLetters(query))) {

            holder.practiceAndPhoneView.setText(TextFormatter.highlightMatches(holder.nameView.getContext(), query,
                    practiceName, PhoneUtils.getUsLocale(),
                    AppColors.colorAccent));
            holder.practiceAndPhoneView.setVisibility(View.VISIBLE);
        } else {
            CharSequence formattedPhone = TextFormatter.highlightMatches(holder.nameView.getContext(), query,
                    lastModified, PhoneUtils.getUsLocale(),
                    AppColors.colorAccent);
            // An empty phone line hides the secondary text instead of leaving a blank row.
            if (!AndroidUtils.isEmptyString(formattedPhone.toString())) {
                holder.practiceAndPhoneView.setText(formattedPhone);
                holder.practiceAndPhoneView.setVisibility(View.VISIBLE);
            } else {
                holder.practiceAndPhoneView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This only affects rows bound after the call. Rows already shown keep their text until
     * rebound.
     */
    public void setHighlight(boolean highlight) {
        this.highlightMatch = highlight;
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        // Indices are read first, so the new cursor's columns are in place before the base class
        // handles the swap.
        bindColumnIndices(newCursor);
        return super.swapCursor(newCursor);
    }

    /**
     * onItemClick receives the practice id, local id and remote id. onCallClick gets a Patient
     * built from the holder's stored fields.
     */
    public interface SearchResultListener {

        void onItemClick(int practiceId, int patientId, int remoteId);

        void onCallClick(Patients.Patient patient);
    }

    public final class PatientViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView, practiceAndPhoneView;
        private CircularImageView photoView;
        /**
         * Starts empty and is set only by bindPhoto. The photo viewer receives it as "photo_url".
         */
        private String photoUrl = "";
        private int id, remoteId, practiceId;
        private String name, primaryMobile, secondaryMobile, primaryEmail;
        private ImageButton callButton;

        public PatientViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(ResourceIds.search_patient_name_text_view);
            practiceAndPhoneView = itemView.findViewById(ResourceIds.search_practice_name_patient_phone_number_text_view);

            photoView = itemView.findViewById(ResourceIds.search_patient_image_view);
            photoView.setDefaultImageResId(AppDrawables.ic_person_placeholder);
            callButton = itemView.findViewById(ResourceIds.call_button);
            callButton.setOnClickListener(this);

            // The holder handles clicks for the row, the call button and, once bindPhoto runs, the
            // photo, telling them apart by view id.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ResourceIds.call_button) {
                Patients.Patient patient = new Patients.Patient();
                patient.id = this.id;
                patient.priridex_id = remoteId;
                patient.name = name;
                patient.primary_mobile = primaryMobile;
                patient.secondaryMobile = secondaryMobile;
                patient.primary_email = primaryEmail;
                listener.onCallClick(patient);
            } else if (id == ResourceIds.layout_item) {
                listener.onItemClick(practiceId, this.id, remoteId);
            } else if (id == ResourceIds.search_patient_image_view) {

                Bundle args = new Bundle();
                args.putString("photo_url", photoUrl);
                args.putString("patient_name", name);

                // The viewer is shown with an empty tag and gets the photo URL and patient name in
                // its arguments.
                PhotoViewerFragment.newInstance(args).show(fragmentManager, "");
            }
        }

        /**
         * Stores the URL the viewer will open and makes the photo clickable. onBindViewHolder
         * removes the listener for rows without a photo.
         */
        public final void bindPhoto(String url) {
            this.photoUrl = url;
            photoView.setOnClickListener(this);
        }
    }
}
