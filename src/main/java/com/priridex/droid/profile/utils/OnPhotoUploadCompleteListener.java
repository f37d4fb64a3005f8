package com.priridex.droid.profile.utils;

import android.content.Context;

/**
 * Told when a photo upload ends, with the uploaded parts (such as the proof type and its URL).
 */
public interface OnPhotoUploadCompleteListener {

    void onPhotoUploadComplete(String[] parts, Context context);
}
