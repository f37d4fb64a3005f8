/*
 * Holds one practice as received from the online API, with Gson field names, and can also rebuild
 * a reduced copy from a joined database cursor whose columns carry a practice_ prefix.
 * getPracticeProfileFromCursor fills scalar fields directly and parses JSON-array text columns
 * into roles, specialities, facilities and a single photo. It swallows JSON errors, so a bad
 * column leaves its list empty or partly filled. get(key) answers by column name through
 * COLUMNS_MAP, and the address helpers build display strings. writeToParcel and the Parcel
 * constructor must list fields in the same order so the object can pass between Android
 * components.
 */
package com.priridex.droid.common.model.profile;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;

import app.util.AndroidUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

// this is practice profile comes online API
public class PracticeProfile extends BaseProfile {

    /**
     * Maps position to column name. get(key) looks a name up with indexOfValue and switches on the
     * index it returns. That index equals the appended key only because keys are appended 0 to 35
     * in order, so inserting an entry mid-list shifts every later case. Entries 17 to 21, 26 to
     * 29, 33 and 34 have no case in get and answer an empty string.
     */
    private static final SparseArray<String> COLUMNS_MAP = new SparseArray<>();

    static {
        COLUMNS_MAP.append(0, "fabric_id");
        COLUMNS_MAP.append(1, "name");
        COLUMNS_MAP.append(2, "primary_contact_number");
        COLUMNS_MAP.append(3, "primary_email_address");
        COLUMNS_MAP.append(4, "abs_active");
        COLUMNS_MAP.append(5, "demo");
        COLUMNS_MAP.append(6, "street_address");
        COLUMNS_MAP.append(7, "locality");
        COLUMNS_MAP.append(8, "city");
        COLUMNS_MAP.append(9, "state");
        COLUMNS_MAP.append(10, "country");
        COLUMNS_MAP.append(11, "latitude");
        COLUMNS_MAP.append(12, "longitude");
        COLUMNS_MAP.append(13, "zipcode");
        COLUMNS_MAP.append(14, "website");
        COLUMNS_MAP.append(15, "summary");
        COLUMNS_MAP.append(16, "published");
        COLUMNS_MAP.append(17, "specialities_fabric");
        COLUMNS_MAP.append(18, "specialities_master");
        COLUMNS_MAP.append(19, "specialities_name");
        COLUMNS_MAP.append(20, "photos");
        COLUMNS_MAP.append(21, "logo");
        COLUMNS_MAP.append(22, "created_at");
        COLUMNS_MAP.append(23, "modified_at");
        COLUMNS_MAP.append(24, "locality_id");
        COLUMNS_MAP.append(25, "city_id");
        COLUMNS_MAP.append(26, "facilities_fabric");
        COLUMNS_MAP.append(27, "facilities_master");
        COLUMNS_MAP.append(28, "facilities_name");
        COLUMNS_MAP.append(29, "roles");
        COLUMNS_MAP.append(30, "ray_id");
        COLUMNS_MAP.append(31, "claim_request_id");
        COLUMNS_MAP.append(32, "claim_status");
        COLUMNS_MAP.append(33, "ownership_proof");
        COLUMNS_MAP.append(34, "ownership_proof_id");
        COLUMNS_MAP.append(35, "feedback_enabled");
    }

    /**
     * Zero marks a missing practice: getPracticeProfileFromCursor returns null when the cursor
     * yields 0 here.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name = "";

    @SerializedName("ray_practice_id")
    public String rayPracticeId = "";

    @SerializedName("subscription_id")
    public String subscriptionId = "";

    @SerializedName("slug")
    public String slug = "";

    @SerializedName("street_address")
    public String streetAddress = "";

    @SerializedName("abs_active")
    public boolean absActive;

    @SerializedName("has_active_ray_subscription")
    public boolean hasActiveRaySubscription;

    @SerializedName("demo")
    public boolean demo;

    @SerializedName("summary")
    public String summary = "";

    @SerializedName("website")
    public String website = "";

    @SerializedName("primary_contact_number")
    public String primaryContactNumber = "";

    @SerializedName("primary_email_address")
    public String primaryEmailAddress = "";

    /**
     * Strings, nested objects and lists start non-null, so code that reads or appends to them
     * needs no null check until a Parcel read replaces them with whatever was written.
     */
    @SerializedName("timings")
    public VisitTimings timings = new VisitTimings();

