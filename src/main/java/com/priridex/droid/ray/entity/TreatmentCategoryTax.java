/*
 * A link row between a treatment category and a tax, both given by server id, for the data
 * provider. The constructor sets all three fields. get(key) hands them out by the snake_case
 * column names in TreatmentCategoryTaxColumns, which differ from the camelCase field names. No
 * JSON mapping is declared.
 */
package com.priridex.droid.ray.entity;

import android.net.Uri;

import com.priridex.droid.common.provider.entity.BaseEntity;

/**
 * The treatment_category_tax table of the data provider: which taxes apply to a treatment category.
 */
public class TreatmentCategoryTax extends BaseEntity {

    public static final String PATH = "treatment_category_tax";
    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/" + PATH);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.priridex." + PATH;

    public Integer practiceId;
    public Integer treatmentCategoryPriridexId;
    public Integer taxPriridexId;

    public TreatmentCategoryTax(Integer practiceId, Integer treatmentCategoryPriridexId, Integer taxPriridexId) {
        this.practiceId = practiceId;
        this.treatmentCategoryPriridexId = treatmentCategoryPriridexId;
        this.taxPriridexId = taxPriridexId;
    }

    @Override
    public Object get(String key) {
        // Any other name, including _id, returns null; the key must be non-null for the String
        // switch.
        switch (key) {
            case "practice_id":
                return practiceId;
            case "treatment_category_priridex_id":
                return treatmentCategoryPriridexId;
            case "tax_priridex_id":
                return taxPriridexId;
            default:
                return null;
        }
    }

    public static final class TreatmentCategoryTaxColumns {
        /**
         * Exactly the three names that get answers.
         */
        public static final String[] TREATMENT_CATEGORY_TAX_COLUMN_NAMES = {
                "practice_id", "treatment_category_priridex_id", "tax_priridex_id"};
    }
}
