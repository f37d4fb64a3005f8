/*
 * Reads the practices table through the content provider and acts when the table is empty or no
 * current practice is set. An empty table marks the account as deleted in AccountSettings. If rows
 * exist but there is no current practice id, checkSubscription runs: it saves the first practice
 * with a usable subscription status through RayUtils and the PrefStore callback.
 */
package app.analytics.events;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.priridex.droid.ray.utils.RayUtils;

import app.session2.PrefStore;
import app.data.provider.AppDataProvider;
import app.util.CursorUtils;

public class SubscriptionChecker {

  public Context context;
  public PrefStore callback;

  public SubscriptionChecker(Context context, PrefStore callback) {
    this.context = context;
    this.callback = callback;
  }

  public void checkAccountDeleted() {

    if (context == null) return;
    Cursor cursor = context.getContentResolver().query(AppDataProvider.PRACTICES_URI, null, null, null, null);

    boolean isCursorEmpty = CursorUtils.isEmptyCursor(cursor);
    boolean isCurrentPracticeEmpty = TextUtils.isEmpty(RayUtils.getCurrentPracticeId(context));
    // When rows are present and a current practice id is set, nothing happens.
    if (isCursorEmpty || isCurrentPracticeEmpty) {
      if (isCursorEmpty) {
        new AccountSettings(context).set("account_deleted", Boolean.TRUE);
      } else {
        checkSubscription();
      }
    }

    CursorUtils.closeCursor(cursor);
  }

  public final void checkSubscription() {

    Cursor cursor = context.getContentResolver().query(AppDataProvider.PRACTICES_URI, null,
        "practice_subscription_status IS NOT NULL  AND practice_subscription_status !=  ''  AND practice_subscription_status != 'BLOCKED'",
        null, null);

    // A usable status is non-null, non-empty and not BLOCKED. If no row qualifies, nothing is
    // saved.
    if (CursorUtils.isEmptyCursor(cursor) || !cursor.moveToFirst()) {
      return;
    }

    RayUtils.savePracticeDetails(context, "", cursor, false, callback);
  }
}