    @SerializedName("created_at")
    public String createdAt = "";

    @SerializedName("modified_at")
    public String modifiedAt = "";

    @SerializedName("published")
    public boolean published;

    @SerializedName("latitude")
    public String latitude = "";

    @SerializedName("longitude")
    public String longitude = "";

    /**
     * The cursor path writes locality.city.name and locality.city.id directly, so Locality must
     * supply a non-null city.
     */
    @SerializedName("locality")
    public Locality locality = new Locality();

    @SerializedName("photos")
    public ArrayList<PracticePhoto> photos = new ArrayList<>();

    @SerializedName("phones")
    public ArrayList<Phone> phones = new ArrayList<>();

    @SerializedName("facilities")
    public ArrayList<Facilities> facilities = new ArrayList<>();

    @SerializedName("emails")
    public ArrayList<Email> emails = new ArrayList<>();

    @SerializedName("specialities")
    public ArrayList<PracticeSpecialities> specialities = new ArrayList<>();

    @SerializedName("relations")
    public ArrayList<Relations> relations = new ArrayList<>();

    @SerializedName("practice_instant_settings")
    public PracticeInstantSettings practiceInstantSettings = new PracticeInstantSettings();

    @SerializedName("roles")
    public ArrayList<String> roles = new ArrayList<>();

    @SerializedName("user_practice_roles")
    public ArrayList<UserPracticeRole> userPracticeRoles = new ArrayList<>();

    @SerializedName("photo_proofs")
    public ArrayList<PhotoProof> photoProofs = new ArrayList<>();

    @SerializedName("feedback_enable")
    public boolean feedbackEnable;

    @SerializedName("vn_active")
    public boolean vnActive;

    /**
     * These two claim fields carry no SerializedName; the cursor path fills them and the Parcel
     * carries them, and get answers them for claim_request_id and claim_status.
     */
    public int claimRequestId;
    public String claimStatus;

    public PracticeProfile() {
    }

    /**
     * Builds one photo from the practice_photos column, which holds a JSON array of strings. A
     * non-array text makes new JSONArray throw, and the exception goes to the caller.
     */
    public static PracticePhoto getPracticePicture(Cursor cursor) throws JSONException {
        String photos = cursor.getString(cursor.getColumnIndex("practice_photos"));
        cursor.getString(cursor.getColumnIndex("practice_photos"));
        String logo = "";

        PracticePhoto picture = new PracticePhoto();
        if (!AndroidUtils.isEmptyArrayString(photos)) {
            JSONArray jsonArray = new JSONArray(photos);

            if (jsonArray.length() != 0) {
                // Takes the last element as the picture: for ["a.jpg","b.jpg"] the url becomes
                // "b.jpg". An empty array leaves url at its PracticePhoto default.
                logo = (String) jsonArray.get(jsonArray.length() - 1);
                picture.url = logo;
            }
        }

        return picture;
    }


