/*
 * Binds patient rows from a cursor into list items of two kinds. A header row is recognised by _id
 * -1, as added by ContactSearchProvider. A contact row shows the name, either the email or the
 * phone numbers, and a profile photo. Column indexes are cached from the cursor in the constructor
 * and again on every swapCursor. newView picks the layout by row type and attaches a
 * ContactViewHolder to contact rows, which bindView then fills; header rows get no binding.
 */
package app.contact.ui;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.ray.utils.RayUtils;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.android.volley.toolbox.ImageLoader;
import app.common.resource.BitmapImageLoader;
import app.res3.AppDrawables;
import app.res.LayoutIds;
import app.res3.ResourceIds;

public class ContactsCursorAdapter extends SimpleCursorAdapter {

    /**
     * Chooses the detail line: true shows primary_email, false shows the joined mobile numbers.
     */
    public boolean showEmail;
    public int idColumn;
    public int priridexIdColumn;
    public int nameColumn;
    public int mobileColumn;
    public int secondaryMobileColumn;
    public int emailColumn;
    public int hasPhotoColumn;
    public ImageLoader imageLoader;

    public ContactsCursorAdapter(Context context, int layout, Cursor c,
                                 String[] from, int[] to, int flags, boolean email, BitmapImageLoader imageLoader) {
        super(context, layout, c, from, to, flags);
        this.imageLoader = imageLoader;
        // First, get all of the information we need from the provided cursor
        showEmail = email;
        setColumnIndexes(c);
    }

    @Override
    public int getViewTypeCount() {
        // Two types so that header and contact views are recycled separately, with 0 for a header
        // and 1 for a contact.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        Cursor cursor = getCursor();
        // Moves the shared cursor, because getRowType reads the current row.
        cursor.moveToPosition(position);
        return getRowType(cursor);
    }

    @Override
    public void bindView(final View view, Context context, Cursor cursor) {

        // Only case 1 is bound; header views keep the fixed content of their layout.
        int viewType = getRowType(cursor);

        // There are several different types of view holders
        switch (viewType) {

            // A normal ListView item,
            case 1:

                // The ViewHolder contains row info
                ContactViewHolder holder = (ContactViewHolder) view.getTag();

                holder.contactId = cursor.getInt(idColumn);
                holder.priridexId = cursor.getInt(priridexIdColumn);

                TextView nameView = holder.nameView;
                nameView.setText(cursor.getString(nameColumn));

                if (showEmail) {
                    String email = cursor.getString(emailColumn);
                    if (TextUtils.isEmpty(email)) {
                        holder.detailView.setVisibility(View.GONE);
                    } else {
                        holder.detailView.setText(email);
                        holder.detailView.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.mobile = cursor.getString(mobileColumn);
                    holder.secondaryMobile = cursor.getString(secondaryMobileColumn);
                    // With both numbers empty the detail line is hidden.
                    if (TextUtils.isEmpty(holder.mobile)
                            && TextUtils.isEmpty(holder.secondaryMobile)) {
                        holder.detailView.setVisibility(View.GONE);
                    } else {
                        String phoneNumber = "";
                        // The numbers are joined with a comma only when both exist. For example,
                        // mobile 111 and secondary 222 give "111, 222", an empty mobile with 222
                        // gives "222", and 111 with an empty secondary gives "111".
                        if (TextUtils.isEmpty(holder.mobile)
                                || TextUtils.isEmpty(holder.secondaryMobile)) {
                            phoneNumber += TextUtils.isEmpty(holder.mobile) ? "" : holder.mobile;
                        } else {
                            phoneNumber += holder.mobile + ", ";
                        }

                        phoneNumber += TextUtils.isEmpty(holder.secondaryMobile) ? "" : holder.secondaryMobile;

                        holder.detailView.setText(phoneNumber);
                        holder.detailView.setVisibility(View.VISIBLE);
                    }
                }

                // has_photo must be exactly 1; any other value leaves profileUrl empty.
                boolean hasPhoto = cursor.getInt(hasPhotoColumn) == 1;
                String profileUrl = "";

                if (hasPhoto) {
                    // The photo is keyed by priridex id, falling back to the local _id when the
                    // priridex id is 0.
                    int id = holder.priridexId == 0 ? holder.contactId : holder.priridexId;
                    String patientId = String.valueOf(id);

                    profileUrl = RayUtils.getPatientPhotoUrl(patientId);
                    if (!TextUtils.isEmpty(profileUrl)) {
                        holder.photoView.setResetImageUrl(profileUrl, imageLoader);
                    }
                }

                // Called for every contact row, so a recycled view gets the new row's url or an
                // empty one, with the placeholder set as the default image.
                holder.photoView.setImageUrl(profileUrl, imageLoader);
                holder.photoView.setDefaultImageResId(AppDrawables.ic_person_placeholder);
                break;
        }
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        // When the cursor changes, update the column indexes.
        setColumnIndexes(newCursor);

        // Now pass the new cursor to the super implementation.
        return super.swapCursor(newCursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view;
        int type = getRowType(cursor);

        // Row type decides the layout, and bindView expects the holder tag only on type 1 views.
        if (type == 1) {
            // Get the stock view from the superclass and attach a view holder
            view = super.newView(context, cursor, parent);

            ContactViewHolder holder = new ContactViewHolder();
            holder.nameView = view.findViewById(ResourceIds.text_view_name);
            holder.detailView = view.findViewById(ResourceIds.text_view_phone_number);
            holder.photoView = view.findViewById(ResourceIds.image_view_photo);
            view.setTag(holder);
        } else {
            // The header layout is inflated with no parent.
            view = View.inflate(context, LayoutIds.item_header_duplicate_contact, null);
        }
        return view;
    }

    /**
     * Calculates the row type i.e. normal contact or header
     */
    public final int getRowType(Cursor cursor) {
        int rowType = 1;

        // Reads the current cursor row, so the cursor must be positioned first; any _id other than
        // -1 makes a contact row.
        int contactId = cursor.getInt(idColumn);
        if (contactId == -1) {
            rowType = 0;
        }

        return rowType;
    }

    /**
     * Sets class members for frequently used columns if a new cursor is available.
     */
    public final void setColumnIndexes(Cursor cursor) {
        // A null cursor keeps the previous indexes.
        if (cursor != null) {
            idColumn = cursor.getColumnIndex("_id");
            priridexIdColumn = cursor.getColumnIndex("priridex_id");
            nameColumn = cursor.getColumnIndex("name");
            emailColumn = cursor.
                    getColumnIndex("primary_email");
            mobileColumn = cursor.
                    getColumnIndex("primary_mobile");
            secondaryMobileColumn = cursor.
                    getColumnIndex("secondary_mobile");
            hasPhotoColumn = cursor.
                    getColumnIndex("has_photo");
        }
    }

    /**
     * This class contains all the views for a list item in ListView
     */
    public static class ContactViewHolder {
        public TextView nameView;
        public TextView detailView;
        public NetworkImageView photoView;
        /**
         * contactId and priridexId are refreshed on each bind and choose the id used for the photo
         * url.
         */
        public int contactId;
        public int priridexId;
        /**
         * Set only when the adapter is in phone mode.
         */
        public String secondaryMobile;
        public String mobile;

    }
}
