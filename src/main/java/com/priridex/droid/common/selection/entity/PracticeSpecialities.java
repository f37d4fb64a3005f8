/*
 * Gson model whose "practice_specialities" array becomes a list of PracticeSpeciality; the list
 * starts out empty.
 */
package com.priridex.droid.common.selection.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The master list of practice specialities.
 */
public class PracticeSpecialities {
    @SerializedName("practice_specialities")
    public ArrayList<PracticeSpeciality> mPracticeSpecialities = new ArrayList<>();
}
