/*
 * Shared "id" field for consult Gson models; if the JSON has no id, it stays 0.
 */
package com.priridex.droid.consult.provider.entity;

import com.google.gson.annotations.SerializedName;

public class BaseConsultEntity {

    @SerializedName("id")
    public int id;
}
