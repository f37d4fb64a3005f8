package com.priridex.droid.account.provider.entity.account;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The body of a refused password change (400): the messages per password field.
 */
public class AccountChangePasswordErrors {

    @SerializedName("current_password")
    public ArrayList<String> currentPassword;

    @SerializedName("new_password")
    public ArrayList<String> newPassword;
}
