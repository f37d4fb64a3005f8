package com.priridex.droid.common.model.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.model.ray.Practice;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's role in a practice, as a session lists it: who (user_id), which role, the practice,
 * the practice's auth token, whether the role may use the mobile app and the role names whose
 * policies apply to it.
 */
public class Role implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("role_name")
    public String roleName;

    @SerializedName("mobile_access")
    public boolean mobileAccess;

    @SerializedName("ray_auth_token")
    public String rayAuthToken;

    @SerializedName("practice")
    public Practice practice;

    @SerializedName("allowed_roles")
    public List<String> allowedRoles = new ArrayList<>();
    @SerializedName("ray_consult_settings")
    public RayConsultSettings rayConsultSettings;

    public static final Creator<Role> CREATOR = new Creator<Role>() {
        @Override
        public Role createFromParcel(Parcel in) {
            Role role = new Role();
            role.id = in.readString();
            role.userId = in.readString();
            role.roleName = in.readString();
            role.mobileAccess = in.readInt() == 1;
            role.rayAuthToken = in.readString();
            role.practice = in.readParcelable(Practice.class.getClassLoader());
            role.allowedRoles = in.createStringArrayList();
            return role;
        }

        @Override
        public Role[] newArray(int size) {
            return new Role[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(roleName);
        dest.writeInt(mobileAccess ? 1 : 0);
        dest.writeString(rayAuthToken);
        dest.writeParcelable(practice, flags);
        dest.writeStringList(allowedRoles);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** A role is allowed when it names one (the server leaves it empty for a revoked role). */
    public boolean isRoleAllowed() {
        return !TextUtils.isEmpty(roleName);
    }
}
