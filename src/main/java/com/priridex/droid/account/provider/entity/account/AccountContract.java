/*
 * Names the accounts table, its content URI and its columns, shared by the provider helper, the
 * query helper and the cursor reader in Account.
 */
package com.priridex.droid.account.provider.entity.account;

import android.net.Uri;

import app.util.SqlUtils;

/**
 * The accounts table of the app's data provider: one row, the signed-in user's account.
 */
public final class AccountContract {

    public static final String PATH = "accounts";
    /**
     * Uses the same authority that AccountProviderHelper registers.
     */
    public static final Uri CONTENT_URI = SqlUtils.contentUri("com.priridex.droid.ray.provider.data", PATH);

    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String EMAIL = "email";
    public static final String UNVERIFIED_EMAIL = "unverified_email";
    public static final String MOBILE = "mobile";
    public static final String CITY = "city";
    public static final String COUNTRY = "country";
    public static final String MOBILE_VERIFIED = "mobile_verified";

    /**
     * Account.getFromCursor looks columns up by name, so the order here does not affect reading.
     */
    public static final String[] FULL_PROJECTION = {
        ID, NAME, EMAIL, UNVERIFIED_EMAIL, MOBILE, CITY, COUNTRY, MOBILE_VERIFIED
    };

    private AccountContract() {
    }
}
