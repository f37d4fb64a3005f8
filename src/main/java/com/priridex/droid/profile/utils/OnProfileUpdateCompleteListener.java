package com.priridex.droid.profile.utils;

import android.content.Context;

import app.common.resource.ApiResponse;

/**
 * Told when a profile create or update request ends, with its response.
 */
public interface OnProfileUpdateCompleteListener<T> {

    void onProfileUpdateComplete(boolean success, String message, ApiResponse<T> response, Context context);

    void onProfileUpdateCompleteNowUploadPhoto(boolean success, String message, ApiResponse<T> response, Context context);
}
