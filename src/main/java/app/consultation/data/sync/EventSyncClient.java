package app.consultation.data.sync;

import android.content.Context;

import app.common.resource.ApiResponse;

import com.google.gson.Gson;
import com.priridex.droid.ray.sync.entity.Event;

public class EventSyncClient<T> extends BaseSyncClient<T>{

    public EventSyncClient(Context context, androidx.collection.ArrayMap<String, String> headerParams,
                           boolean fromBackground) {
        super(context, headerParams, fromBackground);

    }

    public ApiResponse<T> getEvent(long id) {
        return apiClient.getSyncRaw(baseUrl + "/events/" + id, null, params);
    }

    public ApiResponse<T> getEventList(final androidx.collection.ArrayMap<String, String> query) {
        return apiClient.getSync(baseUrl + "/events", query, params, Event.Events.class);
    }

    public ApiResponse<T> updateEvent(final T payload) {
        Event event = (Event) payload;
        // priridexId must be set, because unboxing a null throws. It is used in the path and then
        // cleared on the payload object itself, so it is left out of the JSON body.
        long id = event.priridexId;
        event.priridexId = null;
        return apiClient.deleteSyncWithBody(baseUrl + "/events/" + id,
                new Gson().toJson(event), params, Event.class);
    }


    /**
     * The whole payload is serialised with Gson and posted to baseUrl + "/events".
     */
    public ApiResponse<T> createEvent(final T payload) {
        return apiClient.postSyncWithPath(baseUrl + "/events",
                new Gson().toJson(payload), params, Event.class);
    }


}
