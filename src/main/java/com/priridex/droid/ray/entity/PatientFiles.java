/*
 * Models a patient's file both as a Gson-mapped record and as a row in a local SQLite table named
 * patientfile. PatientFiles holds a list of such records together with a count that is set
 * separately from the list. PatientFile keeps the table's schema text, the ALTER statements that
 * add later columns, and a map from switch position to column name. The get method goes through
 * that map so that a BaseEntity caller can read any mapped column by name, and two methods build
 * ContentValues for partial updates. The position map and the switch in get must stay aligned, so
 * a change to one needs the same change in the other.
 */
package com.priridex.droid.ray.entity;

import android.content.ContentValues;
import android.net.Uri;
import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

import app.analytics.events.ProviderConstants;

import java.util.ArrayList;

public class PatientFiles {
    public ArrayList<PatientFile> files = new ArrayList<>();
    /**
     * Nothing here derives count from files, so it can differ from files.size().
     */
    public int count;

    public ArrayList<PatientFile> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<PatientFile> files) {
        this.files = files;
    }


    public static class PatientFile extends BaseEntity {
        public static final String TABLE_NAME = "patientfile";

        public static final String PATH = TABLE_NAME;

        public static final String PATIENT_PATIENT_FILES_JOIN_PATH =
                "patientJoinPatientFile";

        /**
         * Adds the join path as one segment to the provider's CONTENT_URI, giving a separate URI
         * for patient-and-file join queries.
         */
        public static final Uri PATIENT_PATIENT_FILES_JOIN_URI =
                ProviderConstants.CONTENT_URI.buildUpon()
                        .appendPath(PATIENT_PATIENT_FILES_JOIN_PATH).build();

        /**
         * Holds only the column list from the opening parenthesis on, with no CREATE TABLE or
         * table name, so it has to be appended after them. priridex_id is UNIQUE: SQLite rejects a
         * second row with the same non-null value, but it allows many rows with a NULL priridex_id.
         */
        public static final String TABLE_CREATE_QUERY =
                " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        PatientFileColumns.PRACTICE_ID + " INTEGER , " +
                        PatientFileColumns.PRIRIDEX_ID + " INTEGER UNIQUE, " +
                        PatientFileColumns.CREATED_AT + " TEXT, " +
                        PatientFileColumns.MODIFIED_AT + " TEXT, " +
                        PatientFileColumns.SYNCED + " BOOLEAN, " +
                        PatientFileColumns.SOFT_DELETED + " BOOLEAN NOT NULL, " +
                        PatientFileColumns.PATIENT_ID + " INTEGER, " +
                        PatientFileColumns.PATIENT_PRIRIDEX_ID + " INTEGER , " +
                        PatientFileColumns.TYPE + " TEXT"
                        + " DEFAULT '', " +
                        PatientFileColumns.CAPTION + " TEXT"
                        + " DEFAULT '', " +
                        PatientFileColumns.GENERATED + " BOOLEAN, " +
                        PatientFileColumns.TAGS + " TEXT, " +
                        PatientFileColumns.HEIGHT + " INTEGER , " +
                        PatientFileColumns.WIDTH + " INTEGER , " +
                        PatientFileColumns.NAME + " TEXT DEFAULT '', " +
                        PatientFileColumns.MIME_TYPE + " TEXT DEFAULT '', " +
                        PatientFileColumns.SIZE_IN_BYTES + " INTEGER, " +
                        PatientFileColumns.PATH + " TEXT DEFAULT '', " +
                        PatientFileColumns.FROM_MOBILE + " BOOLEAN, " +
                        PatientFileColumns.ORIENTATION + " INTEGER DEFAULT 0, " +
                        PatientFileColumns.ENQUE_ID + " INTEGER DEFAULT 0);";

        /**
         * The leading space is needed because this is concatenated straight after the table name,
         * giving "ALTER TABLE patientfile ADD orientation TEXT ".
         */
        public static final String ADD_ORIENTATION = " ADD orientation TEXT ";
        public static final String ADD_ENQUE_ID = " ADD enque_id INTEGER ";

        /**
         * Each array holds one ALTER TABLE statement that adds a single column to a table created
         * before that column was in TABLE_CREATE_QUERY; running it against a table that already
         * has the column fails in SQLite.
         */
        public static final String[] ALTER_TABLE_VERSION_13 = new String[]{
                "ALTER TABLE " + TABLE_NAME + ADD_ORIENTATION
        };

        public static final String[] ALTER_TABLE_VERSION_14 = new String[]{
                "ALTER TABLE " + TABLE_NAME + ADD_ENQUE_ID
        };

        /**
         * Key is the case number used by get and value is the column name. The keys are appended
         * in rising order from 0 to 20, so indexOfValue's array index equals the key. from_mobile
         * has no entry, so get returns null for it.
         */
        public static final SparseArray<String> PATIENT_FILE_COULUMNS_MAPS = new SparseArray<>();

        static {
            PATIENT_FILE_COULUMNS_MAPS.append(0, PatientFileColumns.ID);
            PATIENT_FILE_COULUMNS_MAPS.append(1, PatientFileColumns.PRACTICE_ID);
            PATIENT_FILE_COULUMNS_MAPS.append(2, PatientFileColumns.PRIRIDEX_ID);
            PATIENT_FILE_COULUMNS_MAPS.append(3, PatientFileColumns.CREATED_AT);
            PATIENT_FILE_COULUMNS_MAPS.append(4, PatientFileColumns.MODIFIED_AT);
            PATIENT_FILE_COULUMNS_MAPS.append(5, PatientFileColumns.SYNCED);
            PATIENT_FILE_COULUMNS_MAPS.append(6, PatientFileColumns.SOFT_DELETED);
            PATIENT_FILE_COULUMNS_MAPS.append(7, PatientFileColumns.PATIENT_ID);
            PATIENT_FILE_COULUMNS_MAPS.append(8, PatientFileColumns.TYPE);
            PATIENT_FILE_COULUMNS_MAPS.append(9, PatientFileColumns.CAPTION);
            PATIENT_FILE_COULUMNS_MAPS.append(10, PatientFileColumns.GENERATED);
            PATIENT_FILE_COULUMNS_MAPS.append(11, PatientFileColumns.HEIGHT);
            PATIENT_FILE_COULUMNS_MAPS.append(12, PatientFileColumns.WIDTH);
            PATIENT_FILE_COULUMNS_MAPS.append(13, PatientFileColumns.NAME);
            PATIENT_FILE_COULUMNS_MAPS.append(14, PatientFileColumns.MIME_TYPE);
            PATIENT_FILE_COULUMNS_MAPS.append(15, PatientFileColumns.SIZE_IN_BYTES);
            PATIENT_FILE_COULUMNS_MAPS.append(16, PatientFileColumns.TAGS);
            PATIENT_FILE_COULUMNS_MAPS.append(17, PatientFileColumns.PATH);
            PATIENT_FILE_COULUMNS_MAPS.append(18, PatientFileColumns.PATIENT_PRIRIDEX_ID);
            PATIENT_FILE_COULUMNS_MAPS.append(19, PatientFileColumns.ORIENTATION);
            PATIENT_FILE_COULUMNS_MAPS.append(20, PatientFileColumns.ENQUE_ID);
        }

        public  String type = "";
        public  String caption = "";
        /**
         * Gson skips transient fields, so the local row id is never read from or written to JSON.
         */
        public transient int id;
        public  Integer practice_id = 0;
        /**
         * The JSON "id" fills priridexId, not the local row id.
         */
        @SerializedName("id")
        public  Integer priridexId = 0;
        public  Integer patient_id = 0;
        /**
         * Local row id of the patient; get returns it for the patient_id column, while the
         * server-side patient_id field goes to patient_priridex_id.
         */
        public  Integer patient_local_id = 0;
        public  Boolean generated = false;
        public  Metadata metadata = new Metadata();
        public  ArrayList<ImageAnnotation> annotations = new ArrayList<>();
        public  String created_at = "";
        public  String modified_at = "";
        public  String path = "";
        public  Boolean synced = false;
        public  Boolean soft_deleted=false;
        /**
         * Transient, so it stays 0 after Gson parsing and must be set locally.
         */
        public transient long enque_id ;
        @SerializedName("rotation_angle")
        public Integer orientation = 0;

        public String[] tags;
        public Boolean from_mobile;

        /**
         * Unlike the field initialisers (empty strings, zeros, false, a fresh Metadata), this
         * leaves every reference field null; id and enque_id stay 0 as primitives. metadata is
         * null here, so get for height, width, name, mime_type or size_in_bytes, and
         * getUpdateFileContentValues, throw NullPointerException until metadata is set.
         * soft_deleted is also null, which the NOT NULL column would reject on insert.
         */
        public static PatientFile newEmptyPatientFile() {
            PatientFile patientFile = new PatientFile();
            patientFile.type = null;
            patientFile.caption = null;
            patientFile.practice_id = null;
            patientFile.priridexId = null;
            patientFile.patient_id = null;
            patientFile.patient_local_id = null;
            patientFile.generated = null;
            patientFile.metadata = null;
            patientFile.annotations = null;
            patientFile.created_at = null;
            patientFile.modified_at = null;
            patientFile.path = null;
            patientFile.synced = null;
            patientFile.soft_deleted = null;
            patientFile.tags = null;
            patientFile.from_mobile = null;
            patientFile.orientation = null;

            return patientFile;
        }

        /**
         * The name is matched with SparseArray.indexOfValue, which compares by reference, so the
         * PatientFileColumns constant (or an equal literal, which Java interns) finds the column.
         * A name built at run time, or an unmapped name, gives -1 and falls to default, returning
         * null. For example get(PatientFileColumns.CAPTION) finds index 9 and returns caption.
         */
        @Override
        public Object get(String column) {
            int columnPosition = PATIENT_FILE_COULUMNS_MAPS.indexOfValue(column);
            switch (columnPosition) {
                // _id breaks out of the switch and returns null, so the local id is never supplied
                // as a column value.
                case 0:
                    break;
                case 1:
                    return practice_id;
                case 2:
                    return priridexId;
                case 3:
                    return created_at;
                case 4:
                    return modified_at;
                case 5:
                    return synced;
                case 6:
                    return soft_deleted;
                // The patient_id column gets patient_local_id, not the patient_id field.
                case 7:
                    return patient_local_id;
                case 8:
                    return type;
                case 9:
                    return caption;
                case 10:
                    return generated;
                case 11:
                    return metadata.height;
                case 12:
                    return metadata.width;
                case 13:
                    return metadata.name;
                case 14:
                    return metadata.mime_type;
                case 15:
                    return metadata.size_in_bytes;
                // The String[] tags is flattened into one TEXT value for the tags column by
                // ProviderConstants.joinColumns.
                case 16:
                    return ProviderConstants.joinColumns(tags);
                case 17:
                    return path;
                // The patient_priridex_id column stores the patient_id field.
                case 18:
                    return patient_id;
                case 19:
                    return orientation;
                // The primitive long is boxed, so callers get a Long here.
                case 20:
                    return enque_id;
                default:
                    return null;
            }

            return null;
        }


        /**
         * Holds only the synced column, so an update with these values leaves every other column
         * unchanged.
         */
        public ContentValues getMarkSyncContentValues() {
            ContentValues contentValues = new ContentValues();
            contentValues.put(PatientFileColumns.SYNCED, synced);

            return contentValues;
        }

        /**
         * Leaves out practice_id, patient_id, patient_priridex_id, generated, tags, orientation,
         * enque_id and from_mobile, so an update keeps their stored values. priridex_id is UNIQUE,
         * so the update fails if another row already has the same non-null value. metadata must be
         * non-null.
         */
        public ContentValues getUpdateFileContentValues() {
            ContentValues contentValues = new ContentValues();
            contentValues.put(PatientFileColumns.PRIRIDEX_ID, priridexId);
            contentValues.put(PatientFileColumns.TYPE, type);
            contentValues.put(PatientFileColumns.CAPTION, caption);
            contentValues.put(PatientFileColumns.HEIGHT, metadata.height);
            contentValues.put(PatientFileColumns.WIDTH, metadata.width);
            contentValues.put(PatientFileColumns.NAME, metadata.name);
            contentValues.put(PatientFileColumns.MIME_TYPE, metadata.mime_type);
            contentValues.put(PatientFileColumns.SIZE_IN_BYTES, metadata.size_in_bytes);
            contentValues.put(PatientFileColumns.CREATED_AT, created_at);
            contentValues.put(PatientFileColumns.MODIFIED_AT, modified_at);
            contentValues.put(PatientFileColumns.PATH, path);
            contentValues.put(PatientFileColumns.SYNCED, synced);
            contentValues.put(PatientFileColumns.SOFT_DELETED, soft_deleted);

            return contentValues;
        }


        /**
         * Height, width, name, mime_type and size_in_bytes map to their own columns through get
         * and getUpdateFileContentValues. Nothing in this file reads id or soft_deleted.
         */
        public static class Metadata {
            public int height;
            public int width;
            public String name = "";
            public String mime_type = "";
            public int size_in_bytes;
            public int id;
            public boolean soft_deleted;
        }

        public final static class PatientFileColumns {
            public static final String ID = "_id";
            public static final String PRACTICE_ID = "practice_id";
            public static final String PATIENT_ID = "patient_id";
            public static final String PATIENT_PRIRIDEX_ID = "patient_priridex_id";
            public static final String CREATED_AT = "created_at";
            public static final String MODIFIED_AT = "modified_at";
            public static final String SYNCED = "synced";
            public static final String SOFT_DELETED = "soft_deleted";
            public static final String TYPE = "type";
            public static final String CAPTION = "caption";
            public static final String GENERATED = "generated";
            public static final String HEIGHT = "height";
            public static final String WIDTH = "width";
            public static final String NAME = "name";
            public static final String MIME_TYPE = "mime_type";
            public static final String SIZE_IN_BYTES = "size_in_bytes";
            public static final String TAGS = "tags";
            public static final String PRIRIDEX_ID = "priridex_id";
            public static final String PATH = "path";
            public static final String FROM_MOBILE = "from_mobile";
            public static final String ORIENTATION = "orientation";
            public static final String ENQUE_ID = "enque_id";

            /**
             * The order differs from PATIENT_FILE_COULUMNS_MAPS, so a position in this array is
             * not a case number in get. synced is not listed, while from_mobile and
             * patient_priridex_id are.
             */
            public static final String[] PATIENT_FILE_COLUMN_NAMES = new String[]{
                    ID, PRACTICE_ID, PRIRIDEX_ID, CREATED_AT, MODIFIED_AT, SOFT_DELETED, PATIENT_ID,
                    PATIENT_PRIRIDEX_ID, TYPE, CAPTION, GENERATED, HEIGHT, WIDTH, NAME, MIME_TYPE,
                    SIZE_IN_BYTES, TAGS, PATH, FROM_MOBILE,ORIENTATION,ENQUE_ID
            };

            /**
             * Private so the class is used only for its constants.
             */
            private PatientFileColumns() {
            }
        }
    }
}
