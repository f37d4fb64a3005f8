/*
 * Loads, off the main thread, the practices a user can choose from during sign-up. Practices whose
 * profile roles include OWNER come first. Practices without an active subscription follow, unless
 * they already appear among the owned ones. loadInBackground runs the two provider queries in that
 * order and merges the results. It caches the merged list in practices, which onStartLoading
 * checks to decide whether a reload is needed.
 */
package app.ray.signup;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.priridex.droid.common.model.profile.PracticesContract;

import app.res3.ProviderContracts;
import app.util.AndroidUtils;
import app.util.CursorUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PracticeLoader extends AsyncTaskLoader<List<PracticeItem2>> {

    /**
     * Cached result of the last load. It stays null until the first load runs, and that null is
     * what makes onStartLoading force the first load.
     */
    public ArrayList<PracticeItem2> practices;

    public PracticeLoader(Context context) {
        super(context);
    }

    @Override
    public void onStartLoading() {
        // Reloads when nothing is cached or when a content change was flagged since the last
        // delivery; otherwise the cached list stays.
        if (takeContentChanged() || practices == null) {
            forceLoad();
        }
    }

    @Override
    public List<PracticeItem2> loadInBackground() {
        // A new list on every run, so a reload replaces the previous result instead of appending
        // to it.
        practices = new ArrayList<>();

        List<PracticeItem2> ownedPractices = loadOwnedPractices();
        List<PracticeItem2> notSubscribed = loadUnsubscribedPractices();

        practices.addAll(ownedPractices);

        // Matching uses PracticeItem2.equals with the owned item as the receiver. For example,
        // owned "City Clinic" with rayId 0 skips the id test and matches unsubscribed "city
        // clinic" by name, so only the owned entry is kept. remove drops only the first equal
        // entry.
        for (PracticeItem2 practice : ownedPractices) {
            if (notSubscribed.contains(practice)) {
                notSubscribed.remove(practice);
            }
        }

        // Result order is owned practices first, then the remaining unsubscribed ones, each group
        // in provider row order.
        practices.addAll(notSubscribed);
        return practices;
    }

    @Override
    public void onStopLoading() {
        // Cancels a load in progress when the loader stops; the cached list is kept for the next
        // start.
        cancelLoad();
    }

    /**
     * A row is kept only when its roles text, with brackets and spaces stripped and split on
     * commas, contains OWNER in any case (the profile's roles are lower case, a claim's upper case)
     * and its name is non-empty. For example, "[owner, DOCTOR]" becomes OWNER and DOCTOR.
     */
    public final List<PracticeItem2> loadOwnedPractices() {
        // Queries every row with all columns; each column index is looked up once before the loop.
        Cursor rolesCursor = getContext().getContentResolver().query(PracticesContract.CONTENT_URI, null,
                null, null, null);

        final ArrayList<PracticeItem2> practices = new ArrayList<>();
        // When the cursor is reported empty or cannot move to its first row, no rows are read and
        // an empty list is returned.
        if (!CursorUtils.isEmptyCursor(rolesCursor) && rolesCursor.moveToFirst()) {
            int practiceIndex = rolesCursor.getColumnIndex("name");
            int photoIndex = rolesCursor.getColumnIndex("photos");
            int localityIndex = rolesCursor.getColumnIndex("locality");
            int cityIndex = rolesCursor.getColumnIndex("city");
            int practiceIdIndex = rolesCursor.getColumnIndex("fabric_id");
            int contactNumberIndex = rolesCursor.getColumnIndex("primary_contact_number");
            int rayIdIndex = rolesCursor.getColumnIndex("ray_id");
            int rolesIndex = rolesCursor.getColumnIndex("roles");

            do {
                // An item is built for every row, but only rows that pass the role and name test
                // below are kept.
                PracticeItem2 item = new PracticeItem2();
                item.name = rolesCursor.getString(practiceIndex);
                item.photos = rolesCursor.getString(photoIndex);
                item.locality = rolesCursor.getString(localityIndex);
                item.city = rolesCursor.getString(cityIndex);
                item.fabricId = rolesCursor.getInt(practiceIdIndex);
                item.primaryContact = rolesCursor.getString(contactNumberIndex);
                item.rayId = rolesCursor.getInt(rayIdIndex);
                String rolesString = rolesCursor.getString(rolesIndex);
                if (!TextUtils.isEmpty(rolesString)) {
                    // Upper-casing with Locale.US makes the comparison with "OWNER" independent of
                    // the device locale; under a Turkish locale, for example, "i" would not map to
                    // "I".
                    ArrayList<String> roles = new ArrayList<>(Arrays.asList(rolesString.toUpperCase(Locale.US).replace("[", "").replace("]", "").replace(" ", "").split(",")));
                    if (!AndroidUtils.isEmptyList(roles) && roles.contains("OWNER") && !TextUtils.isEmpty(item.name)) {
                        practices.add(item);
                    }
                }
            } while (rolesCursor.moveToNext());
        }

        // The cursor is closed whether or not any rows were read.
        CursorUtils.closeCursor(rolesCursor);
        return practices;
    }

    /**
     * Reads practices whose has_ray_subscription is not 1, taking only name and practice_id. Under
     * SQL rules, a row whose has_ray_subscription is NULL does not satisfy "!= 1" and is not
     * returned. practice_id is stored in rayId, which lets these entries match owned practices by
     * id.
     */
    public final List<PracticeItem2> loadUnsubscribedPractices() {
        Cursor cursor = getContext().getContentResolver().query(ProviderContracts.AppDataProvider.PRACTICES_URI, null,
                "has_ray_subscription != 1",
                null,
                null);
        int practiceIndex = cursor.getColumnIndex("name");
        int practiceIdIndex = cursor.getColumnIndex("practice_id");

        ArrayList<PracticeItem2> notSubscribed = new ArrayList<>();
        if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
            do {
                PracticeItem2 item = new PracticeItem2();
                item.name = cursor.getString(practiceIndex);
                item.rayId = cursor.getInt(practiceIdIndex);
                // Rows without a name are skipped, since the name is the fallback key when items
                // are compared.
                if (!TextUtils.isEmpty(item.name)) {
                    notSubscribed.add(item);
                }
            } while (cursor.moveToNext());
        }

        CursorUtils.closeCursor(cursor);
        return notSubscribed;
    }
}
