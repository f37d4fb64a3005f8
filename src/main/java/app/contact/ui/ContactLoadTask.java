/*
 * Reads one device contact in the background and turns it into a PhoneContact holding the display
 * name, formatted phone numbers, the first email, the first postal address and a cached copy of
 * the photo. doInBackground queries the contact Uri and uses its _ID to query the phone, email and
 * postal data tables. It then decodes the photo and writes it as a JPEG into the app's disk cache.
 * The result reaches the callback in onPostExecute on the main thread. The Context is held weakly,
 * so if it has been collected before the work starts the callback receives null.
 */
package app.contact.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import com.priridex.droid.ray.entity.PhoneContact;
import com.priridex.droid.ray.utils.RayUtils;

import app.analytics.events.PrefsUtils;
import app.media.MediaFileUtils;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.PrefsAccessor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * AsyncTask to load contact details from a contact Uri
 */
public class ContactLoadTask extends AsyncTask<Object, Object, PhoneContact> {

    public Uri contactUri;
    /**
     * Held weakly so the task does not keep an Activity alive; every use calls get again.
     */
    public WeakReference<Context> contextRef;
    public ContactCallback callback;
    /**
     * The region passed to PrefsAccessor.getStringValue for every phone number.
     */
    public String regionCode;

    public interface ContactCallback {
        public void onContactLoaded(PhoneContact contact);
    }

    public ContactLoadTask(Uri contact, Context context, ContactCallback callback, String regionCode) {
        contactUri = contact;
        contextRef = new WeakReference<Context>(context);
        this.callback = callback;
        this.regionCode = regionCode;
    }

    @Override
    public PhoneContact doInBackground(Object... params) {
        // Stays null only when the Context is gone; otherwise an empty PhoneContact is returned
        // even when the Uri yields no row.
        PhoneContact contact = null;
        if (contextRef.get() != null) {
            contact = new PhoneContact();
            Cursor cursor = contextRef.get().getContentResolver().query(contactUri, null, null, null, null);
            if (cursor.moveToFirst()) {
                String contactId = cursor.getString(cursor
                        .getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                String hasPhone = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                contact.name = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                // HAS_PHONE_NUMBER is read as a string, and only "1" triggers the phone lookup.
                if ("1".equalsIgnoreCase(hasPhone)) {
                    Cursor phones = contextRef.get().getContentResolver().query(
                            Phone.CONTENT_URI, null,
                            Phone.CONTACT_ID + " = " + contactId, null, null);
                    if (!CursorUtils.isEmptyCursor(phones) && phones.moveToFirst()) {
                        // Walks all phone rows by count and advances after each one. Numbers that
                        // format to an empty string are dropped, so a contact with three numbers,
                        // one of which formats to empty, ends up with two.
                        for (int i = 0; i < phones.getCount(); i++) {
                            PrefsAccessor accessor = new PrefsAccessor();
                            String phoneNumber = accessor
                                    .
                                            getStringValue(phones.getString(phones.getColumnIndex(Phone.NUMBER)), regionCode);
                            if (!AndroidUtils.isEmptyString(phoneNumber)) {
                                contact.phoneNumbers.add(phoneNumber);
                            }
                            phones.moveToNext();
                        }
                    }
                    CursorUtils.closeCursor(phones);
                }

                // Only the first email row is used, read from Email.DATA.
                Cursor emails = contextRef.get().getContentResolver().query(
                        Email.CONTENT_URI, null,
                        Email.CONTACT_ID + " = " + contactId, null, null);
                if (!CursorUtils.isEmptyCursor(emails)) {
                    emails.moveToFirst();
                    String email = emails.getString(emails.getColumnIndex(Email.DATA));
                    CursorUtils.closeCursor(emails);
                    contact.email = email;
                }
                CursorUtils.closeCursor(emails);

                // Only the first postal row is used, and its street, city and postcode are copied
                // as stored.
                Cursor addresses = contextRef.get().getContentResolver().query(
                        StructuredPostal.CONTENT_URI, null,
                        StructuredPostal.CONTACT_ID + " = " + contactId,
                        null, null);
                if (!CursorUtils.isEmptyCursor(addresses)) {
                    addresses.moveToFirst();
                    contact.street = addresses.getString(
                            addresses.getColumnIndex(StructuredPostal.STREET));
                    contact.city = addresses.getString(
                            addresses.getColumnIndex(StructuredPostal.CITY));
                    contact.pincode = addresses
                            .getString(addresses.getColumnIndex(StructuredPostal.POSTCODE));
                }
                CursorUtils.closeCursor(addresses);

                // PHOTO_URI comes from the main contact row, which is still open at this point.
                String photo = cursor
                        .getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI));
                if (!AndroidUtils.isEmptyString(photo)) {
                    Uri photoUri = Uri.parse(photo);
                    try {
                        InputStream photoStream = contextRef.get().getContentResolver()
                                .openAssetFileDescriptor(photoUri, "r").createInputStream();
                        Bitmap bitmap;
                        try {
                            // The stream is closed right after decoding, even when decoding
                            // throws.
                            bitmap = BitmapFactory.decodeStream(photoStream);
                        } finally {
                            photoStream.close();
                        }
                        // A null bitmap skips caching and leaves photo unset.
                        if (bitmap != null) {
                            // Scaled to exactly 720 by 720 pixels, whatever the shape of the
                            // source.
                            bitmap = Bitmap.createScaledBitmap(bitmap, 720, 720, true);
                            // The cache folder is profile_files under the disk cache directory,
                            // with a subfolder named after the current_practice_id preference; it
                            // is created on first use.
                            File file = com.android.volley.misc.Utils.getDiskCacheDir(contextRef.get(),
                                    "profile_files"
                                            + File.separator
                                            + PrefsUtils.getStringWithDefault(contextRef.get(),
                                            "current_practice_id", ""));
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            if (file != null && file.exists()) {
                                // The current time in milliseconds is passed to
                                // MediaFileUtils.createFile as the name argument.
                                long time = Calendar.getInstance(RayUtils.defaultLocale()).getTimeInMillis();
                                File bmpFile = MediaFileUtils.createFile(
                                        file.getPath(), false, String.valueOf(time));
                                if (photoUri != null) {
                                    FileOutputStream fos = new FileOutputStream(bmpFile.getPath());
                                    try {
                                        // Written as JPEG at quality 70, and photo is set to the
                                        // path only after the stream is closed.
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                                    } finally {
                                        fos.close();
                                    }
                                    contact.photo = bmpFile.getPath();
                                }
                            }
                        }
                    } catch (FileNotFoundException e) {
                        CrashLogger.logThrowable(e);
                    } catch (IOException e) {
                        CrashLogger.logThrowable(e);
                    }
                }

            }
            // The main cursor is closed only after the photo step, which reads PHOTO_URI from it.
            CursorUtils.closeCursor(cursor);
        }

        return contact;
    }

    @Override
    public void onPostExecute(PhoneContact phoneContact) {
        super.onPostExecute(phoneContact);
        callback.onContactLoaded(phoneContact);
    }
}
