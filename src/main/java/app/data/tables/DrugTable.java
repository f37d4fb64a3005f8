package app.data.tables;

import android.content.ContentValues;
import android.net.Uri;
import android.util.SparseArray;

import com.priridex.mozart.entity.Drug;

import app.util.SqlUtils;
import app.analytics.events.ProviderConstants;

/**
 * DrugTable representing the drug table and it's columns
 */
public final class DrugTable {

    //Drug table cursor type
    private static final String tableName = SqlUtils.cursorDirType("drug");

    public static final Uri contentUri = ProviderConstants.CONTENT_URI.buildUpon()
            .appendPath("drug").build();
    public static final Uri CONTENT_URI = contentUri;

    /**
     * These statements must run in this order. display_string is added and filled from name before
     * the copy reads it. drug_16 is created and filled before the old table is dropped. The INSERT
     * leaves out _id, so copied rows get new AUTOINCREMENT ids. It also leaves out is_global_drug,
     * so every copied row gets 0. With is_global_drug all 0, two old rows sharing a priridex_id
     * break UNIQUE (priridex_id, is_global_drug), and the INSERT fails.
     */
    public static final String[] migrationStatements = {
            "ALTER TABLE drug ADD display_string TEXT ",
            " UPDATE drug SET display_string = name",
            "CREATE TABLE IF NOT EXISTS drug_16 ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  , practice_id INTEGER  , priridex_id INTEGER  NOT NULL  , soft_deleted TEXT  NOT NULL  , visible TEXT  , name TEXT  , prefix TEXT  , default_dosage TEXT  , default_dosage_unit TEXT  , default_instruction TEXT  , display_string TEXT  , is_global_drug TEXT  DEFAULT 0 ,  UNIQUE  ( priridex_id , is_global_drug )  ) ;",
            " INSERT INTO drug_16 ( practice_id , priridex_id , soft_deleted , visible , name , prefix , default_dosage , default_dosage_unit , default_instruction , display_string )  SELECT practice_id , priridex_id , soft_deleted , visible , name , prefix , default_dosage , default_dosage_unit , default_instruction , display_string FROM drug",
            " DROP TABLE drug",
            "ALTER TABLE drug_16 RENAME TO drug"
    };

    public static final class Columns {
        public static final String[] columns = {
                "_id",
                "practice_id",
                "priridex_id",
                "soft_deleted",
                "visible",
                "name",
                "prefix",
                "default_dosage",
                "default_dosage_unit",
                "default_instruction",
                "display_string",
                "is_global_drug",
                "created_at",
                "modified_at"
        };
    }

    /**
     * The drug_16 schema above has none of these columns. These statements must therefore run
     * after migrationStatements, or DROP TABLE drug discards them. usage_frequency is absent from
     * Columns.columns, so it is written only when named explicitly.
     */
    public static final String[] addColumnStatements = {
            "ALTER TABLE drug ADD created_at TEXT ",
            "ALTER TABLE drug ADD modified_at TEXT ",
            "ALTER TABLE drug ADD usage_frequency INTEGER "
    };

    /**
     * Keys must be appended as 0..14 in order. The switch in getColumnValue uses the array index
     * from indexOfValue as the key.
     */
    public static final SparseArray<String> columnNames = new SparseArray<>();

    static {
        columnNames.append(0, "_id");
        columnNames.append(1, "practice_id");
        columnNames.append(2, "priridex_id");
        columnNames.append(3, "soft_deleted");
        columnNames.append(4, "visible");
        columnNames.append(5, "name");
        columnNames.append(6, "prefix");
        columnNames.append(7, "default_dosage");
        columnNames.append(8, "default_dosage_unit");
        columnNames.append(9, "default_instruction");
        columnNames.append(10, "display_string");
        columnNames.append(11, "is_global_drug");
        columnNames.append(12, "created_at");
        columnNames.append(13, "modified_at");
        columnNames.append(14, "usage_frequency");
    }

    /**
     * Converts Drug entity to contentValues
     *
     * @param columns Column to be extracted
     * @param value   Drug instance with values
     * @return ContentValues to be inserted into db
     */
    public static ContentValues toContentValues(String[] columns, Drug value) {
        ContentValues values = new ContentValues();
        Object object;

        for (String column : columns) {
            object = getColumnValue(column, value);
            if (object == null) {
                //Value is null for unknown columns or unset fields; _id is never written as null
                if (!"_id".equalsIgnoreCase(column)) {
                    values.putNull(column);
                }
            } else {
                // Values of any other type are skipped, so the column is absent from the result
                // rather than NULL.
                if (object instanceof String) {
                    values.put(column, (String) object);
                } else if (object instanceof Integer) {
                    values.put(column, (Integer) object);
                } else if (object instanceof Long) {
                    values.put(column, (Long) object);
                } else if (object instanceof Double) {
                    values.put(column, (Double) object);
                } else if (object instanceof Boolean) {
                    values.put(column, (Boolean) object);
                }
            }
        }

        return values;
    }

    /**
     * Extracts column value from the Drug entity
     *
     * @param column column name
     * @param value  Drug instance with values
     * @return column value with object type
     */
    public static Object getColumnValue(String column, Drug value) {
        // indexOfValue compares by reference. The column must be the same String instance held in
        // columnNames, such as a literal or a Columns.columns entry. An equal string built at
        // runtime gives -1 and is written as NULL. Index 0 (_id) also falls to default.
        switch (columnNames.indexOfValue(column)) {
            case 1:
                return value.practiceId;
            case 2:
                return value.priridexId;
            case 3:
                return value.softDeleted;
            case 4:
                return value.visible;
            case 5:
                return value.name;
            case 6:
                return value.prefix;
            case 7:
                return value.defaultDosage;
            case 8:
                return value.defaultDosageUnit;
            case 9:
                return value.defaultInstruction;
            case 10:
                return value.displayString;
            case 11:
                return value.isGlobalDrug;
            case 12:
                return value.createdAt;
            case 13:
                return value.modifiedAt;
            case 14:
                return value.usageFrequency;
            default:
                return null;
        }
    }
}
