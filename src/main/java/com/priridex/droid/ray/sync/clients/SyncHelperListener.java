package com.priridex.droid.ray.sync.clients;

import com.android.volley.plus.error.VolleyError;
import com.priridex.droid.ray.sync.entity.Subscription;

/**
 * What the resource syncers report back to the sync engine (AppointmentSync): a failed request,
 * progress, and the practice subscription they read.
 */
public interface SyncHelperListener {

    void onError(VolleyError error);

    void onSendSyncStatus(String key, int totalCount, int currentCount);

    void setRaySubscriptionProperties(Subscription subscription);
}
