/*
 * Defines a profile data model that Gson fills from JSON and that Android can flatten into a
 * Parcel and rebuild. Each @SerializedName field maps one JSON key. Each writeToParcel writes its
 * fields in a fixed order, and the matching Parcel constructor reads them back in exactly that
 * order, recursing into child objects through writeParcelable and readParcelable. Nesting runs
 * from Locality to City, State and Country, and from Specialities to Speciality and
 * SubSpecialization. Specialities, Registrations and Qualifications implement DiffInterface and
 * build equality from ids. Relations, the one concrete BaseProfile subclass shown, also answers
 * column lookups through get and can be rebuilt from a Cursor whose rows each carry one weekday of
 * timings.
 */
package com.priridex.droid.common.model.profile;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

import app.util.AndroidUtils;

import java.util.ArrayList;

/**
 * Abstract shell that groups the nested model types and ties the profile to BaseEntity and
 * Parcelable; Relations is the subclass shown, and it supplies the parcel methods and the
 * column-based get override.
 */
public abstract class BaseProfile extends BaseEntity implements Parcelable {

    /**
     * One uploaded proof photo, carried as an id plus url, type, description and modification
     * text.
     */
    public static class PhotoProof implements Parcelable {
        /**
         * Proof kind labels kept as constants; type itself is a free string, so whatever value the
         * JSON carries is stored unchanged.
         */
        public static final String ID_PROOF = "ID_PROOF";
        public static final String OWNERSHIP_PROOF = "OWNERSHIP_PROOF";
        public static final String QUALIFICATION_PROOF = "QUALIFICATION_PROOF";
        public static final String REGISTRATION_PROOF = "REGISTRATION_PROOF";

        @SerializedName("id")
        public int id;
        @SerializedName("url")
        public String url = "";
        @SerializedName("type")
        public String type = "";
        @SerializedName("description")
        public String description = "";
        @SerializedName("modified_on")
        public String modifiedOn = "";

        /**
         * The empty constructor lets Gson create instances with the field initializers applied, so
         * a key missing from the JSON leaves "" instead of null; an explicit JSON null still
         * overwrites the default with null.
         */
        public PhotoProof() {
        }

        /**
         * The write order here is the wire format: id, url, type, description, modifiedOn. The
         * Parcel constructor below must read in this same order, or every later field would be
         * filled from the wrong slot.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(url);
            dest.writeString(type);
            dest.writeString(description);
            dest.writeString(modifiedOn);
        }

        /**
         * Mirrors writeToParcel field for field; readString returns null when null was written, so
         * a null url survives the round trip as null rather than "".
         */
        public PhotoProof(Parcel in) {
            id = in.readInt();
            url = in.readString();
            type = in.readString();
            description = in.readString();
            modifiedOn = in.readString();
        }

        /**
         * Parcelable requires this static CREATOR; createFromParcel defers to the Parcel
         * constructor and newArray gives the framework a typed array for lists of proofs.
         */
        public static final Creator<PhotoProof> CREATOR = new Creator<PhotoProof>() {
            public PhotoProof createFromParcel(Parcel in) {
                return new PhotoProof(in);
            }

            public PhotoProof[] newArray(int size) {
                return new PhotoProof[size];
            }
        };

        /**
         * Zero declares that the parcel holds no file descriptors, which is true here since only
         * ints and strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * A named place with coordinates and a zipcode, linked to a City that in turn holds its State
     * and Country.
     */
    public static class Locality implements Parcelable {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name = "";
        /**
         * Starts as an empty City so code can read city.name without a null check on freshly built
         * or Gson-built objects that lack the key.
         */
        @SerializedName("city")
        public City city = new City();
        /**
         * Latitude and longitude are kept as strings exactly as delivered; nothing here parses
         * them into numbers.
         */
        @SerializedName("latitude")
        public String latitude = "";
        @SerializedName("longitude")
        public String longitude = "";
        @SerializedName("zipcode")
        public String zipcode = "";
        @SerializedName("created_at")
        public String createdAt = "";
        @SerializedName("modified_at")
        public String modifiedAt = "";

        public Locality() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            // writeParcelable records the City's class name and then lets City write its own
            // fields, so the whole City, State and Country chain is nested inside this parcel at
            // this position.
            dest.writeParcelable(city, flags);
            dest.writeString(latitude);
            dest.writeString(longitude);
            dest.writeString(zipcode);
            dest.writeString(createdAt);
            dest.writeString(modifiedAt);
        }

        public Locality(Parcel in) {
            id = in.readInt();
            name = in.readString();
            // The City class loader is passed so the nested class named in the parcel can be
            // resolved; if null had been written, readParcelable returns null and city becomes
            // null.
            city = in.readParcelable(City.class.getClassLoader());
            latitude = in.readString();
            longitude = in.readString();
            zipcode = in.readString();
            createdAt = in.readString();
            modifiedAt = in.readString();
        }

