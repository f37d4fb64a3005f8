/*
 * Binds patient rows from a database cursor into a RecyclerView list, with sticky section headers
 * drawn over the rows. Column positions are looked up by name once per cursor, in the constructor
 * and in swapCursor, and every bind reads values through those cached indices. Sections passed to
 * setSections are stored in a SparseArray, and getSectionIndex maps a row position to an index in
 * it; header ids, header titles and getSectionForPosition all derive from that index. Row clicks
 * go three ways: the menu button opens a PatientActionMenu whose callbacks this adapter forwards
 * to its own listener, the photo opens a viewer dialog, and any other tap reports the patient.
 */
package app.calendar.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.gallery.PhotoViewerFragment;
import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.utils.RayUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import app.common.resource.BitmapImageLoader;
import app.util.CrashLogger;
import app.util.DateHelper;
import paging.CursorRecyclerAdapter;
import app.res3.AppDrawables;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.contact.ui.PatientActionMenu;
import app.contact.ui.PatientContactHelper;
import app.ui.paging.holder.DateViewHolder;
import app.ui.paging.holder.PatientSection;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * An adapter for displaying patients.
 */
public class PatientCursorAdapter extends CursorRecyclerAdapter<PatientCursorAdapter.PatientViewHolder>
        implements StickyRecyclerHeadersAdapter<DateViewHolder>, SectionIndexer, PatientActionMenu.PatientActionListener {

    /**
     * Column positions found by name in updateColumnIndices; getColumnIndex gives -1 for a column
     * the cursor does not have, and before any non-null cursor they stay at 0.
     */
    public int idIndex;
    public int priridexIdIndex;
    public int nameIndex;
    public int genderIndex;
    public int dateOfBirthIndex;
    public int primaryMobileIndex;
    public int secondaryMobileIndex;
    public int hasPhotoIndex;
    public int ageIndex;

    public BitmapImageLoader imageLoader;

    public PatientActionListener listener;

    /**
     * Keyed by section.getKey(); a SparseArray orders entries by ascending key, and
     * getSectionIndex and onBindHeaderViewHolder read it in that order through valueAt.
     */
    public SparseArray<PatientSection> sectionsByPosition = new SparseArray<>();

    /**
     * Same sections sorted by ascending row position, handed out as is by getSections.
     */
    public PatientSection[] sections;

    public boolean allowEditing;

    public Context context;

    public FragmentManager fragmentManager;

    public PatientCursorAdapter(Context context, PatientActionListener listener, Cursor cursor,
                                FragmentManager fragmentManager, BitmapImageLoader imageLoader) {
        super(cursor);
        this.context = context;
        this.listener = listener;
        this.imageLoader = imageLoader;
        this.fragmentManager = fragmentManager;
        // Indices are read here so the first binds can use them; a null cursor leaves them
        // unchanged.
        updateColumnIndices(cursor);
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the section index, so the sticky header library groups every row with
        // the same index under one header.
        return getSectionIndex(position);
    }

    @Override
    public PatientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).
                inflate(LayoutIds2.patient_details, parent, false);
        return new PatientViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final PatientViewHolder holder, Cursor cursor) {

        String name = cursor.getString(nameIndex);
        String gender = cursor.getString(genderIndex);
        String date = cursor.getString(dateOfBirthIndex);
        String age = cursor.getString(ageIndex);

        // One Patient object per holder is overwritten on each bind, so later clicks act on
        // whatever row the holder shows at that moment.
        holder.patient.name = name;
        holder.patient.id = cursor.getInt(idIndex);
        holder.patient.priridex_id = cursor.getInt(priridexIdIndex);
        holder.patient.primary_mobile = cursor.getString(primaryMobileIndex);
        holder.patient.secondaryMobile = cursor.getString(secondaryMobileIndex);
        boolean hasPhoto = cursor.getInt(hasPhotoIndex) != 0;

        holder.nameView.setText(name);

        // An empty or unparsable birth date leaves dob null; a parse error is logged and not
        // rethrown, so the row still binds.
        Date dob = null;
        if (!TextUtils.isEmpty(date)) {
            try {
                dob = DateHelper.parseIsoDate(date, RayUtils.defaultLocale());
            } catch (ParseException e) {
                CrashLogger.logThrowable(e);
            }
        }

        // Gender, birth date and age are combined into one line; when the result is empty the view
        // is hidden so no blank gap remains.
        date = RayUtils.describePatient(holder.itemView.getContext(), gender, dob, age);
        holder.ageView.setText(date);
        if (TextUtils.isEmpty(date)) {
            holder.ageView.setVisibility(View.GONE);
        } else {
            holder.ageView.setText(date);
            holder.ageView.setVisibility(View.VISIBLE);
        }

        // Without a photo the URL stays empty and the click listener is removed, since a recycled
        // holder may still carry the listener from a row that had a photo.
        String url = "";
        if (hasPhoto) {
            url = PatientContactHelper.getPatientPhotoUrl(holder.patient);
            holder.attachPhotoListener();
        } else {
            holder.photoView.setOnClickListener(null);
        }
        holder.photoView.setResetImageUrl(url, imageLoader);
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        // Indices are refreshed before the base swap so binds caused by the swap read the new
        // cursor's columns.
        updateColumnIndices(cursor);
        return super.swapCursor(cursor);
    }

    @Override
    public void onBindHeaderViewHolder(DateViewHolder viewHolder, int position) {
        PatientSection section = sectionsByPosition.valueAt(getSectionIndex(position));
        viewHolder.dateView.setText(section.getTitle());
    }

    @Override
    public DateViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View viewRoot = LayoutInflater.from(parent.getContext()).inflate(LayoutIds2.section_patient, parent, false);
        return new DateViewHolder(viewRoot, ResourceIds.text_view_date);
    }

    /**
     * This sorts the sections. Headers are drawn as decorations, not rows, so each section keeps
     * its row position.
     */
    public void setSections(List<PatientSection> sectionList) {
        // Clearing first discards sections from an earlier call; the array is then sorted by
        // position, while the map orders them by key.
        sectionsByPosition.clear();
        sections = sectionList.toArray(new PatientSection[sectionList.size()]);
        Arrays.sort(sections, new Comparator<PatientSection>() {
            @Override
            public int compare(PatientSection lhs, PatientSection rhs) {
                return lhs.getPosition() == rhs.getPosition()
                        ? 0 : lhs.getPosition() < rhs.getPosition()
                        ? -1 : 1;
            }
        });
        for (PatientSection section : sections) {
            sectionsByPosition.append(section.getKey(), section);
        }
        // A full refresh lets the header decorations pick up the new sections.
        notifyDataSetChanged();
    }

    @Override
    public void onCallPatient(Patients.Patient patient) {
        // Menu actions are passed straight on to the outer listener; showError arrives there as
        // onMenuOption.
        listener.onCallPatient(patient);
    }

    @Override
    public void onAddFile(Patients.Patient patient) {
        listener.onAddFile(patient);
    }

    @Override
    public void showError(String error, boolean shortLength) {
        listener.onMenuOption(error, shortLength);
    }

    /**
     * Returns the last index whose next section starts beyond the position; e.g. sections starting
     * at 0, 5 and 12 give 1 for position 7 and 2 for position 20, and with no sections the result
     * is -1.
     */
    public final int getSectionIndex(int position) {
        int lastPosition = sectionsByPosition.size() - 1;
        for (int index = 0; index < lastPosition; index++) {
            if (position < sectionsByPosition.valueAt(index + 1).getPosition()) {
                return index;
            }
        }
        return lastPosition;
    }

    public void setAllowEditing(boolean allowEditing) {
        this.allowEditing = allowEditing;
    }

    @Override
    public int getPositionForSection(int section) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        Cursor cursor = getCursor();
        if (cursor != null) {
            // Positions past the end clamp to the last row, e.g. with 10 rows position 12 becomes
            // 9; with no cursor the section is 0.
            position = position >= cursor.getCount() ? cursor.getCount() - 1 : position;
            return (int) getHeaderId(position);
        }
        return 0;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    public final void updateColumnIndices(Cursor cursor) {
        if (cursor != null) {
            idIndex = cursor.getColumnIndex("_id");
            priridexIdIndex = cursor.getColumnIndex("priridex_id");
            nameIndex = cursor.getColumnIndex("name");
            genderIndex = cursor.getColumnIndex("gender");
            dateOfBirthIndex = cursor.getColumnIndex("date_of_birth");
            primaryMobileIndex = cursor.getColumnIndex("primary_mobile");
            secondaryMobileIndex = cursor.getColumnIndex("secondary_mobile");
            hasPhotoIndex = cursor.getColumnIndex("has_photo");
            ageIndex = cursor.getColumnIndex("age");
        }
    }

    /**
     * Implemented by the host screen: onPatientClick comes from a plain row tap, the rest from
     * PatientActionMenu through the adapter's forwarding methods.
     */
    public interface PatientActionListener {
        /**
         * Called when a patient item is clicked.
         *
         * @param patient patient
         */
        void onPatientClick(Patients.Patient patient);

        /**
         * Forwards a message from the patient action menu.
         *
         * @param message message to be shown
         * @param status  flag passed along with the message
         */
        void onMenuOption(String message, boolean status);

        /**
         * Forwards a patient from the patient action menu.
         *
         * @param patient patient the action applies to.
         */
        void onAddFile(Patients.Patient patient);

        /**
         * Forwards a patient from the patient action menu.
         *
         * @param patient patient the action applies to.
         */
        void onCallPatient(Patients.Patient patient);
    }

    /**
     * View holder for displaying a patient item.
     */
    public final class PatientViewHolder extends RecyclerView.ViewHolder implements View
            .OnClickListener {

        public TextView nameView;

        public TextView ageView;

        public NetworkImageView photoView;

        public Patients.Patient patient = new Patients.Patient();

        public PatientViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(ResourceIds.text_view_name);
            ageView = itemView.findViewById(ResourceIds.text_view_age);
            photoView = itemView.findViewById(ResourceIds.image_view_photo);
            photoView.setDefaultImageResId(AppDrawables.ic_person_placeholder);

            // The menu button and the whole row share this holder as listener; onClick tells them
            // apart by view id.
            itemView.findViewById(ResourceIds.image_button_menu).setOnClickListener(this);

            itemView.setOnClickListener(this);
        }

        /**
         * Called from onBindViewHolder only for rows with a photo, so a photo tap opens the viewer
         * only then.
         */
        public final void attachPhotoListener() {
            photoView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ResourceIds.image_button_menu) {
                // A new menu is built on each tap with the adapter as its listener, so its actions
                // reach the forwarding methods above.
                PatientActionMenu menu = new PatientActionMenu(context, PatientCursorAdapter.this);
                menu.setReadOnly(allowEditing);
                menu.showMenu(patient);
            } else if (id == ResourceIds.image_view_photo) {
                // The photo URL is rebuilt from the holder's current patient at tap time and
                // passed, with the name, as the viewer's arguments.
                Bundle arguments = new Bundle();
                arguments.putString("photo_url", PatientContactHelper.getPatientPhotoUrl(patient));
                arguments.putString("patient_name", patient.name);
                PhotoViewerFragment fragment = PhotoViewerFragment.newInstance(arguments);
                fragment.show(fragmentManager, "");
            } else {
                listener.onPatientClick(patient);
            }
        }
    }

}