    // Creating profileObject from cursor; returns null when the practice id is 0
    public static PracticeProfile getPracticeProfileFromCursor(Cursor cursor) {
        PracticeProfile practice = new PracticeProfile();
        // The id is read first because every later step depends on whether it is 0.
        practice.id = (cursor.getInt(cursor.getColumnIndex("practice_fabric_id")));
        try {
            if (practice.id != 0) {
                // Roles are stored as a JSON array text. A JSONException stops the loop but keeps
                // the roles already added, so a malformed element yields a partial list rather
                // than none.
                String rolesjsonArray = cursor.getString(cursor.getColumnIndex("practice_roles"));
                JSONArray rolesArray = new JSONArray(rolesjsonArray);
                for (int i = 0; i < rolesArray.length(); i++) {
                    practice.roles.add(rolesArray.getString(i));
                }
            }
        } catch (JSONException ignored) {

        }
        // Returning only here, after the try block, keeps a zero id from producing an object at
        // all.
        if (practice.id == 0) {
            return null;
        }
        practice.name = (cursor.getString(cursor.getColumnIndex("practice_name")));
        practice.primaryContactNumber = (cursor.getString(cursor.getColumnIndex("practice_primary_contact_number")));
        practice.primaryEmailAddress = (cursor.getString(cursor.getColumnIndex("practice_primary_email")));
        practice.locality.city.name = (cursor.getString(cursor.getColumnIndex("practice_city")));
        practice.latitude = cursor.getString(cursor.getColumnIndex("latitude"));
        practice.longitude = cursor.getString(cursor.getColumnIndex("longitude"));
        // City and locality ids are read as long and narrowed to int, so values beyond the int
        // range wrap.
        practice.locality.city.id = (int) cursor.getLong(cursor.getColumnIndex("practice_city_id"));
        practice.locality.name = (cursor.getString(cursor.getColumnIndex("practice_locality")));
        practice.locality.id = (int) cursor.getLong(cursor.getColumnIndex("practice_locality_id"));
        practice.streetAddress = (cursor.getString(cursor.getColumnIndex("practice_street_address")));
        practice.claimRequestId = cursor.getInt(cursor.getColumnIndex("practice_claim_request_id"));
        practice.claimStatus = cursor.getString(cursor.getColumnIndex("practice_claim_status"));

        // The ownership proof is attached only when its url is non-empty, so
        // getProof("ownership_proof") then finds it, and otherwise returns a blank PhotoProof.
        PhotoProof proof = new PhotoProof();
        proof.id = cursor.getInt(cursor.getColumnIndex("ownership_proof_id"));
        proof.url = cursor.getString(cursor.getColumnIndex("ownership_proof"));
        proof.type = "ownership_proof";
        if (!AndroidUtils.isEmptyString(proof.url)) {
            practice.photoProofs.add(proof);
        }


        // If parsing throws, the assignment never happens and the field keeps its initial empty
        // list; the same holds for facilities below.
        try {
            practice.specialities = setSpecialityFromDatabase(cursor);
        } catch (JSONException ignored) {
        }
        try {
            practice.facilities = (setFacilitiesFromDatabase(cursor));
        } catch (JSONException ignored) {
        }


        // Unless parsing throws, exactly one photo is added, even when the column was empty and
        // the photo has no url.
        try {
            practice.photos.add(getPracticePicture(cursor));
        } catch (JSONException e) {
        }
        return practice;
    }

    /**
     * Rebuilds facilities from three parallel JSON arrays stored as text: display names, master
     * ids and own ids, matched by position.
     */
    private static ArrayList<Facilities> setFacilitiesFromDatabase(Cursor cursor) throws JSONException {
        ArrayList<Facilities> facilities = new ArrayList<>();

        JSONArray nameJsonArray = new JSONArray(cursor.getString(cursor.getColumnIndex("practice_facilities_name")));
        JSONArray masterJsonArray = new JSONArray(cursor.getString(cursor.getColumnIndex("practice_facilities_master")));
        JSONArray fabricJSONArray = new JSONArray(cursor.getString(cursor.getColumnIndex("practice_facilities_fabric")));

        // The fabric array sets the count. The name and master arrays must be at least as long, or
        // getString or getInt throws and the caller keeps an empty list.
        int length = fabricJSONArray.length();
        for (int i = 0; i < length; i++) {

            Facilities object = new Facilities();
            object.facility.name = nameJsonArray.getString(i);
            object.facility.id = masterJsonArray.getInt(i);
            object.id = fabricJSONArray.getInt(i);
            facilities.add(object);
        }
        return facilities;
    }


    /**
     * Same parallel-array scheme as facilities. Names ["A","B"], master [3,7] and fabric [10,11]
     * give two entries: id 10 with speciality 3 "A", and id 11 with speciality 7 "B".
     */
    private static ArrayList<PracticeSpecialities> setSpecialityFromDatabase(Cursor cursor) throws JSONException {
        ArrayList<PracticeSpecialities> specialities = new ArrayList<>();

        JSONArray nameJsonArray = new JSONArray(cursor.getString(cursor.getColumnIndex("practice_specialities_name")));
        JSONArray masterJsonArray = new JSONArray(cursor.getString(cursor.getColumnIndex("practice_specialities_master")));
        JSONArray fabricJSONArray = new JSONArray(cursor.getString(cursor.getColumnIndex("practice_specialities_fabric")));
        // Unlike facilities, the name array sets the count here.
        int length = nameJsonArray.length();
        for (int i = 0; i < length; i++) {

            PracticeSpecialities object = new PracticeSpecialities();

            object.speciality.name = (nameJsonArray.getString(i));
            object.speciality.id = (masterJsonArray.getInt(i));
            object.id = (fabricJSONArray.getInt(i));
            specialities.add(object);
        }
        return specialities;
    }

