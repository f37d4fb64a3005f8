package com.priridex.droid.account.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.account.provider.entity.account.Account;
import com.priridex.droid.common.model.account.Role;

import java.util.ArrayList;

/**
 * A signed-in session as the sessions and sign-up endpoints answer it: the session token, the
 * account, the services it has and its practice roles. userName is what the user signed in with,
 * set by the app (the server does not send it).
 */
public class Session implements Parcelable {

    @SerializedName("oneness_token")
    public String onenessToken;

    @SerializedName("accounts")
    public Account accounts;

    @SerializedName("services")
    public Services services;

    @SerializedName("roles")
    public ArrayList<Role> roles;

    @SerializedName("login_count")
    public int loginCount;

    public String userName;

    public static final Creator<Session> CREATOR = new Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel in) {
            return new Session(in);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };

    public Session() {
    }

    protected Session(Parcel in) {
        onenessToken = in.readString();
        accounts = in.readParcelable(Account.class.getClassLoader());
        services = in.readParcelable(Services.class.getClassLoader());
        roles = in.createTypedArrayList(Role.CREATOR);
        loginCount = in.readInt();
        userName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(onenessToken);
        dest.writeParcelable(accounts, flags);
        dest.writeParcelable(services, flags);
        dest.writeTypedList(roles);
        dest.writeInt(loginCount);
        dest.writeString(userName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** A session is valid once the server has given it a token. */
    public boolean isValid() {
        return !TextUtils.isEmpty(onenessToken);
    }

    /** True when one of the roles lets the user into the practice from the mobile app. */
    public boolean checkHasValidRole() {
        if (roles != null) {
            for (Role role : roles) {
                if (role != null && role.mobileAccess && role.isRoleAllowed()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Which services the account has. */
    public static class Services implements Parcelable {
        public static final Creator<Services> CREATOR = new Creator<Services>() {
            @Override
            public Services createFromParcel(Parcel in) {
                Services services = new Services();
                services.ray = in.readInt() == 1;
                services.fabric = in.readInt() == 1;
                services.consult = in.readInt() == 1;
                return services;
            }

            @Override
            public Services[] newArray(int size) {
                return new Services[size];
            }
        };

        @SerializedName("ray")
        public boolean ray;

        @SerializedName("fabric")
        public boolean fabric;

        @SerializedName("consult")
        public boolean consult;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ray ? 1 : 0);
            dest.writeInt(fabric ? 1 : 0);
            dest.writeInt(consult ? 1 : 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
