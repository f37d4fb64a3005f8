/*
 * Builds, but does not apply, the content-provider operations that store a list of drugs. First,
 * one query collects which (id, global flag) pairs are already in the drug table. Then each drug
 * becomes an update of its matching row when its pair was found, or an insert otherwise. The
 * caller applies the returned list.
 */
package app.analytics.events;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.priridex.mozart.entity.Drug;

import app.data.tables.DrugTable;
import app.util.AndroidUtils;
import app.util.CursorUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DrugSyncHelper {
    /**
     * Appends one operation per drug to the given list and returns that same list. A drug matches
     * an existing row only when both its id and its global flag match.
     */
    public static ArrayList<ContentProviderOperation> buildDrugOperations(List<Drug> drugs,
                                                                          String key,
                                                                          Set<String> existingDrugs,
                                                                          ArrayList<ContentProviderOperation> operations) {
        boolean isGlobalDrug;
        for (Drug drug : drugs) {
            ContentValues values = DrugTable.toContentValues(DrugTable.Columns.columns, drug);
            isGlobalDrug = drug.isGlobalDrug;
            // The lookup key is the id, the separator and the flag as 0 or 1. For example, drug 5
            // with isGlobalDrug true and key "-" looks up "5-1".
            if (existingDrugs.contains(Integer.toString(drug.priridexId) + key + Integer.toString(isGlobalDrug ? 1 : 0))) {
                operations.add(ContentProviderOperation.newUpdate(DrugTable.contentUri)
                        .withSelection("priridex_id =  ?  AND is_global_drug =  ? ",
                                new String[]{String.valueOf(drug.priridexId), String.valueOf(isGlobalDrug ? 1 : 0)})
                        .withValues(values)
                        .build());
            } else {
                // A drug whose key is missing from the set is inserted, so the set must already
                // hold every stored pair.
                operations.add(ContentProviderOperation.newInsert(DrugTable.contentUri)
                        .withValues(values)
                        .build());
            }
        }
        // This is the same list object that was passed in.
        return operations;
    }

    /**
     * Fetches all existing drugs in one query. The selection ORs one clause per drug, for example
     * " (  ( priridex_id = 5 AND is_global_drug = 1 )  OR  ( ... )  ) ". Ids are inlined as
     * integers.
     */
    public static ArrayList<ContentProviderOperation> buildDrugBatch(Context context,
                                                                     List<Drug> drugs) {
        boolean isGlobalDrug;
        // The selection starts with the opening parenthesis so that the OR clauses are grouped as
        // one condition.
        StringBuilder chaining = new StringBuilder(" ( ");
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        // An empty or null list returns an empty operation list without querying the table.
        if (AndroidUtils.isEmptyList(drugs)) {
            return operations;
        }
        boolean first = true;
        for (Drug drug : drugs) {
            // Puts " OR " before every clause except the first, so two drugs give "( (a) OR (b)
            // )".
            if (!first) {
                chaining.append(" OR ");
            } else {
                first = false;
            }

            isGlobalDrug = drug.isGlobalDrug;
            chaining.append(" ( ")
                    .append("priridex_id")
                    .append(" = ")
                    .append(drug.priridexId)
                    .append(" AND ")
                    .append("is_global_drug")
                    .append(" = ")
                    .append(isGlobalDrug ? 1 : 0)
                    .append(" ) ");
        }
        // Closes the group opened at the start of the selection.
        chaining.append(" ) ");
        Set<String> existingDrugs = new HashSet<String>();
        Cursor c = null;
        String[] projection = {"priridex_id", "is_global_drug"};
        try {
            c = context.getContentResolver().query(DrugTable.contentUri, projection, chaining.toString(), null, null);
            if (!CursorUtils.isEmptyCursor(c) && c.moveToFirst()) {
                int colServerId = c.getColumnIndex("priridex_id");
                int colGlobalDrugId = c.getColumnIndex("is_global_drug");

                do {
                    // Builds the same "id-flag" form as the lookup, for example "5-1" for a row
                    // with priridex_id 5 and is_global_drug 1. This only works because
                    // buildDrugBatch passes "-" as the key.
                    existingDrugs.add(c.getString(colServerId) + "-" + c.getString(colGlobalDrugId));
                } while (c.moveToNext());
            }
        } finally {
            CursorUtils.closeCursor(c);
        }
        // The key must match the "-" separator used when filling existingDrugs.
        buildDrugOperations(drugs, "-", existingDrugs, operations);
        return operations;
    }
}
