package com.priridex.droid.profile.provider.entity;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.model.profile.PracticeProfile;

import java.util.ArrayList;

/**
 * Published practices whose name matches a search, as suggestions.
 */
public class PracticeSuggestions {

    @SerializedName("results")
    public ArrayList<PracticeProfile> results = new ArrayList<>();
}
