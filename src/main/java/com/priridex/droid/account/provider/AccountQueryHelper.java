/*
 * Stores the account by updating every row of the accounts table with its values, and inserts a
 * row only when the update touched none. On an empty table this creates the first row, and
 * afterwards the same row is overwritten.
 */
package com.priridex.droid.account.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.priridex.droid.account.provider.entity.account.Account;
import com.priridex.droid.account.provider.entity.account.AccountContract;

/**
 * Writes the signed-in user's account into the account table (one row).
 */
public class AccountQueryHelper {

    private final ContentResolver mContentResolver;

    public AccountQueryHelper(Context context) {
        mContentResolver = context.getContentResolver();
    }

    /** Replaces the stored account with this one. */
    public void updateAccount(Account account) {
        ContentValues values = new ContentValues();
        // Only these eight columns are stored; blocked, exists, message and requestRecaptchaV2 are
        // not.
        values.put(AccountContract.ID, account.id);
        values.put(AccountContract.NAME, account.name);
        values.put(AccountContract.EMAIL, account.email);
        values.put(AccountContract.UNVERIFIED_EMAIL, account.unverifiedEmail);
        values.put(AccountContract.MOBILE, account.mobile);
        values.put(AccountContract.CITY, account.city);
        values.put(AccountContract.COUNTRY, account.country);
        // Stored as 1 or 0, which getFromCursor reads back as a boolean.
        values.put(AccountContract.MOBILE_VERIFIED, account.hasVerifiedMobile() ? 1 : 0);
        // A null selection updates every row.
        if (mContentResolver.update(AccountContract.CONTENT_URI, values, null, null) == 0) {
            mContentResolver.insert(AccountContract.CONTENT_URI, values);
        }
    }
}
