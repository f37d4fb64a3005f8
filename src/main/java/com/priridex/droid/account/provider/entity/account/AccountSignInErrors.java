package com.priridex.droid.account.provider.entity.account;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The body of a refused sign-in (400): errors holds a JSON object, as a string, of the messages
 * per field.
 */
public class AccountSignInErrors {

    @SerializedName("errors")
    public String errors;

    /** The messages per field, parsed from {@link #errors}. */
    public static class Errors {
        @SerializedName("username")
        public ArrayList<String> username;

        @SerializedName("password")
        public ArrayList<String> password;
    }
}
