package app.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.priridex.droid.common.provider.SQLiteContentProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract class for defining common operations in the provider
 * and database operations to be implemented by respective providers.
 */
public abstract class BaseProviderHelper {

  /**
   * Starts empty and is never filled here. final only fixes the reference, so subclasses and
   * callers can still add to the list.
   */
  public final List<Integer> MATCHES = new ArrayList<>();
  /**
   * Both fields are public and non-final, so either can be replaced after construction.
   */
  public SQLiteContentProvider mProvider;
  public UriMatcher mUriMatcher;

  /**
   * {@link #BaseProviderHelper(SQLiteContentProvider, UriMatcher)}:
   * Set the Provider and UriMatcher objects from the subclasses.
   *
   * @param provider   Provider object.
   * @param uriMatcher UriMatcher object to decode and detect the URIs.
   */
  public BaseProviderHelper(SQLiteContentProvider provider,
                            UriMatcher uriMatcher) {
    // The constructor does not call addURI. The matcher holds only what was added before
    // construction or by a later addURI call.
    mProvider = provider;
    mUriMatcher = uriMatcher;
  }

  /**
   * Add URIs to match code mapping into UriMatcher object of the subclasses.
   * Add them into this method using {@link UriMatcher#addURI(String, String, int)}
   */
  public abstract void addURI();

  /**
   * Override to perform query to the local database and return
   * the matching cursor.
   */
  public abstract Cursor query(androidx.sqlite.db.SupportSQLiteDatabase db,
                               ContentResolver resolver,
                               Uri uri,
                               String[] projection,
                               String selection,
                               String[] selectionArgs,
                               String sortOrder);

  /**
   * Override this to return the MIME type of the data at the
   * given URI depending on the matching pattern.
   */
  public abstract String getType(Uri uri);

  /**
   * Override this to perform the insert operation to the database.
   */
  public abstract Uri insertInTransaction(androidx.sqlite.db.SupportSQLiteDatabase db,
                                          Uri uri,
                                          ContentValues values);

  /**
   * Override this to perform the update operation on the database.
   */
  public abstract int updateInTransaction(androidx.sqlite.db.SupportSQLiteDatabase db,
                                          Uri uri,
                                          ContentValues values,
                                          String selection,
                                          String[] selectionArgs);

  /**
   * Override this to perform the delete operation on the database.
   */
  public abstract int deleteInTransaction(androidx.sqlite.db.SupportSQLiteDatabase db,
                                          Uri uri,
                                          String selection,
                                          String[] selectionArgs);

  /**
   * Used to implement bulk insert operation on the database.
   */
  public abstract int bulkInsert(androidx.sqlite.db.SupportSQLiteDatabase db, Uri uri, ContentValues[] values);
}
