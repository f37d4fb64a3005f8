/*
 * Robolectric checks of the data provider through the app's ContentResolver: doctor rows go
 * through insert, update and delete and are read back by practice; a push notification stored by
 * the notification builder is read back by its row id; a doctor row is read back through a joined
 * URI with no projection. Each test writes through one URI and reads back what the provider
 * returns.
 */
package com.priridex.droid.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import app.base.NotificationBuilder;
import app.data.tables.DoctorTable;
import com.priridex.droid.common.model.profile.DoctorsContract;
import com.priridex.droid.notification.provider.entity.NotificationContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The data provider the manifest registers (authority com.priridex.droid.ray.provider.data): what is
 * written through the ContentResolver is what its queries return.
 */
@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {

    /**
     * Resolves URIs to the provider registered in the manifest, so each call goes through the
     * provider's own URI matching.
     */
    private final ContentResolver resolver =
            ApplicationProvider.getApplicationContext().getContentResolver();

    @Test
    public void doctorRowsFollowInsertUpdateAndDelete() {
        ContentValues doctor = new ContentValues();
        doctor.put("priridex_id", 71);
        doctor.put("practice_id", 5);
        doctor.put("name", "Dr Maya Ellis");
        Uri inserted = resolver.insert(DoctorTable.contentUri, doctor);
        assertNotNull(inserted);
        // singletonList means practice 5 holds exactly this one name; any other doctor row in that
        // practice would fail it.
        assertEquals(java.util.Collections.singletonList("Dr Maya Ellis"), namesOfPractice(5));

        ContentValues renamed = new ContentValues();
        renamed.put("name", "Dr M. Ellis");
        // The update selects by server id 71 and must affect exactly one row; the rename is then
        // seen in the practice's names.
        assertEquals(1, resolver.update(DoctorTable.contentUri, renamed, "priridex_id = ?", new String[]{"71"}));
        assertEquals(java.util.Collections.singletonList("Dr M. Ellis"), namesOfPractice(5));

        // After the single deleted row, the practice query returns an empty list, not null.
        assertEquals(1, resolver.delete(DoctorTable.contentUri, "priridex_id = ?", new String[]{"71"}));
        assertEquals(new ArrayList<String>(), namesOfPractice(5));
    }

    @Test
    public void storedPushNotificationIsReadBackUnread() {
        // The returned long is the stored row's _id, used as the query's selection below; the "New
        // post" subject and the "88" argument are what the query reads back.
        long rowId = NotificationBuilder.insertForNotificationManager(ApplicationProvider.getApplicationContext(),
                1, 12351, "New post", "A colleague wrote a post", "OPEN", null, "dorreZa", "post",
                null, "88", null, 0, null);
        try (Cursor cursor = resolver.query(NotificationContract.CONTENT_URI,
                new String[]{"notification_subject", "notification_redirect_id", "notification_unread_status"},
                "_id = ?", new String[]{String.valueOf(rowId)}, null)) {
            assertNotNull(cursor);
            assertEquals(true, cursor.moveToFirst());
            assertEquals("New post", cursor.getString(0));
            assertEquals("88", cursor.getString(1));
            // A newly stored notification reads back with unread status 1.
            assertEquals(1, cursor.getInt(2));
        }
    }

    @Test
    public void theDoctorsPracticesAreReadWithNoProjection() {
        ContentValues doctor = new ContentValues();
        doctor.put("fabric_id", 12);
        doctor.put("name", "Dr Maya Ellis");
        assertNotNull(resolver.insert(DoctorsContract.CONTENT_URI, doctor));
        List<String> names = new ArrayList<>();
        // A null projection returns all the join's columns; getColumnIndexOrThrow fails the test
        // if "name" is not among them.
        try (Cursor cursor = resolver.query(DoctorsContract.JOIN_URI_ALL, null, null, null, null)) {
            assertNotNull(cursor);
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        // contains rather than equality, since the join can return other rows besides this
        // doctor's.
        assertEquals(true, names.contains("Dr Maya Ellis"));
    }

    /**
     * Practice id is bound as a string argument; names come back in cursor order, and an empty
     * list means no rows matched.
     */
    private List<String> namesOfPractice(int practiceId) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = resolver.query(DoctorTable.contentUri, new String[]{"name"}, "practice_id = ?",
                new String[]{String.valueOf(practiceId)}, null)) {
            assertNotNull(cursor);
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }
}