    /**
     * Answers one field by its database column name. Unknown or uncased names give an empty
     * string, and numbers and booleans come back boxed.
     */
    @Override
    public Object get(String key) {
        Object result = "";
        // SparseArray.indexOfValue compares with ==, not equals. The key must therefore be the
        // same String instance as the mapped one, such as an identical compile-time literal, or
        // the lookup yields -1 and the default.
        switch (COLUMNS_MAP.indexOfValue(key)) {

            case 0:
                result = id;
                break;
            case 1:
                result = name;
                break;
            case 2:
                result = primaryContactNumber;
                break;
            case 3:
                result = primaryEmailAddress;
                break;
            case 4:
                result = absActive;
                break;
            case 5:
                result = demo;
                break;
            case 6:
                result = streetAddress;
                break;
            case 7:
                result = locality.name;
                break;
            case 8:
                result = locality.city.name;
                break;
            case 9:
                result = locality.city.state.name;
                break;
            case 10:
                result = locality.city.state.country.name;
                break;
            case 11:
                result = latitude;
                break;
            case 12:
                result = longitude;
                break;
            case 13:
                result = locality.zipcode;
                break;
            case 14:
                result = website;
                break;
            case 15:
                result = summary;
                break;
            case 16:
                result = published;
                break;
            case 22:
                result = createdAt;
                break;
            case 23:
                result = modifiedAt;
                break;
            case 24:
                result = locality.id;
                break;
            case 25:
                result = locality.city.id;
                break;
            case 30:
                result = rayPracticeId;
                break;
            case 31:
                result = claimRequestId;
                break;
            case 32:
                result = claimStatus;
                break;
            case 35:
                result = feedbackEnable;
                break;
        }
        return result;
    }

    /**
     * Prefixes the name to getStreetAddressAndLocality: name "Clinic", street "12 Road" and
     * locality "Park" give "Clinic, 12 Road, Park". With no address part the bare name is
     * returned.
     */
    public String getNameStreetAddressAndLocality() {
        String pFullAddress = getStreetAddressAndLocality();
        if (!AndroidUtils.isEmptyString(pFullAddress)) {
            return name + ", " + pFullAddress;
        } else {
            return name;
        }
    }

    /**
     * Returns the first proof whose type matches, ignoring case, or a new blank PhotoProof, never
     * null. proofType must be non-null.
     */
    public PhotoProof getProof(String proofType) {
        PhotoProof defaultProof = new PhotoProof();
        for (PhotoProof photoProof : photoProofs) {
            if (proofType.equalsIgnoreCase(photoProof.type)) {
                return photoProof;
            }
        }
        return defaultProof;
    }

    /**
     * Picks the most specific address available, in this order: "street, locality" when both are
     * set, locality alone, then city name, else "". A street without a locality is never returned.
     */
    public String getStreetAddressAndLocality() {
        String streetLocality = "";
        if (!AndroidUtils.isEmptyString(streetAddress) && (locality != null && !AndroidUtils.isEmptyString(locality.name))) {
            streetLocality = streetAddress + ", " + locality.name;
        } else if (locality != null && !AndroidUtils.isEmptyString(locality.name)) {
            streetLocality = locality.name;
        } else if (locality != null && locality.city != null && !AndroidUtils.isEmptyString(locality.city.name)) {
            streetLocality = locality.city.name;
        }
        return streetLocality;
    }

    /**
     * Instant-booking settings nested in the API response, sent through a Parcel as a boolean byte
     * followed by the status string.
     */
    public static class PracticeInstantSettings implements Parcelable {
        @SerializedName("instant_enable")
        public boolean instantEnable;

        @SerializedName("instant_status")
        public String instantStatus = "";

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean is written as 1 or 0 because it is read back with readByte() != 0; this
            // order must match the Parcel constructor.
            dest.writeByte(this.instantEnable ? (byte) 1 : (byte) 0);
            dest.writeString(this.instantStatus);
        }

