/*
 * Describes the treatmentcategory table: its content URI and type, its column list, an
 * index-to-name map, one upgrade statement, and the conversion of a TreatmentCategory into
 * ContentValues. toContentValues asks getColumnValue for each requested column. getColumnValue
 * finds the column's position in Columns.columns and returns the entity field at that position.
 * toContentValues then stores the value under the column name according to its runtime type.
 */
package app.data.tables;

import android.content.ContentValues;
import android.net.Uri;
import android.util.SparseArray;

import java.util.Arrays;

import com.priridex.droid.ray.entity.TreatmentCategory;

import app.util.SqlUtils;
import app.analytics.events.ProviderConstants;

public final class TreatmentCategoryTable {

	public static final String contentType = SqlUtils.cursorDirType("treatmentcategory");

	public static final Uri contentUri = ProviderConstants.CONTENT_URI.buildUpon()
		.appendPath("treatmentcategory")
			.build();
	/**
	 * Second name for the same Uri object as contentUri.
	 */
	public static final Uri CONTENT_URI = contentUri;
	/**
	 * Adds the frequency column, the last entry of Columns.columns, to an existing table.
	 */
	public static final String[] upgradeStatements = new String[]{
			"ALTER TABLE treatmentcategory ADD frequency INTEGER "
	};

	public static final class Columns {
		/**
		 * Order is significant: the case numbers in getColumnValue and the keys in columnNames are
		 * positions in this array.
		 */
		public static final String[] columns = new String[] {
			"_id",
			"practice_id",
			"priridex_id",
			"created_at",
			"modified_at",
			"soft_deleted",
			"visible",
			"name",
			"default_cost",
			"cost_multiplied",
			"parent_id",
			"frequency"
		};
	}

	/**
	 * Maps each position in Columns.columns to its name, in the same order.
	 */
	public static final SparseArray<String> columnNames;
	static {
		columnNames = new SparseArray<String>();
		columnNames.append(0, "_id");
		columnNames.append(1, "practice_id");
		columnNames.append(2, "priridex_id");
		columnNames.append(3, "created_at");
		columnNames.append(4, "modified_at");
		columnNames.append(5, "soft_deleted");
		columnNames.append(6, "visible");
		columnNames.append(7, "name");
		columnNames.append(8, "default_cost");
		columnNames.append(9, "cost_multiplied");
		columnNames.append(10, "parent_id");
		columnNames.append(11, "frequency");
	}

	public static Object getColumnValue(String column, TreatmentCategory entity) {
		// indexOf matches exact, case-sensitive names. An unknown name gives -1 and falls to the
		// default branch, which returns null.
		int columnIndex = Arrays.asList(Columns.columns).indexOf(column);
		switch (columnIndex) {
			// _id always yields null, so toContentValues never writes it.
			case 0:
				return null;
			case 1:
				return entity.practiceId;
			case 2:
				return entity.priridexId;
			case 3:
				return entity.createdAt;
			case 4:
				return entity.modifiedAt;
			case 5:
				return entity.softDeleted;
			case 6:
				return entity.visible;
			case 7:
				return entity.name;
			case 8:
				return entity.defaultCost;
			case 9:
				return entity.costMultiplied;
			case 10:
				return entity.parentId;
			case 11:
				return entity.frequency;

			default:
				return null;
		}
	}

	public static ContentValues toContentValues(String[] columns, TreatmentCategory entity) {
		ContentValues values = new ContentValues();
		for (String column : columns) {
			Object columnValue = getColumnValue(column, entity);
			if (columnValue == null) {
				// A null _id is left out of the values. Any other null field, or an unknown column
				// name, is stored as an explicit NULL. For columns {"_id","name","parent_id"} with
				// a null parentId, the result holds name and parent_id=NULL but no _id.
				if (column.compareToIgnoreCase("_id") != 0) {
					values.putNull(column);
				}
			} else if (columnValue instanceof String) {
				values.put(column, (String) columnValue);
			} else if (columnValue instanceof Integer) {
				values.put(column, (Integer) columnValue);
			} else if (columnValue instanceof Long) {
				values.put(column, (Long) columnValue);
			} else if (columnValue instanceof Double) {
				values.put(column, (Double) columnValue);
			} else if (columnValue instanceof Boolean) {
				values.put(column, (Boolean) columnValue);
			} 
		}
		return values;
	}
}