        public static final Creator<Locality> CREATOR = new Creator<Locality>() {
            public Locality createFromParcel(Parcel in) {
                return new Locality(in);
            }

            public Locality[] newArray(int size) {
                return new Locality[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * A city with its State, a ranking and promoted and published flags, plus creation,
     * modification and deletion stamps.
     */
    public static class City implements Parcelable {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name = "";
        @SerializedName("state")
        public State state = new State();
        @SerializedName("ranking")
        public int ranking;
        @SerializedName("promoted")
        public boolean promoted;
        @SerializedName("published")
        public boolean published;
        @SerializedName("created_at")
        public String createdAt = "";
        @SerializedName("modified_at")
        public String modifiedAt = "";
        @SerializedName("deleted_at")
        public String deletedAt = "";

        public City() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeParcelable(state, flags);
            dest.writeInt(ranking);
            // Parcel has no boolean slot here, so each flag travels as a byte: 1 for true, 0 for
            // false.
            dest.writeByte((byte) (promoted ? 1 : 0));
            dest.writeByte((byte) (published ? 1 : 0));
            dest.writeString(createdAt);
            dest.writeString(modifiedAt);
            dest.writeString(deletedAt);
        }

        public City(Parcel in) {
            id = in.readInt();
            name = in.readString();
            state = in.readParcelable(State.class.getClassLoader());
            ranking = in.readInt();
            // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel
            // produces.
            promoted = in.readByte() != 0;
            published = in.readByte() != 0;
            createdAt = in.readString();
            modifiedAt = in.readString();
            deletedAt = in.readString();
        }

        public static final Creator<City> CREATOR = new Creator<City>() {
            public City createFromParcel(Parcel in) {
                return new City(in);
            }

            public City[] newArray(int size) {
                return new City[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * A state or province holding its Country and time stamps; it sits between City and Country in
     * the location chain.
     */
    public static class State implements Parcelable {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name = "";
        @SerializedName("country")
        public Country country = new Country();
        @SerializedName("created_at")
        public String createdAt = "";
        @SerializedName("modified_at")
        public String modifiedAt = "";
        @SerializedName("deleted_at")
        public String deletedAt = "";

        public State() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            // Country is nested as a whole parcelable, so State's slot in the parcel contains
            // every Country field as well.
            dest.writeParcelable(country, flags);
            dest.writeString(createdAt);
            dest.writeString(modifiedAt);
            dest.writeString(deletedAt);
        }

        public State(Parcel in) {
            id = in.readInt();
            name = in.readString();
            country = in.readParcelable(Country.class.getClassLoader());
            createdAt = in.readString();
            modifiedAt = in.readString();
            deletedAt = in.readString();
        }

        public static final Creator<State> CREATOR = new Creator<State>() {
            public State createFromParcel(Parcel in) {
                return new State(in);
            }

            public State[] newArray(int size) {
                return new State[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * The top of the location chain, carrying currency, a helpline number, time zone data and a
     * country code.
     */
    public static class Country implements Parcelable {

        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name = "";
        @SerializedName("currency")
        public String currency = "";
        @SerializedName("helpline_number")
        public String helplineNumber = "";
        @SerializedName("tzdata_identifier")
        public String timeZonedataIdentifier = "";
        /**
         * The offset is stored as a plain int exactly as the JSON gives it; no conversion is done
         * here.
         */
        @SerializedName("tz_offset")
        public int timeZoneOffset;
        @SerializedName("created_at")
        public String createdAt = "";
        @SerializedName("modified_at")
        public String modifiedAt = "";
        @SerializedName("deleted_at")
        public String deletedAt = "";
        @SerializedName("country_code")
        public String countryCode = "";

        public Country() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(currency);
            dest.writeString(helplineNumber);
            dest.writeString(timeZonedataIdentifier);
            // The int offset sits between the time zone identifier and the time stamps; the Parcel
            // constructor reads it at the same position.
            dest.writeInt(timeZoneOffset);
            dest.writeString(createdAt);
            dest.writeString(modifiedAt);
            dest.writeString(deletedAt);
            dest.writeString(countryCode);
        }

        public Country(Parcel in) {
            id = in.readInt();
            name = in.readString();
            currency = in.readString();
            helplineNumber = in.readString();
            timeZonedataIdentifier = in.readString();
            timeZoneOffset = in.readInt();
            createdAt = in.readString();
            modifiedAt = in.readString();
            deletedAt = in.readString();
            countryCode = in.readString();
        }

        public static final Creator<Country> CREATOR = new Creator<Country>() {
            public Country createFromParcel(Parcel in) {
                return new Country(in);
            }

            public Country[] newArray(int size) {
                return new Country[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Pairs a speciality with a sub-specialization. Its identity, used by getId, equals and
     * hashCode, comes only from the sub-specialization id, so the outer id and time stamps play no
     * part in comparisons.
     */
    public static class Specialities implements Parcelable, DiffInterface {
        @SerializedName("id")
        public int id;
        @SerializedName("speciality")
        public Speciality speciality = new Speciality();
        /**
         * Must stay non-null, because getId, equals, hashCode and both static helpers dereference
         * it without a check.
         */
        @SerializedName("subspecialization")
        public SubSpecialization subSpecialization = new SubSpecialization();
        @SerializedName("created_at")
        public String createdAt = "";
        @SerializedName("modified_at")
        public String modifiedAt = "";

        /**
         * A speciality entry with a display name, a second speciality text field, a ranking and
         * time stamps.
         */
        public static class Speciality implements Parcelable {
            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name = "";
            @SerializedName("speciality")
            public String speciality = "";
            @SerializedName("created_at")
            public String createdAt = "";
            @SerializedName("modified_at")
            public String modifiedAt = "";
            @SerializedName("ranking")
            public int ranking;

            public Speciality() {
            }

            /**
             * The ranking is written right after the id, ahead of the strings, unlike the
             * declaration order; the Parcel constructor follows this written order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeInt(ranking);
                dest.writeString(name);
                dest.writeString(speciality);
                dest.writeString(createdAt);
                dest.writeString(modifiedAt);
            }

            public Speciality(Parcel in) {
                id = in.readInt();
                ranking = in.readInt();
                name = in.readString();
                speciality = in.readString();
                createdAt = in.readString();
                modifiedAt = in.readString();
            }

            public static final Creator<Speciality> CREATOR = new Creator<Speciality>() {
                public Speciality createFromParcel(Parcel in) {
                    return new Speciality(in);
                }

                public Speciality[] newArray(int size) {
                    return new Speciality[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

        }

        /**
         * A sub-specialization tied to its parent Speciality, with a flag saying whether a
         * registration is required for it.
         */
        public static class SubSpecialization implements Parcelable {
            @SerializedName("id")
            public int id;
            @SerializedName("speciality")
            public Speciality speciality = new Speciality();
            @SerializedName("subspecialization")
            public String subspecialization = "";
            @SerializedName("created_at")
            public String createdAt = "";
            @SerializedName("modified_at")
            public String modifiedAt = "";
            /**
             * Defaults to true, so a sub-specialization built here or parsed from JSON without
             * this key counts as needing a registration in getRegistrationRequiredFor.
             */
            @SerializedName("registration_required")
            public boolean registrationRequired = true;

            public SubSpecialization() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeParcelable(speciality, flags);
                dest.writeString(subspecialization);
                dest.writeString(createdAt);
                dest.writeString(modifiedAt);
                // The flag travels as byte 1 or 0, and the Parcel constructor checks for exactly
                // 1.
                dest.writeByte((byte) (registrationRequired ? 1 : 0));
            }

            public SubSpecialization(Parcel in) {
                id = in.readInt();
                speciality = in.readParcelable(Speciality.class.getClassLoader());
                subspecialization = in.readString();
                createdAt = in.readString();
                modifiedAt = in.readString();
                registrationRequired = in.readByte() == 1;
            }

            public static final Creator<SubSpecialization> CREATOR = new Creator<SubSpecialization>() {
                public SubSpecialization createFromParcel(Parcel in) {
                    return new SubSpecialization(in);
                }

                public SubSpecialization[] newArray(int size) {
                    return new SubSpecialization[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

        }

        public Specialities() {
        }

        /**
         * Writes the id, then both nested objects in full, then the time stamps; the Parcel
         * constructor reads the two nested objects with their own class loaders in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeParcelable(speciality, flags);
            dest.writeParcelable(subSpecialization, flags);
            dest.writeString(createdAt);
            dest.writeString(modifiedAt);
        }

        public Specialities(Parcel in) {
            id = in.readInt();
            speciality = in.readParcelable(Speciality.class.getClassLoader());
            subSpecialization = in.readParcelable(SubSpecialization.class.getClassLoader());
            createdAt = in.readString();
            modifiedAt = in.readString();
        }

        public static final Creator<Specialities> CREATOR = new Creator<Specialities>() {
            public Specialities createFromParcel(Parcel in) {
                return new Specialities(in);
            }

            public Specialities[] newArray(int size) {
                return new Specialities[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Joins every sub-specialization name with ", ". For two entries named A and B the builder
         * holds "A, B, " (6 characters) and the trailing separator is cut to give "A, B"; an empty
         * list yields "". The list must not be null, since the for-each loop dereferences it.
         */
        public static String getCommaSeperatedSpecialities(ArrayList<Specialities> specialitiesList) {
            StringBuilder builder = new StringBuilder();
            for (Specialities specialities : specialitiesList) {
                builder.append(specialities.subSpecialization.subspecialization);
                builder.append(", ");
            }
            // Removes the separator appended after the last name; the length check keeps an empty
            // builder from being trimmed into a negative range.
            if (builder.length() > 2) {
                builder.replace(builder.length() - 2, builder.length(), "");
            }

            return builder.toString();
        }

        /**
         * Returns the sub-specialization id as text, for example 17 becomes "17"; the outer id
         * field is not used.
         */
        @Override
        public String getId() {
            return String.valueOf(this.subSpecialization.id);
        }

        /**
         * Two entries are equal when their sub-specialization ids match, even if their outer ids,
         * specialities or time stamps differ.
         */
        @Override
        public boolean equals(Object obj) {
            return (obj instanceof Specialities) &&
                    (this.subSpecialization.id == ((Specialities) obj).subSpecialization.id);
        }

        /**
         * Uses only the sub-specialization id, matching equals; for an id of 4 the hash is 4 * 31
         * = 124.
         */
        @Override
        public int hashCode() {
            return (subSpecialization.id * 31);
        }

        /**
         * Collects the name of each sub-specialization whose registrationRequired flag is set, in
         * list order. When AndroidUtils reports the input empty, the loop is skipped and a new
         * empty list is returned; duplicate names are kept as they appear.
         */
        public static ArrayList<String> getRegistrationRequiredFor(ArrayList<Specialities> specialities) {
            ArrayList<String> registrationRequiredFor = new ArrayList<>();
            if (!AndroidUtils.isEmptyList(specialities)) {
                for (final Specialities sepcialitiesObject : specialities) {
                    SubSpecialization subSpecialization =
                            sepcialitiesObject.subSpecialization;
                    // Reads the flag from the sub-specialization, not the outer entry, so the
                    // default true applies to entries whose JSON omitted the key.
                    if (subSpecialization.registrationRequired) {
                        registrationRequiredFor.add(subSpecialization.subspecialization);
                    }
                }
            }
            return registrationRequiredFor;
        }
    }

    /**
     * A verification record: an id, a status string as delivered, and its creation stamp.
     */
    public static class Verification implements Parcelable {
        @SerializedName("id")
        public int id;
        @SerializedName("verification_status")
        public String verificationStatus = "";
        @SerializedName("created_at")
        public String createdAt = "";

        public Verification() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(verificationStatus);
            dest.writeString(createdAt);
        }

        public Verification(Parcel in) {
            id = in.readInt();
            verificationStatus = in.readString();
            createdAt = in.readString();
        }

        public static final Creator<Verification> CREATOR = new Creator<Verification>() {
            public Verification createFromParcel(Parcel in) {
                return new Verification(in);
            }

            public Verification[] newArray(int size) {
                return new Verification[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * A registration number issued by a RegistrationCouncil in a given year, with a verification
     * flag. Equality and hashing cover the id, the year, the number and the council id.
     */
    public static class Registrations implements Parcelable, DiffInterface {
        @SerializedName("registration_number")
        public String registrationNumber = "";
        @SerializedName("registration_council")
        public RegistrationCouncil registrationCouncil = new RegistrationCouncil();
        @SerializedName("id")
        public int id;
        @SerializedName("created_at")
        public String createdAt = "";
        @SerializedName("modified_at")
        public String modifiedAt = "";
        @SerializedName("registration_year")
        public int registrationYear;
        @SerializedName("is_verified")
        public boolean mIsVerified;

        public Registrations() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(registrationNumber);
            dest.writeInt(registrationYear);
            dest.writeParcelable(registrationCouncil, flags);
            dest.writeString(createdAt);
            dest.writeString(modifiedAt);
            // Byte.valueOf parses the text "1" or "0", so the byte written is 1 for verified and 0
            // otherwise.
            dest.writeByte(Byte.valueOf(mIsVerified ? "1" : "0"));
        }

        /**
         * Reads id, number, year, council, stamps and the flag in the order writeToParcel wrote
         * them; only a byte of exactly 1 means verified.
         */
        public Registrations(Parcel in) {
            id = in.readInt();
            registrationNumber = in.readString();
            registrationYear = in.readInt();
            registrationCouncil = in.readParcelable(RegistrationCouncil.class.getClassLoader());
            createdAt = in.readString();
            modifiedAt = in.readString();
            mIsVerified = in.readByte() == 1;
        }

        public int describeContents() {
            return 0;
        }

        public static final Creator<Registrations> CREATOR = new Creator<Registrations>() {
            public Registrations createFromParcel(Parcel in) {
                return new Registrations(in);
            }

            public Registrations[] newArray(int size) {
                return new Registrations[size];
            }
        };

        /**
         * Returns the registration's own id as text, for example 42 becomes "42".
         */
        @Override
        public String getId() {
            return String.valueOf(this.id);
        }

        /**
         * All four checks must pass. registrationNumber and registrationCouncil must be non-null
         * on this side, since they are dereferenced directly; the year is compared as an int.
         */
        @Override
        public boolean equals(Object obj) {
            return obj instanceof Registrations
                    && this.id == ((Registrations) obj).id
                    && this.registrationYear == ((Registrations) obj).registrationYear
                    && this.registrationNumber.equals((((Registrations) obj).registrationNumber))
                    && this.registrationCouncil.id
                    == ((Registrations) obj).registrationCouncil.id;
        }

        /**
         * Folds the same four values with the factor 31. For id 1, year 2010, number "A" (hash 65)
         * and council 2: (1*31+2010)=2041, 2041*31+65=63336, 63336*31+2=1963418.
         */
        @Override
        public int hashCode() {
            return ((id * 31 + registrationYear) * 31
                    + registrationNumber.hashCode()) * 31
                    + registrationCouncil.id;
        }
    }

    /**
     * A membership in a council, holding the council object and time stamps; field names keep the
     * JSON's underscore style.
     */
    public static class Memberships implements Parcelable {

        @SerializedName("membership_council")
        public MembershipCouncil membership_council = new MembershipCouncil();
        @SerializedName("id")
        public int id;
        @SerializedName("created_at")
        public String created_at = "";
        @SerializedName("modified_at")
        public String modified_at = "";

        public Memberships() {
        }

        /**
         * Implements Parcelable without the annotation; writes the id, the nested council, then
         * both stamps, and the Parcel constructor reads them in that order.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeParcelable(membership_council, flags);
            dest.writeString(created_at);
            dest.writeString(modified_at);

        }

        public Memberships(Parcel in) {
            id = in.readInt();
            membership_council = in.readParcelable(MembershipCouncil.class.getClassLoader());
            created_at = in.readString();
            modified_at = in.readString();
        }

        public int describeContents() {
            return 0;
        }

        public static final Creator<Memberships> CREATOR = new Creator<Memberships>() {
            public Memberships createFromParcel(Parcel in) {
                return new Memberships(in);
            }

            public Memberships[] newArray(int size) {
                return new Memberships[size];
            }
        };

        /**
         * The council a membership belongs to, identified by id and name.
         */
        public static class MembershipCouncil implements Parcelable {
            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name = "";
            @SerializedName("created_at")
            public String created_at = "";
            @SerializedName("modified_at")
            public String modified_at = "";

            public MembershipCouncil() {
            }

            /**
             * Order is id, name, created_at, modified_at; the Parcel constructor must keep it.
             */
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeString(created_at);
                dest.writeString(modified_at);
            }

            public MembershipCouncil(Parcel in) {
                id = in.readInt();
                name = in.readString();
                created_at = in.readString();
                modified_at = in.readString();
            }

            public int describeContents() {
                return 0;
            }

            public static final Creator<MembershipCouncil> CREATOR = new Creator<MembershipCouncil>() {
                public MembershipCouncil createFromParcel(Parcel in) {
                    return new MembershipCouncil(in);
                }

                public MembershipCouncil[] newArray(int size) {
                    return new MembershipCouncil[size];
                }
            };

        }
    }

    /**
     * The council that issued a registration. Registrations compares councils by this id alone.
     */
    public static class RegistrationCouncil implements Parcelable {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name = "";
        /**
         * Published is an int here, not a boolean, so it is parcelled with writeInt and JSON must
         * supply a number.
         */
        @SerializedName("published")
        public int published;
        @SerializedName("created_at")
        public String createdAt = "";
        @SerializedName("modified_at")
        public String modifiedAt = "";
        @SerializedName("deleted_at")
        public String deletedAt = "";

        public RegistrationCouncil() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeInt(published);
            dest.writeString(createdAt);
            dest.writeString(modifiedAt);
            dest.writeString(deletedAt);
        }

        public RegistrationCouncil(Parcel in) {
            id = in.readInt();
            name = in.readString();
            published = in.readInt();
            createdAt = in.readString();
            modifiedAt = in.readString();
            deletedAt = in.readString();
        }

        public static final Creator<RegistrationCouncil> CREATOR = new Creator<RegistrationCouncil>() {
            public RegistrationCouncil createFromParcel(Parcel in) {
                return new RegistrationCouncil(in);
            }

            public RegistrationCouncil[] newArray(int size) {
                return new RegistrationCouncil[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * One phone number entry with its id and time stamps; the number stays a string, so leading
     * zeros and symbols are kept.
     */
    public static class Phone implements Parcelable {
        @SerializedName("id")
        public int id;
        @SerializedName("number")
        public String number = "";
        @SerializedName("created_at")
        public String createdAt = "";
        @SerializedName("modified_at")
        public String modifiedAt = "";

        public Phone() {
        }

        /**
         * Order is id, number, createdAt, modifiedAt, mirrored by the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(number);
            dest.writeString(createdAt);
            dest.writeString(modifiedAt);
        }

        public Phone(Parcel in) {
            id = in.readInt();
            number = in.readString();
            createdAt = in.readString();
            modifiedAt = in.readString();
        }

        public static final Creator<Phone> CREATOR = new Creator<Phone>() {
            public Phone createFromParcel(Parcel in) {
                return new Phone(in);
            }

            public Phone[] newArray(int size) {
                return new Phone[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * One email address entry with its id and time stamps.
     */
    public static class Email implements Parcelable {
        @SerializedName("id")
        public int id;
        @SerializedName("email")
        public String email = "";
        @SerializedName("created_at")
        public String createdAt = "";
        @SerializedName("modified_at")
        public String modifiedAt = "";

        public Email() {
        }

        /**
         * Order is id, email, createdAt, modifiedAt, mirrored by the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(email);
            dest.writeString(createdAt);
            dest.writeString(modifiedAt);
        }

        public Email(Parcel in) {
            id = in.readInt();
            email = in.readString();
            createdAt = in.readString();
            modifiedAt = in.readString();
        }

        public static final Creator<Email> CREATOR = new Creator<Email>() {
            public Email createFromParcel(Parcel in) {
                return new Email(in);
            }

            public Email[] newArray(int size) {
                return new Email[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * A doctor photo carrying two url fields and two default flags, each filled from its own JSON
     * key.
     */
    public static class DoctorPhoto implements Parcelable {
        @SerializedName("id")
        public int id;
        @SerializedName("is_default")
        public boolean isDefault;
        @SerializedName("url")
        public String url = "";
        @SerializedName("photo_url")
        public String photoUrl = "";
        @SerializedName("photo_default")
        public boolean photoDefault;

        public DoctorPhoto() {
        }

        /**
         * Both booleans travel as bytes around the url strings; the Parcel constructor reads the
         * id, the flag, both strings and the second flag in this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeByte((byte) (isDefault ? 1 : 0));
            dest.writeString(url);
            dest.writeString(photoUrl);
            dest.writeByte((byte) (photoDefault ? 1 : 0));
        }

        public DoctorPhoto(Parcel in) {
            id = in.readInt();
            isDefault = in.readByte() != 0;
            url = in.readString();
            photoUrl = in.readString();
            photoDefault = in.readByte() != 0;
        }

        public static final Creator<DoctorPhoto> CREATOR = new Creator<DoctorPhoto>() {
            public DoctorPhoto createFromParcel(Parcel in) {
                return new DoctorPhoto(in);
            }

            public DoctorPhoto[] newArray(int size) {
                return new DoctorPhoto[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * A practice photo with its url and a flag marking it as the logo.
     */
    public static class PracticePhoto implements Parcelable {
        @SerializedName("id")
        public int id;
        @SerializedName("url")
        public String url = "";
        @SerializedName("logo")
        public boolean logo;

        public PracticePhoto() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            // The logo flag is written before the url, and the Parcel constructor reads it in that
            // position.
            dest.writeByte((byte) (logo ? 1 : 0));
            dest.writeString(url);
        }

        public PracticePhoto(Parcel in) {
            id = in.readInt();
            logo = in.readByte() != 0;
            url = in.readString();
        }

        public static final Creator<PracticePhoto> CREATOR = new Creator<PracticePhoto>() {
            public PracticePhoto createFromParcel(Parcel in) {
                return new PracticePhoto(in);
            }

            public PracticePhoto[] newArray(int size) {
                return new PracticePhoto[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * An award with a title, a summary and the year given, kept as a string exactly as it arrives.
     */
    public static class Awards implements Parcelable {
        @SerializedName("id")
        public int id;
        @SerializedName("title")
        public String title = "";
        @SerializedName("awarded_year")
        public String awardedYear = "";
        @SerializedName("summary")
        public String summary = "";
        @SerializedName("created_at")
        public String createdAt = "";
        @SerializedName("modified_at")
        public String modifiedAt = "";

        public Awards() {
        }

        /**
         * Order is id, title, awardedYear, summary, createdAt, modifiedAt, mirrored by the Parcel
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(awardedYear);
            dest.writeString(summary);
            dest.writeString(createdAt);
            dest.writeString(modifiedAt);
        }

        public Awards(Parcel in) {
            id = in.readInt();
            title = in.readString();
            awardedYear = in.readString();
            summary = in.readString();
            createdAt = in.readString();
            modifiedAt = in.readString();
        }

        public static final Creator<Awards> CREATOR = new Creator<Awards>() {
            public Awards createFromParcel(Parcel in) {
                return new Awards(in);
            }

            public Awards[] newArray(int size) {
                return new Awards[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

    }

    /**
     * One education entry: a degree, a college and a completion year, plus its own id. Equality
     * and hashing go through the string helpers below, so an id of zero or less counts as no id.
     */
    public static class Qualifications implements Parcelable, DiffInterface {

        @SerializedName("id")
        public int id; // Qualification Fab Id

        /**
         * Has no default, so it is null until Gson or setCompletionYear fills it; writeString and
         * readString carry the null through a parcel.
         */
        @SerializedName("completion_year")
        public String completionYear; // Passing Year

        @SerializedName("qualification")
        public Qualification qualification = new Qualification(); // Degree

        @SerializedName("college")
        public College college = new College();

        public Qualifications() {
        }

        /**
         * The nested degree is written before the completion year and the college after it; the
         * Parcel constructor follows this order exactly.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeParcelable(qualification, flags);
            dest.writeString(completionYear);
            dest.writeParcelable(college, flags);
        }

        public Qualifications(Parcel in) {
            id = in.readInt();
            qualification = in.readParcelable(Qualification.class.getClassLoader());
            completionYear = in.readString();
            college = in.readParcelable(College.class.getClassLoader());
        }

        public static final Parcelable.Creator<Qualifications> CREATOR =
                new Parcelable.Creator<Qualifications>() {
                    public Qualifications createFromParcel(Parcel in) {
                        return new Qualifications(in);
                    }

                    public Qualifications[] newArray(int size) {
                        return new Qualifications[size];
                    }
                };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The degree itself: an id, a name, time stamps and a proof photo url.
         */
        public static class Qualification implements Parcelable {
            @SerializedName("id")
            public int id; // Qualification id

            @SerializedName("name")
            public String name = "";

            @SerializedName("created_at")
            public String createdAt = "";

            @SerializedName("modified_at")
            public String modifiedAt = "";

            @SerializedName("photo_proof_url")
            public String photoPhotoUrl = "";

            public Qualification() {
            }

            /**
             * Order is id, name, createdAt, modifiedAt, photoPhotoUrl, mirrored by the Parcel
             * constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeString(createdAt);
                dest.writeString(modifiedAt);
                dest.writeString(photoPhotoUrl);
            }

            public Qualification(Parcel in) {
                id = in.readInt();
                name = in.readString();
                createdAt = in.readString();
                modifiedAt = in.readString();
                photoPhotoUrl = in.readString();
            }

            public static final Parcelable.Creator<Qualification> CREATOR
                    = new Parcelable.Creator<Qualification>() {
                public Qualification createFromParcel(Parcel in) {
                    return new Qualification(in);
                }

                public Qualification[] newArray(int size) {
                    return new Qualification[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * The college attended. Unlike the other ids in this model, its id is a string, and its
         * fields start as null.
         */
        public static class College implements Parcelable {

            @SerializedName("id")
            public String id; // College id

            @SerializedName("name")
            public String name;

            @SerializedName("published")
            public int published;

            public College() {
            }

            /**
             * Writes the string id, the name and the published int; the Parcel constructor reads
             * them back in this order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
                dest.writeInt(published);
            }

            public College(Parcel in) {
                id = in.readString();
                name = in.readString();
                published = in.readInt();
            }

            public static final Parcelable.Creator<College> CREATOR = new Parcelable.Creator<College>() {
                public College createFromParcel(Parcel in) {
                    return new College(in);
                }

                public College[] newArray(int size) {
                    return new College[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Returns the raw id as text, so an unsaved entry with id 0 gives "0", whereas getFabricId
         * gives "".
         */
        @Override
        public String getId() {
            return String.valueOf(this.id);
        }

        /**
         * Anything that is not a Qualifications is unequal. Otherwise the entry id, college id and
         * degree id are compared as strings, ignoring case.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Qualifications)) {
                return false;
            }

            final Qualifications qualifications = (Qualifications) obj;
            // getCollegeId returns college.id as is, so this comparison needs a non-null college
            // id on the other object.
            return qualifications.getFabricId().equalsIgnoreCase(this.getFabricId())
                    && qualifications.getCollegeId().equalsIgnoreCase(this.getCollegeId())
                    && qualifications.getDegreeId().equalsIgnoreCase(this.getDegreeId());
        }

        /**
         * Combines the same three strings with the factor 31; an unset entry id or degree id
         * becomes "", which hashes to 0.
         */
        @Override
        public int hashCode() {
            return (getFabricId().hashCode() * 31 + getCollegeId().hashCode()) * 31
                    + getDegreeId().hashCode();
        }

        /**
         * Complete means a completion year that AndroidUtils does not report empty, a degree id
         * other than 0, and a college id that AndroidUtils does not report empty; the entry's own
         * id is not checked.
         */
        public boolean isEducationComplete() {
            return !AndroidUtils.isEmptyString(completionYear)
                    && qualification.id != 0
                    && !AndroidUtils.isEmptyString(college.id);
        }

        /**
         * Maps ids of zero or less to "", so 0 gives "" and 12 gives "12"; this lets unsaved
         * entries compare by college and degree alone.
         */
        public String getFabricId() {
            return this.id <= 0 ? "" : String.valueOf(this.id);
        }

        /**
         * Same rule for the degree id: 0 or less gives "", and 5 gives "5".
         */
        public String getDegreeId() {
            return this.qualification.id <= 0 ? "" : String.valueOf(this.qualification.id);
        }

        public String getCollegeId() {
            return this.college.id;
        }

        public String getDegreeName() {
            return this.qualification.name;
        }

        public String getCollegeName() {
            return this.college.name;
        }

        public String getCompletionYear() {
            return this.completionYear;
        }

        /**
         * Replaces the degree with a new Qualification rather than editing the old one, so its
         * time stamps and photo url reset to "".
         */
        public void setDegree(final int id, final String degree) {
            this.qualification = new Qualification();
            this.qualification.id = id;
            this.qualification.name = degree;
        }

        /**
         * Replaces the college with a new College, so its published value resets to 0 while the id
         * and name take the given values.
         */
        public void setCollege(final String id, final String college) {
            this.college = new College();
            this.college.id = id;
            this.college.name = college;
        }

        public void setCompletionYear(final String completionYear) {
            this.completionYear = completionYear;
        }

        /**
         * Integer.parseInt throws NumberFormatException for text that is not a whole number,
         * including "", so callers must pass digits only.
         */
        public void setFabricId(final String id) {
            this.id = Integer.parseInt(id);
        }
    }

    /**
     * A practice's link to a speciality: its own id plus a PracticeSpeciality.
     */
    public static class PracticeSpecialities implements Parcelable {
        @SerializedName("id")
        public int id;

        @SerializedName("speciality")
        public PracticeSpeciality speciality = new PracticeSpeciality();

        public PracticeSpecialities() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the id and then the nested speciality; the Parcel constructor reads the same
            // order with the PracticeSpeciality class loader.
            dest.writeInt(id);
            dest.writeParcelable(speciality, flags);
        }

        public PracticeSpecialities(Parcel in) {
            id = in.readInt();
            speciality = in.readParcelable(PracticeSpeciality.class.getClassLoader());
        }

        public static final Parcelable.Creator<PracticeSpecialities> CREATOR =
                new Parcelable.Creator<PracticeSpecialities>() {
                    public PracticeSpecialities createFromParcel(Parcel source) {
                        return new PracticeSpecialities(source);
                    }

                    public PracticeSpecialities[] newArray(int size) {
                        return new PracticeSpecialities[size];
                    }
                };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A speciality as seen by a practice, holding a name, an id and a published flag.
         */
        public static class PracticeSpeciality implements Parcelable {

            /**
             * Gson reads the name from either speciality_name or name, and writes it back under
             * speciality_name.
             */
            @SerializedName(alternate = {"name"}, value = "speciality_name")
            public String name = "";
            @SerializedName("id")
            public int id;
            @SerializedName("published")
            public boolean isPublished;

            public PracticeSpeciality() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order is id, name, then the published byte, mirrored by the Parcel constructor.
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeByte((byte) (isPublished ? 1 : 0));
            }

            public PracticeSpeciality(Parcel in) {
                id = in.readInt();
                name = in.readString();
                isPublished = in.readByte() != 0;
            }

            public static final Parcelable.Creator<PracticeSpeciality> CREATOR =
                    new Parcelable.Creator<PracticeSpeciality>() {
                        public PracticeSpeciality createFromParcel(Parcel source) {
                            return new PracticeSpeciality(source);
                        }

                        public PracticeSpeciality[] newArray(int size) {
                            return new PracticeSpeciality[size];
                        }
                    };

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }

    /**
     * A practice's link to a facility: its own id, the Facility and time stamps.
     */
    public static class Facilities implements Parcelable {
        @SerializedName("id")
        public int id;

        @SerializedName("facility")
        public Facility facility = new Facility();

        @SerializedName("created_at")
        public String createdAt = "";

        @SerializedName("modified_at")
        public String modifiedAt = "";

        public Facilities() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Facility is nested between the id and the stamps, and the Parcel constructor
            // reads it at that position.
            dest.writeInt(id);
            dest.writeParcelable(facility, flags);
            dest.writeString(createdAt);
            dest.writeString(modifiedAt);
        }

        public Facilities(Parcel in) {
            id = in.readInt();
            facility = in.readParcelable(Facility.class.getClassLoader());
            createdAt = in.readString();
            modifiedAt = in.readString();
        }

        public static final Parcelable.Creator<Facilities> CREATOR = new Parcelable.Creator<Facilities>() {
            public Facilities createFromParcel(Parcel source) {
                return new Facilities(source);
            }

            public Facilities[] newArray(int size) {
                return new Facilities[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A facility offered by a practice, holding an id, a name and a published flag.
         */
        public static class Facility implements Parcelable {
            @SerializedName("id")
            public int id;

            /**
             * Gson reads the name from either practice_facility_name or name, and writes it under
             * practice_facility_name.
             */
            @SerializedName(alternate = {"name"}, value = "practice_facility_name")
            public String name = "";

            @SerializedName("published")
            public boolean isPublished;

            public Facility() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeByte((byte) (isPublished ? 1 : 0));
            }

            public Facility(Parcel in) {
                id = in.readInt();
                name = in.readString();
                isPublished = in.readByte() != 0;
            }

            public static final Parcelable.Creator<Facility> CREATOR = new Parcelable.Creator<Facility>() {
                public Facility createFromParcel(Parcel source) {
                    return new Facility(source);
                }

                public Facility[] newArray(int size) {
                    return new Facility[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }

    /**
     * A user's role at a practice and whether they have access, holding the linked PracticeUser.
     */
    public static class UserPracticeRole implements Parcelable {

        @SerializedName("user")
        public PracticeUser practiceUser = new PracticeUser();

        @SerializedName("role")
        public String role = "";

        @SerializedName("access")
        public boolean access;

        /**
         * This Parcel constructor is the only constructor, so instances come from a parcel or from
         * Gson. It reads the role, then the access byte, then the nested user, matching
         * writeToParcel.
         */
        public UserPracticeRole(Parcel in) {
            role = in.readString();
            access = in.readByte() != 0;
            practiceUser = in.readParcelable(PracticeUser.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(role);
            dest.writeByte((byte) (access ? 1 : 0));
            dest.writeParcelable(practiceUser, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The user side of a practice role, carried as a numeric id and an account id string.
         */
        public static class PracticeUser implements Parcelable {

            @SerializedName("account_id")
            public String accountId;
            @SerializedName("id")
            public int id;

            public PracticeUser() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The id is written before the accountId, and the Parcel constructor reads them in
                // that order.
                dest.writeInt(id);
                dest.writeString(accountId);
            }

            public PracticeUser(Parcel in) {
                id = in.readInt();
                accountId = in.readString();
            }

            public static final Parcelable.Creator<PracticeUser> CREATOR = new Parcelable.Creator<PracticeUser>() {
                public PracticeUser createFromParcel(Parcel source) {
                    return new PracticeUser(source);
                }

                public PracticeUser[] newArray(int size) {
                    return new PracticeUser[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }

        public static final Parcelable.Creator<UserPracticeRole> CREATOR =
                new Parcelable.Creator<UserPracticeRole>() {
                    public UserPracticeRole createFromParcel(Parcel source) {
                        return new UserPracticeRole(source);
                    }

                    public UserPracticeRole[] newArray(int size) {
                        return new UserPracticeRole[size];
                    }
                };
    }

    /**
     * A weekly schedule with one Timing per weekday, each holding up to two sessions. It is
     * parcelled, compared and listed Monday first, and the day constants drive the cursor mapping
     * in Relations.
     */
    public static class VisitTimings implements Parcelable {

        /**
         * Three-letter day prefixes. setTimingFromCursor lowercases both sides and tests whether a
         * row's day text starts with one of them, so "Monday", "MON" and "mon" all match MONDAY.
         */
        public static final String SUNDAY = "Sun";
        public static final String MONDAY = "Mon";
        public static final String TUESDAY = "Tue";
        public static final String WEDNESDAY = "Wed";
        public static final String THURSDAY = "Thu";
        public static final String FRIDAY = "Fri";
        public static final String SATURDAY = "Sat";

        /**
         * Each day defaults to an empty Timing, so day fields are never null unless JSON or a
         * parcel supplies null.
         */
        @SerializedName("sunday")
        public Timing sundayTimings = new Timing();

        @SerializedName("monday")
        public Timing mondayTimings = new Timing();

        @SerializedName("tuesday")
        public Timing tuesdayTimings = new Timing();

        @SerializedName("wednesday")
        public Timing wednesdayTimings = new Timing();

        @SerializedName("thursday")
        public Timing thursdayTimings = new Timing();

        @SerializedName("friday")
        public Timing fridayTimings = new Timing();

        @SerializedName("saturday")
        public Timing saturdayTimings = new Timing();

        public VisitTimings() {
        }

        /**
         * Days are written Monday through Sunday, even though the fields are declared Sunday
         * first; the Parcel constructor reads in this Monday-first order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mondayTimings, flags);
            dest.writeParcelable(tuesdayTimings, flags);
            dest.writeParcelable(wednesdayTimings, flags);
            dest.writeParcelable(thursdayTimings, flags);
            dest.writeParcelable(fridayTimings, flags);
            dest.writeParcelable(saturdayTimings, flags);
            dest.writeParcelable(sundayTimings, flags);
        }

        public VisitTimings(Parcel in) {
            mondayTimings = in.readParcelable(Timing.class.getClassLoader());
            tuesdayTimings = in.readParcelable(Timing.class.getClassLoader());
            wednesdayTimings = in.readParcelable(Timing.class.getClassLoader());
            thursdayTimings = in.readParcelable(Timing.class.getClassLoader());
            fridayTimings = in.readParcelable(Timing.class.getClassLoader());
            saturdayTimings = in.readParcelable(Timing.class.getClassLoader());
            sundayTimings = in.readParcelable(Timing.class.getClassLoader());
        }

        public static final Parcelable.Creator<VisitTimings> CREATOR =
                new Parcelable.Creator<VisitTimings>() {
                    public VisitTimings createFromParcel(Parcel source) {
                        return new VisitTimings(source);
                    }

                    public VisitTimings[] newArray(int size) {
                        return new VisitTimings[size];
                    }
                };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One day's hours: start, end and type text for each of two sessions, all strings as
         * delivered.
         */
        public static class Timing implements Parcelable {
            @SerializedName("session1_start_time")
            public String session1StartTime = "";
            @SerializedName("session1_end_time")
            public String session1EndTime = "";
            @SerializedName("session2_start_time")
            public String session2StartTime = "";
            @SerializedName("session2_end_time")
            public String session2EndTime = "";
            @SerializedName("session1_type")
            public String session1Type = "";
            @SerializedName("session2_type")
            public String session2Type = "";

            public Timing() {
            }

            /**
             * The written order groups each session's start, end and type together (session1 then
             * session2), unlike the declaration order; the Parcel constructor follows the written
             * order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(session1StartTime);
                dest.writeString(session1EndTime);
                dest.writeString(session1Type);
                dest.writeString(session2StartTime);
                dest.writeString(session2EndTime);
                dest.writeString(session2Type);
            }

            public Timing(Parcel in) {
                session1StartTime = in.readString();
                session1EndTime = in.readString();
                session1Type = in.readString();
                session2StartTime = in.readString();
                session2EndTime = in.readString();
                session2Type = in.readString();
            }

            public static final Parcelable.Creator<Timing> CREATOR = new Parcelable.Creator<Timing>() {
                public Timing createFromParcel(Parcel source) {
                    return new Timing(source);
                }

                public Timing[] newArray(int size) {
                    return new Timing[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Private, yet VisitTimings.clear can call it because Java lets an enclosing class
             * reach private members of its nested classes. It resets all six strings to "" on the
             * same object, so existing references see the cleared values.
             */
            private void clear() {
                session1StartTime = "";
                session1EndTime = "";
                session2StartTime = "";
                session2EndTime = "";
                session1Type = "";
                session2Type = "";
            }

            /**
             * A day counts as available when any of the four time strings differs from "",
             * ignoring case; the session types are not considered. A null time also counts, since
             * "".equalsIgnoreCase(null) is false.
             */
            public boolean checkAvailability() {
                return !("".equalsIgnoreCase(session1StartTime))
                        || !("".equalsIgnoreCase(session1EndTime))
                        || !("".equalsIgnoreCase(session2StartTime))
                        || !("".equalsIgnoreCase(session2EndTime));
            }

            /**
             * Two timings are equal when all four times and both types match, ignoring case. The
             * times are dereferenced on this side without a check, and a null type on this side
             * makes the result false.
             */
            @Override
            public boolean equals(Object obj) {
                return obj != null && Timing.class.isInstance(obj)
                        && session1StartTime.equalsIgnoreCase(((Timing) obj).session1StartTime)
                        && session1EndTime.equalsIgnoreCase(((Timing) obj).session1EndTime)
                        && session2StartTime.equalsIgnoreCase(((Timing) obj).session2StartTime)
                        && session2EndTime.equalsIgnoreCase(((Timing) obj).session2EndTime)
                        && (session1Type != null)
                        && session1Type.equalsIgnoreCase(((Timing) obj).session1Type)
                        && (session2Type != null)
                        && session2Type.equalsIgnoreCase(((Timing) obj).session2Type);
            }

            @Override
            public int hashCode() {
                return ((((session1StartTime.hashCode() * 31
                        + session1EndTime.hashCode()) * 31
                        + session2StartTime.hashCode()) * 31
                        + session2EndTime.hashCode()) * 31
                        + session1Type.hashCode()) * 31
                        + session2Type.hashCode();
            }

            /**
             * Joins the six values as start1;end1;type1-start2;end2;type2, so 09:00 to 12:00 and
             * 16:00 to 19:00 with empty types gives "09:00;12:00;-16:00;19:00;".
             */
            public String toString() {
                return this.session1StartTime + ";"
                        + this.session1EndTime + ";"
                        + this.session1Type + "-"
                        + this.session2StartTime + ";"
                        + this.session2EndTime + ";"
                        + this.session2Type;
            }
        }

        /**
         * True when any weekday has at least one time set, judged by each Timing's
         * checkAvailability; the checks run Monday first and stop at the first available day.
         */
        public boolean checkAvailability() {
            return mondayTimings.checkAvailability()
                    || tuesdayTimings.checkAvailability()
                    || wednesdayTimings.checkAvailability()
                    || thursdayTimings.checkAvailability()
                    || fridayTimings.checkAvailability()
                    || saturdayTimings.checkAvailability()
                    || sundayTimings.checkAvailability();
        }

        /**
         * Clears every day in place instead of assigning new Timing objects, so lists from
         * getTimings still point at these same, now emptied, objects.
         */
        public void clear() {
            mondayTimings.clear();
            tuesdayTimings.clear();
            wednesdayTimings.clear();
            thursdayTimings.clear();
            fridayTimings.clear();
            saturdayTimings.clear();
            sundayTimings.clear();
        }

        /**
         * Equal when the other object is a VisitTimings and each of its seven days equals the
         * matching day here according to Timing.equals.
         */
        @Override
        public boolean equals(Object obj) {
            return obj != null && VisitTimings.class.isInstance(obj)
                    && ((VisitTimings) obj).mondayTimings.equals(mondayTimings)
                    && ((VisitTimings) obj).tuesdayTimings.equals(tuesdayTimings)
                    && ((VisitTimings) obj).wednesdayTimings.equals(wednesdayTimings)
                    && ((VisitTimings) obj).thursdayTimings.equals(thursdayTimings)
                    && ((VisitTimings) obj).fridayTimings.equals(fridayTimings)
                    && ((VisitTimings) obj).saturdayTimings.equals(saturdayTimings)
                    && ((VisitTimings) obj).sundayTimings.equals(sundayTimings);
        }

        @Override
        public int hashCode() {
            return (((((mondayTimings.hashCode() * 31
                    + tuesdayTimings.hashCode()) * 31
                    + wednesdayTimings.hashCode()) * 31
                    + thursdayTimings.hashCode()) * 31
                    + tuesdayTimings.hashCode()) * 31
                    + saturdayTimings.hashCode()) * 31
                    + sundayTimings.hashCode();
        }

        /**
         * Returns a new list of the live Timing objects, Monday at index 0 through Sunday at index
         * 6; editing an element changes this schedule, while adding or removing elements does not.
         */
        public ArrayList<Timing> getTimings() {
            ArrayList<Timing> list = new ArrayList<>();
            list.add(mondayTimings);
            list.add(tuesdayTimings);
            list.add(wednesdayTimings);
            list.add(thursdayTimings);
            list.add(fridayTimings);
            list.add(saturdayTimings);
            list.add(sundayTimings);
            return list;
        }
    }

    /**
     * Links one doctor to one practice with fee, positions, flags and visit timings. The
     * suppression covers the raw new SparseArray() assigned to the typed column map below.
     */
    @SuppressWarnings("unchecked")
    public static class Relations extends BaseProfile {

        /**
         * Maps positions 0 to 12 to the column names that get answers; shared by all instances and
         * filled once by the static block.
         */
        private static final SparseArray<String> sColumnsMap = new SparseArray();

        static {
            // Keys are appended in ascending order without gaps, so each entry's position in the
            // array equals its key, and get relies on that when it switches on the position found.
            sColumnsMap.append(0, "fabric_id");
            sColumnsMap.append(1, "published");
            sColumnsMap.append(2, "consultation_fee");
            sColumnsMap.append(3, "practice_position");
            sColumnsMap.append(4, "profile_published");
            sColumnsMap.append(5, "resident_doctor");
            sColumnsMap.append(6, "status");
            sColumnsMap.append(7, "created_at");
            sColumnsMap.append(8, "modified_at");
            sColumnsMap.append(9, "doctor_fabric_id");
            sColumnsMap.append(10, "practice_fabric_id");
            sColumnsMap.append(11, "appointment_duration");
            sColumnsMap.append(12, "has_requested_diff_approval");
        }

        @SerializedName("id")
        public int id;
        @SerializedName("pdp_id")
        public int pdpId;
        @SerializedName("status")
        public String status = "";
        @SerializedName("created_at")
        public String createdAt = "";
        @SerializedName("modified_at")
        public String modifiedAt = "";
        /**
         * Starts as an empty DoctorProfile; get reads its id, falling back to 0 only when a parcel
         * or JSON has left it null.
         */
        @SerializedName("doctor")
        public DoctorProfile doctor = new DoctorProfile();
        @SerializedName("practice")
        public PracticeProfile practice = new PracticeProfile();
        @SerializedName("doctor_position")
        public int doctorPosition;
        @SerializedName("profile_published")
        public boolean profilePublished;
        @SerializedName("consultation_fee")
        public String consultationFee = "";
        @SerializedName("published")
        public boolean published;
        @SerializedName("practice_position")
        public int practicePosition;
        @SerializedName("resident_doctor")
        public boolean residentDoctor;

        @SerializedName("instant_enable")
        public int instantEnabled;

        @SerializedName("appointment_duration")
        public int appointmentDuration;

        @SerializedName("visit_timings")
        public VisitTimings visitTimings = new VisitTimings();

        /**
         * Filled from has_requested_diff_approval and exposed through get as column 12.
         */
        @SerializedName("has_requested_diff_approval")
        public boolean hasRequestedDiffApproval;

        public Relations() {
        }

        /**
         * Reads ids, flags, positions, stamps and fee, then the nested doctor, practice and
         * timings, then the duration and approval flag, in exactly the order writeToParcel writes
         * them.
         */
        public Relations(Parcel in) {
            id = in.readInt();
            pdpId = in.readInt();
            profilePublished = in.readByte() != 0;
            status = in.readString();
            residentDoctor = in.readByte() != 0;
            published = in.readByte() != 0;
            doctorPosition = in.readInt();
            practicePosition = in.readInt();
            createdAt = in.readString();
            modifiedAt = in.readString();
            consultationFee = in.readString();
            doctor =
                    in.readParcelable(DoctorProfile.class.getClassLoader());
            practice =
                    in.readParcelable(PracticeProfile.class.getClassLoader());
            visitTimings = in.readParcelable(VisitTimings.class.getClassLoader());
            appointmentDuration = in.readInt();
            hasRequestedDiffApproval = in.readByte() != 0;
        }

        /**
         * The doctor and practice profiles are written in full inside this parcel, followed by the
         * whole weekly schedule, so one Relations parcel carries the entire linked graph.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(pdpId);
            dest.writeByte((byte) (profilePublished ? 1 : 0));
            dest.writeString(status);
            dest.writeByte((byte) (residentDoctor ? 1 : 0));
            dest.writeByte((byte) (published ? 1 : 0));
            dest.writeInt(doctorPosition);
            dest.writeInt(practicePosition);
            dest.writeString(createdAt);
            dest.writeString(modifiedAt);
            dest.writeString(consultationFee);
            dest.writeParcelable(doctor, flags);
            dest.writeParcelable(practice, flags);
            dest.writeParcelable(visitTimings, flags);
            dest.writeInt(appointmentDuration);
            dest.writeByte((byte) (hasRequestedDiffApproval ? 1 : 0));
        }

        public static final Parcelable.Creator<Relations> CREATOR =
                new Parcelable.Creator<Relations>() {
                    public BaseProfile.Relations createFromParcel(Parcel in) {
                        return new BaseProfile.Relations(in);
                    }

                    public BaseProfile.Relations[] newArray(int size) {
                        return new BaseProfile.Relations[size];
                    }
                };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Resolves a column name to its value, boxing ints and booleans. Names not in sColumnsMap
         * give null.
         */
        @Override
        public Object get(String column) {
            // SparseArray.indexOfValue compares values with ==, not equals, so a match needs the
            // same String instance; string literals work because Java interns them, while a name
            // built at runtime with the same text finds nothing. A miss returns -1, which no case
            // handles.
            final int index = sColumnsMap.indexOfValue(column);
            switch (index) {
                case 0:
                    return this.id; // fabric_id
                case 1:
                    return this.published; // published
                case 2:
                    return this.consultationFee; // consultation fee
                case 3:
                    return this.practicePosition; // practice position
                case 4:
                    return this.profilePublished; // profile published
                case 5:
                    return this.residentDoctor; // resident doctor
                case 6:
                    return this.status; // status
                case 7:
                    return this.createdAt; // created at
                case 8:
                    return this.modifiedAt; // modified at
                // Returns the linked doctor's id, or 0 when no doctor object is present.
                case 9: // doctor Id
                    return this.doctor != null ? this.doctor.id : 0;
                // Returns the linked practice's id, or 0 when no practice object is present.
                case 10: // practice Id
                    return this.practice != null ? this.practice.id : 0;
                case 11:
                    return this.appointmentDuration;
                case 12:
                    return this.hasRequestedDiffApproval;
            }

            return null;
        }

        /**
         * Builds a Relations from a joined cursor already placed on its first row. It returns null
         * when relation_fabric_id reads 0, and otherwise reads the duration and fee and then
         * consumes the remaining rows as timings.
         */
        public static Relations getRelationsFromCursor(final Cursor cursor) {
            Relations relations = new Relations();
            relations.id = cursor.getInt(cursor.getColumnIndex("relation_fabric_id"));
            // Zero marks a row without a relation, so no object is returned and the cursor is not
            // advanced.
            if (relations.id == 0) {
                return null;
            }
            relations.appointmentDuration = cursor.getInt(
                    cursor.getColumnIndex("relation_appointment_duration"));
            relations.consultationFee = cursor.getString(
                    cursor.getColumnIndex("relation_consultation_fee"));
            // This call moves the cursor forward through every remaining row, so the cursor ends
            // past the last row, and callers must not expect it to stay on the relation's row.
            relations.visitTimings = setTimingFromCursor(cursor);
            return relations;
        }

        /**
         * Treats each row from the current one onward as one weekday's timing and assigns it to
         * the matching day. Days without a row keep their empty default Timing, and a later row
         * for the same day replaces an earlier one.
         */
        private static VisitTimings setTimingFromCursor(final Cursor cursor) {
            VisitTimings visitTimings = new VisitTimings();
            // Column positions are looked up once before the loop, because every row shares the
            // same column layout.
            int dayPosition = cursor.getColumnIndex("day");
            int startTime1Position = cursor.getColumnIndex("session1_start_time");
            int startTime2Position = cursor.getColumnIndex("session2_start_time");
            int endTime1Position = cursor.getColumnIndex("session1_end_time");
            int endTime2Position = cursor.getColumnIndex("session2_end_time");
            int type1Position = cursor.getColumnIndex("session1_type");
            int type2Position = cursor.getColumnIndex("session2_type");

            try {
                // A do-while loop, so the row the cursor already sits on is processed before the
                // first moveToNext.
                do {
                    VisitTimings.Timing timing = new VisitTimings.Timing();
                    timing.session1StartTime = cursor.getString(startTime1Position);
                    timing.session2StartTime = cursor.getString(startTime2Position);
                    timing.session1EndTime = cursor.getString(endTime1Position);
                    timing.session2EndTime = cursor.getString(endTime2Position);
                    timing.session1Type = cursor.getString(type1Position);
                    timing.session2Type = cursor.getString(type2Position);
                    String day = cursor.getString(dayPosition);
                    // A row whose day is null is skipped; its timing is built but never assigned.
                    if (day != null) {
                        // Matches by lowercase prefix: "Wednesday" becomes "wednesday", fails
                        // "mon" and "tue", and starts with "wed", so it fills wednesdayTimings.
                        if (day.toLowerCase().startsWith((VisitTimings.MONDAY).toLowerCase())) {
                            visitTimings.mondayTimings = timing;
                        } else if (day.toLowerCase().startsWith((VisitTimings.TUESDAY).toLowerCase())) {
                            visitTimings.tuesdayTimings = timing;
                        } else if (day.toLowerCase().startsWith(VisitTimings.WEDNESDAY.toLowerCase())) {
                            visitTimings.wednesdayTimings = timing;
                        } else if (day.toLowerCase().startsWith(VisitTimings.THURSDAY.toLowerCase())) {
                            visitTimings.thursdayTimings = timing;
                        } else if (day.toLowerCase().startsWith(VisitTimings.FRIDAY.toLowerCase())) {
                            visitTimings.fridayTimings = timing;
                        } else if (day.toLowerCase().startsWith(VisitTimings.SATURDAY.toLowerCase())) {
                            visitTimings.saturdayTimings = timing;
                        } else {
                            // Any non-null day text that matches none of the six prefixes lands
                            // here, so "Sunday" and any unrecognised label both fill
                            // sundayTimings.
                            visitTimings.sundayTimings = timing;
                        }
                    }
                } while (cursor.moveToNext());
            } catch (RuntimeException e) {
            }
            // Returns the days filled so far; when a RuntimeException stops the loop, it is caught
            // above and any earlier days stay in place.
            return visitTimings;
        }
    }

    /**
     * A basic user record with an account id, numeric id, email and first name, none of which have
     * defaults.
     */
    public static class User implements Parcelable {

        @SerializedName("account_id")
        public String accountId;

        @SerializedName("id")
        public int id;

        @SerializedName("email")
        public String email;

        @SerializedName("first_name")
        public String firstName;

        public User() {
        }

        /**
         * Writes the id, accountId, email and firstName; writeString accepts the null values these
         * fields start with, and the Parcel constructor reads the same order.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(accountId);
            dest.writeString(email);
            dest.writeString(firstName);
        }

        public User(Parcel in) {
            id = in.readInt();
            accountId = in.readString();
            email = in.readString();
            firstName = in.readString();
        }

        public static final Creator<User> CREATOR = new Creator<User>() {
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            public User[] newArray(int size) {
                return new User[size];
            }
        };

        public int describeContents() {
            return 0;
        }
    }
}