        public PracticeInstantSettings(Parcel in) {
            this.instantEnable = in.readByte() != 0;
            this.instantStatus = in.readString();
        }

        public PracticeInstantSettings() {
        }

        public static final Creator<PracticeInstantSettings> CREATOR = new Creator<PracticeInstantSettings>() {
            @Override
            public PracticeInstantSettings createFromParcel(Parcel source) {
                return new PracticeInstantSettings(source);
            }

            @Override
            public PracticeInstantSettings[] newArray(int size) {
                return new PracticeInstantSettings[size];
            }
        };
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, including subscriptionId, slug and vnActive, which get does not expose.
     * Each write must match the read at the same position in the Parcel constructor, or later
     * fields read garbage.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.rayPracticeId);
        dest.writeString(this.subscriptionId);
        dest.writeString(this.slug);
        dest.writeString(this.streetAddress);
        dest.writeByte(this.absActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasActiveRaySubscription ? (byte) 1 : (byte) 0);
        dest.writeByte(this.demo ? (byte) 1 : (byte) 0);
        dest.writeString(this.summary);
        dest.writeString(this.website);
        dest.writeString(this.primaryContactNumber);
        dest.writeString(this.primaryEmailAddress);
        dest.writeParcelable(this.timings, flags);
        dest.writeString(this.createdAt);
        dest.writeString(this.modifiedAt);
        dest.writeByte(this.published ? (byte) 1 : (byte) 0);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeParcelable(this.locality, flags);
        dest.writeTypedList(this.photos);
        dest.writeTypedList(this.phones);
        dest.writeTypedList(this.facilities);
        dest.writeTypedList(this.emails);
        dest.writeTypedList(this.specialities);
        dest.writeTypedList(this.relations);
        dest.writeParcelable(this.practiceInstantSettings, flags);
        dest.writeStringList(this.roles);
        dest.writeTypedList(this.userPracticeRoles);
        dest.writeInt(this.claimRequestId);
        dest.writeString(this.claimStatus);
        dest.writeTypedList(this.photoProofs);
        dest.writeByte(this.feedbackEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.vnActive ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Nested parcelables use their own
     * class loaders, and typed lists are rebuilt through each element type's CREATOR.
     */
    public PracticeProfile(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.rayPracticeId = in.readString();
        this.subscriptionId = in.readString();
        this.slug = in.readString();
        this.streetAddress = in.readString();
        this.absActive = in.readByte() != 0;
        this.hasActiveRaySubscription = in.readByte() != 0;
        this.demo = in.readByte() != 0;
        this.summary = in.readString();
        this.website = in.readString();
        this.primaryContactNumber = in.readString();
        this.primaryEmailAddress = in.readString();
        this.timings = in.readParcelable(VisitTimings.class.getClassLoader());
        this.createdAt = in.readString();
        this.modifiedAt = in.readString();
        this.published = in.readByte() != 0;
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.locality = in.readParcelable(Locality.class.getClassLoader());
        this.photos = in.createTypedArrayList(PracticePhoto.CREATOR);
        this.phones = in.createTypedArrayList(Phone.CREATOR);
        this.facilities = in.createTypedArrayList(Facilities.CREATOR);
        this.emails = in.createTypedArrayList(Email.CREATOR);
        this.specialities = in.createTypedArrayList(PracticeSpecialities.CREATOR);
        this.relations = in.createTypedArrayList(Relations.CREATOR);
        this.practiceInstantSettings = in.readParcelable(PracticeInstantSettings.class.getClassLoader());
        this.roles = in.createStringArrayList();
        this.userPracticeRoles = in.createTypedArrayList(UserPracticeRole.CREATOR);
        this.claimRequestId = in.readInt();
        this.claimStatus = in.readString();
        this.photoProofs = in.createTypedArrayList(PhotoProof.CREATOR);
        this.feedbackEnable = in.readByte() != 0;
        this.vnActive = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild profiles and profile arrays from a Parcel, for example from
     * Intent extras.
     */
    public static final Creator<PracticeProfile> CREATOR = new Creator<PracticeProfile>() {
        @Override
        public PracticeProfile createFromParcel(Parcel source) {
            return new PracticeProfile(source);
        }

        @Override
        public PracticeProfile[] newArray(int size) {
            return new PracticeProfile[size];
        }
    };
}
