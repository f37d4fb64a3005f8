package com.priridex.droid.profile.utils;

import app.common.resource.ApiResponse;

/**
 * Told when the doctor's profile sync ends, with its response.
 */
public interface OnProfileSyncCompleteListener {

    void onProfileSyncComplete(ApiResponse<FabricProfile> response);
}
