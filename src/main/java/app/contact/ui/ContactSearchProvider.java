/*
 * Supplies filter cursors of patients in the current practice whose name equals a chosen contact
 * name and whose primary or secondary mobile contains the search text. runQuery ignores its
 * constraint and pulls both strings from the ContactQuery on every call. A header row is put in
 * front of any non-empty result for ContactsCursorAdapter.
 */
package app.contact.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.text.TextUtils;
import android.widget.FilterQueryProvider;

import com.priridex.droid.ray.utils.RayUtils;

import app.data.provider.AppDataProvider;
import app.util.CursorUtils;
import app.util.SqlUtils;

public class ContactSearchProvider implements FilterQueryProvider {
    public interface ContactQuery {
        String getName();
        String getSearchText();
    }

    /**
     * Column order must match the header row built in queryContacts.
     */
    public static final String[] PROJECTION = new String[]{
            "_id",
            "priridex_id",
            "name",
            "primary_mobile",
            "secondary_mobile",
            "has_photo"
    };

    public ContentResolver resolver;
    public String practiceId;
    public ContactQuery searchSource;

    public ContactSearchProvider(Context context, ContactQuery searchSource) {
        this.practiceId = RayUtils.getCurrentPracticeId(context);
        this.searchSource = searchSource;
        this.resolver = context.getContentResolver();
    }

    @Override
    public Cursor runQuery(CharSequence constraint) {
        if (searchSource == null) return null;
        return queryContacts(searchSource.getName(), searchSource.getSearchText());
    }

    public final Cursor queryContacts(String selectedContact,
                                      String query) {
        // Empty or null search text returns null without querying.
        if (TextUtils.isEmpty(query)) return null;
        // The name match ignores case, and soft-deleted patients are left out. For example, the
        // query 555 becomes %555% for both mobile columns.
        String selection = "practice_id IS  ?  AND soft_deleted IS  ?  AND  ( primary_mobile LIKE  ?  "
                + "OR secondary_mobile LIKE  ?  )  AND name =  ?  COLLATE NOCASE ";

        String[] selectionArgs = new String[]{practiceId, SqlUtils.boolToString(false),
                "%" + query + "%", "%" + query + "%", selectedContact};
        Cursor cursor = resolver.query(AppDataProvider.PATIENTS_URI,
                PROJECTION,
                selection,
                selectionArgs, null);

        // Put a header row in front of the matching contacts
        if (!CursorUtils.isEmptyCursor(cursor)) {
            // The header row has _id -1, which ContactsCursorAdapter.getRowType treats as a
            // header; no header is added when nothing matches.
            MatrixCursor matrixCursor = new MatrixCursor(PROJECTION);
            matrixCursor.addRow(new String[]{"-1", "", "", "", "", ""});
            cursor = new MergeCursor(new Cursor[]{matrixCursor, cursor});
        }

        return cursor;
    }
}
