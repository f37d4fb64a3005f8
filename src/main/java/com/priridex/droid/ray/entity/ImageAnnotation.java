package com.priridex.droid.ray.entity;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

/**
 * One annotation drawn on a patient file's image, as the server sends it with the file.
 */
public class ImageAnnotation extends BaseEntity {

    @SerializedName("id")
    public Integer priridexId;
    @SerializedName("practice_id")
    public Integer practiceId;
    @SerializedName("soft_deleted")
    public Boolean softDeleted;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("modified_at")
    public String modifiedAt;

    /** The columns of the imageannotation table that an annotation from the server fills. */
    public static final class ImageAnnotationColumns {
        public static final String[] IMAGE_ANNOTATION_COLUMN_NAMES = {"priridex_id", "practice_id",
                "soft_deleted", "created_at", "modified_at"};
    }

    @Override
    public Object get(String column) {
        switch (column) {
            case "priridex_id": return priridexId;
            case "practice_id": return practiceId;
            case "soft_deleted": return softDeleted;
            case "created_at": return createdAt;
            case "modified_at": return modifiedAt;
            default: return null;
        }
    }
}
